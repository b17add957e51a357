/*
 * Serves a file-get order: it loads the file resource record named by the "id" field of the
 * message data, reads the file's bytes from the location FileResourceUtil derives for the
 * manager's company, and returns them at index 0 of the response byte area. On a connector the
 * local copy is compared with the record's checksum and replaced by a download from the remote
 * server when it is empty or differs. Any other action, or an id without a value, still yields a
 * message marked successful that carries no bytes.
 */
package pl.qualanix.lib.fileresources;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysFileResource;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.protocol.handlers.DestinyMessageHandler;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.DestinyMessageOrder;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.checksum.ChecksumUtils;

public class FileResourceOrderHandler implements DestinyMessageHandler {

    @Override
    public DestinyMessage handleMessage(final DestinyUserContext handlerContext) throws DestinyGlobalException {
        HandlerResponse response = new HandlerResponse();

        final DestinyMessage message = handlerContext.message;

        // The action is lower-cased before the equals check, so an action sent in upper or mixed
        // case still matches a lower-case constant.
        if ( message.getOrder().getAction().asString().
                toLowerCase().equals(DestinyMessageOrder.ORDER_FILE_ACTION_GET) ) {

            DestinyPrimitive id = message.getData().getPrimitive("id");

            if ( id.hasValue() ) {
                final SysFileResource fileResource = new SysFileResource(null, handlerContext.getDataProvider().getExecutor());
                fileResource.get(id);

                byte resourceAsBytes[];
                FileResourceUtil fileResourceUtil = DestinyPlatformManager.getInstance().getUtility()
                .getFileResourceUtil(handlerContext.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString());

                if ( DestinyPlatformManager.isConnector() ) {
                    resourceAsBytes = fileResourceUtil.getResourceAsBytes(handlerContext.manager,
                            fileResource, handlerContext.getDataProvider().getExecutor());

                    // missing or outdated local copy - fetch it from the server
                    if ( resourceAsBytes.length == 0 || !fileResource.checksum().asString().equals(
                            new ChecksumUtils().getChecksumFullLength(resourceAsBytes,0))) {
                        resourceAsBytes = FileResourceUtil.getFileFromRemoteServer(handlerContext, id);
                    }
                } else {
                    // Outside a connector the stored file is returned as read, with no checksum
                    // check; a missing directory or file gives an empty array rather than an
                    // error.
                    resourceAsBytes = fileResourceUtil.getResourceAsBytes(handlerContext.manager,
                            fileResource, handlerContext.getDataProvider().getExecutor());
                }

                DestinyMap data = new DestinyMap();
                data.setParam(id.asString(), fileResource.getValues());

                Long index = 0L;
                // The response holds a single byte entry keyed 0, which is where the caller finds
                // the file contents.
                response.getByteArea().put(index, resourceAsBytes);

            }

        }

        DestinyMessage destinyMessage = response.toMessage();
        destinyMessage.setSuccess(true);

        return destinyMessage;
    }
}
