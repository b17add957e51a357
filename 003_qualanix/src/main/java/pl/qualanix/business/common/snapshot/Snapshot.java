/*
 * Wraps a snapshot record as an option. Getters and setters map to keys in the values map. Three
 * accessors load the linked snapshot kind, user and office by their stored ids through the
 * executor. Each loaded object is cached in a field on the first call and reused after that. A
 * setter that changes an id leaves the cached object in place, so reading the new link needs a new
 * Snapshot.
 */
package pl.qualanix.business.common.snapshot;

import pl.qualanix.business.common.options.Offices;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class Snapshot extends DestinyOption {
    public static final long ID_OPTION = 8589934878l;    
    
    
    public Snapshot(DestinyMap values, DestinyExecutor executor) {
        super(values, executor);
    }
    
    @Override
    public String getOptionName() {
        return "snapshot";
    }
    
    public DestinyPrimitive idSnapshotKind() {
        // setIdSnapshotKind and setSnapshotKind both write this same key.
        return values.getPrimitive("id_sys_const_list-snapshot_kind");
    }
    
    public void setIdSnapshotKind(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-snapshot_kind", value);
    }
    
    /**
     * Cache for generateSnapshotKind(); it stays null until the first successful load.
     */
    private SysConstSnapshotKind snapshotKind = null;

    public SysConstSnapshotKind generateSnapshotKind() throws DestinyGlobalException {
        if (snapshotKind == null) {
            // The item is built with a null map and filled by getById from the stored kind id. The
            // field is set only after getById returns, so if the lookup throws, the cache stays
            // null and the next call tries again.
            SysConstSnapshotKind tmp = new SysConstSnapshotKind(null, executor);
            tmp.getById(idSnapshotKind());
            snapshotKind = tmp;
        }
        return snapshotKind;
    }
    
    public void setSnapshotKind(SysConstSnapshotKind option) {
        // Stores only option.id(), and a null option throws NullPointerException. The cached
        // snapshotKind is not replaced, so it can differ from the new id.
        values.setParam("id_sys_const_list-snapshot_kind",option.id());
    }    
    
    
    public DestinyPrimitive dateTo() {
        return values.getPrimitive("date_to");
    }
    
    public void setDateTo(DestinyPrimitive value) {
        values.setParam("date_to", value);
    }
    
    public DestinyPrimitive idSysUser() {
        return values.getPrimitive("id_sys_user");
    }
    
    public void setIdSysUser(DestinyPrimitive value) {
        values.setParam("id_sys_user", value);
    }
    
    private SysUser sysUser = null;

    /**
     * Same lazy load as generateSnapshotKind(), driven by the id_sys_user key.
     */
    public SysUser sysUser() throws DestinyGlobalException {
        if (sysUser == null) {
            SysUser tmp = new SysUser(null, executor);
            tmp.getById(idSysUser());
            sysUser = tmp;
        }
        return sysUser;
    }
    
    public void setSysUser(SysUser option) {
        // Writes only the id; a SysUser already cached by sysUser() stays in place.
        values.setParam("id_sys_user",option.id());
    }    
    
    
    public DestinyPrimitive createDate() {
        return values.getPrimitive("create_date");
    }
    
    public void setCreateDate(DestinyPrimitive value) {
        values.setParam("create_date", value);
    }
    
    public DestinyPrimitive dateFrom() {
        return values.getPrimitive("date_from");
    }
    
    public void setDateFrom(DestinyPrimitive value) {
        values.setParam("date_from", value);
    }
    
    public DestinyPrimitive idOffices() {
        return values.getPrimitive("id_offices");
    }
    
    public void setIdOffices(DestinyPrimitive value) {
        values.setParam("id_offices", value);
    }
    
    private Offices offices = null;

    /**
     * Same lazy load again, driven by id_offices; the Offices is built with a null map and then
     * filled by getById.
     */
    public Offices offices() throws DestinyGlobalException {
        if (offices == null) {
            Offices tmp = new Offices(null, executor);
            tmp.getById(idOffices());
            offices = tmp;
        }
        return offices;
    }
    
    public void setOffices(Offices option) {
        // Writes only the id; an Offices already cached by offices() is kept.
        values.setParam("id_offices",option.id());
    }    
    
    
}
