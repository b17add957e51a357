/*
 * Wraps one sale position row, held in the inherited values map, and reads and writes its columns
 * by name. It loads related options on first use and caches them in fields: the VAT rate, the
 * parent SaleDoc, the measure unit, the good, the good item and the activity. wrap() clears these
 * caches. Most document-level data for the VAT register and book interfaces is read through
 * document(). Amounts are converted with Currency.calculate when the document currency is foreign.
 * The registry date and date type come from idVatSaleTime() and from whether the document date
 * falls before VAT_CHANGES_2014. The class also builds storehouse allocations and a DeliveryObject
 * by pairing this position with an older copy, links positions through PosRelation, and derives
 * adjustment positions.
 */
package pl.qualanix.business.common.options;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.delivery.DeliveryObject;
import pl.qualanix.business.common.documents.PosRelation;
import pl.qualanix.business.common.documents.PosRelationObj;
import pl.qualanix.business.common.domains.TableDomainVatSummary;
import pl.qualanix.business.common.kpir.BookValue;
import pl.qualanix.business.common.kpir.IcomeOutcomeBookBusinessable;
import pl.qualanix.business.common.storehouse.StorehouseGoodAllocation;
import pl.qualanix.business.common.varegisters.VatRegisterBusinessable;
import pl.qualanix.enums.DocumentConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.math.MathCurrencyUtils;

public class SalePos extends AbstractPos implements VatRegisterBusinessable, IcomeOutcomeBookBusinessable {

    /**
     * Cutoff between the Old and New variants of the VAT sale registry date and date type. The
     * check is a strict isBefore, so a document dated exactly at this instant takes the New
     * branch.
     */
    public static final DateTime VAT_CHANGES_2014 = new DateTime(2013, 12, 31, 23, 59);

    /**
     * After super.wrap swaps in a new row, every lazily loaded object is dropped. The getters then
     * reload from the new ids; without this, a reused instance would keep returning the previous
     * row's document, rate, unit, good or activity.
     */
    public void wrap(DestinyMap values) {
        super.wrap(values);
        document = null;
        vatRate = null;
        measureUnit = null;
        good = null;
        goodItem = null;
        activity = null;
    }

