/*
 * Prepares file resource records and writes their bytes to storage as a record passes through the
 * insert and update stages. runFirst fills derived fields before the statement is built: relative
 * path, checksum, date and default ids. It writes uploaded bytes after an insert, or after an
 * update when the checksum changed, with updateChangedFile carrying that decision between stages.
 * runLast writes bytes received through synchronization when the platform runs as a server.
 */
package pl.qualanix.base.systemhandlers.option;

import org.joda.time.DateTime;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.DestinyPlatformManagerConst;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileresources.FileResourceUtil;
import pl.qualanix.lib.manager.BaseManagerUtility;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysFileResource;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.utils.checksum.ChecksumUtils;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysFileResourceBusiness extends DestinyBusinessObject {

    /**
     * Set to true only in BEFORE_UPDATE when the new bytes' checksum differs from the stored one;
     * AFTER_UPDATE reads it on the same instance.
     */
    private boolean updateChangedFile = false;

    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
        DestinyExecutor executor = request.context.getDataProvider().getExecutor();
        SysFileResource sysFileResource = new SysFileResource(request.optionData.getOptionData(),executor);

        BaseManagerUtility utility = DestinyPlatformManager.getInstance().getUtility();
        DestinyManager manager = request.context.manager;

        // The file resource utility is chosen by the manager's company id.
        FileResourceUtil fileResourceUtil = utility.getFileResourceUtil(
                manager.getProperty(
                        DestinyManagerMeta.PROPERTY_COMPANY_ID
                ).asString()
        );

        // An absent or zero-length byte area means no new file content; each branch below that
        // stores bytes checks for this.
        byte[] byteAreaAsBytes = request.getByteAreaAsBytes();

        switch (request.processingState){
            case BEFORE_UPDATE:
                /**
                 * Pierwszy warunek sprawdza, czy juz obsluzono plik
                 */
                if(!sysFileResource.relativePath().hasValue()){
                    // A relative path is computed only when the record has none yet, and
                    // prepareStatementData makes the new path part of the statement being written.
                    sysFileResource.setRelativePath(
                            new DestinyPrimitive(fileResourceUtil.getFileResourceRelativeFullPath(
                                executor,
                                manager,
                                sysFileResource)
                            )
                    );
                    /*W tym miejscu wykorzystuje sie mechanizm wzorcowy */
                    request.optionData.prepareStatementData();
                }

                if(byteAreaAsBytes != null && byteAreaAsBytes.length>0){
                    // Example: uploading the same bytes again yields the stored checksum, so
                    // neither the path nor the file changes, while prepareSysFileResourceData
                    // still sets the current date and checksum.
                    String newChecksum = new ChecksumUtils().getChecksumFullLength(byteAreaAsBytes, 0);
                    String oldChecksum = sysFileResource.checksum().asString();

                    prepareSysFileResourceData(request);
                    if(!oldChecksum.equals(newChecksum)){
                        // A changed checksum marks the file for writing after the update,
                        // recomputes the relative path, stores the new checksum and rebuilds the
                        // statement data.
                        updateChangedFile = true;
                        sysFileResource.setRelativePath(
                                new DestinyPrimitive(fileResourceUtil.getFileResourceRelativeFullPath(
                                    executor,
                                    manager,
                                    sysFileResource)
                                )
                        );
                        sysFileResource.setChecksum(new DestinyPrimitive(newChecksum));
                        /*W tym miejscu wykorzystuje sie mechanizm wzorcowy*/
                        request.optionData.prepareStatementData();
                    }
                }
                break;
            case BEFORE_INSERT:
                // Before insert only derived data is filled; the path and the file itself wait for
                // AFTER_INSERT.
                prepareSysFileResourceData(request);
                break;
            case AFTER_INSERT:
                // After insert the relative path is recomputed, the bytes are written when
                // present, and the record is saved again with setNoBusinessSave(true) set.
                sysFileResource.setRelativePath(
                        new DestinyPrimitive(fileResourceUtil.getFileResourceRelativeFullPath(
                                executor,
                                manager,
                                sysFileResource)
                        )
                );

                sysFileResource.setNoBusinessSave(true);
                if (byteAreaAsBytes != null && byteAreaAsBytes.length>0) {
                    fileResourceUtil.saveResource(byteAreaAsBytes, sysFileResource, manager, executor);
                }
                sysFileResource.save(request.context);
                break;
            case AFTER_UPDATE:
                // Bytes are written after an update only when BEFORE_UPDATE found a different
                // checksum and the byte area is non-empty.
                if(updateChangedFile) {
                    if(byteAreaAsBytes != null && byteAreaAsBytes.length>0) {
                        fileResourceUtil.saveResource(byteAreaAsBytes, sysFileResource, manager, executor);
                    }
                }
                break;
        }
    }

    /**
     * Fills derived data only when bytes are present: it always sets the current date and
     * checksum. For a record that does not exist yet, empty fields get absolute path id 1,
     * resource type id 1 and an extension type from findIdExtType, while existing values are kept.
     */
    private void prepareSysFileResourceData(HandlerRequest request)
            throws DestinyGlobalException {
        byte[] byteAreaAsBytes = request.getByteAreaAsBytes();
        if(byteAreaAsBytes != null && byteAreaAsBytes.length>0){

            SysFileResource sysFileResource =
                    new SysFileResource(request.optionData.getOptionData(),
                                        request.context.getDataProvider().getExecutor());

            sysFileResource.setCurrentDate(new DestinyPrimitive(DateTime.now()));
            sysFileResource.setChecksum(
                    new DestinyPrimitive(new ChecksumUtils().getChecksumFullLength(byteAreaAsBytes, 0))
            );

            if(!sysFileResource.exists()){
                if(!sysFileResource.idAbsolutePath().hasValue())
                    sysFileResource.setIdAbsolutePath(new DestinyPrimitive(1));

                if(!sysFileResource.idFileExtType().hasValue())
                    sysFileResource.setIdFileExtType(sysFileResource.findIdExtType());

                if(!sysFileResource.idSysFileResourceType().hasValue())
                    sysFileResource.setIdSysFileResourceType(new DestinyPrimitive(1L));
            }

            request.optionData.prepareStatementData();
        }
    }

    protected void runLast(HandlerRequest request) throws DestinyGlobalException {
        SysFileResource sysFileResource = new SysFileResource(request.optionData.getOptionData(),
                request.context.getDataProvider().getExecutor());

        BaseManagerUtility utility = DestinyPlatformManager.getInstance().getUtility();

        FileResourceUtil fileResourceUtil = utility.getFileResourceUtil(
                request.context.manager.getProperty(
                        DestinyManagerMeta.PROPERTY_COMPANY_ID
                ).asString()
        );

        switch (request.processingState){
            case AFTER_INSERT:
            case AFTER_UPDATE:
                // Only synchronized inserts and updates on a server take this path, and the bytes
                // come from the request area under the record's id rather than from the main byte
                // area.
                if(request.isSynchronization &&
                        /*SERVER*/
                        DestinyPlatformManager
                                .platformState == DestinyPlatformManagerConst.PlatformState.SERVER){
                    byte[] bytes = request.getBytesFromArea(
                            sysFileResource.id().asLong());
                    fileResourceUtil.saveResource(bytes, sysFileResource, request.context.manager,
                            request.context.getDataProvider().getExecutor());
                }
                break;
        }
    }

    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {

    }

}
