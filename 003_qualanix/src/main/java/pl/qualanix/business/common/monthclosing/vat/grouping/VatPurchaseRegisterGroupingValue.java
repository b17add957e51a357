/*
 * Purchase-register grouping key: the VAT rate key inherited from VatRegisterGroupingValue, plus
 * the purchase type stored under its own string key.
 */
package pl.qualanix.business.common.monthclosing.vat.grouping;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class VatPurchaseRegisterGroupingValue extends VatRegisterGroupingValue{

    public void setVatRegPurchaseType(DestinyPrimitive value){
        set("id_sys_const_list-vat_reg_purchase_type", value);
    }
    public DestinyPrimitive getVatRegPurchaseType(){
        return get("id_sys_const_list-vat_reg_purchase_type");
    }

}
