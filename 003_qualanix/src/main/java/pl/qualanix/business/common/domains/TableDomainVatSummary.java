/*
 * Wraps one VAT summary row with rate identifier, percent, gross, VAT and net fields, and can
 * resolve the rate identifier into a VatRate object. The two constructors differ only in whether
 * an executor is handed to the superclass. vatRate() loads through this.executor, which only the
 * two-argument constructor supplies.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.business.common.options.VatRate;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainVatSummary extends DestinyTableDomain{
    
    public TableDomainVatSummary(DestinyArray array) {
        super(array);
    }
    
    public TableDomainVatSummary(DestinyArray array, DestinyExecutor executor) {
        super(array,executor);
    }
    
    public DestinyPrimitive vatPercent() {
        return this.values.getPrimitive("vat_percent");
    }
    
    public void setVatPercent(DestinyPrimitive value) {
        this.values.setParam("vat_percent", value);
    }
    
    public DestinyPrimitive idVatRate() {
        return this.values.getPrimitive("id_vat_rate");
    }
    
    public void setIdVatRate(DestinyPrimitive value) {
        this.values.setParam("id_vat_rate", value);
    }
    
    public DestinyPrimitive gross() {
        return this.values.getPrimitive("gross");
    }
    
    public void setGross(DestinyPrimitive value) {
        this.values.setParam("gross", value);
    }
    
    public DestinyPrimitive vat() {
        return this.values.getPrimitive("vat");
    }
    
    public void setVat(DestinyPrimitive value) {
        this.values.setParam("vat", value);
    }
    
    /**
     * netto and setNetto use the key net, the same key that net() uses in the purchase register.
     */
    public DestinyPrimitive netto() {
        return this.values.getPrimitive("net");
    }
    
    public void setNetto(DestinyPrimitive value) {
        this.values.setParam("net", value);
    }
    
    /**
     * Builds and loads a new VatRate on every call, with no caching, so each call uses the current
     * id_vat_rate.
     */
    public VatRate vatRate() throws DestinyGlobalException {
        VatRate vatRate = new VatRate(null, this.executor);
        vatRate.getById( this.values.getPrimitive("id_vat_rate"));
        return vatRate;
    }
    
    /**
     * Stores only the rate's id; vat_percent is not updated from it.
     */
    public void setVatRate(VatRate value) {
        this.values.setParam("id_vat_rate",value.id());
    }

}
