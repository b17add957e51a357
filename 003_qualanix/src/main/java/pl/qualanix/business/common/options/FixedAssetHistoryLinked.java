/*
 * Links one fixed asset to one fixed_asset_history entry by storing both ids in its value map.
 * Each side can be read as a bare id or loaded on demand as a full object, which is cached on
 * first access. The object setters store only the id of the given object and leave the cached
 * objects unchanged.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class FixedAssetHistoryLinked extends DestinyOption {

    public FixedAssetHistoryLinked(DestinyMap values, DestinyExecutor executor) {
        super(values, executor);
    }

    public FixedAssetHistoryLinked(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }

    @Override
    public String getOptionName() {
        return "fixed_asset_history_linked";
    }

    public DestinyPrimitive idFixedAsset() {
        return values.getPrimitive("id_fixed_asset");
    }

    public void setIdFixedAsset(DestinyPrimitive idFixedAsset) {
        values.setParam("id_fixed_asset", idFixedAsset);
    }

    /**
     * Filled by getById on a fresh FixedAsset the first time fixedAsset() runs. Later calls reuse
     * it even after setFixedAsset or setIdFixedAsset changes the id.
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

    public DestinyPrimitive idFixedAssetHistory() {
        return values.getPrimitive("id_fixed_asset_history");
    }

    public void setIdFixedAssetHistory(DestinyPrimitive idFixedAssetHistory) {
        values.setParam("id_fixed_asset_history", idFixedAssetHistory);
    }

    /**
     * Loaded from idFixedAssetHistory() on the first call and reused afterwards.
     * setFixedAssetHistory writes only the id and does not replace this cache.
     */
    private FixedAssetHistory fixedAssetHistory = null;
    public FixedAssetHistory fixedAssetHistory() throws DestinyGlobalException {
        if (fixedAssetHistory==null) {
            FixedAssetHistory value = new FixedAssetHistory(null, executor);
            value.getById(idFixedAssetHistory());
            fixedAssetHistory=value;
        }
        return fixedAssetHistory;
    }
    public void setFixedAssetHistory(FixedAssetHistory value){
        values.setParam("id_fixed_asset_history", value.id());
    }

}
