/*
 * Typed accessors over a GroupingValue that VatUESummaryMaker reads when building VAT-UE tables:
 * the sale type picks the table, the customer id drives the customer and country lookup, and the
 * TIN is copied into each position.
 */
package pl.qualanix.business.common.monthclosing.vat.grouping;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.reports.GroupingValue;

/**
 * Klasa przechowuje informacje za podstawie których grupowane są dane do VAT-UE
 *
 */
public class VatUEGroupingValue extends GroupingValue{

    public void setVatRegSaleType(DestinyPrimitive value){
        set("id_sys_const_list-vat_reg_sale_type",value);
    }
    public DestinyPrimitive getVatRegSaleType(){
        return get("id_sys_const_list-vat_reg_sale_type");
    }

    public void setIdCustomer(DestinyPrimitive value){
        set("id_customer",value);
    }
    public DestinyPrimitive getIdCustomer(){
        return get("id_customer");
    }

    public void setCustTin(DestinyPrimitive value){
        set("cust_tin",value);
    }
    public DestinyPrimitive getCustTin(){
        return get("cust_tin");
    }
}
