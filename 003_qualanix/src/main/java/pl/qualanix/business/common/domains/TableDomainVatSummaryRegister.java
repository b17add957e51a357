/*
 * Extends the VAT summary row with purchase-type and sale-type identifiers, each stored under its
 * own key alongside the inherited amount fields.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class TableDomainVatSummaryRegister extends TableDomainVatSummary { 
    
    /**
     * Only the single-argument constructor is offered, so the executor-taking parent constructor
     * is not reachable through this class; this matters for the inherited vatRate().
     */
    public TableDomainVatSummaryRegister(DestinyArray array) {
        super(array);
    }
    
    public DestinyPrimitive vatRegPurchaseType() {
        return this.values.getPrimitive("id_sys_const_list-vat_reg_purchase_type");
    }
    
    public void setVatRegPurchaseType(DestinyPrimitive value) {
        this.values.setParam("id_sys_const_list-vat_reg_purchase_type", value);
    }
    
    public DestinyPrimitive vatRegSaleType() {
        return this.values.getPrimitive("id_sys_const_list-vat_reg_sale_type");
    }
    
    public void setVatRegSaleType(DestinyPrimitive value) {
        this.values.setParam("id_sys_const_list-vat_reg_sale_type", value);
    }
   
}
