/*
 * Wraps one VAT purchase register row: the VAT rate identifier and percent, the net, VAT and gross
 * amounts, and the purchase type identifier. Each getter and setter pair reads or writes one key
 * of the wrapped values map. Nothing here computes one amount from another or checks that they
 * agree.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;

public class TableDomainVatPurchaseRegister extends DestinyTableDomain { 
    public TableDomainVatPurchaseRegister(DestinyArray array) {
        super(array);
    }
    
    /**
     * id_vat_rate and vat_percent are stored independently; setting one does not update the other.
     */
    public DestinyPrimitive idVatRate() {
       return this.values.getPrimitive("id_vat_rate");
    }
    
    public void setIdVatRate(DestinyPrimitive value) {
        this.values.setParam("id_vat_rate", value);
    }
    
    public DestinyPrimitive vatPercent() {
       return this.values.getPrimitive("vat_percent");
    }
    
    public void setVatPercent(DestinyPrimitive value) {
        this.values.setParam("vat_percent", value);
    }
    
    public DestinyPrimitive net() {
       return this.values.getPrimitive("net");
    }
    
    public void setNet(DestinyPrimitive value) {
        this.values.setParam("net", value);
    }

    public DestinyPrimitive vat() {
       return this.values.getPrimitive("vat");
    }
    
    public void setVat(DestinyPrimitive value) {
        this.values.setParam("vat", value);
    }
    
    public DestinyPrimitive gross() {
       return this.values.getPrimitive("gross");
    }
    
    public void setGross(DestinyPrimitive value) {
        this.values.setParam("gross", value);
    }
    
    /**
     * The stored key id_sys_const_list-vat_reg_purchase_type is the same one
     * TableDomainVatSummaryRegister reads through vatRegPurchaseType.
     */
    public DestinyPrimitive registryPurchaseType() {
        return this.values.getPrimitive("id_sys_const_list-vat_reg_purchase_type");
    }
    
    public void setRegistryPurchaseType(DestinyPrimitive value) {
        this.values.setParam("id_sys_const_list-vat_reg_purchase_type", value);
    }

}
