/*
 * Runs the job operations carried in sys job records at write time on any platform that is not the
 * server. Inserts and updates go through handle, which checks the record's connector and walks its
 * job entries. Entries of type 330 run their operation and delete the record. Synchronized deletes
 * are marked raw.
 */
package pl.qualanix.base.systemhandlers.option;

import pl.qualanix.base.operations.OperationFactory;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.DestinyPlatformManagerConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysJob;
import pl.qualanix.lib.option.definitions.domains.TableDomainSysJob;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.platform.AppVersion;
import pl.qualanix.lib.platform.DestinyPlatformManager;

public class SysJobsHandler extends BaseOptionHandler {

    @Override
    public Boolean beforeDelete(HandlerResponse response) throws DestinyGlobalException {
        if (response.request.isSynchronization)
            response.request.getDeleteParams().deleteRaw = true;

        return super.beforeDelete(response);
    }

    public Boolean beforeInsert(HandlerResponse response) throws DestinyGlobalException {
        return handle(response);
    }
    
    @Override
    public Boolean beforeUpdate(HandlerResponse response) throws DestinyGlobalException {
        return handle(response);
    }

    private Boolean handle(HandlerResponse response) throws DestinyGlobalException{
        DestinyPlatformManagerConst.PlatformState platformState =
                DestinyPlatformManager.platformState;
        if (!platformState.equals(DestinyPlatformManagerConst.PlatformState.SERVER)) {
            SysJob sysJob
                    = new SysJob(
                            response.request.optionData.getOptionData(),
                            response.request.context
                                    .getDataProvider()
                                    .getExecutor()
            );

            // Example: with manager connector DB id 7, a job with connector 7 or no connector is
            // processed, while connector 8 skips the loop and reaches the final success-and-false
            // return.
            Boolean continiue = (!sysJob.connectorId().hasValue() ||
                    sysJob.connectorId().asLong() == response.request.context.manager.getProperty(
                            DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID).asLong());
            if (continiue) {
                TableDomainSysJob tableDomainSysJob = sysJob.sysJobs();
                for (int i = 0; i < tableDomainSysJob.size(); i++) {
                    tableDomainSysJob.wrap(i);
                    if(tableDomainSysJob.idSysConstJobsType().asLong()==330L){
                        // When a minimum version is set and the running version is not newer, true
                        // is returned at once, so the record is written and later entries are not
                        // examined.
                        if(tableDomainSysJob.minVersion().hasValue() &&
                                !AppVersion.isCurrentVersionNewerThan(tableDomainSysJob.minVersion().asString()))
                            return true;
                        DestinyMap flatParams = tableDomainSysJob.params().getFlatMap();
                        DestinyPrimitive idOperation = flatParams.getPrimitive("id");
                        // An entry marked after_restart is not run now: the flag is cleared in the
                        // flat map, success is set and true lets the write go ahead.
                        if (flatParams.getPrimitive("after_restart").asBoolean()) {
                            flatParams.setBooleanParam("after_restart", false);
                            response.success = true;
                            return true;
                        }
                        // The operation is chosen by the id in the flat params and run with them,
                        // then the job record is deleted and the loop continues.
                        OperationFactory.getOperationObj(idOperation.asLong()).run(flatParams, response.request.context);
                        sysJob.delete(response.request.context, true);
                    }
                }
            }
            // Reaching here reports success while returning false, so the record itself is not
            // written.
            response.success = true;
            return false;
        }
        return true;
    }
}
