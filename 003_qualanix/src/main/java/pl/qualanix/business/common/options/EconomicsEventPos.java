/*
 * Represents one line item of an economics event or a purchase document: a row of named column
 * values plus lazily loaded related records. Accessors read and write the inherited `values` map
 * under fixed column keys. Document-level data such as dates, currency, customer and exchange
 * rates comes from the parent document chosen by `getDocument`. The amount getters convert the
 * stored net, VAT and gross values into the home currency when the parent document's currency is
 * foreign. `wrap` drops the cached document, definition, VAT rate and purchase-for-sale objects,
 * so they reload from the ids in the new data.
 */
package pl.qualanix.business.common.options;

import java.math.RoundingMode;
import java.util.List;

import pl.qualanix.business.common.InnerInvoiceConnectedObj;
import pl.qualanix.business.common.domains.TableDomainVatSummary;
import pl.qualanix.business.common.kpir.BookValue;
import pl.qualanix.business.common.kpir.IcomeOutcomeBookBusinessable;
import pl.qualanix.business.common.sysconst.SysConstPurchaseForSale;
import pl.qualanix.business.common.varegisters.VatRegisterBusinessable;
import pl.qualanix.enums.DocumentConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Acts as a position for the income/outcome book, for the VAT registers and for inner-invoice
 * lookup; each of these roles is served either from its own columns or by delegating to the parent
 * document.
 */
public class EconomicsEventPos extends DestinyOption implements IcomeOutcomeBookBusinessable, VatRegisterBusinessable, InnerInvoiceConnectedObj {

    /**
     * Caches the parent economics event document; it is filled by `economicsEventDoc()` on first
     * use or directly by `setEconomicsEventDoc`.
     */
    private EconomicsEventDoc documentEvent = null;
    /**
     * Caches the parent purchase document, filled on first call of `purchaseDoc()` and cleared by
     * `wrap`.
     */
    private PurchaseDoc documentPurchase = null;
    /**
     * Caches the composed event definition; only the first call of `economicsEventDef` builds it.
     */
    private EconomicsEventDef definition = null;
    /**
     * Caches the VAT rate record loaded from `id_vat_rate`.
     */
    private VatRate vatRate = null;
    /**
     * Caches the purchase-for-sale constant loaded from its list id.
     */
    private SysConstPurchaseForSale constPurchaseForSale = null;
    public static final long ID_OPTION = 8589934615L;

