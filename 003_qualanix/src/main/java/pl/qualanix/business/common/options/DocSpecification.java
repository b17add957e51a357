/*
 * Describes one line of a sale document, the "doc_specification" option. A line holds the good id
 * and a separate copy of its name, the quantity and measure unit, unit net and gross prices, net,
 * VAT and gross amounts, and the VAT rate both as an id and as a percent. It also records the
 * owning sale document and organization. Every field lives in the inherited values map under its
 * column key, and each id field has a getter that loads and caches the matching object through the
 * executor. No amount is computed here; callers set the prices and totals themselves.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class DocSpecification extends DestinyOption {

    public DocSpecification(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
    
    @Override
    public String getOptionName() {
        return "doc_specification";
    }

    /**
     * note : Uwagi
     */
    public DestinyPrimitive note() { return values.getPrimitive("note"); }
    public void setNote(DestinyPrimitive value) { values.setParam("note", value); }

    /**
     * id_measure_unit : Jednostka miary
     */
    public DestinyPrimitive idMeasureUnit() { return values.getPrimitive("id_measure_unit"); }
    public void setIdMeasureUnit(DestinyPrimitive value) { values.setParam("id_measure_unit", value); }

    /**
     * Loaded on the first measureUnit() call from the id stored then. setIdMeasureUnit and
     * setMeasureUnit do not reset it, and the other cached links below behave the same way.
     */
    private MeasureUnit measureUnit = null;
    public MeasureUnit measureUnit() throws DestinyGlobalException {
        if(measureUnit==null) {
            MeasureUnit value = new MeasureUnit(null, executor);
            value.getById(idMeasureUnit());
            this.measureUnit = value;
        }
        return measureUnit;
    }
    public void setMeasureUnit(MeasureUnit value) { values.setParam("id_measure_unit", value.id()); }

    /**
     * vat_value : Kwota VAT
     */
    public DestinyPrimitive vatValue() { return values.getPrimitive("vat_value"); }
    /**
     * vat_value, net_value and tot_value are written independently; nothing in this class checks
     * that net plus VAT equals the gross amount.
     */
    public void setvatValue(DestinyPrimitive value) { values.setParam("vat_value", value); }

    /**
     * quantity : Ilość
     */
    public DestinyPrimitive quantity() { return values.getPrimitive("quantity"); }
    public void setQuantity(DestinyPrimitive value) { values.setParam("quantity", value); }

    /**
     * id_sale_doc : Dokument sprzedaży
     */
    public DestinyPrimitive idSaleDoc() { return values.getPrimitive("id_sale_doc"); }
    public void setIdSaleDoc(DestinyPrimitive value) { values.setParam("id_sale_doc", value); }

    /**
     * saleDoc() ties the line back to its owning SaleDoc, loaded by id_sale_doc through the
     * executor and kept afterwards.
     */
    private SaleDoc saleDoc = null;
    public SaleDoc saleDoc() throws DestinyGlobalException {
        if(saleDoc==null) {
            SaleDoc value = new SaleDoc(null, executor);
            value.getById(idSaleDoc());
            this.saleDoc = value;
        }
        return saleDoc;
    }
    public void setSaleDoc(SaleDoc value) { values.setParam("id_sale_doc", value.id()); }

    /**
     * net_price : Cena jedn. netto
     */
    public DestinyPrimitive netPrice() { return values.getPrimitive("net_price"); }
    public void setNetPrice(DestinyPrimitive value) { values.setParam("net_price", value); }

    /**
     * tot_value : Kwota brutto
     */
    public DestinyPrimitive totalValue() { return values.getPrimitive("tot_value"); }
    public void settotalValue(DestinyPrimitive value) { values.setParam("tot_value", value); }

    /**
     * tot_price : Cena jedn. brutto
     */
    public DestinyPrimitive totPrice() { return values.getPrimitive("tot_price"); }
    /**
     * tot_price is the gross unit price, while tot_value is the gross amount; each key is set
     * separately and neither is derived from the other.
     */
    public void setTotPrice(DestinyPrimitive value) { values.setParam("tot_price", value); }

    /**
     * id_organization : Firma
     */
    public DestinyPrimitive idOrganization() { return values.getPrimitive("id_organization"); }
    public void setIdOrganization(DestinyPrimitive value) { values.setParam("id_organization", value); }

    private Organization organization = null;
    public Organization organization() throws DestinyGlobalException {
        if(organization==null) {
            Organization value = new Organization(null, executor);
            value.getById(idOrganization());
            this.organization = value;
        }
        return organization;
    }
    /**
     * Only the organization's id is copied; a null argument throws NullPointerException, as in
     * every object setter here.
     */
    public void setOrganization(Organization value) { values.setParam("id_organization", value.id()); }

    /**
     * net_value : Kwota netto
     */
    public DestinyPrimitive nettoValue() { return values.getPrimitive("net_value"); }
    public void setnettoValue(DestinyPrimitive value) { values.setParam("net_value", value); }

    /**
     * id_vat_rate : Stawka VAT
     */
    public DestinyPrimitive idVatRate() { return values.getPrimitive("id_vat_rate"); }
    public void setidVatRate(DestinyPrimitive value) { values.setParam("id_vat_rate", value); }

    private VatRate vatRate = null;
    public VatRate vatRate() throws DestinyGlobalException {
        if(vatRate==null) {
            VatRate value = new VatRate(null, executor);
            value.getById(idVatRate());
            this.vatRate = value;
        }
        return vatRate;
    }
    /**
     * Stores only the VatRate id and leaves the vat_rate percent field unchanged, so both must be
     * set when the rate changes.
     */
    public void setVatRate(VatRate value) { values.setParam("id_vat_rate", value.id()); }

    /**
     * good_name : Nazwa towaru
     */
    public DestinyPrimitive goodName() { return values.getPrimitive("good_name"); }
    public void setGoodName(DestinyPrimitive value) { values.setParam("good_name", value); }

    /**
     * id_good : Towar
     */
    public DestinyPrimitive idGood() { return values.getPrimitive("id_good"); }
    public void setIdGood(DestinyPrimitive value) { values.setParam("id_good", value); }

    private Good good = null;
    public Good good() throws DestinyGlobalException {
        if(good==null) {
            Good value = new Good(null, executor);
            value.getById(idGood());
            this.good = value;
        }
        return good;
    }
    /**
     * Stores only the good's id; good_name keeps whatever text was there until setGoodName is
     * called.
     */
    public void setGood(Good value) { values.setParam("id_good", value.id()); }

    /**
     * vat_rate : Stawka %
     */
    public DestinyPrimitive vatRatePercent() { return values.getPrimitive("vat_rate"); }
    /**
     * The vat_rate key holds the percent itself and is separate from id_vat_rate, which vatRate()
     * resolves.
     */
    public void setVatRatePercent(DestinyPrimitive value) { values.setParam("vat_rate", value); }

}
