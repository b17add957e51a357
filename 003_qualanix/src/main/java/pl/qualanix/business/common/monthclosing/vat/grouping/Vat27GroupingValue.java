/*
 * Typed accessors over a GroupingValue for VAT-27 grouping: sale type, customer id, customer TIN
 * and customer name, each stored under a fixed string key.
 */
package pl.qualanix.business.common.monthclosing.vat.grouping;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.reports.GroupingValue;

/**
 * Klasa grupowania VAT-27
 *
 */
public class Vat27GroupingValue extends GroupingValue {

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

    /**
     * Customer name is the key VatUEGroupingValue lacks; the other three keys are spelled the same
     * there.
     */
    public void setCustName(DestinyPrimitive value){
        set("cust_name",value);
    }
    public DestinyPrimitive getCustName(){
        return get("cust_name");
    }

}
