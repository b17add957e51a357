/*
 * Sale-register grouping key: the inherited VAT rate plus a sale type, stored under the same key
 * string the VAT-UE grouping uses.
 */
package pl.qualanix.business.common.monthclosing.vat.grouping;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class VatSaleRegisterGroupingValue extends VatRegisterGroupingValue{

    public void setVatRegSaleType(DestinyPrimitive value){
        set("id_sys_const_list-vat_reg_sale_type", value);
    }
    public DestinyPrimitive getVatRegSaleType(){
        return get("id_sys_const_list-vat_reg_sale_type");
    }

}