    /**
     * Data may be null; the lazy getters in this class create related options with null data and
     * then fill them with getById.
     */
    public SalePos(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    public DestinyPrimitive qntStoreClearedId() {
        return values.getPrimitive("qnt_store_cleared_id");
    }

    public void setQntStoreClearedId(DestinyPrimitive value) {
        values.setParam("qnt_store_cleared_id", value);
    }

    public DestinyPrimitive additionalDiscount() {
        return values.getPrimitive("additional_discount");
    }

    public void setAdditionalDiscount(DestinyPrimitive value) {
        values.setParam("additional_discount", value);
    }

    public String getOptionName() {
        return "sale_pos";
    }

    //<editor-fold defaultstate="collapsed" desc="SALE POS FIELDS">
    public DestinyPrimitive goodName() {
        return values.getPrimitive("good_name");
    }

    public void setGoodName(DestinyPrimitive value) {
        values.setParam("good_name", value);
    }

    public DestinyPrimitive totalValue() {
        return values.getPrimitive("tot_value");
    }

    public void settotalValue(DestinyPrimitive value) {
        values.setParam("tot_value", value);
    }

    public DestinyPrimitive vatValue() {
        return values.getPrimitive("vat_value");
    }

    public void setvatValue(DestinyPrimitive value) {
        values.setParam("vat_value", value);
    }

    public DestinyPrimitive nettoValue() {
        return values.getPrimitive("net_value");
    }

    public void setIdCustomerContractPos(DestinyPrimitive value) {
        values.setParam("id_customer_contract_pos", value);
    }

    public DestinyPrimitive idCustomerContractPos() {
        return values.getPrimitive("id_customer_contract_pos");
    }

    public void setnettoValue(DestinyPrimitive value) {
        values.setParam("net_value", value);
    }

    public DestinyPrimitive estMargin() {
        return values.getPrimitive("est_margin");
    }

    public DestinyPrimitive idVatRate() {
        return values.getPrimitive("id_vat_rate");
    }

    public void setidVatRate(DestinyPrimitive value) {
        values.setParam("id_vat_rate", value);
    }
    /**
     * Null means not loaded yet. Only vatRate() fills it and only wrap() clears it. setidVatRate
     * and setvatRate change id_vat_rate but leave this field as it is.
     */
    private VatRate vatRate = null;

    /**
     * Looks the rate up by idVatRate() on the first call and reuses it afterwards, so getVatRate
     * and the repeated calls in getVatSaleRegistryType cost one lookup between wraps.
     */
    public VatRate vatRate() throws DestinyGlobalException {
        if (vatRate == null) {
            VatRate value = new VatRate(null, executor);
            value.getById(idVatRate());
            vatRate = value;
        }
        return vatRate;
    }

    public DestinyPrimitive vatRatePercent() {
        return values.getPrimitive("vat_rate");
    }

    public void setVatRatePercent(DestinyPrimitive value) {
        values.setParam("vat_rate", value);
    }
    
    /**
     * Stores only the id of the given rate. The vat_rate percent column and the cached vatRate
     * field are not touched; setGoodDataFromIdGoodItem sets both columns explicitly.
     */
    public void setvatRate(VatRate value) {
        values.setParam("id_vat_rate", value.id());
    }

    public DestinyPrimitive idSaleDoc() {
        return values.getPrimitive("id_sale_doc");
    }

    public void setidSaleDoc(DestinyPrimitive value) {
        values.setParam("id_sale_doc", value);
    }
    /**
     * Shared by nearly every interface method below, which all read the parent document through
     * document(). A position therefore loads its SaleDoc once between wraps.
     */
    private SaleDoc document = null;

    /**
     * Loads the parent SaleDoc by id_sale_doc on first call. Later calls return the same object
     * even if setidSaleDoc has changed the id in the meantime.
     */
    public SaleDoc document() throws DestinyGlobalException {
        if (document == null) {
            SaleDoc value = new SaleDoc(null, executor);
            value.getById(idSaleDoc());
            document = value;
        }
        return document;
    }

    public DestinyPrimitive estPurchaseValue() {
        return values.getPrimitive("est_purchase_value");
    }

    public void setEstPurchaseValue(DestinyPrimitive value) {
        values.setParam("est_purchase_value", value);
    }

    /**
     * Writes only the document id into id_sale_doc; the cached document field stays unchanged.
     */
    public void setdocument(SaleDoc value) {
        values.setParam("id_sale_doc", value.id());
    }

    public DestinyPrimitive idMeasureUnit() {
        return values.getPrimitive("id_measure_unit");
    }

    public void setIdMeasureUnit(DestinyPrimitive value) {
        values.setParam("id_measure_unit", value);
    }
    private MeasureUnit measureUnit = null;

    /**
     * Loaded by id_measure_unit on first call and cached until wrap.
     */
    public MeasureUnit measureUnit() throws DestinyGlobalException {
        if (measureUnit == null) {
            MeasureUnit value = new MeasureUnit(null, executor);
            value.getById(idMeasureUnit());
            measureUnit = value;
        }
        return measureUnit;
    }

    public DestinyPrimitive netPrice() {
        return values.getPrimitive("net_price");
    }

    public void setNetPrice(DestinyPrimitive value) {
        values.setParam("net_price", value);
    }

    public DestinyPrimitive totPrice() {
        return values.getPrimitive("tot_price");
    }

    public void setTotPrice(DestinyPrimitive value) {
        values.setParam("tot_price", value);
    }

    public DestinyPrimitive discount() {
        return values.getPrimitive("discount");
    }

    public DestinyPrimitive priceAfterDiscount() {
        return values.getPrimitive("price_after_discount");
    }

    public void setPriceAfterDiscount(DestinyPrimitive value) {
        values.setParam("price_after_discount", value);
    }

    public DestinyPrimitive totPriceAfterDiscount() {
        return values.getPrimitive("tot_price_after_discount");
    }

    public void setTotPriceAfterDiscount(DestinyPrimitive value) {
        values.setParam("tot_price_after_discount", value);
    }

    public void setDiscount(DestinyPrimitive value) {
        values.setParam("discount", value);
    }
    //</editor-fold>

    public DestinyPrimitive idActivity() {
        return values.getPrimitive("id_activity");
    }
    /**
     * Cache for getActivity. It is filled only when the position carries its own id_activity.
     */
    Activity activity = null;

    public boolean isServiceImportOutsideUe() throws DestinyGlobalException {
        return document().isServiceImportOutsideUe();
    }

    /**
     * A position-level id_activity takes precedence and is loaded once and cached. When the column
     * is empty, the document's activity is returned instead, and the cache is not used.
     */
    public Activity getActivity() throws DestinyGlobalException {
        if (idActivity().hasValue()) {
            if (activity == null) {
                activity = new Activity(null, executor);
                activity.getById(idActivity());
            }
            return activity;
        } else {
            return document().getActivity();
        }
    }

    public DestinyPrimitive idPaymentWay() throws DestinyGlobalException {
        return document().idPaymentWay();
    }

    public DocumentConst.DocumentFlowSite getDocumentFlowSite(DestinyManager manager) throws DestinyGlobalException {
        return document().getDocumentFlowSite(manager);
    }

    public DestinyPrimitive getDocumentNumber() throws DestinyGlobalException {
        return document().documentNumber();
    }

    public DestinyPrimitive exchangeRateVat() throws DestinyGlobalException {
        return document().exchangeRateVat();
    }

    public Currency getCurrency() throws DestinyGlobalException {
        return document().getCurrency();
    }

    public DestinyPrimitive getDocumentDate() throws DestinyGlobalException {
        return document().documentDate();
    }

    /**
     * Returns null for every sale position, so callers must handle a missing definition.
     */
    public EconomicsEventDef getEconomicEventDefinition(DestinyManager manager) throws DestinyGlobalException {
        return null;
    }

    /**
     * Book-side net amount: with a foreign document currency, the stored net is passed through
     * Currency.calculate with exchangeRate(); otherwise the stored net is returned as is.
     * getNettoInitialValue always gives the unconverted amount.
     */
    public DestinyPrimitive getNettoValue() throws DestinyGlobalException {
        if (Currency.isForeignCurrency(null, document().idCurrency())) {
            return Currency.calculate(nettoValue(), exchangeRate(), getCurrency());
        }
        return nettoValue();
    }

    public DestinyPrimitive getNettoInitialValue() throws DestinyGlobalException {
        return nettoValue();
    }

    public Customer getCustomer() throws DestinyGlobalException {
        return document().customer();
    }

    public Customer getCustomerPlace() throws DestinyGlobalException {
        return document().customerPlace();
    }

    /**
     * Same as getNettoValue but converts with exchangeRateVat() instead of exchangeRate(). The VAT
     * register and the book can therefore show different amounts for one position when the two
     * document rates differ.
     */
    public DestinyPrimitive getNettoForVat() throws DestinyGlobalException {
        if (Currency.isForeignCurrency(null, document().idCurrency())) {
            return Currency.calculate(nettoValue(), exchangeRateVat(), getCurrency());
        }
        return nettoValue();
    }

    public DestinyPrimitive getTotalForVat() throws DestinyGlobalException {
        if (Currency.isForeignCurrency(null, document().idCurrency())) {
            return Currency.calculate(totalValue(), exchangeRateVat(), getCurrency());
        }
        return totalValue();
    }

    /**
     * Delegates to the parent document, so the list holds the document's positions rather than
     * this one alone.
     */
    public List<? extends VatRegisterBusinessable> positions(DestinyManager manager) throws DestinyGlobalException {
        return document().positions(manager);
    }

    public DestinyPrimitive getOriginalIdVatRate() throws DestinyGlobalException {
        return getIdVatRate();
    }

    public DestinyArray vatImport() throws DestinyGlobalException {
        return document().vatImport();
    }

    public DestinyArray vatAdvance() throws DestinyGlobalException {
        return document().vatAdvance();
    }

    public TableDomainVatSummary vatSummary() throws DestinyGlobalException {
        return document().vatSummary();
    }

    /**
     * VAT amount for the register, converted with the VAT exchange rate when the currency is
     * foreign; getVatValue below uses the ordinary rate instead.
     */
    public DestinyPrimitive getVatForVat() throws DestinyGlobalException {
        if (Currency.isForeignCurrency(null, document().idCurrency())) {
            return Currency.calculate(vatValue(), exchangeRateVat(), getCurrency());
        }
        return vatValue();
    }

    public DestinyPrimitive getIdVatRate() throws DestinyGlobalException {
        return idVatRate();
    }

    public pl.qualanix.business.common.options.VatRate getVatRate() throws DestinyGlobalException {
        return vatRate();
    }

    /**
     * Gross amount converted with exchangeRate() for a foreign currency.
     * getVatSaleRegistryDateOld/New, the date type methods and getBookValue compare or book this
     * converted figure.
     */
    public DestinyPrimitive getTotalValue() throws DestinyGlobalException {
        if (Currency.isForeignCurrency(null, document().idCurrency())) {
            return Currency.calculate(totalValue(), exchangeRate(), getCurrency());
        }
        return totalValue();
    }

    public DestinyPrimitive getTotalInitialValue() throws DestinyGlobalException {
        return totalValue();
    }

    public DestinyPrimitive getVatValue() throws DestinyGlobalException {
        if (Currency.isForeignCurrency(null, document().idCurrency())) {
            return Currency.calculate(vatValue(), exchangeRate(), getCurrency());
        }
        return vatValue();
    }

    public DestinyPrimitive getVatInitialValue() throws DestinyGlobalException {
        return vatValue();
    }

    public pl.qualanix.business.common.options.DocumentType getDocumentType(DestinyManager manager) throws DestinyGlobalException {
        return document().documentType(manager);
    }

    public pl.qualanix.business.common.options.DocumentType getDocumentTypeSub(DestinyManager manager) throws DestinyGlobalException {
        return document().getDocumentTypeSub(manager);
    }

    public DestinyPrimitive getInflowDate() throws DestinyGlobalException {
        return document().getInflowDate();
    }

    public DestinyPrimitive getSaleDate() throws DestinyGlobalException {
        return document().getSaleDate();
    }

    public DestinyPrimitive getDueDate() throws DestinyGlobalException {
        return document().getDueDate();
    }

    public DestinyPrimitive getPayment() throws DestinyGlobalException {
        return document().getPayment();
    }

    /**
     * Returns the same value as getPayment, taken from the document.
     */
    public DestinyPrimitive getCashPayment() throws DestinyGlobalException {
        return document().getPayment();
    }

    public DestinyPrimitive exchangeRate() throws DestinyGlobalException {
        return document().exchangeRate();
    }

    public DestinyPrimitive idDocument() throws DestinyGlobalException {
        return document().id();
    }

    public DestinyPrimitive idDocumentType() throws DestinyGlobalException {
        return document().idDocumentType();
    }

    public Boolean goesToBook() throws DestinyGlobalException {
        return document().goesToBook();
    }

    /**
     * Resolution order: an overridden booking date on the document wins. Next, a correction
     * document uses its document date. Otherwise the earlier of document date and sale date is
     * used. With a document date of day 10 and a sale date of day 5, isBefore is false and the
     * sale date (day 5) is returned. When the two are equal, the sale date is returned, which has
     * the same value.
     */
    public DestinyPrimitive getBookRegistryDate() throws DestinyGlobalException {

        if (this.getOverdrivenBookingDate().hasValue()) {
            return this.getOverdrivenBookingDate();
        } else {
            DestinyPrimitive docDate = document().documentDate();
            DestinyPrimitive saleDate = document().saleDate();
            if (document().isCorrectionDocument()) {
                return getDocumentDate();
            }
            if (docDate.asDateTime().isBefore(saleDate.asDateTime())) {
                return docDate;
            } else {
                return saleDate;
            }
        }
    }

    public DestinyPrimitive getOverdrivenBookingDate() throws DestinyGlobalException {
        return document().getOverdrivenBookingDate();
    }

    public DestinyPrimitive paymentDate() throws DestinyGlobalException {
        return null;
    }

    /**
     * Always true, so the hasGood() checks in getVatSaleRegistryType never block a branch.
     */
    public Boolean hasGood() throws DestinyGlobalException {
        return true;
    }

    /**
     * If the company is on VAT at the document date, the value type is NETTO. Otherwise it is
     * BRUTTO, filled with the converted gross from getTotalValue().
     */
    public BookValue getBookValue(DestinyPrimitive column, DestinyManager manager) throws DestinyGlobalException {
        BookValue bookValue = new BookValue();
        if (SysConfigCompanyBiz.isOnVat(getDocumentDate(), executor)) {
            bookValue.valueType = BookValue.ValueType.NETTO;
            /*
             * Dla dokumentu brutto w walucie netto liczone jest jako
             * przeliczona wartość brutto pomniejszona o wyliczony z niej VAT.
             */
            if (document().grossDoc().asBoolean() && getCurrency().isPLN() == false) {
                //KPiRa charakter brutto
                DestinyPrimitive totalValue = getTotalValue();
                DestinyDecimal vatValue = MathCurrencyUtils.countGrossVat(totalValue.asDD(), vatRatePercent().asDD());
                bookValue.value = ((totalValue.asDD().subtract(vatValue).toPrimitive()));
            } else  {
                bookValue.value = getNettoValue();
            }
        } else {
            bookValue.valueType = BookValue.ValueType.BRUTTO;
            bookValue.value = getTotalValue();
        }
        return bookValue;
    }

    /**
     * Sale positions never go to the purchase registry; the purchase registry type and date below
     * return null accordingly.
     */
    public Boolean goesToVatPurchaseRegistry() throws DestinyGlobalException {
        return false;
    }

    public DestinyPrimitive purchaseValue() {
        return values.getPrimitive("purchase_value");
    }

    public void setPurchaseValue(DestinyPrimitive value) {
        values.setParam("purchase_value", value);
    }

    public DestinyPrimitive getVatPurchaseRegistryType() throws DestinyGlobalException {
        return null;
    }

    public DestinyPrimitive getVatPurchaseRegistryDate() throws DestinyGlobalException {
        return null;
    }

    public Boolean goesToVatSaleRegistry() throws DestinyGlobalException {
        return document().goesToVatSaleRegistry();
    }

    /**
     * The rate id is compared with two fixed ids to set vatNp and vatZero; getVatRate() is cached,
     * so both reads hit one object.
     */
    public DestinyPrimitive getVatSaleRegistryType() throws DestinyGlobalException {
        Boolean vatNp = getVatRate().id().asLong() == 8589934600L;
        Boolean vatZero = getVatRate().id().asLong() == 8589934598L;
        Boolean vatZeroOrNp = (vatNp || vatZero);

        // The outside-EU and EU-payer cases apply only to DocumentType.FAS or document type
        // 8589934608. For any other type, or when no inner branch returns, control falls to the
        // general rule below.
        if (document().idDocumentType().asLong() == DocumentType.FAS || document().idDocumentType().asLong() == 8589934608L) {
            // Customer outside the EU with a vatZero rate gives 8589934768, and with vatNp gives
            // 8589934772. An outside-EU customer with any other rate skips the EU-payer check,
            // because this is an if/else, and falls through.
            if (getCustomer().isOutsideEU() && vatZeroOrNp) {
                if (hasGood()) {
                    if (vatZero) {
                        return new DestinyPrimitive(8589934768L);
                    } else if (vatNp) {
                        return new DestinyPrimitive(8589934772L);
                    }
                }
            } else if (getCustomer().isForeignVatEUPayer() && !getCustomer().isOutsideEU()) {
                if (hasGood()) {
                    if (vatZero) {

                        return new DestinyPrimitive(8589934767L);
                    } else if (vatNp) {
                        return new DestinyPrimitive(8589934773L);
                    }

                }
            }
        }

        // General rule: sale time 8589935010 or rate 8589934601 gives 8589935387. Otherwise
        // vatZero gives 8589934774 and anything else 8589934662. For example, a FAS document with
        // an EU customer who is not a foreign VAT payer and a vatZero rate ends here with
        // 8589934774.
        if (idVatSaleTime().asLong() == 8589935010L || idVatRate().asLong() == 8589934601L) {
            return new DestinyPrimitive(8589935387L);
        } else {
            if (vatZero) {
                return new DestinyPrimitive(8589934774L);
            } else {
                return new DestinyPrimitive(8589934662L);
            }
        }

    }

    /**
     * Checked in order. While the document waits for VAT confirmation, an empty-string primitive
     * is returned and no date is consulted. Next, a set inflow date wins. Only then does the
     * document date pick the Old or New rules.
     */
    public DestinyPrimitive getVatSaleRegistryDate() throws DestinyGlobalException {
        if (document().vatConfirmWait().asBoolean()) {
            return new DestinyPrimitive("");
        }
        if (getInflowDate().hasValue()) {
            return getInflowDate();
        }
        if (getDocumentDate().asDateTime().isBefore(VAT_CHANGES_2014)) {
            return getVatSaleRegistryDateOld();
        } else {
            return getVatSaleRegistryDateNew();
        }

    }

    public DestinyPrimitive storeCompl() {
        return values.getPrimitive("store_compl");
    }

    public void setStoreCompl(DestinyPrimitive value) {
        values.setParam("store_compl", value);
    }

    /**
     * Maps the sale time id to a date. 8589934618 gives the sale date. 8589934617, 8589935010 and
     * unknown ids give the document date. 8589935009 gives the due date. 8589935007 and 8589935008
     * give the document date only when the payment equals the converted total, otherwise the
     * document date plus 29 days. A total of 1000 with a payment of 400 therefore yields the
     * document date plus 29 days.
     */
    public DestinyPrimitive getVatSaleRegistryDateOld() throws DestinyGlobalException {
        long idVatSaleTime = idVatSaleTime().asLong();
        if (idVatSaleTime == 8589934618L) {
            return getSaleDate();
        } else if (idVatSaleTime == 8589934617L) {
            return getDocumentDate();
        } else if (idVatSaleTime == 8589935007L || idVatSaleTime == 8589935008L) {
            if (getPayment().asDD().isEqual(getTotalValue().asDD())) {
                return getDocumentDate();
            } else {
                return new DestinyPrimitive(getDocumentDate().asDateTime().plusDays(29));
            }
        } else if (idVatSaleTime == 8589935009L) {
            return getDueDate();
        } else if (idVatSaleTime == 8589935010L) {
            return getDocumentDate();
        } else {
            return getDocumentDate();
        }

    }

    /**
     * Differs from the Old rules. Correction documents always get the document date first.
     * 8589935008 is no longer grouped with 8589935007, so it reaches the default. 8589935009 now
     * gives the document date, and any unlisted id, 8589935010 included, gives the sale date.
     */
    public DestinyPrimitive getVatSaleRegistryDateNew() throws DestinyGlobalException {
        if (document().isCorrectionDocument()) {
            return getDocumentDate();
        }
        long idVatSaleTime = idVatSaleTime().asLong();
        if (idVatSaleTime == 8589934618L) {
            return getSaleDate();
        } else if (idVatSaleTime == 8589934617L) {
            return getDocumentDate();
        } else if (idVatSaleTime == 8589935007L) {
            if (getPayment().asDD().isEqual(getTotalValue().asDD())) {
                return getDocumentDate();
            } else {
                return new DestinyPrimitive(getDocumentDate().asDateTime().plusDays(29));
            }
        } else if (idVatSaleTime == 8589935009L) {
            return getDocumentDate();
        } else {
            return getSaleDate();
        }

    }

    /**
     * Awaiting VAT confirmation yields 8589935580 regardless of the date. Otherwise the same
     * cutoff as getVatSaleRegistryDate selects the Old or New mapping.
     */
    public DestinyPrimitive getVatRegistryDateType() throws DestinyGlobalException {
        if (document().vatConfirmWait().asBoolean()) {
            return new DestinyPrimitive(8589935580L);
        }
        if (getDocumentDate().asDateTime().isBefore(VAT_CHANGES_2014)) {
            return getVatRegistryDateTypeOld();
        } else {
            return getVatRegistryDateTypeNew();
        }
    }

    public DestinyPrimitive getVatRegistryDateTypeOld() throws DestinyGlobalException {

        long idVatSaleTime = idVatSaleTime().asLong();
        if (idVatSaleTime == 8589934618L) {
            return new DestinyPrimitive(8589934789L); // wedlug dat sprzedazy
        } else if (idVatSaleTime == 8589934619L) {
            return new DestinyPrimitive(8589934791L); // wedlug dat otrzymania
        } else if (idVatSaleTime == 8589934617L) {
            return new DestinyPrimitive(8589935025L); // wedlug dat wystawienia
        } else if (idVatSaleTime == 8589935007L || idVatSaleTime == 8589935008L) {
            // Both conditions are needed: full payment alone is not enough. With payment equal to
            // total but a payment way other than 8589934622, the result is 8589935025.
            if (getPayment().asDD().isEqual(getTotalValue().asDD()) && idPaymentWay().asLong() == 8589934622L) {
                return new DestinyPrimitive(8589934790L); // gotowkowa
            } else {
                return new DestinyPrimitive(8589935025L); // wedlug daty wystawienia
            }

        } else if (idVatSaleTime == 8589935009L) {
            return new DestinyPrimitive(8589935025L); // wg daty wystawienia
        } else if (idVatSaleTime == 8589935010L) {
            return new DestinyPrimitive(8589935025L);
        } else {
            return new DestinyPrimitive(8589934789L); // wedlug dat sprzedazy
        }
    }

    /**
     * Identical to getVatRegistryDateTypeOld except in the final branch, where a correction
     * document gets 8589935025 instead of 8589934789.
     */
    public DestinyPrimitive getVatRegistryDateTypeNew() throws DestinyGlobalException {

        long idVatSaleTime = idVatSaleTime().asLong();
        if (idVatSaleTime == 8589934618L) {
            return new DestinyPrimitive(8589934789L); // wedlug dat sprzedazy
        } else if (idVatSaleTime == 8589934619L) {
            return new DestinyPrimitive(8589934791L); // wedlug dat otrzymania
        } else if (idVatSaleTime == 8589934617L) {
            return new DestinyPrimitive(8589935025L); // wedlug dat wystawienia
        } else if (idVatSaleTime == 8589935007L || idVatSaleTime == 8589935008L) {
            if (getPayment().asDD().isEqual(getTotalValue().asDD()) && idPaymentWay().asLong() == 8589934622L) {
                return new DestinyPrimitive(8589934790L); // gotowkowa
            } else {
                return new DestinyPrimitive(8589935025L); // wedlug daty wystawienia
            }

        } else if (idVatSaleTime == 8589935009L) {
            return new DestinyPrimitive(8589935025L); // wg daty wystawienia
        } else if (idVatSaleTime == 8589935010L) {
            return new DestinyPrimitive(8589935025L);
        } else {
            if (document().isCorrectionDocument()) {
                return new DestinyPrimitive(8589935025L);
            }

            return new DestinyPrimitive(8589934789L); // wedlug dat sprzedazy
        }

    }

    public DestinyPrimitive grossDoc() throws DestinyGlobalException {
        return document().grossDoc();
    }

    /**
     * Always returns exactly one column: 8589934605 by default, or 8589934593 when the document
     * type id is 8589934609.
     */
    public List<DestinyPrimitive> bookColumns() throws DestinyGlobalException {
        long column = 8589934605L;
        if (document().idDocumentType().asLong() == 8589934609L) {
            column = 8589934593L;
        }


        List<DestinyPrimitive> cols = new ArrayList<DestinyPrimitive>();
        cols.add(new DestinyPrimitive(column));

        return cols;
    }

    /**
     * Builds a cumulative description across positions. existingDescription must not be null,
     * because equals is called on it.
     */
    public String getDescription(String existingDescription) throws DestinyGlobalException {
        String[] firstDescr = {"Sprzedaż towarów", "Sprzedaż usług"};
        String[] secondDescr = {" i towarów", " i usług"};

        // Index 0 is used when the good type id is 8589934673, and 1 for every other type. It
        // selects the matching entry in both arrays.
        int type = good().idGoodType().asLong() == 8589934673L ? 0 : 1;

        // An empty text starts with firstDescr[type]. Otherwise secondDescr[type] is appended only
        // if neither phrase for this type is present. Starting from firstDescr[0], a type-1 good
        // appends secondDescr[1], and a further type-1 good then leaves the text unchanged.
        if (existingDescription.equals("")) {
            existingDescription = firstDescr[type];
        } else if (!existingDescription.contains(secondDescr[type]) && !existingDescription.contains(firstDescr[type])) {
            existingDescription = existingDescription + secondDescr[type];
        }
        return existingDescription;
    }

    public DestinyPrimitive idGoodItem() {
        return values.getPrimitive("id_good_item");
    }

    public void setIdGoodItem(DestinyPrimitive value) {
        values.setParam("id_good_item", value);
    }
    private GoodItem goodItem = null;

    /**
     * A positive id_good_item loads that exact item. Zero, negative or empty ids fall back to the
     * good's basic item found through idGood(). Either result is cached until wrap.
     */
    public GoodItem goodItem() throws DestinyGlobalException {
        if (goodItem == null) {
            GoodItem value = new GoodItem(null, executor);

            if (idGoodItem().asLong() > 0) {
                value.getById(idGoodItem());
            } else {
                value.getBasicItemByIdGood(idGood());
            }

            goodItem = value;
        }
        return goodItem;
    }

    public DestinyPrimitive quantity() {
        return values.getPrimitive("quantity");
    }

    public void setQuantity(DestinyPrimitive value) {
        values.setParam("quantity", value);
    }

    /**
     * Writes only the id; a good item already cached by goodItem() is still returned afterwards.
     */
    public void setGoodItem(GoodItem value) {
        values.setParam("id_good_item", value.id());
    }

    public Organization getOrganization() throws DestinyGlobalException {

        return document().organization();
    }

    public DestinyPrimitive idGood() {
        return values.getPrimitive("id_good");
    }

    /**
     * Rate 8589934601 overrides the stored sale time with 8589935010. Every registry date and date
     * type method reads through here, so with that rate the Old date rules give the document date,
     * the New rules give the sale date (or the document date for corrections), and both date type
     * mappings give 8589935025.
     */
    public DestinyPrimitive idVatSaleTime() {
        if (idVatRate().asLong() == 8589934601L) {
            return new DestinyPrimitive(8589935010L);
        }
        return values.getPrimitive("id_sys_const_list-vat_sale_time");
    }

    public void setIdGood(DestinyPrimitive value) {
        values.setParam("id_good", value);
    }
    private Good good = null;

    public Good good() throws DestinyGlobalException {
        if (good == null) {
            Good value = new Good(null, executor);
            value.getById(idGood());
            good = value;
        }
        return good;
    }

    public void setGood(Good value) {
        values.setParam("id_good", value.id());
    }

    /**
     * Each call appends a new entry, even for a place already listed, and then stores the array
     * back under storehouse_places.
     */
    public void addStorehouseGoodAllocation(DestinyPrimitive quantity, DestinyPrimitive idStorehousePlace) {
        DestinyArray storehousePlaces = values.getArrayParam("storehouse_places");
        DestinyMap map = new DestinyMap();
        map.setParam("quantity", quantity);
        map.setParam("id_storehouse_place", idStorehousePlace);
        storehousePlaces.addMapParam(map);
        values.setParam("storehouse_places", storehousePlaces);
    }

    /**
     * Turns each storehouse_places entry into an allocation whose quantity is reduced by
     * qnt_store. Each entry also triggers one StorehousePlace lookup by id.
     */
    public List<StorehouseGoodAllocation> getStorehouseGoodAllocation() throws DestinyGlobalException {
        DestinyArray storehousePlaces = values.getArrayParam("storehouse_places");
        List<StorehouseGoodAllocation> storehouseGoodAllocations = new ArrayList<StorehouseGoodAllocation>();
        for (int i = 0; i < storehousePlaces.size(); i++) {
            DestinyMap map = storehousePlaces.getMap(i);
            StorehouseGoodAllocation goodAllocation = new StorehouseGoodAllocation();
            // An entry with a positive quantity uses that quantity minus qnt_store: 8 at the place
            // with qnt_store 3 gives 5.
            if (map.getPrimitive("quantity").asDD().biggerThan(0)) {
                goodAllocation.quantity = map.getPrimitive("quantity").asDD().subtract(qntStore().asDD()).toPrimitive();
            } else {
                // bez ilości na miejscu bierzemy ilość pozycji pomniejszoną o qnt_store
                DestinyPrimitive quantityWithoutStore = quantity().asDD().subtract(qntStore().asDD()).toPrimitive();
                // Skipped only when qnt_store is positive and nothing remains. With quantity 10,
                // qnt_store 10 is skipped, qnt_store 4 gives 6, and quantity 0 with qnt_store 0
                // still yields an allocation of 0.
                if (qntStore().asDD().biggerThan(0) && quantityWithoutStore.asDD().lessOrEqualThan(0)) {
                    continue;
                }
                goodAllocation.quantity = quantityWithoutStore;
            }
            StorehousePlace storehousePlace = new StorehousePlace(null, executor);
            storehousePlace.getById(map.getPrimitive("id_storehouse_place"));
            goodAllocation.storehousePlace = storehousePlace;
            storehouseGoodAllocations.add(goodAllocation);
        }
        return storehouseGoodAllocations;
    }

    /**
     * Pairs current and old allocations by storehouse place id and writes oldQuantity on the
     * current allocation objects in place. The same list is returned. Within each list, a later
     * allocation for the same place replaces an earlier one in the lookup map.
     */
    private List<pl.qualanix.business.common.storehouse.StorehouseGoodAllocation> setOldStorehouseGoodAllcoationsValues(List<pl.qualanix.business.common.storehouse.StorehouseGoodAllocation> actAllocations, List<pl.qualanix.business.common.storehouse.StorehouseGoodAllocation> oldAllocations, SalePos oldPosition) {

        Map<Long, pl.qualanix.business.common.storehouse.StorehouseGoodAllocation> actAllocationsByIdPlace = new HashMap<Long, pl.qualanix.business.common.storehouse.StorehouseGoodAllocation>();
        for (pl.qualanix.business.common.storehouse.StorehouseGoodAllocation actAllocation : actAllocations) {
            actAllocationsByIdPlace.put(actAllocation.storehousePlace.id().asLong(), actAllocation);
        }

        Map<Long, pl.qualanix.business.common.storehouse.StorehouseGoodAllocation> oldAllocationsByIdPlace = new HashMap<Long, pl.qualanix.business.common.storehouse.StorehouseGoodAllocation>();
        for (pl.qualanix.business.common.storehouse.StorehouseGoodAllocation oldAllocation : oldAllocations) {
            oldAllocationsByIdPlace.put(oldAllocation.storehousePlace.id().asLong(), oldAllocation);
        }

        for (Long idAllocation : actAllocationsByIdPlace.keySet()) {
            // The old quantity carries over only when the place also appears in the old position
            // and the good is unchanged. For place P with 8 now and 5 before on the same good,
            // oldQuantity is 5; if the good changed, every oldQuantity is 0.
            if (oldAllocationsByIdPlace.containsKey(idAllocation) && idGood().equals(oldPosition.idGood())) {
                actAllocationsByIdPlace.get(idAllocation).oldQuantity = oldAllocationsByIdPlace.get(idAllocation).quantity;
            } else {
                actAllocationsByIdPlace.get(idAllocation).oldQuantity = new DestinyPrimitive(0);
            }
        }

        return actAllocations;
    }

    public DestinyPrimitive qntStore() {
        return values.getPrimitive("qnt_store");
    }

    public void setQntStore(DestinyPrimitive value) {
        values.setParam("qnt_store", value);
    }

    /**
     * oldPosition must not be null, because its allocations and idGood are read. The good item
     * comes from the cached goodItem() when an id is set; otherwise a basic item is loaded here
     * without caching it.
     */
    public DeliveryObject getDeliveryObject(SalePos oldPosition) throws DestinyGlobalException {

        DeliveryObject deliveryObject = new DeliveryObject();
        if (idGoodItem().asLong() > 0) {
            deliveryObject.setGoodItem(goodItem());
        } else {
            GoodItem item = new GoodItem(null, executor);
            item.getBasicItemByIdGood(idGood());
            deliveryObject.setGoodItem(item);
        }
        // Goods are valued at the converted net when the company is on VAT at the document date,
        // otherwise at the converted gross, mirroring getBookValue.
        if (SysConfigCompanyBiz.isOnVat(document().documentDate(), executor)) {
            deliveryObject.setGoodValue(getNettoValue());
        } else {
            deliveryObject.setGoodValue(getTotalValue());
        }

        deliveryObject.setStorehouseOperationDate(getStorehouseOperationDate());

        deliveryObject.setGoodQuantity(getStorehouseQuantity());

        deliveryObject.setStorehouseGoodAllocations(setOldStorehouseGoodAllcoationsValues(getStorehouseGoodAllocation(), oldPosition.getStorehouseGoodAllocation(), oldPosition));

        deliveryObject.setIdOrganization(document().idOrganization());
        return deliveryObject;
    }

    /**
     * Quantity not covered by qnt_store: quantity 10 with qnt_store 4 gives 6.
     */
    public DestinyPrimitive getStorehouseQuantity() {
        return quantity().asDD().subtract(qntStore().asDD()).toPrimitive();
    }

    private DestinyPrimitive getStorehouseOperationDate() throws DestinyGlobalException {


        // The document() call here loads the cached document field that the next lines read
        // directly, so this check must stay first. Reading the field before any document() call
        // would hit null on first use. The storehouse date is preferred, otherwise the sale date.
        if (document().storehouseDate().hasValue()) {
            return document.storehouseDate();
        } else {
            return document.saleDate();
        }

    }

    public DestinyPrimitive idStorehousePlace() {
        return values.getPrimitive("id_storehouse_place");
    }

    public void setIdStorehousePlace(DestinyPrimitive value) {
        values.setParam("id_storehouse_place", value);
    }

    public void setBonusValue1(DestinyPrimitive value) {
        values.setParam("bonus_value1", value);
    }

    public DestinyPrimitive bonusValue1() {
        return values.getPrimitive("bonus_value1");
    }

    public void setBonusValue2(DestinyPrimitive value) {
        values.setParam("bonus_value2", value);
    }

    public DestinyPrimitive relatedDoc() {
        return values.getPrimitive("related_doc");
    }

    public void setRelatedDoc(DestinyPrimitive value) {
        values.setParam("related_doc", value);
    }

    public DestinyPrimitive idOrganization() {
        return values.getPrimitive("id_organization");
    }

    public void setIdOrganization(DestinyPrimitive value) {
        values.setParam("id_organization", value);
    }

    /**
     * Records a relation with this position as side 1 and secondSalePos as side 2, each with its
     * own document and position id. The quantity is taken from secondSalePos.
     */
    public void addRelationToSalePos(SalePos secondSalePos, DestinyPrimitive idPosRelation, DestinyUserContext context) throws DestinyGlobalException {

        PosRelationObj posRelationObj = new PosRelationObj();

        posRelationObj.setIdDoc1(this.idSaleDoc());
        posRelationObj.setIdDoc2(secondSalePos.idSaleDoc());

        posRelationObj.setIdPos1(this.id());
        posRelationObj.setIdPos2(secondSalePos.id());

        // Both document sides get the option id registered under "sale_doc", looked up through the
        // context's manager.
        DestinyPrimitive idSaleDocOption = context.manager.optionsListByName().get("sale_doc").id();

        // id sysOption saleDoc bo podpinają ze sprzedaży na sprzedaż
        posRelationObj.setIdSysOptionDoc1(idSaleDocOption);
        posRelationObj.setIdSysOptionDoc2(idSaleDocOption);

        // to co jest this
        posRelationObj.setIdSysOptionPos1(this.getOptionId(context.manager));
        // to co jest nasze new
        posRelationObj.setIdSysOptionPos2(this.getOptionId(context.manager));

        posRelationObj.setQuantity(secondSalePos.quantity());
        posRelationObj.setIdPosRelation(idPosRelation);
        PosRelation.addPosRelation(posRelationObj, context);
    }

    public pl.qualanix.business.common.options.AbstractPos getAdjustPos(DestinyManager manager, DestinyExecutor executor, DestinyAbstractOption adjustDocument) throws DestinyGlobalException {
        // The returned position starts empty; its data comes only through setRowBefore with the
        // prepared copy below.
        AbstractPos adjustPosition = new SalePos(this.getValues().cloneWithEx().asMapObject(), executor);
        adjustPosition = new SalePos(null, executor);
        DestinyMap rowBefore = this.getValues().cloneWithEx().asMapObject();
        // When the copied row has a rate id but no percent, the percent is read from the VatRate
        // and added only if that rate has a value.
        if (rowBefore.hasParameter("id_vat_rate") && !rowBefore.hasParameter("vat_rate")) {
            VatRate vatRate = new VatRate(null, executor);
            vatRate.get(rowBefore.getPrimitive("id_vat_rate"));
            if (vatRate.value().hasValue()) {
                rowBefore.setParam("vat_rate", vatRate.value());
            }
        }
        // The id and the document link are removed so the adjustment does not carry this row's
        // identity. The link to adjustDocument is set on the new position after setRowBefore.
        rowBefore.deleteParam("id_sale_doc");
        rowBefore.deleteParam("id");
        // Each of the six amount and quantity columns is replaced by getFinalValue of this
        // position, so the before-row reflects its final figures rather than the raw stored ones.
        rowBefore.setParam("quantity", this.getFinalValue("quantity").toPrimitive());
        rowBefore.setParam("net_value", this.getFinalValue("net_value").toPrimitive());
        rowBefore.setParam("vat_value", this.getFinalValue("vat_value").toPrimitive());
        rowBefore.setParam("tot_value", this.getFinalValue("tot_value").toPrimitive());
        rowBefore.setParam("net_price", this.getFinalValue("net_price").toPrimitive());
        rowBefore.setParam("tot_price", this.getFinalValue("tot_price").toPrimitive());
        adjustPosition.setRowBefore(rowBefore, manager);
        adjustPosition.getValues().setParam("id_sale_doc", adjustDocument.id());
        adjustPosition.rowInfo().setAdjust(true);

        return adjustPosition;
    }

    /**
     * Copies the good id, invoice name, measure unit, rate id and rate percent from the good item
     * and its good. goodItem() is cached, so the repeated calls perform one lookup. The cached
     * good and vatRate fields are not cleared by these setters.
     */
    public void setGoodDataFromIdGoodItem() throws DestinyGlobalException {
        this.setIdGood(this.goodItem().idGood());
        this.setGoodName(this.goodItem().invoiceName());
        this.setIdMeasureUnit(this.goodItem().good().idMeasureUnit());
        this.setidVatRate(this.goodItem().good().idVatRate());
        this.setVatRatePercent(this.goodItem().good().vatRate().value());
    }
    public static final long ID = 8589934613L;
}
