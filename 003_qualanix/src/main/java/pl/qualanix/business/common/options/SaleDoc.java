/*
 * Wraps one sale document row, kept in the inherited values map, and exposes its fields through
 * getters and setters that read and write map keys directly. Related records such as the customer,
 * the document types, the currency and the organization are loaded by id through the executor on
 * first access and cached in fields. The VAT-register and booking interface methods are answered
 * from the same fields, and foreign-currency amounts are converted with the stored exchange rates.
 * Position methods read sale_pos rows linked by id_sale_doc, recompute net, VAT and total sums
 * through DocumentCountEdit and write them back, and save() inserts the header before its pending
 * positions. Static helpers query retail and invoice documents by sale date and business place.
 */
package pl.qualanix.business.common.options;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.Document;
import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.customer.customercontract.CustomerContractType;
import pl.qualanix.business.common.documents.CommandMakeFiscal;
import pl.qualanix.business.common.documents.PosRelation;
import pl.qualanix.business.common.documents.PosRelationObj;
import pl.qualanix.business.common.documents.TableDomainDocAdvances;
import pl.qualanix.business.common.domains.TableDomainVatSummary;
import pl.qualanix.business.common.kbi.KbiDocument;
import pl.qualanix.business.common.sysconst.SysConstDocumentDeliveryWay;
import pl.qualanix.business.common.sysconst.SysConstPaymentWay;
import pl.qualanix.business.common.varegisters.VatRegisterBusinessable;
import pl.qualanix.business.ruby.functions.DocumentCountEdit;
import pl.qualanix.business.ruby.functions.GetCurrencyExchangeRate;
import pl.qualanix.enums.DocumentConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.numeration.Numerable;
import pl.qualanix.lib.numeration.Numeration;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.datetime.DateUtils;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.ruby.EditControl;

/**
 * Sale document business object that also serves the VAT register, numbering, generic document and
 * KBI contracts, so most interface overrides just forward to the local getters.
 */
public class SaleDoc extends AbstractDoc implements VatRegisterBusinessable, Numerable, Document, KbiDocument {

    public static final String NO_POSITIONS_UPDATE_BUSINESS = "no_pos_update_business";
    /**
     * Caches for related records, each filled on first access by its accessor. Setting an id
     * through its plain setter leaves the matching cache in place, except for the two document
     * type setters, which clear their own caches.
     */
    private Customer customer = null;
    private DocumentType documentType = null;
    private DocumentType documentTypeSub = null;
    private SysUser user = null;
    private Customer customerPlace = null;
    /**
     * Option id used as the _sys_id_option filter in getSettlementRR.
     */
    public static final long ID_OPTION = 8589934601L;

    /**
     * Rebinding to a new row clears seven cached lookups (customer, both document types,
     * organization, currency, user and customer place) so they are reloaded for the new data. The
     * other caches, such as businessPlace, activity, paymentWay and customerContract, are not
     * touched here and keep their objects.
     */
    @Override
    public void wrap(DestinyMap values) {
        super.wrap(values);
        this.customer = null;
        this.documentType = null;
        this.documentTypeSub = null;
        this.organization = null;
        this.currency = null;
        this.user = null;
        this.customerPlace = null;
    }

    public DestinyPrimitive customerDiscount() {
        return values.getPrimitive("customer_discount");
    }

    public void setCustomerDiscount(DestinyPrimitive value) {
        values.setParam("customer_discount", value);
    }

    public DestinyPrimitive idTextDictionary() {
        return values.getPrimitive("id_text_dictionary");
    }

    public DestinyPrimitive paymentTransactionId() {
        return values.getPrimitive("payment_transaction_id");
    }

    public void setPaymentTransactionId(DestinyPrimitive value) {
        values.setParam("payment_transaction_id", value);
    }

    public void setIdTextDictionary(DestinyPrimitive value) {
        values.setParam("id_text_dictionary", value);
    }

    public DestinyPrimitive idRowStatus() {
        return values.getPrimitive("id_sys_const_list-row_status");
    }

    public void setIdRowStatus(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-row_status", value);
    }

    public void setIdActivity(DestinyPrimitive value) {
        values.setParam("id_activity", value);
    }

    public DestinyPrimitive idBusinessPlace() {
        return values.getPrimitive("id_business_place");
    }

    public void setIdBusinessPlace(DestinyPrimitive value) {
        values.setParam("id_business_place", value);
    }

    public DestinyPrimitive note() {
        return values.getPrimitive("note");
    }

    public void setNote(DestinyPrimitive value) {
        values.setParam("note", value);
    }

    public DestinyPrimitive autoNote() {
        return values.getPrimitive("auto_note");
    }

    public void setAutoNote(DestinyPrimitive value) {
        values.setParam("auto_note", value);
    }

    public DestinyPrimitive storehouseDate() {
        return values.getPrimitive("storehouse_date");
    }

    public void setStorehouseDate(DestinyPrimitive value) {
        values.setParam("storehouse_date", value);
    }

    public DestinyPrimitive saleDateFrom() {
        return values.getPrimitive("sale_date_from");
    }

    public void setSaleDateFrom(DestinyPrimitive value) {
        // Delegates to setSaleFrom, so both setters write the same sale_date_from key.
        this.setSaleFrom(value);
    }

    public void setSaleFrom(DestinyPrimitive value) {
        values.setParam("sale_date_from", value);
    }

    public DestinyPrimitive adjustDoc() {
        return values.getPrimitive("adjust_doc");
    }

    public void setAdjustDoc(DestinyPrimitive value) {
        values.setParam("adjust_doc", value);
    }

    public DestinyPrimitive payment() {
        return values.getPrimitive("payment");
    }

    public void setPayment(DestinyPrimitive value) {
        values.setParam("payment", value);
    }

    public DestinyPrimitive cashPayment() {
        return values.getPrimitive("cash_payment");
    }

    public void setCashPayment(DestinyPrimitive value) {
        values.setParam("cash_payment", value);
    }

    public DestinyPrimitive advancedPayment() {
        return values.getPrimitive("advanced_payment");
    }

    public void setAdvance(DestinyPrimitive value) {
        values.setParam("advance", value);
    }

    public DestinyPrimitive advance() {
        return values.getPrimitive("advance");
    }

    public void setPrevAdvances(DestinyPrimitive value) {
        values.setParam("prev_advances", value);
    }

    public DestinyPrimitive prevAdvances() {
        return values.getPrimitive("prev_advances");
    }

    public void setAdvancedPayment(DestinyPrimitive value) {
        values.setParam("advanced_payment", value);
    }

    @Override
    public DestinyPrimitive idDocumentType() {
        return values.getPrimitive("id_document_type");
    }

    @Override
    public DestinyPrimitive idDocumentTypeSub() {
        return values.getPrimitive("id_document_type_sub");
    }

    public DestinyPrimitive idOrganization() {
        return values.getPrimitive("id_organization");
    }

    public void setidOrganization(DestinyPrimitive value) {
        values.setParam("id_organization", value);
    }
    /**
     * Cache for organization(), also cleared by wrap.
     */
    private Organization organization = null;

    /**
     * Loads the organization by id_organization on first call only, so later changes to
     * id_organization made through setidOrganization are not reflected until wrap resets the
     * cache.
     */
    public Organization organization() throws DestinyGlobalException {
        if (organization == null) {
            Organization value = new Organization(null, executor);
            value.getById(idOrganization());
            organization = value;
        }
        return organization;
    }

    public void setorganization(Organization value) {
        values.setParam("id_organization", value.id());
    }

    /**
     * Clearing documentType forces the next documentType(manager) call to load the type for the
     * new id instead of returning the old cached one.
     */
    public void setidDocumentType(DestinyPrimitive value) {
        values.setParam("id_document_type", value);
        documentType = null;
    }

    public TableDomainDocAdvances docAdvances() {
        // Builds a new table wrapper over the doc_advances array on every call, so edits are kept
        // only if passed back through setDocAdvances.
        return new TableDomainDocAdvances(values.getArrayParam("doc_advances"));
    }

    public void setDocAdvances(TableDomainDocAdvances docAdvances) {
        values.setParam("doc_advances", docAdvances.getArray());
    }

