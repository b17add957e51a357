/*
 * Accessors for a company's business settings kept in a keyed array. Accounting type, VAT method,
 * VAT UE method, income tax method and legal form are stored as system-constant list ids. The VAT
 * representative's names and phone and a change date are stored as plain entries. Each getter and
 * setter pair shares one key, and no value is checked or converted.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class TableDomainCompanyBiz extends DestinyTableDomain {
    
    public TableDomainCompanyBiz(DestinyArray base) {
        super(base);
    }    
    
    public DestinyPrimitive changeDate() {
        return this.values.getPrimitive("change_date");
    }

    public void setChangeDate(DestinyPrimitive primitive) {
        values.setParam("change_date", primitive);
    }
    
    /**
     * This key and the other id_sys_const_list- keys in this class use the same prefix as the
     * constant-list fields of the other domain classes.
     */
    public DestinyPrimitive idAccountingType() {
        return this.values.getPrimitive("id_sys_const_list-accounting_type");
    }

    public void setIdAccountingType(DestinyPrimitive primitive) {
        values.setParam("id_sys_const_list-accounting_type", primitive);
    }
    
    public DestinyPrimitive idVatMethod() {
        return this.values.getPrimitive("id_sys_const_list-vat_method");
    }

    public void setIdVatMethod(DestinyPrimitive primitive) {
        values.setParam("id_sys_const_list-vat_method", primitive);
    }
    
    public DestinyPrimitive idLawForm() {
        return this.values.getPrimitive("id_sys_const_list-law_form");
    }

    public void setIdLawForm(DestinyPrimitive primitive) {
        values.setParam("id_sys_const_list-law_form", primitive);
    }
    
    public DestinyPrimitive vatRepresentativeFirstName() {
        return this.values.getPrimitive("vat_representative_first_name");
    }

    public void setVatRepresentativeFirstName(DestinyPrimitive primitive) {
        values.setParam("vat_representative_first_name", primitive);
    }
    
    public DestinyPrimitive vatRepresentativeSureName() {
        return this.values.getPrimitive("vat_representative_sure_name");
    }

    public void setVatRepresentativeSureName(DestinyPrimitive primitive) {
        values.setParam("vat_representative_sure_name", primitive);
    }
    
    public DestinyPrimitive vatRepresentativePhone() {
        return this.values.getPrimitive("vat_representative_phone");
    }

    public void setVatRepresentativePhone(DestinyPrimitive primitive) {
        values.setParam("vat_representative_phone", primitive);
    }
    
    /**
     * Kept under its own key, separate from the VAT method above; setting one does not change the
     * other.
     */
    public DestinyPrimitive idVatUEMethod() {
        return this.values.getPrimitive("id_sys_const_list-vat_ue_method");
    }

    public void setIdVatUEMethod(DestinyPrimitive primitive) {
        values.setParam("id_sys_const_list-vat_ue_method", primitive);
    }
    
    /**
     * Like the other setters here, it overwrites any value already under the key without reading
     * it first.
     */
    public DestinyPrimitive idIncomeTaxMethod() {
        return this.values.getPrimitive("id_sys_const_list-income_tax_method");
    }

    public void setIdIncomeTaxMethod(DestinyPrimitive primitive) {
        values.setParam("id_sys_const_list-income_tax_method", primitive);
    }
}
