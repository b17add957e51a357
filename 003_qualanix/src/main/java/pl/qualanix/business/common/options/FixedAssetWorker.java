/*
 * Assigns a fixed asset to a worker, with a share, a date range, a constant-list value and the id
 * of the fixed_asset_history entry the assignment belongs to. The asset, the worker and the
 * constant-list entry are each loaded lazily by id through the executor and cached on first
 * access. FixedAssetHistory.getFixedAssetWorker selects these rows by the history id.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.sysconst.SysConstFixedAssedWorker;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Przypisanie środka trwałego do pracownika Opcja
 */
public class FixedAssetWorker extends DestinyOption {

    public FixedAssetWorker(DestinyMap values, DestinyExecutor executor) {
        super(values, executor);
    }

    @Override
    public String getOptionName() {
        return "fixed_asset_worker";
    }

    public DestinyPrimitive idFixedAsset() {
        return values.getPrimitive("id_fixed_asset");
    }

    public void setIdFixedAsset(DestinyPrimitive idFixedAsset) {
        values.setParam("id_fixed_asset", idFixedAsset);
    }

    /**
     * Filled on the first fixedAsset() call and kept afterwards, even if setIdFixedAsset or
     * setFixedAsset changes the stored id.
     */
    private FixedAsset fixedAsset = null;
    public FixedAsset fixedAsset() throws DestinyGlobalException {
        if (fixedAsset==null) {
            FixedAsset value = new FixedAsset(null, executor);
            value.getById(idFixedAsset());
            fixedAsset=value;
        }
        return fixedAsset;
    }
    public void setFixedAsset(FixedAsset value){
        values.setParam("id_fixed_asset", value.id());
    }
    
    public DestinyPrimitive share() {
        return values.getPrimitive("share");
    }

    public void setShare(DestinyPrimitive share) {
        values.setParam("share", share);
    }

    public DestinyPrimitive idWorker() {
        return values.getPrimitive("id_worker");
    }

    public void setIdWorker(DestinyPrimitive idWorker) {
        values.setParam("id_worker", idWorker);
    }

    /**
     * Loaded by idWorker() on the first worker() call. Changing the id later does not reload it.
     */
    private Worker worker = null;
    public Worker worker() throws DestinyGlobalException {
        if (worker==null) {
            Worker value = new Worker(null, executor);
            value.getById(idWorker());
            worker=value;
        }
        return worker;
    }
    public void setWorker(Worker value){
        values.setParam("id_worker", value.id());
    }
    
    /**
     * The getter, setter and fixedAssedWorker() must all use the key
     * id_sys_const_list-fixed_assed_worker exactly as written. If any one of them changes the
     * string, it stops matching the stored column.
     */
    public DestinyPrimitive idFixedAssedWorker() {
        return values.getPrimitive("id_sys_const_list-fixed_assed_worker");
    }

    public void setIdFixedAssedWorker(DestinyPrimitive idFixedAssedWorker) {
        values.setParam("id_sys_const_list-fixed_assed_worker", idFixedAssedWorker);
    }
    
    /**
     * Follows the same lazy pattern: the first call loads the entry by idFixedAssedWorker(), and
     * later calls reuse that object.
     */
    private SysConstFixedAssedWorker fixedAssedWorker = null; 
    public SysConstFixedAssedWorker fixedAssedWorker() throws DestinyGlobalException {
        if (fixedAssedWorker==null) {
            SysConstFixedAssedWorker value = new SysConstFixedAssedWorker(null, executor);
            value.getById(idFixedAssedWorker());
            fixedAssedWorker=value;
        }
        return fixedAssedWorker;
    }

    /**
     * Writes only the id; the cached fixedAssedWorker object stays as it was loaded.
     */
    public void setFixedAssedWorker(SysConstFixedAssedWorker value){
        values.setParam("id_sys_const_list-fixed_assed_worker", value.id());
    }
    
    public DestinyPrimitive idFixedAssetHistory() {
        return values.getPrimitive("id_fixed_asset_history");
    }

    public void setIdFixedAssetHistory(DestinyPrimitive idFixedAssetHistory) {
        values.setParam("id_fixed_asset_history", idFixedAssetHistory);
    }
    
    public DestinyPrimitive dateFrom() {
        return values.getPrimitive("date_from");
    }

    public void setDateFrom(DestinyPrimitive dateFrom) {
        values.setParam("date_from", dateFrom);
    }

    public DestinyPrimitive dateTo() {
        return values.getPrimitive("date_to");
    }

    public void setDateTo(DestinyPrimitive dateTo) {
        values.setParam("date_to", dateTo);
    }

}