    /**
     * Loads the main document type by id_document_type on first call and composes it with the
     * given manager before caching it, so the cached object is always composed.
     */
    public DocumentType documentType(DestinyManager manager) throws DestinyGlobalException {
        if (documentType == null) {
            DocumentType value = new DocumentType(null, this.executor);
            value.getById(idDocumentType());
            documentType = value;
            documentType.compose(manager);
        }
        return documentType;
    }

    /**
     * Runs the document edit recalculation for one changed field. An EditControl is built over
     * this row and its option definition, DocumentCountEdit.editChange applies the dependent
     * changes to the control, and writeEditedDataToRow copies them back into values. Without that
     * last step the recalculated fields would stay only inside the control.
     */
    public void documentCountEdit(DestinyUserContext context, String changeField) throws DestinyGlobalException {
        DocumentCountEdit countEdit = new DocumentCountEdit();
        EditControl editControl = new EditControl(this.getValues(), this.getOptionDef(context.manager), changeField, context.manager, context.getDataProvider().getExecutor());
        countEdit.editChange(editControl, context);
        editControl.writeEditedDataToRow(this.getValues());
    }
    private BusinessPlace businessPlace;

    /**
     * Loaded with get rather than getById and never reset by wrap, so it stays tied to the
     * business place read on the first call.
     */
    public BusinessPlace businessPlace() throws DestinyGlobalException {
        if (businessPlace == null) {
            businessPlace = new BusinessPlace(null, executor);
            businessPlace.get(this.idBusinessPlace());
        }
        return businessPlace;
    }

    public void setdocumentType(DocumentType value) {
        values.setParam("id_document_type", value.id());
    }

    /**
     * Order matters here: the new sub id is stored and the sub type cache cleared before the
     * lookup, so documentTypeSub(null) loads the new sub type. Its idDocumentTypeKind then becomes
     * id_document_type through setidDocumentType, which also drops the cached main type. The
     * lookup passes no manager, so the cached sub type is left uncomposed.
     */
    public void setidDocumentTypeSub(DestinyPrimitive value) throws DestinyGlobalException {
        values.setParam("id_document_type_sub", value);
        this.documentTypeSub = null;
        DestinyPrimitive docTypeIid = this.documentTypeSub(null).idDocumentTypeKind();
        this.setidDocumentType(docTypeIid);
    }

    /**
     * Composes only when a manager is given. Later calls return the cached object unchanged, so
     * whether it is composed depends on the first call after the cache was cleared.
     */
    public DocumentType documentTypeSub(DestinyManager manager) throws DestinyGlobalException {
        if (documentTypeSub == null) {
            DocumentType value = new DocumentType(null, this.executor);
            value.getById(idDocumentTypeSub());
            documentTypeSub = value;
            if (manager != null) {
                documentTypeSub.compose(manager);
            }
        }
        return documentTypeSub;
    }

    public void setdocumentTypeSub(DocumentType value) {
        values.setParam("id_document_type_sub", value.id());
    }

    public SaleDoc(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "sale_doc";
    }

    public DestinyPrimitive documentDate() {
        return values.getPrimitive("doc_date");
    }

    public void setdocumentDate(DestinyPrimitive value) {
        values.setParam("doc_date", value);
    }

    public DestinyPrimitive saleDate() {
        return values.getPrimitive("sale_date");
    }

    public void setsaleDate(DestinyPrimitive value) {
        values.setParam("sale_date", value);
    }

    public DestinyPrimitive saleVatDate() {
        return values.getPrimitive("vat_date");
    }

    public void setVatDate(DestinyPrimitive value) {
        values.setParam("vat_date", value);
    }

    public DestinyPrimitive fiscalDate() {
        return values.getPrimitive("fiscal_date");
    }

    public void setFiscalDate(DestinyPrimitive value) {
        values.setParam("fiscal_date", value);
    }

    public DestinyPrimitive dueDate() {
        return values.getPrimitive("due_date");
    }

    public void setDueDate(DestinyPrimitive value) {
        values.setParam("due_date", value);
    }

    public DestinyPrimitive termDays() {
        return values.getPrimitive("term_days");
    }

    public void setTermDays(DestinyPrimitive value) {
        values.setParam("term_days", value);
    }

    public DestinyPrimitive idCustomer() {
        return values.getPrimitive("id_customer");
    }

    public void setidCustomer(DestinyPrimitive value) {
        values.setParam("id_customer", value);
    }

    /**
     * The customer is loaded by id_customer, but its address and full name are overwritten with
     * this document's cust_address and cust_name values. The cached object therefore reflects the
     * data printed on the document, not only the customer record.
     */
    public Customer customer() throws DestinyGlobalException {
        if (customer == null) {
            Customer value = new Customer(null, executor);
            value.getById(idCustomer());
            //customer fullname
            value.setaddress(custAddress());
            value.setfullName(customerName());
            customer = value;
        }
        return customer;
    }

    /**
     * Recomputes the header sums from the stored positions, using the document date and the gross
     * flag, with per-position VAT counting passed as false. The returned net, VAT, total and VAT
     * register replace the header fields. Compare countVatFromPos, which uses the sale date and
     * the pos_vat_count flag instead.
     */
    public void countPositionSum(DestinyUserContext context) throws DestinyGlobalException {
        DocumentCountEdit.DocumentCountEditResult countEditResult = new DocumentCountEdit()
                .countPositionSum(id(), new DestinyPrimitive("sale_doc"), documentDate(), grossDoc().asBoolean(), false, context, isCorrectionDocument());
        this.setNetValue(countEditResult.netValue);
        this.setVatValue(countEditResult.vatValue);
        this.settotalValue(countEditResult.totValue);
        this.setVatRegister(countEditResult.vatRegister);
    }

    public void setcustomer(Customer value) {
        values.setParam("id_customer", value.id());
    }

    public DestinyPrimitive customerName() {
        return values.getPrimitive("cust_name");
    }

    public void setcustomerName(DestinyPrimitive value) {
        values.setParam("cust_name", value);
    }

    public DestinyPrimitive customerTin() {
        return values.getPrimitive("cust_tin");
    }

    public void setcustomerTin(DestinyPrimitive value) {
        values.setParam("cust_tin", value);
    }

    public DestinyPrimitive custAddress() {
        return values.getPrimitive("cust_address");
    }

    public void setCustAddress(DestinyPrimitive value) {
        values.setParam("cust_address", value);
    }

    public DestinyPrimitive custPostCode() {
        return values.getPrimitive("cust_post_code");
    }

    public void setCustPostCode(DestinyPrimitive value) {
        values.setParam("cust_post_code", value);
    }

    public DestinyPrimitive custPostOffice() {
        return values.getPrimitive("cust_post_office");
    }

    public void setCustPostOffice(DestinyPrimitive value) {
        values.setParam("cust_post_office", value);
    }

    public DestinyPrimitive documentNumber() {
        // The number is taken from the formatted number of the doc_no numeration entry built by
        // getNumeration, not from a plain header field.
        return this.getNumeration().getFormattedNo();
    }

    public void setdocumentNumber(DestinyPrimitive value) {
        values.setParam("formated_no", value);
    }

    public DestinyPrimitive idActivity() {
        return values.getPrimitive("id_activity");
    }

    /**
     * Package-visible cache for getActivity, loaded by id_activity on first use and not reset by
     * wrap.
     */
    Activity activity = null;

    /**
     * Cache for paymentWay(), not reset by wrap.
     */
    private SysConstPaymentWay paymentWay;

    public DestinyPrimitive bookDate() {
        return values.getPrimitive("book_date");
    }

    public void setBookDate(DestinyPrimitive value) {
        values.setParam("book_date", value);
    }

    @Override
    public boolean isServiceImportOutsideUe() throws DestinyGlobalException {
        return false;
    }
    
    @Override
    public Activity getActivity() throws DestinyGlobalException {
        if (activity == null) {
            activity = new Activity(null, executor);
            activity.getById(idActivity());
        }
        return activity;
    }

