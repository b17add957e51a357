/*
 * Option wrapper for "sys_job" records that exposes the "jobs" array as a TableDomainSysJob and
 * holds a connector id.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.domains.TableDomainSysJob;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysJob extends DestinyOption {

    public SysJob(DestinyMap values, DestinyExecutor executor) {
        super(values, executor);
    }

    @Override
    public String getOptionName() {
        return "sys_job";
    }

    /**
     * Builds a new TableDomainSysJob around the stored array on each call; unlike
     * TableDomainImportComponent in SysFileImport, it gets no executor.
     */
    public TableDomainSysJob sysJobs() {
        return new TableDomainSysJob(values.getArrayParam("jobs"));
    }

    public void setSysJobs(TableDomainSysJob destinyArray) {
        values.setParam("jobs", destinyArray.getArray());
    }

    public DestinyPrimitive connectorId() {
        return values.getPrimitive("connector_id");
    }

    public void setConnectorId(DestinyPrimitive connectorId) {
        values.setParam("connector_id", connectorId);
    }
}
