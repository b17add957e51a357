/*
 * Wraps one VAT summary row behind named getters and setters. The row is a map holding net, vat
 * and gross amounts, the VAT rate id and percent, a summary key, and sale and purchase register
 * type ids. The executor is kept only so that vatRate() can load the full VatRate record on
 * demand.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.business.common.options.VatRate;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class VatSummaryDomain {
	
	private DestinyMap values;
    private DestinyExecutor executor;

    public static final String VAT_SUMMARY_KEY_FIELDNAME = "dny_vat_summary_key";
	
	public VatSummaryDomain(DestinyMap valuesMap, DestinyExecutor executor) {
		
		// A null map is replaced with an empty one, so accessors never work on null and a new
		// summary can be built field by field.
		if (valuesMap != null) {
            this.values = valuesMap;
        }
		else {
            this.values = new DestinyMap();
        }

        this.executor = executor;		
	}

	public DestinyPrimitive netto() {
        return values.getPrimitive("net");
    }

    public void setNetto(DestinyPrimitive netto) {
        values.setParam("net",netto);
    }

    public DestinyPrimitive vat() {
        return values.getPrimitive("vat");
    }

    public void setVat(DestinyPrimitive vat) {
        values.setParam("vat",vat);
    }

    public DestinyPrimitive gross() {
        return values.getPrimitive("gross");
    }

    public void setGross(DestinyPrimitive gross) {
        values.setParam("gross",gross);
    }

    public VatRate vatRate() throws DestinyGlobalException {
        // Builds a fresh VatRate on each call and loads it by the stored id_vat_rate. Repeated
        // calls give separate objects, and edits to a returned object do not change this map.
        VatRate vatRate = new VatRate(null, executor);
        vatRate.getById( values.getPrimitive("id_vat_rate") );
        return vatRate;
    }

    public void setVatRate(VatRate vatRate) {
        // Stores only the rate's id, not its percent, so vat_percent has to be set separately if
        // it should match the rate.
        values.setParam("id_vat_rate",vatRate.id());
    }

    public void setIdVatRate(DestinyPrimitive idVatRate) {
        values.setParam("id_vat_rate",idVatRate);
    }

    public DestinyPrimitive vatPercent() {
        return values.getPrimitive("vat_percent");
    }

    public void setVatPercent(DestinyPrimitive vatPercent) {
        values.setParam("vat_percent",vatPercent);
    }

    public DestinyMap getValues() {
        // Returns the map held by this object itself, so changes made through it are seen by every
        // accessor here.
        return this.values;
    }

    public DestinyPrimitive vatSummaryKey() {
        return values.getPrimitive(VAT_SUMMARY_KEY_FIELDNAME);
    }

    public void setvatSummaryKey(DestinyPrimitive vatSummaryKey) {
        values.setParam(VAT_SUMMARY_KEY_FIELDNAME, vatSummaryKey);
    }

    public DestinyPrimitive idVatRegisterSaleType() {
        return values.getPrimitive("id_sys_const_list-vat_reg_sale_type");
    }

    public void setidVatRegisterSaleType(DestinyPrimitive idVatRegisterSaleType) {
        values.setParam("id_sys_const_list-vat_reg_sale_type", idVatRegisterSaleType);
    }

    public DestinyPrimitive idVatRegisterPurchaseType() {
        return values.getPrimitive("id_sys_const_list-vat_reg_purchase_type");
    }

    public void setidVatRegisterPurchaseType(DestinyPrimitive idVatRegisterPurchaseType) {
        values.setParam("id_sys_const_list-vat_reg_purchase_type", idVatRegisterPurchaseType);
    }

}
