/*
 * Records that a fixed asset sits at a using place with a share and a date_from to date_to range.
 * It is tied through id_fixed_asset_history to the history entry it belongs to. The asset and the
 * using place are each loaded lazily by id and cached. FixedAssetHistory.getFixedAssetUsingPlace
 * selects these rows by that history id.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class FixedAssetUsingPlace extends DestinyOption {

    public FixedAssetUsingPlace(DestinyMap values, DestinyExecutor executor) {
        super(values, executor);
    }

    @Override
    public String getOptionName() {
        return "fixed_asset_using_place";
    }

    public DestinyPrimitive idFixedAsset() {
        return values.getPrimitive("id_fixed_asset");
    }

    public void setIdFixedAsset(DestinyPrimitive idFixedAsset) {
        values.setParam("id_fixed_asset", idFixedAsset);
    }

    /**
     * Filled on the first fixedAsset() call by getById(idFixedAsset()). Neither setIdFixedAsset
     * nor setFixedAsset clears it.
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

    public DestinyPrimitive share() {
        return values.getPrimitive("share");
    }

    public void setShare(DestinyPrimitive share) {
        values.setParam("share", share);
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

    

    public DestinyPrimitive idUsingPlace() {
        return values.getPrimitive("id_using_place");
    }

    public void setIdUsingPlace(DestinyPrimitive idUsingPlace) {
        values.setParam("id_using_place", idUsingPlace);
    }

    /**
     * Loaded by idUsingPlace() on the first usingPlace() call; later calls return the same object.
     */
    private UsingPlace usingPlace = null;
    public UsingPlace usingPlace() throws DestinyGlobalException {
        if (usingPlace==null) {
            UsingPlace value = new UsingPlace(null, executor);
            value.getById(idUsingPlace());
            usingPlace=value;
        }
        return usingPlace;
    }
    /**
     * Stores only value.id(). The passed object is not cached, so usingPlace() still returns any
     * place loaded before.
     */
    public void setUsingPlace(UsingPlace value){
        values.setParam("id_using_place", value.id());
    }
}
