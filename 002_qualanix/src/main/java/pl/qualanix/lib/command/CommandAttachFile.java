/*
 * Stores every byte area attached to the incoming message as a file resource linked to the parent
 * option's current row. Each record is saved first, then its relative path is computed from the
 * saved record and written back with a second update. Only after that are the bytes written
 * through the company's file resource utility. Name, description and resource type come from the
 * command data, the file name from the message order.
 */
package pl.qualanix.lib.command;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileresources.FileResourceUtil;
import pl.qualanix.lib.manager.BaseManagerUtility;
import pl.qualanix.lib.option.definitions.SysFileResource;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.checksum.ChecksumUtils;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CommandAttachFile extends AbstractCommandHandler {
    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        DestinyUserContext context = commandRequest.context;

        // Each byte area becomes its own record; all share the same file name, name and
        // description.
        List<byte[]> byteAreaList = commandRequest.context.message.getByteAreaList();
        DestinyPrimitive filename = commandRequest.context.message.getOrder().getData().getPrimitive("file_name");

        DestinyPrimitive name = commandObject.commandData.getPrimitive("name");
        DestinyPrimitive description = commandObject.commandData.getPrimitive("description");
        DestinyPrimitive fileResourceType = commandObject.commandData.getPrimitive("id_sys_file_resource_type");

        BaseManagerUtility utility = DestinyPlatformManager.getInstance().getUtility();
        // The company id property selects which file resource utility stores the bytes.
        FileResourceUtil fileResourceUtil = utility.getFileResourceUtil(context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString());

        DestinyExecutor executor = context.getDataProvider().getExecutor();

        for(byte[] bytes : byteAreaList){
            SysFileResource sysFileResource = new SysFileResource(null, executor);
            // The checksum covers the whole byte array of this attachment.
            sysFileResource.setChecksum(new DestinyPrimitive(new ChecksumUtils().getChecksumFullLength(bytes, 0)));
            sysFileResource.setName(new DestinyPrimitive(name));
            sysFileResource.setFilename(filename);
            sysFileResource.setDescription(description);

            // For a new record these hasValue checks fill defaults: absolute path 1 and an
            // extension type from findIdExtType.
            if(sysFileResource.idAbsolutePath().hasValue() == false){
                sysFileResource.setIdAbsolutePath(new DestinyPrimitive(1));
            }

            sysFileResource.setCurrentDate(new DestinyPrimitive(DateTime.now()));

            if(sysFileResource.idFileExtType().hasValue() == false){
                sysFileResource.setIdFileExtType(sysFileResource.findIdExtType());
            }

            sysFileResource.setIdSysUser(context.user.getSysUser().id());

            // A missing resource type falls back to 1.
            if(fileResourceType.hasValue() == false){
                sysFileResource.setIdSysFileResourceType(new DestinyPrimitive(1l));
            }else{
                sysFileResource.setIdSysFileResourceType(fileResourceType);
            }

            // Links the file to the parent of the acting option and that parent's current row, not
            // to the command's row ids.
            sysFileResource.setIdSysOption(commandRequest.getWorkContext().getActOption().getParentOption().optionId());
            sysFileResource.setIdRow(commandRequest.getWorkContext().getActOption().getParentOption().actRowId());

            // save must come before the path calculation, which receives the saved record;
            // setNoBusinessSave then marks the follow-up update that stores the path.
            sysFileResource.save(context);

            sysFileResource.setRelativePath(new DestinyPrimitive(fileResourceUtil.getFileResourceRelativeFullPath(executor, context.manager,sysFileResource)));

            sysFileResource.setNoBusinessSave(true);

            sysFileResource.update(context);

            // Bytes are written only after the record holds its relative path.
            fileResourceUtil.saveResource(bytes,sysFileResource,context.manager,executor);
        }

        // Null, so the base handler replies with its default success message.
        return null;
    }
}
