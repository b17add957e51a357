/*
 * Holds one historical ZUS FP row and exposes only its zus_fp_type list id, under the
 * id_sys_const_list-zus_fp_type key. It sets no date field name on the historical base.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyHistoricalTableDomain;

public class TableDomainZusFP extends DestinyHistoricalTableDomain {

    public TableDomainZusFP(DestinyArray valuesArray) {
        super(valuesArray);
    }

    public DestinyPrimitive zusFpType() {
        return values.getPrimitive("id_sys_const_list-zus_fp_type");
    }

    public void setZusFpType(DestinyPrimitive zusFpType) {
        values.setParam("id_sys_const_list-zus_fp_type",zusFpType);
    }

}
