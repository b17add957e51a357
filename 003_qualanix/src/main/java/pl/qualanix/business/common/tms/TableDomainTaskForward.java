/*
 * Typed view over a task-forward table-domain row that reads and writes id_sys_user, id_worker,
 * note and date in the inherited values map. It also offers the referenced SysUser, loaded once on
 * first request through the inherited executor.
 */
package pl.qualanix.business.common.tms;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainTaskForward extends DestinyTableDomain {

    public TableDomainTaskForward(DestinyArray array) {
        super(array);
    }

    public TableDomainTaskForward(DestinyArray array, DestinyExecutor executor) {
        super(array, executor);
    }

    public DestinyPrimitive idSysUser() {
        return values.getPrimitive("id_sys_user");
    }

    public void setIdSysUser(DestinyPrimitive value) {
        values.setParam("id_sys_user", value);
    }

    public DestinyPrimitive idWorker() {
        return values.getPrimitive("id_worker");
    }

    public void setIdWorker(DestinyPrimitive value) {
        values.setParam("id_worker", value);
    }

    public DestinyPrimitive note() {
        return values.getPrimitive("note");
    }

    public void setNote(DestinyPrimitive value) {
        values.setParam("note", value);
    }

    public DestinyPrimitive date() {
        return values.getPrimitive("date");
    }

    public void setDate(DestinyPrimitive value) {
        values.setParam("date", value);
    }

    /**
     * Cache filled by the first sysUser() call; later calls return the same object even if
     * setIdSysUser changes the id afterwards.
     */
    private SysUser sysUser = null;

    public SysUser sysUser() throws DestinyGlobalException {
        if (sysUser == null) {
            // The user is loaded by the current id_sys_user; the constructor without an executor
            // leaves loading to whatever executor the base class holds.
            sysUser = new SysUser(null, executor);
            sysUser.get(idSysUser());
        }
        return sysUser;
    }
}
