/*
 * Exposes a fixed-asset values row as DestinyPrimitive getter and setter pairs over the inherited
 * values object: fix-quota id, value, depreciation, net, remission date and month. Nothing is
 * computed here. net is stored separately from value and depreciation, so writing either of those
 * leaves net as it was.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;

public class TableDomainFixedAssetValues extends DestinyTableDomain {

    /**
     * Public so other code can refer to the fix-quota key by name. It is the same string that
     * TableDomainFixedAssetDataPos writes out literally.
     */
    public final static String FIELD_FIX_QUOTA = "id_sys_const_list-fix_quota";            
    
    public TableDomainFixedAssetValues(final DestinyArray valuesArray) {
        super(valuesArray);
    }

    public DestinyPrimitive idFixQuota() {
        return values.getPrimitive(FIELD_FIX_QUOTA);
    }

    public void setIdFixQuota(DestinyPrimitive value) {
        values.setParam(FIELD_FIX_QUOTA, value);
    }

    public DestinyPrimitive value() {
        return values.getPrimitive("value");
    }

    public void setValue(DestinyPrimitive value) {
        values.setParam("value", value);
    }

    public DestinyPrimitive depreciation() {
        return values.getPrimitive("depreciation");
    }

    public void setDepreciation(DestinyPrimitive value) {
        values.setParam("depreciation", value);
    }

    public DestinyPrimitive net() {
        return values.getPrimitive("net");
    }

    public void setNet(DestinyPrimitive value) {
        values.setParam("net", value);
    }

    public DestinyPrimitive remissionDate() {
        return values.getPrimitive("remission_date");
    }

    public void setRemissionDate(DestinyPrimitive value) {
        values.setParam("remission_date", value);
    }

    public DestinyPrimitive month() {
        return values.getPrimitive("month");
    }

    public void setMonth(DestinyPrimitive value) {
        values.setParam("month", value);
    }
}