    /**
     * The base class keeps the data map and the executor; all related-object caches start empty
     * and load on demand.
     */
    public EconomicsEventPos(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    public DestinyPrimitive costNetVatValue() {
        return values.getPrimitive("cost_net_vat_value");
    }
    
    public void setCostNetVatValue(DestinyPrimitive value) {
        values.setParam("cost_net_vat_value", value);
    }

    @Override
    public String getOptionName() {
        return "economics_event_pos";
    }

    public DestinyPrimitive eventDescription() {
        return values.getPrimitive("event_description");
    }
    
    public void setEventDescription(DestinyPrimitive value) {
        values.setParam("event_description", value);
    }

    public DestinyPrimitive equipmentDescription() {
        return values.getPrimitive("equipment_description");
    }
    
    public void setEquipmentDescription(DestinyPrimitive value) {
        values.setParam("equipment_description", value);
    }

    public DestinyPrimitive idEconomicsEventDef() {
        return values.getPrimitive("id_economics_event_def");
    }
    
    public void setidEconomicsEventDef(DestinyPrimitive value) {
        values.setParam("id_economics_event_def", value);
    }

    public DestinyPrimitive idFixedAssetDefType() {
        return values.getPrimitive("id_sys_const_list-fixed_asset_def_type");
    }

    public DestinyPrimitive startDate() {
        return values.getPrimitive("start_date");
    }
    
    public void setStartDate(DestinyPrimitive value) {
        values.setParam("start_date", value);
    }

    public DestinyPrimitive expiryDate() {
        return values.getPrimitive("expiry_date");
    }
    
    public void setExpiryDate(DestinyPrimitive value) {
        values.setParam("expiry_date", value);
    }

    public DestinyPrimitive idPrepaymentsCost() {
        return values.getPrimitive("id_prepayments_cost");
    }
    
    public void setIdPrepaymentsCost(DestinyPrimitive value) {
        values.setParam("id_prepayments_cost", value);
    }

    public void setIdFixedAssetDefType(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-fixed_asset_def_type", value);
    }

    public DestinyPrimitive idFixAssClass() {
        return values.getPrimitive("id_fix_ass_class");
    }
    
    public void setIdFixAssClass(DestinyPrimitive value) {
        values.setParam("id_fix_ass_class", value);
    }

    public DestinyPrimitive putToEquipment() {
        return values.getPrimitive("put_to_equipment");
    }
    
    public void setPutToEquipment(DestinyPrimitive value) {
        values.setParam("put_to_equipment", value);
    }

    /**
     * Loads the definition by id and composes it with the given manager on the first call only;
     * later calls return the cached object, so a different manager passed afterwards has no
     * effect.
     */
    public EconomicsEventDef economicsEventDef(DestinyManager manager) throws DestinyGlobalException {
        if (definition == null) {
            EconomicsEventDef value = new EconomicsEventDef(null, executor);
            value.getById(idEconomicsEventDef());
            value.compose(manager);
            definition = value;
        }
        return definition;
    }

    /**
     * Writes only the definition id; an already cached definition stays in place until `wrap`
     * runs.
     */
    public void seteconomicsEventDef(EconomicsEventDef value) {
        values.setParam("id_economics_event_def", value.id());
    }

    public DestinyPrimitive idOrganization() {
        return values.getPrimitive("id_organization");
    }
    
    public void setidOrganization(DestinyPrimitive value) {
        values.setParam("id_organization", value);
    }

    /**
     * Loads a fresh Organization from this position's own `id_organization` on every call, with no
     * caching; `getOrganization` instead returns the parent document's organization.
     */
    public Organization organization() throws DestinyGlobalException {
        Organization value = new Organization(null, executor);
        value.getById(idOrganization());
        return value;
    }
    
    public void setorganization(Organization value) {
        values.setParam("id_organization", value.id());
    }

    public DestinyPrimitive quantity() {
        return values.getPrimitive("quantity");
    }
    
    public void setquantity(DestinyPrimitive value) {
        values.setParam("quantity", value);
    }

    public DestinyPrimitive totalValue() {
        return values.getPrimitive("tot_value");
    }
    
    public void settotalValue(DestinyPrimitive value) {
        values.setParam("tot_value", value);
    }

    public DestinyPrimitive nettoValue() {
        return values.getPrimitive("net_value");
    }
    
    public void setnettoValue(DestinyPrimitive value) {
        values.setParam("net_value", value);
    }

    public DestinyPrimitive vatValue() {
        return values.getPrimitive("vat_value");
    }
    
    public void setvatValue(DestinyPrimitive value) {
        values.setParam("vat_value", value);
    }

    public DestinyPrimitive idEconomicsEventDoc() {
        return values.getPrimitive("id_economics_event_doc");
    }

    public void setidEconomicsEventDoc(DestinyPrimitive value) {
        values.setParam("id_economics_event_doc", value);
    }

    /**
     * Stores the id and caches the given instance, so `economicsEventDoc()` returns this exact
     * object without a database lookup.
     */
    public void setEconomicsEventDoc(EconomicsEventDoc documentEvent) {
        values.setParam("id_economics_event_doc", documentEvent.id());
        this.documentEvent = documentEvent;
    }

    /**
     * Loads the event document by `id_economics_event_doc` the first time and reuses that instance
     * afterwards.
     */
    public EconomicsEventDoc economicsEventDoc() throws DestinyGlobalException {
        if (documentEvent == null) {
            EconomicsEventDoc value = new EconomicsEventDoc(null, executor);
            value.getById(idEconomicsEventDoc());
            documentEvent = value;
        }
        return documentEvent;
    }

    public DestinyPrimitive idPurchaseDoc() {
        return values.getPrimitive("id_purchase_doc");
    }

    public void setIdPurchaseDoc(DestinyPrimitive value) {
        values.setParam("id_purchase_doc", value);
    }

    /**
     * Loads the purchase document by `id_purchase_doc` on first use; `getDocument` calls this only
     * when that id is above zero.
     */
    public PurchaseDoc purchaseDoc() throws DestinyGlobalException {
        if (documentPurchase == null) {
            PurchaseDoc value = new PurchaseDoc(null, executor);
            value.getById(idPurchaseDoc());
            documentPurchase = value;
        }
        return documentPurchase;
    }

    public void setPurchaseDoc(PurchaseDoc value) {
        values.setParam("id_purchase_doc", value.id());
    }

    public DestinyPrimitive idPurchaseForSale() {
        return values.getPrimitive("id_sys_const_list-purchase_for_sale");
    }
    
    public void setidPurchaseForSale(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-purchase_for_sale", value);
    }

    /**
     * Loads the purchase-for-sale constant on first use and then reuses it.
     */
    public SysConstPurchaseForSale purchaseForSale() throws DestinyGlobalException {
        if (constPurchaseForSale == null) {
            SysConstPurchaseForSale value = new SysConstPurchaseForSale(null, executor);
            value.getById(idPurchaseForSale());
            constPurchaseForSale = value;
        }
        return constPurchaseForSale;
    }

    public void setPurchaseForSale(SysConstPurchaseForSale value) {
        values.setParam("id_sys_const_list-purchase_for_sale", value.id());
    }

    /**
     * After the base class takes the new data, these caches are reset so that a reused instance
     * does not return records that belong to the previous row's ids.
     */
    @Override
    public void wrap(DestinyMap values) {
        super.wrap(values);
        documentEvent = null;
        documentPurchase = null;
        vatRate = null;
        definition = null;
        constPurchaseForSale = null;
    }

    public DestinyPrimitive idActivity() {
        return values.getPrimitive("id_activity");
    }

    /**
     * Caches the activity loaded from this position's own `id_activity`.
     */
    Activity activity = null;

    @Override
    public boolean isServiceImportOutsideUe() throws DestinyGlobalException {
        return getDocument().isServiceImportOutsideUe();
    }

    /**
     * A position-level activity id overrides the document's. The activity is loaded once and then
     * cached. Without an id, the parent document's activity is returned, and that value is not
     * cached here.
     */
    @Override
    public Activity getActivity() throws DestinyGlobalException {
        if (idActivity().hasValue()) {
            if (activity == null) {
                activity = new Activity(null, executor);
                activity.getById(idActivity());
            }
            return activity;
        } else {
            return getDocument().getActivity();
        }
    }

    @Override
    public DestinyPrimitive idPaymentWay() throws DestinyGlobalException {
        return getDocument().idPaymentWay();
    }

    @Override
    public DocumentConst.DocumentFlowSite getDocumentFlowSite(DestinyManager manager) throws DestinyGlobalException {
        return getDocument().getDocumentFlowSite(manager);
    }

    @Override
    public DestinyPrimitive getDocumentNumber() throws DestinyGlobalException {
        return getDocument().getDocumentNumber();
    }

    @Override
    public DestinyPrimitive exchangeRateVat() throws DestinyGlobalException {
        return getDocument().exchangeRateVat();
    }

    @Override
    public Currency getCurrency() throws DestinyGlobalException {
        return getDocument().getCurrency();
    }

    @Override
    public EconomicsEventDef getEconomicEventDefinition(DestinyManager manager) throws DestinyGlobalException {
        return economicsEventDef(manager);
    }

    @Override
    public DestinyPrimitive getDocumentDate() throws DestinyGlobalException {
        return getDocument().getDocumentDate();
    }

    @Override
    public DestinyPrimitive getNettoValue() throws DestinyGlobalException {
        // Converts with the document's general `exchangeRate`; the VAT-register getters below use
        // `exchangeRateVat` instead. The foreign-currency test uses the currency id of the parent
        // document.
        if (Currency.isForeignCurrency(null, getDocument().getCurrency().id())) {
            return Currency.calculate(nettoValue(), exchangeRate(), getCurrency());
        }
        return nettoValue();
    }

    /**
     * Returns the stored net amount in the document currency, with no conversion.
     */
    @Override
    public DestinyPrimitive getNettoInitialValue() throws DestinyGlobalException {
        return nettoValue();
    }

    @Override
    public Customer getCustomer() throws DestinyGlobalException {
        return getDocument().getCustomer();
    }

    public DestinyPrimitive vatRatePercent() {
        return values.getPrimitive("vat_rate");
    }
    
    public void setVatRatePercent(DestinyPrimitive value) {
        values.setParam("vat_rate", value);
    }

    @Override
    public Customer getCustomerPlace() throws DestinyGlobalException {
        return getDocument().getCustomerPlace();
    }

    public DestinyPrimitive idVatRate() {
        return values.getPrimitive("id_vat_rate");
    }
    
    public void setidVatRate(DestinyPrimitive value) {
        values.setParam("id_vat_rate", value);
    }

    public VatRate vatRate() throws DestinyGlobalException {
        if (vatRate == null) {
            VatRate value = new VatRate(null, executor);
            value.getById(idVatRate());
            vatRate = value;
        }
        return vatRate;
    }
    
    public void setvatRate(VatRate value) {
        values.setParam("id_vat_rate", value.id());
    }

    /**
     * Converts with the VAT exchange rate, so in a foreign-currency document this value can differ
     * from `getNettoValue`.
     */
    @Override
    public DestinyPrimitive getNettoForVat() throws DestinyGlobalException {
        if (Currency.isForeignCurrency(null, getDocument().getCurrency().id())) {
           return Currency.calculate(nettoValue(), exchangeRateVat(), getCurrency());
        }
        return nettoValue();
    }

    /**
     * Converts the gross amount with the VAT exchange rate; without a foreign currency it returns
     * the stored `tot_value`.
     */
    @Override
    public DestinyPrimitive getTotalForVat() throws DestinyGlobalException {
        if (Currency.isForeignCurrency(null, getDocument().getCurrency().id())) {
           return Currency.calculate(totalValue(), exchangeRateVat(), getCurrency());
        }
        return totalValue();
    }

    /**
     * Builds the VAT amount for the VAT register. In the home currency it is the stored
     * `vat_value`. In a foreign currency it is derived from the gross amount on gross documents
     * and from the stored VAT on net documents.
     */
    @Override
    public DestinyPrimitive getVatForVat() throws DestinyGlobalException {
        if (Currency.isForeignCurrency(null, getDocument().getCurrency().id())) {
            // This net value is used only to start the gross branch, where it is overwritten; the
            // net branch does not read it.
            DestinyDecimal netto = getNettoForVat().asDD();
            if (getDocument().grossDoc().asBoolean()) {
                // Backs the net amount out of the converted gross total; for example, a total of
                // 123 with a rate value of 0.23 gives 123 / 1.23 = 100, and the VAT below is then
                // 23.
                netto = getTotalValue().asDD().divide(getVatRate().value().asDD().add(DestinyDecimal.ONE));
                // VAT is the remainder, gross minus net, so the two parts always add back to the
                // converted gross total.
                DestinyDecimal vat = getTotalValue().asDD().subtract(netto);
                return vat.toPrimitive();
            } else {
                // On net documents, multiplies the stored VAT by the document's VAT exchange rate
                // and rounds to 2 decimals, half up; for example, 50.00 × 4.3215 = 216.075 becomes
                // 216.08.
                return new DestinyPrimitive(vatValue().asBigDecimal().multiply(getDocument().exchangeRateVat().asBigDecimal()).setScale(2, RoundingMode.HALF_UP));
            }
        }
        return vatValue();
    }

    @Override
    public DestinyPrimitive getIdVatRate() {
        return idVatRate();
    }

    @Override
    public VatRate getVatRate() throws DestinyGlobalException {
        return vatRate();
    }

    /**
     * Returns the positions of the whole parent document, not just this one.
     */
    @Override
    public List<? extends VatRegisterBusinessable> positions(DestinyManager manager) throws DestinyGlobalException {
        return getDocument().positions(manager);
    }

    /**
     * No separate original rate is kept on this position, so the current VAT rate id is returned.
     */
    @Override
    public DestinyPrimitive getOriginalIdVatRate() throws DestinyGlobalException {
        return getIdVatRate();
    }

    @Override
    public DestinyArray vatImport() throws DestinyGlobalException {
        return getDocument().vatImport();
    }

    @Override
    public DestinyArray vatAdvance() throws DestinyGlobalException {
        return getDocument().vatAdvance();
    }

    @Override
    public TableDomainVatSummary vatSummary() throws DestinyGlobalException {
        return getDocument().vatSummary();
    }
    
    @Override
    public DestinyPrimitive getVatValue() throws DestinyGlobalException {
        // Converts the stored VAT with the general exchange rate, unlike `getVatForVat`.
        if (Currency.isForeignCurrency(null, getDocument().getCurrency().id())) {
            return Currency.calculate(vatValue(), exchangeRate(), getCurrency());
        }
        return vatValue();
    }

    @Override
    public DestinyPrimitive getVatInitialValue() throws DestinyGlobalException {
        // Returns the stored VAT in the document currency, with no conversion.
        return vatValue();
    }

    @Override
    public DestinyPrimitive getTotalValue() throws DestinyGlobalException {
        // Converts the gross amount with the general exchange rate; `getVatForVat` on gross
        // documents divides this converted value.
        if (Currency.isForeignCurrency(null, getDocument().getCurrency().id())) {
            return Currency.calculate(totalValue(), exchangeRate(), getCurrency());
        }
        return totalValue();
    }

    @Override
    public DestinyPrimitive getTotalInitialValue() throws DestinyGlobalException {
        // Returns the stored gross amount in the document currency, with no conversion.
        return totalValue();
    }

    @Override
    public DocumentType getDocumentType(DestinyManager manager) throws DestinyGlobalException {
        return getDocument().getDocumentType(manager);
    }

    @Override
    public DocumentType getDocumentTypeSub(DestinyManager manager) throws DestinyGlobalException {
        return getDocument().getDocumentTypeSub(manager);
    }

    @Override
    public DestinyPrimitive getInflowDate() throws DestinyGlobalException {
        return getDocument().getInflowDate();
    }

    @Override
    public DestinyPrimitive getSaleDate() throws DestinyGlobalException {
        return getDocument().getSaleDate();
    }

    @Override
    public DestinyPrimitive getDueDate() throws DestinyGlobalException {
        return getDocument().getDueDate();
    }

    @Override
    public DestinyPrimitive getPayment() throws DestinyGlobalException {
        return getDocument().getPayment();
    }

    @Override
    public DestinyPrimitive getCashPayment() throws DestinyGlobalException {
        return getDocument().getCashPayment();
    }

    @Override
    public DestinyPrimitive exchangeRate() throws DestinyGlobalException {
        return getDocument().exchangeRate();
    }

    /**
     * Gives the id of whichever document `getDocument` chose, the purchase document or the
     * economics event document.
     */
    @Override
    public DestinyPrimitive idDocument() throws DestinyGlobalException {
        return getDocument().id();
    }

    @Override
    public DestinyPrimitive idDocumentType() throws DestinyGlobalException {
        return getDocument().idDocumentType();
    }

    // The purchase document takes precedence; otherwise the position belongs to an economics event document.
    public VatRegisterBusinessable getDocument() throws DestinyGlobalException {
        // Any purchase id not above zero falls through to the economics event document. Every
        // method that calls `getDocument` follows this choice, so changing `id_purchase_doc`
        // changes where dates, currency, rates and totals come from.
        if (idPurchaseDoc().asLong() > 0) {
            return purchaseDoc();
        } else {
            return economicsEventDoc();
        }
    }

    /**
     * Supplies no book decision of its own: this and the other book and registry setting methods
     * below return null.
     */
    @Override
    public Boolean goesToBook() throws DestinyGlobalException {
        return null;
    }

    @Override
    public DestinyPrimitive getBookRegistryDate() throws DestinyGlobalException {
        return null;
    }

    @Override
    public DestinyPrimitive getOverdrivenBookingDate() throws DestinyGlobalException {
        return getDocument().getOverdrivenBookingDate();
    }

    @Override
    public DestinyPrimitive paymentDate() throws DestinyGlobalException {
        return getDocument().paymentDate();
    }

    /**
     * A position never carries a good, so this returns false and `good()` returns null.
     */
    @Override
    public Boolean hasGood() throws DestinyGlobalException {
        return false;
    }

    @Override
    public Good good() throws DestinyGlobalException {
        return null;
    }

    @Override
    public BookValue getBookValue(DestinyPrimitive column, DestinyManager manager) throws DestinyGlobalException {
        return null;
    }

    @Override
    public Boolean goesToVatPurchaseRegistry() throws DestinyGlobalException {
        return null;
    }

    @Override
    public DestinyPrimitive getVatPurchaseRegistryType() throws DestinyGlobalException {
        return null;
    }

    @Override
    public DestinyPrimitive getVatPurchaseRegistryDate() throws DestinyGlobalException {
        return null;
    }

    @Override
    public Boolean goesToVatSaleRegistry() throws DestinyGlobalException {
        return null;
    }

    @Override
    public DestinyPrimitive getVatSaleRegistryType() throws DestinyGlobalException {
        return null;
    }

    @Override
    public DestinyPrimitive getVatSaleRegistryDate() throws DestinyGlobalException {
        return null;
    }

    @Override
    public DestinyPrimitive getVatRegistryDateType() throws DestinyGlobalException {
        return null;
    }

    /**
     * The gross flag comes from the parent document and also selects the branch in `getVatForVat`.
     */
    @Override
    public DestinyPrimitive grossDoc() throws DestinyGlobalException {
        return getDocument().grossDoc();
    }

    @Override
    public List<DestinyPrimitive> bookColumns() throws DestinyGlobalException {
        return null;
    }

    /**
     * Ignores the passed description and always returns this position's `event_description`.
     */
    @Override
    public String getDescription(String existingDescription) throws DestinyGlobalException {
        return eventDescription().asString();
    }

    /**
     * Reads the car id; `car()` treats a value not above zero as "no car".
     */
    public DestinyPrimitive idCar() {
        return values.getPrimitive("id_car");
    }
    
    public void setidCar(DestinyPrimitive value) {
        values.setParam("id_car", value);
    }

    /**
     * Caches the car from the first `car()` call, including the empty one created when no id is
     * set.
     */
    Car car = null;

    /**
     * Always returns an object: without a positive car id, it returns a new Car that was never
     * loaded. Whichever object is first created is cached and returned on later calls.
     */
    public Car car() throws DestinyGlobalException {
        Car value;
        if (car == null) {
            value = new Car(null, executor);
            if (idCar().asLong() > 0) {
                value.getById(idCar());
            }
            car = value;
        } else {
            value = car;
        }
        return value;
    }
    
    /**
     * Writes only the car id; a car already cached by `car()` is kept.
     */
    public void setcar(Car value) {
        values.setParam("id_car", value.id());
    }

    /**
     * Uses the parent document's organization, not this position's own `id_organization`, which
     * `organization()` reads.
     */
    @Override
    public Organization getOrganization() throws DestinyGlobalException {
        return getDocument().getOrganization();
    }

    public DestinyPrimitive nettoPrice() {
        return values.getPrimitive("net_price");
    }
    
    public void setnettoPrice(DestinyPrimitive value) {
        values.setParam("net_price", value);
    }

    public DestinyPrimitive totalPrice() {
        return values.getPrimitive("tot_price");
    }
    
    public void settotalPrice(DestinyPrimitive value) {
        values.setParam("tot_price", value);
    }

    public DestinyPrimitive equipmentName() {
        return values.getPrimitive("equipment_name");
    }
    
    public void setequipmentName(DestinyPrimitive value) {
        values.setParam("equipment_name", value);
    }

    /**
     * Requires the document chosen by `getDocument` to implement InnerInvoiceConnectedObj;
     * otherwise the cast throws ClassCastException.
     */
    @Override
    public InnerInvoice getInnerInvoice(DestinyManager manager) throws DestinyGlobalException {
        return ((InnerInvoiceConnectedObj) getDocument()).getInnerInvoice(manager);
    }

}
