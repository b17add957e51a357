/*
 * Wraps a VAT sale row of a DestinyArray-backed table domain and exposes its columns as
 * DestinyPrimitive getter and setter pairs. Each pair reads and writes one fixed key through the
 * inherited values object, and values pass through unchanged.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;

public class TableDomainDocumentInVatSale extends DestinyTableDomain {

    public TableDomainDocumentInVatSale(final DestinyArray valuesArray) {
        super(valuesArray);
    }

    public DestinyPrimitive idVatRate() {
        return values.getPrimitive("id_vat_rate");
    }

    public void setIdVatRate(DestinyPrimitive value) {
        values.setParam("id_vat_rate", value);
    }

    public DestinyPrimitive vatSaleDate() {
        return values.getPrimitive("vat_sale_date");
    }

    public void setVatSaleDate(DestinyPrimitive value) {
        values.setParam("vat_sale_date", value);
    }

    /**
     * Net, VAT and total amounts live under three independent keys. Setting one never recomputes
     * the others, so tot_sale stays whatever the caller last wrote.
     */
    public DestinyPrimitive netSale() {
        return values.getPrimitive("net_sale");
    }

    public void setNetSale(DestinyPrimitive value) {
        values.setParam("net_sale", value);
    }

    public DestinyPrimitive vatSale() {
        return values.getPrimitive("vat_sale");
    }

    public void setVatSale(DestinyPrimitive value) {
        values.setParam("vat_sale", value);
    }

    public DestinyPrimitive totSale() {
        return values.getPrimitive("tot_sale");
    }

    public void setTotSale(DestinyPrimitive value) {
        values.setParam("tot_sale", value);
    }

    /**
     * The method name differs from its key: the sale type is read from the
     * id_sys_const_list-vat_reg_sale_type column.
     */
    public DestinyPrimitive registrySaleType() {
        return values.getPrimitive("id_sys_const_list-vat_reg_sale_type");
    }

    public void setRegistrySaleType(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-vat_reg_sale_type", value);
    }
}
