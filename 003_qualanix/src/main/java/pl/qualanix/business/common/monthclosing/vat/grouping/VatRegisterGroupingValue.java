package pl.qualanix.business.common.monthclosing.vat.grouping;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.reports.GroupingValue;

/**
 * Klasa przechowuje informacje za podstawie których grupowane są dane rejestru VAT
 *
 */
public class VatRegisterGroupingValue extends GroupingValue{

    /**
     * Both accessors use the "id_vat_rate" key, so getIdVatRage returns what setIdVatRate stored.
     */
    public void setIdVatRate(DestinyPrimitive value){
        set("id_vat_rate", value);
    }
    public DestinyPrimitive getIdVatRage(){
        return get("id_vat_rate");
    }

}