    @Override
    public DestinyPrimitive idPaymentWay() {
        return values.getPrimitive("id_sys_const_list-payment_way");
    }

    public void setIdPaymentWay(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-payment_way", value);
    }

    public DestinyPrimitive idTermCount() {
        return values.getPrimitive("id_sys_const_list-term_count");
    }

    public void setIdTermCount(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-term_count", value);
    }

    /**
     * Looks up the payment way constant by id_sys_const_list-payment_way once and keeps it.
     */
    public SysConstPaymentWay paymentWay() throws DestinyGlobalException {
        if (paymentWay == null) {
            paymentWay = new SysConstPaymentWay(null, executor);
            paymentWay.getById(idPaymentWay());
        }
        return paymentWay;

    }

    /**
     * Sale documents always report the same flow site, regardless of the manager passed.
     */
    @Override
    public DocumentConst.DocumentFlowSite getDocumentFlowSite(DestinyManager manager) {
        return DocumentConst.DocumentFlowSite.DT;
    }

    @Override
    public DestinyPrimitive getDocumentNumber() throws DestinyGlobalException {
        return this.documentNumber();
    }

    @Override
    public Currency getCurrency() throws DestinyGlobalException {
        return this.currency();
    }

    @Override
    public DestinyPrimitive getDocumentDate() throws DestinyGlobalException {
        return this.documentDate();
    }

    /**
     * Sale documents supply no economic event definition or description, and getDescription
     * ignores the existing text passed in.
     */
    @Override
    public EconomicsEventDef getEconomicEventDefinition(DestinyManager manager) throws DestinyGlobalException {
        return null;
    }

    @Override
    public String getDescription(String existingDescription) throws DestinyGlobalException {
        return "";
    }

    @Override
    public DestinyPrimitive getOverdrivenBookingDate() throws DestinyGlobalException {
        // The booking date override is the stored book_date, which may be empty if it was never
        // set.
        return this.bookDate();
    }

    public DestinyPrimitive idStorehousePlace() {
        return values.getPrimitive("id_storehouse_place");
    }

    public void setIdStorehousePlace(DestinyPrimitive value) {
        values.setParam("id_storehouse_place", value);
    }

    /**
     * Sale documents report no payment date and no single good, yet hasGood answers true, so
     * callers needing goods must go through the positions.
     */
    @Override
    public DestinyPrimitive paymentDate() throws DestinyGlobalException {
        return null;
    }

    @Override
    public Boolean hasGood() throws DestinyGlobalException {
        return true;
    }

    @Override
    public Good good() throws DestinyGlobalException {
        return null;
    }

    @Override
    public DestinyPrimitive getNettoValue() throws DestinyGlobalException {
        // Both the current and the initial netto value are the stored net_value, in the document
        // currency and without conversion.
        return this.net_value();
    }

    @Override
    public DestinyPrimitive getNettoInitialValue() throws DestinyGlobalException {
        return this.net_value();
    }

    @Override
    public Customer getCustomer() throws DestinyGlobalException {
        return this.customer();
    }

    /**
     * Loaded by id_customer_place without the name and address override that customer() applies.
     */
    public Customer customerPlace() throws DestinyGlobalException {
        if (customerPlace == null) {
            Customer value = new Customer(null, executor);
            value.getById(idCustomerPlace());
            customerPlace = value;
        }
        return customerPlace;
    }

    public DestinyPrimitive idCustomerPlace() {
        return values.getPrimitive("id_customer_place");
    }

    @Override
    public Customer getCustomerPlace() throws DestinyGlobalException {
        return customerPlace();
    }

    /**
     * The rate date is the day before the sale date, passed through
     * DateUtils.getPrevWorkingDayIfHoliday. For example, a sale on day 10 asks for the rate of day
     * 9, or of an earlier working day if that helper moves it. The average rate found is written
     * to both exch_rate and exch_rate_vat, so bookkeeping and VAT conversions start out equal.
     */
    public void writeExchRate(DestinyUserContext context) throws DestinyGlobalException {
        GetCurrencyExchangeRate exchRate = new GetCurrencyExchangeRate();
        DestinyPrimitive rateDate = new DestinyPrimitive(DateUtils.getPrevWorkingDayIfHoliday(this.saleDate().asDateTime().minusDays(1)));
        ExchangeRate exchangeRate = exchRate.getExchangeRate(this.idCurrency(), rateDate, context);
        this.setExchangeRate(exchangeRate.avarageRate());
        this.setExchangeRateVat(exchangeRate.avarageRate());
    }

    /**
     * For a foreign currency, net_value is converted with the VAT exchange rate through
     * Currency.calculate. Otherwise it is returned as stored. The total and VAT variants below
     * follow the same rule.
     */
    @Override
    public DestinyPrimitive getNettoForVat() throws DestinyGlobalException {

        if (Currency.isForeignCurrency(null, idCurrency())) {
            return Currency.calculate(this.net_value(), this.exchangeRateVat(), this.currency());
        } else {
            return this.net_value();
        }
    }

    @Override
    public DestinyPrimitive getTotalForVat() throws DestinyGlobalException {
        if (Currency.isForeignCurrency(null, idCurrency())) {
            return Currency.calculate(this.totalValue(), this.exchangeRateVat(), this.currency());
        } else {
            return this.totalValue();
        }

    }

    @Override
    public DestinyPrimitive getVatForVat() throws DestinyGlobalException {
        if (Currency.isForeignCurrency(null, idCurrency())) {
            return Currency.calculate(this.vat_value(), this.exchangeRateVat(), this.currency());
        } else {
            return this.vat_value();
        }
    }

    /**
     * No single VAT rate applies to a whole sale document, so this returns null and
     * getOriginalIdVatRate passes that null on.
     */
    @Override
    public DestinyPrimitive getIdVatRate() {
        return null;
    }

    @Override
    public DestinyArray vatImport() throws DestinyGlobalException {
        return values.getArrayParam("vat_import");
    }

    @Override
    public DestinyArray vatAdvance() throws DestinyGlobalException {
        return values.getArrayParam("vat_advance");
    }

    /**
     * For a foreign-currency document that carries a vat_currency array, the summary is built from
     * that array. In every other case, including a foreign document without it, vat_register is
     * used.
     */
    @Override
    public TableDomainVatSummary vatSummary() {
        if (Currency.isForeignCurrency(this.idCurrency()) && values.hasParameter("vat_currency")) {
            return new TableDomainVatSummary(values.getArrayParam("vat_currency"), executor);
        } else {
            return new TableDomainVatSummary(values.getArrayParam("vat_register"), executor);
        }
    }

    public DestinyArray vatRegister() {
        return values.getArrayParam("vat_register");
    }

    public void setVatRegister(DestinyArray value) {
        values.setParam("vat_register", value);
    }

    @Override
    public VatRate getVatRate() {
        return null;
    }

    /**
     * Only a correction document whose adjust type equals the fixed id checked here, and whose
     * previous document in the correction chain is known, reads positions through pos_relation.
     * That query loads the sale_pos rows that relate the previous document to this one by the
     * fixed relation id, skipping rows whose status is 2 on either side. The result is keyed by
     * position id. Every other document returns its own positions.
     */
    @Override
    public List<AbstractPos> positionsForCorrection(DestinyManager manager) throws DestinyGlobalException {
        List<AbstractPos> positionList = new ArrayList<>();
        if (this.isCorrectionDocument() 
                && this.values.getPrimitive("id_sys_const_list-adjust_type").asLong() == 8589935461L
                && this.idPreviousDocInCorrectionChain != null) {
            DestinyDBExtStatement statement = new DestinyDBExtStatement(this.executor);
            // The query text is built by joining strings, so the previous document id and this id
            // are inserted as their string forms.
            String SQL = "select sp.data, sp.checksum, sp.id from sale_pos sp "
                    + "join pos_relation pr on sp.id = pr.id_pos2 "
                    + "where sp.status <> 2 and pr.status <> 2 and pr.id_doc1 = "
                    + this.idPreviousDocInCorrectionChain.asString()
                    + " and pr.id_doc2=" + this.id().asString()
                    + " and pr.pos_relation = " + Long.valueOf(8589935472L);
            DestinyMap result = statement.executeSelectSQL(SQL, "id");
            List<String> positions = result.getKeysAsList();
            for (String position : positions) {
                positionList.add(new SalePos(result.getMapParam(position), this.executor));
            }
            return positionList;
        } else {
            //pobranie pozycji
            List<SalePos> posList = this.positions(manager);
            for (SalePos pos : posList) {
                positionList.add(pos);
            }
            return positionList;
        }
    }

