/*
 * Returns the raw bytes of a stored file resource to a connector that authenticates with
 * "connector_id" and "connector_key". It first switches the context to "company_id", so the
 * executor, the manager and the file store all belong to that company. On failed authentication
 * the result is an error with the message "AUTH_FAILED", and no bytes are read.
 */
package pl.qualanix.base.webservice.methods;

import pl.qualanix.base.authenticator.DestinyUserAuthResult;
import pl.qualanix.base.authenticator.DestinyUserAuthenticator;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileresources.FileResourceUtil;
import pl.qualanix.lib.option.definitions.SysFileResource;
import pl.qualanix.lib.platform.DestinyPlatformManager;

public class WebMethodGetFileRes extends DestinyWebMethod
{
    @Override
    public DestinyWebServiceResult run(final DestinyMap params, final DestinyWebMethodContext webMethodContext) throws DestinyGlobalException
    {
        webMethodContext.createNewContext(params.getPrimitive("company_id"));

        final SysFileResource fileResource = new SysFileResource(null, webMethodContext.getExecutor());
        // The file store is chosen by the company id that the new context holds, not by the raw
        // parameter.
        final FileResourceUtil fileResourceUtil = DestinyPlatformManager.getInstance().getUtility()
                .getFileResourceUtil(webMethodContext.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString());

        // The record is read before authentication, but its bytes are read only after
        // authentication succeeds.
        fileResource.get(params.getPrimitive("id_sys_file_resource"));

        final DestinyUserAuthResult authResult = DestinyUserAuthenticator.authenticateConnector(webMethodContext.getExecutor(),
                params.getPrimitive("connector_id"), params.getPrimitive("connector_key"));

        final DestinyWebServiceResult result = new DestinyWebServiceResult();
        byte[] resourceAsBytes;

        if (authResult.success)
        {
            // An unknown id leaves an empty record, and what the store returns for it depends on
            // FileResourceUtil.
            resourceAsBytes = fileResourceUtil.getResourceAsBytes(webMethodContext.getManager(), fileResource, webMethodContext.getExecutor());
            result.setBytes(resourceAsBytes);
        }
        else
        {
            result.setError(true);
            result.setMessage("AUTH_FAILED");
        }

        return result;
    }
}