    /**
     * The cast holds for both branches of positionsForCorrection, since each one only ever adds
     * SalePos objects.
     */
    public List<SalePos> salePositionsForCorrection(DestinyManager manager) throws DestinyGlobalException {
        List<AbstractPos> posList = this.positionsForCorrection(manager);
        List<SalePos> asSalePos = new ArrayList<>();
        for (AbstractPos abstractPos : posList) {
            asSalePos.add((SalePos) abstractPos);
        }
        return asSalePos;
    }

    @Override
    public List<SalePos> positions(DestinyManager manager) throws DestinyGlobalException {
        List<SalePos> positionList = new ArrayList<>();
        if (this.id().asLong() > 0) {
            SalePos salePos = new SalePos(null, this.executor);
            positionList = salePos.getPosition("id_sale_doc", this.id());
        }
        return positionList;
    }

    /**
     * Reads the sale_pos detail rows linked to this header by id_sale_doc, keyed by id, through
     * the generic related-detail select.
     */
    private DestinyDBStatementResult getPositionsStatementResult(DestinyManager manager) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(this.executor);
        return statement.selectRelatedDetailData(manager, "sale_doc", "sale_pos", "id_sale_doc", this.id(), "id");
    }

    /**
     * @return true if doc has been transformed to correctionDoc
     */
    public boolean isCorrectionDocument() {
        // The flag is read from the _row_info map, not from the adjust_doc field. Only the value 2
        // counts as a correction.
        DestinyPrimitive adjust = values.getMapParam("_row_info").getPrimitive("adjust");
        return (adjust.asInt() == 2);
    }

    @Override
    public DestinyPrimitive getOriginalIdVatRate() throws DestinyGlobalException {
        return this.getIdVatRate();
    }

    public DestinyPrimitive adjustType() {
        return values.getPrimitive("id_sys_const_list-adjust_type");
    }

    public void setAdjustType(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-adjust_type", value);
    }

    public DestinyPrimitive totalValue() {
        return values.getPrimitive("tot_value");
    }

    public void settotalValue(DestinyPrimitive value) {
        values.setParam("tot_value", value);
    }

    @Override
    public DestinyPrimitive exchangeRate() {
        return values.getPrimitive("exch_rate");
    }

    @Override
    public DestinyPrimitive idDocument() throws DestinyGlobalException {
        return this.id();
    }

    @Override
    public DestinyPrimitive idDocumentOption(DestinyManager manager) throws DestinyGlobalException {
        return this.getOptionId(manager);
    }

    public void setExchangeRate(DestinyPrimitive value) {
        values.setParam("exch_rate", value);
    }

    @Override
    public DestinyPrimitive exchangeRateVat() {
        return values.getPrimitive("exch_rate_vat");
    }

    public void setExchangeRateVat(DestinyPrimitive value) {
        values.setParam("exch_rate_vat", value);
    }

    public DestinyPrimitive vat_value() {
        return values.getPrimitive("vat_value");
    }

    public void setVatValue(DestinyPrimitive value) {
        values.setParam("vat_value", value);
    }

    public DestinyPrimitive net_value() {
        return values.getPrimitive("net_value");
    }

    public void setNetValue(DestinyPrimitive value) {
        values.setParam("net_value", value);
    }

    public DestinyPrimitive printedNote() {
        return values.getPrimitive("printed_note");
    }

    public void setPrintedNote(DestinyPrimitive value) {
        values.setParam("printed_note", value);
    }

    public DestinyPrimitive idSysUser() {
        return values.getPrimitive("id_sys_user");
    }

    public void setIdSysUser(DestinyPrimitive value) {
        values.setParam("id_sys_user", value);
    }

    public SysUser sysUser() throws DestinyGlobalException {
        if (user == null) {
            SysUser value = new SysUser(null, executor);
            value.getById(idSysUser());
            user = value;
        }
        return user;
    }

    /**
     * Unlike the ForVat getters, this one converts the total with exch_rate, not exch_rate_vat.
     * The initial total, VAT value and initial VAT value below are returned unconverted.
     */
    @Override
    public DestinyPrimitive getTotalValue() throws DestinyGlobalException {
        if (Currency.isForeignCurrency(null, idCurrency())) {
            return Currency.calculate(this.totalValue(), this.exchangeRate(), this.currency());
        } else {
            return this.totalValue();
        }
    }

    @Override
    public DestinyPrimitive getTotalInitialValue() throws DestinyGlobalException {
        return this.totalValue();
    }

    @Override
    public DestinyPrimitive getVatValue() throws DestinyGlobalException {
        return this.vat_value();
    }

    @Override
    public DestinyPrimitive getVatInitialValue() throws DestinyGlobalException {
        return this.vat_value();
    }

    @Override
    public DocumentType getDocumentType(DestinyManager manager) throws DestinyGlobalException {
        return this.documentType(manager);
    }

    @Override
    public DocumentType getDocumentTypeSub(DestinyManager manager) throws DestinyGlobalException {
        return this.documentTypeSub(manager);
    }

    /**
     * The inflow date is the stored vat_date, which getVatSaleRegistryDate prefers when it has a
     * value.
     */
    @Override
    public DestinyPrimitive getInflowDate() throws DestinyGlobalException {
        return values.getPrimitive("vat_date");
    }

    @Override
    public DestinyPrimitive getSaleDate() throws DestinyGlobalException {
        return this.saleDate();
    }

    @Override
    public DestinyPrimitive getDueDate() throws DestinyGlobalException {
        return this.dueDate();
    }

    public DestinyPrimitive getTermDays() throws DestinyGlobalException {
        return this.termDays();
    }

    @Override
    public DestinyPrimitive getPayment() throws DestinyGlobalException {
        return this.payment();
    }

    @Override
    public DestinyPrimitive getCashPayment() throws DestinyGlobalException {
        return this.cashPayment();
    }

    /**
     * Sale documents never go to the purchase register. For the sale register, the answer depends
     * only on the main document type id, through DocumentType.documentTypeGoesToVatSaleReg.
     */
    @Override
    public Boolean goesToVatPurchaseRegistry() throws DestinyGlobalException {
        return false;
    }

    @Override
    public DestinyPrimitive getVatPurchaseRegistryType() throws DestinyGlobalException {
        return null;
    }

    @Override
    public DestinyPrimitive getVatPurchaseRegistryDate() throws DestinyGlobalException {
        return this.documentDate();
    }

    @Override
    public Boolean goesToVatSaleRegistry() throws DestinyGlobalException {
        return DocumentType.documentTypeGoesToVatSaleReg(this.idDocumentType().asLong());
    }

    @Override
    public DestinyPrimitive getVatSaleRegistryType() throws DestinyGlobalException {
        // The sale register type is the same fixed id for every sale document.
        return new DestinyPrimitive(Long.valueOf(8589934662L));
    }

    /**
     * Date selection order: the VAT date when set. Otherwise the sale date when the document date
     * is after the cutoff coded below. Otherwise the document date.
     */
    @Override
    public DestinyPrimitive getVatSaleRegistryDate() throws DestinyGlobalException {
        if (this.getInflowDate().hasValue()) {
            return this.getInflowDate();
        } else {
            if (this.documentDate().asDateTime().isAfter(new DateTime(2014, 1, 1, 0, 0))) {
                return this.saleDate();
            } else {
                return this.documentDate();
            }
        }
    }

    @Override
    public DestinyPrimitive getVatRegistryDateType() throws DestinyGlobalException {
        return null;
    }

    @Override
    public Organization getOrganization() throws DestinyGlobalException {
        return this.organization();
    }

    /**
     * Stores the numeration as a one-element array under doc_no, which is the shape getNumeration
     * reads back from index 0.
     */
    public void setNumeration(Numeration numeration) {
        DestinyArray numArray = new DestinyArray();
        numArray.addMapParam(numeration.getValues());
        this.values.setParam("doc_no", numArray);
    }

    /**
     * The sub document type's numeration for the document date is tried first. If the sub type is
     * not set or yields no numeration, the main document type is consulted for the same date.
     */
    public DestinyPrimitive getIdSysNumeration(DestinyManager manager) throws DestinyGlobalException {
        DestinyPrimitive idSysNumeration = new DestinyPrimitive("");
        if (this.idDocumentTypeSub().hasValue()) {
            idSysNumeration = this.documentTypeSub(manager).idSysNumeration(documentDate());
        }
        if (!idSysNumeration.hasValue()) {
            idSysNumeration = this.documentType(manager).idSysNumeration(documentDate());
        }
        return idSysNumeration;
    }

    /**
     * Returns a fresh Numeration on each call. When doc_no is absent, it carries no stored values.
     */
    public Numeration getNumeration() {
        Numeration numeration = new Numeration("doc_no");
        if (values.hasParameter("doc_no")) {
            numeration.setValues(values.getArrayParam("doc_no").getMap(0));
        }
        return numeration;
    }

    /**
     * Looks up the doc_no field definition of the sale_doc option in the manager's option list by
     * name.
     */
    public SysField getNumerationField(DestinyManager manager) {
        return manager.optionsListByName().get(this.getOptionName()).fields.get("doc_no");
    }

    public DestinyPrimitive idCurrency() {
        return values.getPrimitive("id_currency");
    }

    public void setIdCurrency(DestinyPrimitive value) {
        values.setParam("id_currency", value);
    }
    /**
     * Cache for currency(), cleared by wrap but not by setIdCurrency.
     */
    private Currency currency = null;

    public Currency currency() throws DestinyGlobalException {
        if (currency == null) {
            Currency value = new Currency(null, executor);
            value.getById(idCurrency());
            currency = value;
        }
        return currency;
    }

    public void setCurrency(Currency value) {
        values.setParam("id_currency", value.id());
    }

    /**
     * Answers true only when all three checks pass: the customer is a foreign EU VAT payer, the
     * customer is not outside the EU, and the company itself is an EU VAT payer at the document
     * date. The manager argument is not used.
     */
    public Boolean isExportInvoice(DestinyManager manager) throws DestinyGlobalException {
        //dokument wychodzi do kontrahenta zewnętrznego z UE
        if (this.getCustomer().isForeignVatEUPayer() && !this.getCustomer().isOutsideEU() && SysConfigCompanyBiz.isVatUePayer(this.getDocumentDate(), this.executor)) {
            //dokument wychodzi poza kraj
            return true;
        } else {
            return false;
        }
    }

    // two document types are kept out of the book
    public Boolean goesToBook() {
        // For example, a document whose type id equals either constant compared here returns
        // false, while any other type id returns true.
        return !(this.idDocumentType().asLong() == 8589934647L)
                && !(this.idDocumentType().asLong() == 8589934608L);
    }

    @Override
    public DestinyPrimitive idBankAccountPayment() {
        return values.getPrimitive("id_bank_account-payment");
    }

    @Override
    public DestinyPrimitive idCustomerOption(DestinyManager manager) throws DestinyGlobalException {
        return manager.optionsListByName().get("customer").id();
    }

    /**
     * The customer place, when set, takes precedence over the ordering customer as the customer
     * row for this document.
     */
    @Override
    public DestinyPrimitive idCustomerRow() throws DestinyGlobalException {
        if (this.idCustomerPlace().hasValue()) {
            return this.idCustomerPlace();
        } else {
            return this.idCustomer();
        }
    }

    public void setIdBankAccountPayment(DestinyPrimitive value) {
        values.setParam("id_bank_account-payment", value);
    }

    public DestinyPrimitive idBankAccount() {
        return values.getPrimitive("id_bank_account");
    }

    public void setIdBankAccount(DestinyPrimitive value) {
        values.setParam("id_bank_account", value);
    }

    public DestinyPrimitive extOrderNumber() {
        return values.getPrimitive("ext_order_number");
    }

    public void setExtOrderNumber(DestinyPrimitive value) {
        values.setParam("ext_order_number", value);
    }

    public DestinyPrimitive fiscal() {
        return values.getPrimitive("fiscal");
    }

    public void setFiscal(DestinyPrimitive value) {
        values.setParam("fiscal", value);
    }
    public DestinyPrimitive retail() {
        return values.getPrimitive("retail");
    }
    public void setRetail(DestinyPrimitive value) {
        values.setParam("retail", value);
    }

    @Override
    public DestinyPrimitive grossDoc() {
        return values.getPrimitive("gross_doc");
    }

    public void setGrossDoc(DestinyPrimitive value) {
        values.setParam("gross_doc", value);
    }

    public DestinyPrimitive posVatCount() {
        return values.getPrimitive("pos_vat_count");
    }

    public void setPosVatCount(DestinyPrimitive value) {
        values.setParam("pos_vat_count", value);
    }

    /**
     * Joins the document type code, the formatted document number and the document date, with
     * fixed separator text between them.
     */
    public String getDocumentIndentity(DestinyManager manager) throws DestinyGlobalException {
        return this.documentType(manager).code().asString() + " " + this.documentNumber().asString() + " z dnia " + this.documentDate().asString();
    }

    /**
     * Loads all SalePos rows whose id_sale_doc equals the given id, without needing a SaleDoc
     * instance or a manager.
     */
    public static List<SalePos> getSalePos(DestinyExecutor executor, DestinyPrimitive idSaleDoc) throws DestinyGlobalException {
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("id_sale_doc", idSaleDoc, StatementConst.WhereOperator.EQUAL);
        SalePos p = new SalePos(null, executor);
        return p.get(whereBuilder);
    }

    /**
     * Same recalculation as countPositionSum, but dated by the sale date and honouring the
     * pos_vat_count flag, so VAT can be counted per position when that flag is set.
     */
    public void countVatFromPos(DestinyUserContext context) throws DestinyGlobalException {
        DocumentCountEdit.DocumentCountEditResult countEditResult = new DocumentCountEdit()
                .countPositionSum(id(), new DestinyPrimitive(this.getOptionName()), this.saleDate(), this.grossDoc().asBoolean(), this.posVatCount().asBoolean(), context, isCorrectionDocument());
        this.setNetValue(countEditResult.netValue);
        this.setVatValue(countEditResult.vatValue);
        this.settotalValue(countEditResult.totValue);
        this.setVatRegister(countEditResult.vatRegister);
    }

    public DestinyPrimitive totValueDiscount() {
        return values.getPrimitive("tot_value_discount");
    }

    public void setTotValueDiscount(DestinyPrimitive value) {
        values.setParam("tot_value_discount", value);
    }
    /**
     * Stores the customer id, then loads that customer afresh and copies its full name, tax id,
     * address, post code and post office into the document's snapshot fields.
     */
    public void SetCustomerFullData(DestinyPrimitive idCustomer ) throws DestinyGlobalException{
        this.setidCustomer(idCustomer);
        Customer cust = new Customer(null, this.executor);
        cust.getById(this.idCustomer());
        this.setcustomerName(cust.fullName());
        this.setcustomerTin(cust.tin());
        this.setCustAddress(cust.address());
        this.setCustPostCode(cust.postCode());
        this.setCustPostOffice(cust.postOffice());
    }
    public void setIsAdjusted(DestinyPrimitive value) {
        values.setParam("is_adjusted", value);
    }
    
    public DestinyPrimitive idCustomerRoleType() {
        return values.getPrimitive("id_customer_role_type");
    }

    public void setIdCustomerRoleType(DestinyPrimitive value) {
        values.setParam("id_customer_role_type", value);
    }
    /**
     * Cache for customerRoleType(), loaded by id_customer_role_type and not reset by wrap.
     */
    private CustomerRoleType customerRoleType = null;
    
    public CustomerRoleType customerRoleType() throws DestinyGlobalException {
        if (customerRoleType == null) {
            CustomerRoleType value = new CustomerRoleType(null, executor);
            value.getById(this.idCustomerRoleType());
            customerRoleType = value;
        }
        return customerRoleType;
    }

    public void setCustomerRoleType(CustomerRoleType value) {
        values.setParam("id_customer_role_type", value.id());
    }

    public DestinyPrimitive idCustomerRole() {
        return values.getPrimitive("id_customer_role");
    }

    public void setIdCustomerRole(DestinyPrimitive value) {
        values.setParam("id_customer_role", value);
    }
    /**
     * Cache for customerRole(), loaded by id_customer_role and not reset by wrap.
     */
    private CustomerRole customerRole = null;

    public CustomerRole customerRole() throws DestinyGlobalException {
        if (customerRole == null) {
            CustomerRole value = new CustomerRole(null, executor);
            value.getById(this.idCustomerRole());
            customerRole = value;
        }
        return customerRole;
    }

    public void setCustomerRole(CustomerRole value) {
        values.setParam("id_customer_role", value.id());
    }
    
    public DestinyPrimitive idDocumentDeliveryWay() {
        return values.getPrimitive("id_sys_const_list-document_delivery_way");
    }

    public void setIdDocumentDeliveryWay(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-document_delivery_way", value);
    }

    public DestinyPrimitive idFiscalStatus() {
        return values.getPrimitive("id_sys_const_list-fiscal_status");
    }

    public void setIdFiscalStatus(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-fiscal_status", value);
    }
    /**
     * Cache for documentDeliveryWay(), not reset by wrap, so it keeps the value looked up first
     * even after setIdDocumentDeliveryWay.
     */
    private SysConstDocumentDeliveryWay documentDeliveryWay = null;

    public SysConstDocumentDeliveryWay documentDeliveryWay() throws DestinyGlobalException {
        if (documentDeliveryWay == null) {
            SysConstDocumentDeliveryWay value = new SysConstDocumentDeliveryWay(null, executor);
            value.getById(this.idDocumentDeliveryWay());
            documentDeliveryWay = value;
        }
        return documentDeliveryWay;
    }

    public void setDocumentDeliveryWay(SysConstDocumentDeliveryWay value) {
        values.setParam("id_sys_const_list-document_delivery_way", value.id());
    }

    /**
     * Ustawia rodzaj dostarczenia dokumentu aktualny dla kontrahenta i daty
     * dokumentu. Nic nie robi, jeśli brak kontrahenta lub daty dokumentu.
     *
     * @param context
     * @throws DestinyGlobalException
     */
    public void setCurrentDocumentDeliveryWay(DestinyUserContext context) throws DestinyGlobalException {
        if (!this.idCustomer().hasValue()) {
            return;
        }
        if (!this.documentDate().hasValue()) {
            return;
        }
        // The delivery way is resolved by DocumentDeliveryWay for the document's customer as of
        // the document date, and only its id is stored.
        setIdDocumentDeliveryWay(DocumentDeliveryWay.getCurrentDocumentDeliveryWay(context, this.idCustomer(), this.documentDate()));
    }

    public DestinyPrimitive idCustomerContract() {
        return values.getPrimitive("id_customer_contract");
    }

    public void setIdCustomerContract(DestinyPrimitive value) {
        values.setParam("id_customer_contract", value);
    }
    /**
     * Cache for customerContract(), not reset by wrap.
     */
    private CustomerContract customerContract = null;

    public CustomerContract customerContract() throws DestinyGlobalException {
        if (customerContract == null) {
            CustomerContract value = new CustomerContract(null, executor);
            value.getById(this.idCustomerContract());
            customerContract = value;
        }
        return customerContract;
    }

    public void setCustomerContract(CustomerContract value) {
        values.setParam("id_customer_contract", value.id());
    }

    public DestinyPrimitive idLogisticPlace() {
        return values.getPrimitive("id_logistic_place");
    }

    public void setIdLogisticPlace(DestinyPrimitive value) {
        values.setParam("id_logistic_place", value);
    }

    public DestinyPrimitive vatConfirmWait() {
        return values.getPrimitive("vat_confirm_wait");
    }

    public void setVatConfirmWait(DestinyPrimitive value) {
        values.setParam("vat_confirm_wait", value);
    }

    /**
     * Dodaje relację między tym dokumentem a drugim dokumentem sprzedaży.
     *
     * @param secondSaleDoc
     * @param idPosRelation
     * @param context
     * @throws DestinyGlobalException
     */
    public void addRelationToSaleDoc(SaleDoc secondSaleDoc, DestinyPrimitive idPosRelation, DestinyUserContext context) throws DestinyGlobalException {
        // This document becomes doc1 and the given one doc2. Both sides get the sale_doc option id
        // from the context's manager, and PosRelation.addPosRelation stores the link with the
        // supplied relation id.
        PosRelationObj posRelationObj = new PosRelationObj();
        posRelationObj.setIdDoc1(this.id());
        posRelationObj.setIdDoc2(secondSaleDoc.id());
        DestinyPrimitive idSaleDocOption = context.manager.optionsListByName().get("sale_doc").id();
        posRelationObj.setIdSysOptionDoc1(idSaleDocOption);
        posRelationObj.setIdSysOptionDoc2(idSaleDocOption);
        posRelationObj.setIdPosRelation(idPosRelation);
        PosRelation.addPosRelation(posRelationObj, context);
    }

    /**
     * Idzie indeksem id_doc2 i szuka id_doc1 ze zdefiniowanym relation. Po
     * znalezieniu odpowiedniego doc1 sprawdza czy nie jest zaznaczony jako
     * relation to korekta i wtedy dla takiego doca wywoluje metode rekurencyjnie
     * bierac go jako id_doc2
     */
    public SaleDoc getSourceDocForAdjust(DestinyUserContext context) throws DestinyGlobalException {
        // Relations are matched on this document being doc2 under its own option id, with the
        // fixed relation id also used by positionsForCorrection. For a chain where correction C2
        // points to correction C1, which points to invoice F, a call on C2 loads C1, sees it is an
        // adjustment, recurses, and returns F. Only the first relation found is followed, since
        // both branches return. With no relation found, the document itself is returned.
        PosRelation posRelation = new PosRelation(null, context.getDataProvider().getExecutor());
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("id_doc2", this.id(), StatementConst.WhereOperator.EQUAL).and();
        whereBuilder.addCondition("id_sys_option_doc2", this.getOptionId(context.manager), StatementConst.WhereOperator.EQUAL).and();
        whereBuilder.addCondition("pos_relation", new DestinyPrimitive(Long.valueOf(8589935472L)), StatementConst.WhereOperator.EQUAL);
        List<PosRelation> relations = posRelation.get(whereBuilder);
        for (int i = 0; i < relations.size(); i++) {
            SaleDoc sourceDoc = new SaleDoc(null, this.executor);
            sourceDoc.get(relations.get(i).idDoc1());
            if (sourceDoc.rowInfo().isAdjust()) {
                return sourceDoc.getSourceDocForAdjust(context);
            } else {
                return sourceDoc;
            }
        }
        return this;
    }

    /**
     * Finds retail documents for one sale date, sub type and business place. A null fiscalDate
     * matches only rows with no fiscal date, while a given one must match exactly.
     */
    public static List<SaleDoc> getRetailDocumentForDay(DateTime saleDate, DateTime fiscalDate, long idBusinessPlace, long idDocumentTypeSub, DestinyExecutor executor) throws DestinyGlobalException {
        StatementWhereBuilder where = new StatementWhereBuilder();
        where.addCondition("sale_date", new DestinyPrimitive(saleDate), StatementConst.WhereOperator.EQUAL);
        where.and();
        if (fiscalDate == null) {
            where.addWhereString("fiscal_date is null");
        } else {
            where.addCondition("fiscal_date", new DestinyPrimitive(fiscalDate), StatementConst.WhereOperator.EQUAL);
        }
        where.and();
        where.addCondition("id_document_type_sub", new DestinyPrimitive(idDocumentTypeSub), StatementConst.WhereOperator.EQUAL);
        where.and();
        where.addCondition("id_business_place", new DestinyPrimitive(idBusinessPlace), StatementConst.WhereOperator.EQUAL);
        return new SaleDoc(null, executor).get(where);
    }

    public static List<SaleDoc> getRetailDocumentForMonth(DateTime saleDate, long idBusinessPlace, long idDocumentTypeSub, DestinyExecutor executor) throws DestinyGlobalException {
        // The sale date is moved to the last day of its month, so day 12 of a 30-day month becomes
        // day 30. Only documents whose fiscal date equals that sale date are returned.
        saleDate = saleDate.dayOfMonth().withMaximumValue();
        StatementWhereBuilder where = new StatementWhereBuilder();
        where.addCondition("sale_date", new DestinyPrimitive(saleDate), StatementConst.WhereOperator.EQUAL);
        where.and();
        where.addWhereString("sale_date = fiscal_date");
        where.and();
        where.addCondition("id_document_type_sub", new DestinyPrimitive(idDocumentTypeSub), StatementConst.WhereOperator.EQUAL);
        where.and();
        where.addCondition("id_business_place", new DestinyPrimitive(idBusinessPlace), StatementConst.WhereOperator.EQUAL);
        return new SaleDoc(null, executor).get(where);
    }

    /**
     * Jedno id_vat_rate teoretycznie jedna pozycja ale nie zawsze.
     *
     * @param idVatRate
     * @param context
     */
    public SalePos getFiscalPosition(long idVatRate, DestinyUserContext context) throws DestinyGlobalException {
        // Returns the first position whose VAT rate id matches, or null if none does. Other
        // positions with the same rate are ignored.
        List<SalePos> posList = this.positions(context.manager);
        for (SalePos pos : posList) {
            if (pos.idVatRate().asLong() == idVatRate) {
                return pos;
            }
        }
        return null;
    }

    /**
     * Sumuje wartości brutto, vat i netto pozycji dokumentów FAS z danego dnia
     * i miejsca prowadzenia działalności według stawek vat.
     *
     * @param saleDate
     * @param idBusinessPlace
     * @param context
     * @throws DestinyGlobalException
     */
    public static DestinyArray getInvoicedSumVatRateByDay(DateTime saleDate, long idBusinessPlace, DestinyUserContext context) throws DestinyGlobalException {
        // Loads the FAS-type documents of one sale date and business place, then sums their
        // positions' gross, VAT and net values into one row per VAT rate id.
        StatementWhereBuilder where = new StatementWhereBuilder();
        where.addCondition("sale_date", new DestinyPrimitive(saleDate), StatementConst.WhereOperator.EQUAL);
        where.and();
        String document = "" + DocumentType.FAS;
        where.isIn("id_document_type", document);
        where.and();
        where.addCondition("id_business_place", new DestinyPrimitive(idBusinessPlace), StatementConst.WhereOperator.EQUAL);
        List<SaleDoc> saleDocList = new SaleDoc(null, context.getDataProvider().getExecutor()).get(where);
        DestinyArray vatArray = new DestinyArray();

        for (SaleDoc saleDoc : saleDocList) {
            List<SalePos> positions = saleDoc.positions(context.manager);
            for (SalePos pos : positions) {

                DestinyMap vatRow = null;
                // The array holds at most one row per rate, since a row is only added when no
                // match was found. The scan therefore finds either that row or nothing.
                for (int j = 0; j < vatArray.size(); j++) {
                    if (vatArray.getMap(j).getPrimitive("id_vat_rate").asLong() == pos.idVatRate().asLong()) {
                        vatRow = vatArray.getMap(j);
                    }
                }

                if (vatRow == null) {
                    vatRow = new DestinyMap();
                    vatRow.setParam("id_vat_rate", pos.idVatRate());
                    vatArray.add(vatRow);
                }

                // Running sums. For example, two positions at the same rate with gross values 123
                // and 100 leave gross at 223 in that rate's row.
                vatRow.setParam("gross", vatRow.getDecimal("gross").add(pos.totalValue().asDD()).toPrimitive());
                vatRow.setParam("vat", vatRow.getDecimal("vat").add(pos.vatValue().asDD()).toPrimitive());
                vatRow.setParam("net", vatRow.getDecimal("net").add(pos.nettoValue().asDD()).toPrimitive());
            }

        }
        return vatArray;
    }

    /**
     * Jeśli data wystawienia jest późniejsza niż 15 dzień miesiąca następnego
     * po miesiącu sprzedaży, to cofamy datę wystawienia na 15 dzień tego
     * miesiąca. Metoda nic nie robi, jeśli dokument jest korektą.
     *
     * @throws DestinyGlobalException
     */
    public void checkDocDateToSaleDate15NextMonth() throws DestinyGlobalException {

        // Corrections, detected here through rowInfo().isAdjust(), keep their document date
        // unchanged.
        if (this.rowInfo().isAdjust()) {
            return;
        }

        // Only months are compared, with no year check. For example, a document dated day 20 of
        // the month after the sale month is moved back to day 15 of that same month. A document
        // dated day 12 of that month, or one dated in the sale month itself, stays as it is.
        if (this.documentDate().asDateTime().minusMonths(1).getMonthOfYear() == this.saleDate().asDateTime().getMonthOfYear()
                && (this.documentDate().asDateTime().getDayOfMonth() > 15)) {
            this.setdocumentDate(new DestinyPrimitive(this.documentDate().asDateTime().withDayOfMonth(15)));
        }
    }
    
     /**
      * Records the term count kind, then counts days from the sale date when the kind equals the
      * constant checked here and from the document date for any other kind. The count runs up to
      * the due date through DateTimeUtils2.getDaysBetweenInclusive.
      */
     public void countTermDays(long termCountKind) throws DestinyGlobalException {
        DateTime dateFrom = null;
        this.setIdTermCount(new DestinyPrimitive(termCountKind));
        if (termCountKind == 8589935459L) {
            dateFrom = saleDate().asDateTime();
        } else {
            dateFrom = documentDate().asDateTime();
        }
        long termDay = DateTimeUtils2.getDaysBetweenInclusive(dateFrom, dueDate().asDateTime());
        this.setTermDays(new DestinyPrimitive(termDay));
    }

    /**
     * Inverse of countTermDays. The due date is the start date plus term_days. For example, with
     * the sale-date kind, a sale on day 1 and 14 term days give a due date on day 15.
     */
    public void countDueDate() throws DestinyGlobalException {
        DateTime dateFrom = null;
        if (idTermCount().asLong() == 8589935459L) {
            dateFrom = saleDate().asDateTime();
        } else {
            dateFrom = documentDate().asDateTime();
        }
        this.setDueDate(new DestinyPrimitive(dateFrom.plusDays(termDays().asInt())));
    }

    public void setSaleDocFromContract(DestinyUserContext context, CustomerContract contract, CustomerContract contractAnnex, CustomerContractType contractType) throws DestinyGlobalException {
        // The document date is adjusted before anything else, so the due date computed below
        // starts from the corrected date.
        this.checkDocDateToSaleDate15NextMonth();
        this.SetCustomerFullData(contract.idCustomer());
        // The retail sub type is chosen only when the customer is a retail customer and the
        // contract type defines one. Next comes the contract type's own sub type, and last the
        // standard sale invoice. Each setidDocumentTypeSub call also derives the main document
        // type.
        if (this.customer().isRetalAtAll() && contractType.idDocumentTypeSubRetail().hasValue()) { // klient detaliczny
            this.setidDocumentTypeSub(contractType.idDocumentTypeSubRetail());
        } else if (contractType.idDocumentTypeSub().hasValue()) {
            this.setidDocumentTypeSub(contractType.idDocumentTypeSub());
        } else {
            this.setidDocumentTypeSub(new DestinyPrimitive(DocumentType.SALE_INVOICE));
        }
        // Contract documents always get the same fixed currency id, regardless of the contract.
        this.setIdCurrency(new DestinyPrimitive(8589934593L));
        this.setIdBusinessPlace(contractType.idBusinessPlace());
        this.setIdActivity(contractType.idActivity());
        this.setGrossDoc(contractType.grossDoc());
        this.setidOrganization(contractType.idOrganization());
        this.setIdCustomerRoleType(contractType.idCustomerRoleType());
        // The delivery way is resolved as of today, not as of the document date used by
        // setCurrentDocumentDeliveryWay.
        this.setIdDocumentDeliveryWay(DocumentDeliveryWay.getCurrentDocumentDeliveryWay(context, contract.idCustomer(), 
                    new DestinyPrimitive(DateTimeUtils2.today())));
        // For the bank account, term count, payment way and term days, a value on the annex wins.
        // Otherwise the contract type or the contract's customer supplies it.
        if (contractAnnex.idBankAccount().hasValue()) {
            this.setIdBankAccount(contractAnnex.idBankAccount());
        } else {
            this.setIdBankAccount(contractType.idBankAccount());
        }

        if (contractAnnex.idTermCount().hasValue()) {
            this.setIdTermCount(contractAnnex.idTermCount());
        } else {
            this.setIdTermCount(contractType.idTermCount());
        }

        if (contractAnnex.idPaymentWay().hasValue()) {
            this.setIdPaymentWay(contractAnnex.idPaymentWay());
        } else {
            this.setIdPaymentWay(contract.customer().idPaymentWay());
        }

        if (contractAnnex.termDays().hasValue()) {
            this.setTermDays(contractAnnex.termDays());
        } else {
            this.setTermDays(contract.customer().termDays());
        }
        // The due date is guaranteed to be at least seven days after the document date. For
        // example, a document on day 10 with a computed due date on day 14 is after day 7, so the
        // due date moves to day 17. The term is then recounted from the document date under the
        // fixed kind passed to countTermDays, which also replaces the term count kind set above.
        this.countDueDate();
        if(this.documentDate().asDateTime().isAfter(this.dueDate().asDateTime().minusDays(7))){
            this.setDueDate(new DestinyPrimitive(this.documentDate().asDateTime().plusDays(7)));
            this.countTermDays(8589935458L);
        }
        // The contract link is set last, after all derived fields have been filled.
        this.setIdCustomerContract(contract.id());
    }

    public List<Settlement> getSettlementRR() throws DestinyGlobalException {
        // Selects settlements that point to this row, have outside empty or zero, and carry the
        // fixed document type id and this class's option id.
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("_sys_id_row", this.id(), StatementConst.WhereOperator.EQUAL);
        whereBuilder.and().addConditionNullOrZero("outside");
        whereBuilder.and().addCondition("id_document_type", new DestinyPrimitive(Long.valueOf(8589934738L)), StatementConst.WhereOperator.EQUAL);
        whereBuilder.and().addCondition("_sys_id_option", new DestinyPrimitive(Long.valueOf(ID_OPTION)), StatementConst.WhereOperator.EQUAL);
        Settlement sett = new Settlement(null, this.executor);
        return sett.get(whereBuilder);
    }
    /**
     * Positions queued through addPosition for save(). This list is not filled from the database,
     * and positions() does not read it.
     */
    List<SalePos> positionsList = new ArrayList<>();

    public void addPosition(SalePos position) {
        this.positionsList.add(position);
    }

    public List<SalePos> getPositionsList() {
        return positionsList;
    }

    @Override
    public Boolean save(DestinyUserContext context, Boolean synchronize) throws DestinyGlobalException {
        // With queued positions, the header is inserted first if it does not exist yet, so its id
        // can be stamped on each position before that position is saved. The sums are then
        // recomputed from the stored positions, dated by the VAT date and converted with the
        // currency and VAT exchange rate. After that the header is updated and committed when the
        // option definition asks for it. Without queued positions, the inherited save runs
        // instead.
        if (this.positionsList.size() > 0) {
            if (!exists()) {
                insert(context, synchronize);
            }
            // zapisujemy pozycje
            for (SalePos position : this.positionsList) {
                position.setidSaleDoc(this.id());
                position.save(context);
            }
            DocumentCountEdit.DocumentCountEditResult countEditResult = new DocumentCountEdit()
                    .countPositionSum(id(), new DestinyPrimitive("sale_doc"), saleVatDate(), grossDoc().asBoolean(), posVatCount().asBoolean(), context, isCorrectionDocument(), this.idCurrency(), exchangeRateVat());
            this.setNetValue(countEditResult.netValue);
            this.setVatValue(countEditResult.vatValue);
            this.settotalValue(countEditResult.totValue);
            this.setVatRegister(countEditResult.vatRegister);
            this.update(context, synchronize);
            // commit jeśli jest wymagany
            if (this.getOptionDef(context.manager).commitNeeded().asBoolean()) {
                this.commit(context, synchronize);
            }
            return true;

        } else {
            return super.save(context, synchronize);
        }

    }
    
    public List<SalePos> getPositionsForFiscal(DestinyManager manager) throws DestinyGlobalException {
        // Documents that are not advance invoices and carry no doc_advances get their positions
        // unchanged.
        if (!DocumentType.isAdvanceInvoice(idDocumentType()) && !docAdvances().hasValue()) {
            return positions(manager);
        }
        List<SalePos> posList = this.positions(manager);
        List<SalePos> resultPosList = new ArrayList<>();
        // valueToUse is the document total still to be fiscalised, and valueUsed the amount
        // already covered by earlier advances. Positions are consumed in order: fully covered ones
        // are skipped, the partly covered one becomes a surcharge line for its remainder, then
        // whole positions are taken while the total allows, and the last one is cut to what is
        // left.
        DestinyDecimal valueToUse = totalValue().asDD();
        DestinyDecimal valueUsed = prevAdvances().asDD();
        // Worked example: positions 100, 200 and 300, total 250, earlier advances 150. The first
        // position is skipped, leaving 50 used. The second becomes a 150 surcharge line, leaving
        // 100 to use. The third becomes a 100 advance line, so the result is 150 plus 100, which
        // equals 250.
        for (SalePos pos : posList) {
            // wykorzystanie zaliczek
            if (!valueUsed.isEqualZero()) { 
                 if (valueUsed.biggerOrEqual(pos.totalValue().asDD())) {
                    valueUsed = valueUsed.subtract(pos.totalValue().asDD());
                } else {
                     // The remainder of the partly covered position is capped at the amount still
                     // to be used, so the output never exceeds the document total.
                     DestinyDecimal totPos = pos.totalValue().asDD().subtract(valueUsed);
                     if (totPos.biggerThan(valueToUse)) {
                        totPos = valueToUse;
                     }
                    // pozycja do przetworzenia
                    pos.setGoodName(new DestinyPrimitive(CommandMakeFiscal.getProductName(pos.goodName().asString(), " -dopłata", "-dop.", 40)));
                    pos.setQuantity(new DestinyPrimitive(1));
                    pos.setTotPrice(totPos.toPrimitive());
                    pos.settotalValue(totPos.toPrimitive());
                    resultPosList.add(pos);
                    valueToUse = valueToUse.subtract(totPos);
                     // After the partly covered position, earlier advances are used up, so later
                     // positions go through the plain branch.
                     valueUsed = DestinyDecimal.ZERO;
                }
            } else {
                // koniec
                 if (valueToUse.isEqualZero()) {
                    // Once the total is exhausted, the remaining positions are left out of the
                    // result.
                    break;
                }
                 // dosteczna ilosc
                 if (valueToUse.biggerOrEqual(pos.totalValue().asDD())) {
                     resultPosList.add(pos);
                     valueToUse = valueToUse.subtract(pos.totalValue().asDD());
                } else {
                     // The position that exceeds what is left is cut to the remaining amount as a
                     // single-quantity advance line, which brings valueToUse to zero.
                     pos.setGoodName(new DestinyPrimitive(CommandMakeFiscal.getProductName(pos.goodName().asString(), " -zaliczka", "-zal.", 40)));
                     pos.setQuantity(new DestinyPrimitive(1));
                     pos.setTotPrice(valueToUse.toPrimitive());
                     pos.settotalValue(valueToUse.toPrimitive());
                     resultPosList.add(pos);
                     valueToUse = DestinyDecimal.ZERO;
                }
            }
           
        }
        return resultPosList;
    }
    
}
