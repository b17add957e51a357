/*
 * Gathers, in public fields, what one settlement entry needs, filled from a document, economics
 * event, money position, interest note, delegation or payroll element. Each from method writes
 * into this instance and returns it, so a caller creates the object, calls one of them and passes
 * the result to SettlementManager.update. The account definition comes from the source when it
 * carries one, else from the document type according to the kind of customer. goesToSettlement
 * then decides, from the document type, a fixed list of type ids and a config-dependent rule,
 * whether an entry should exist. fieldsToRewriteToSettlement carries extra columns copied by name
 * onto the entry.
 */
package pl.qualanix.business.common.settlement;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import pl.qualanix.business.common.Document;
import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.delegation.Delegation;
import pl.qualanix.business.common.documents.utils.DocumentUtils;
import pl.qualanix.business.common.kbi.MoneyPos;
import pl.qualanix.business.common.options.Currency;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.business.common.options.InterestNote;
import pl.qualanix.business.common.options.Payroll;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.business.common.salary.PayrollSettlementElement;
import pl.qualanix.enums.DocumentConst;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SettlementObject {
    
    /**
     * Amount already paid. update compares it with value to set the cleared flag, and in simple
     * settlement mode stores it as the repaid amount.
     */
    public DestinyPrimitive payment;
    /**
     * Set only by fromDocument and read only by isCtCachePaymentValue.
     */
    public DestinyPrimitive cashPayment;
    public DestinyPrimitive number;
    public DestinyPrimitive date;
    public DestinyPrimitive dueDate;
    /**
     * Full amount of the entry; 0 makes update skip or delete the entry.
     */
    public DestinyPrimitive value;
    public DestinyPrimitive exchRate;
    /**
     * Option id of the party record that custRow points into, for example the worker option in
     * fromEconomicsEvent.
     */
    public DestinyPrimitive custOption;
    public DestinyPrimitive custRow;
    public DestinyPrimitive idDocumentType;         //Document type - stored as is
    public DestinyPrimitive idDocumentTypeSub;      //DocumentTypeSub
    public DestinyPrimitive idOrganization;         //Organization id
    public DestinyPrimitive idAccountDef;
    public DestinyPrimitive idBusinessPlace;
    public DestinyPrimitive idLogisticPlace;
    public Currency currency;                       //Document currency

    public SettlementCashBasis cashBasis;

    public DestinyPrimitive initialPayment;
    public DestinyPrimitive idTaxKind;
    public DestinyPrimitive idPaymentWay;
    public DestinyPrimitive idExtBankAccount;
    /**
     * Copied onto the entry by update; fromDocument stores the document's adjust value here.
     */
    public DestinyMap rowInfo = new DestinyMap();
    /**
     * When set, update changes this entry instead of looking one up by option and row.
     */
    public Settlement settlement = null;
    /**
     * update reads only isCt, and isDt is used by isCtCachePaymentValue. Most fillers set the two
     * as opposites, but fromDocument leaves both false when the flow site is neither CT nor DT.
     */
    public Boolean isCt = false;
    public Boolean isDt = false;

    public DestinyPrimitive idCustomerRole;
    public DestinyPrimitive idCustomerRoleType;
    /**
     * Column name to value, applied after all typed setters in update; a later put for the same
     * key replaces the earlier value.
     */
    public Map<String, DestinyPrimitive> fieldsToRewriteToSettlement = new HashMap();

    /**
     * Veto at the object level, combined with AND in goesToSettlement(); fromMoneyPos sets it to
     * false when the position has no party row.
     */
    public boolean goesToSettlement = true;

    public boolean forceMoneyPosGeneration = false;

    /**
     * Fills the object as for any document, then, if the event names a worker, points the party at
     * that worker under the option registered as "worker".
     */
    public SettlementObject fromEconomicsEvent(EconomicsEventDoc doc, DestinyUserContext context, DestinyExecutor executor) throws DestinyGlobalException {
        SettlementObject settlementObject = fromDocument(doc, context, executor);
        if (doc.idWorker().hasValue()) {
            settlementObject.custOption = context.manager.optionsListByName().get("worker").id();
            settlementObject.custRow = doc.idWorker();
        }
        return settlementObject;
    }

    /**
     * The document must also be a DestinyOption, because the casts at the top run before the
     * instanceof check further down.
     */
    public SettlementObject fromDocument(Document doc, DestinyUserContext context, DestinyExecutor executor) throws DestinyGlobalException {
        DestinyPrimitive adjust = ((DestinyOption) doc).rowInfo().get().getPrimitive("adjust");
        this.rowInfo.setParam("adjust", adjust);
        this.idPaymentWay = doc.idPaymentWay();
        this.cashBasis = new SettlementCashBasis();
        this.number = doc.getDocumentNumber();
        this.idAccountDef = getAccountDef(doc, context);
        this.date = doc.getDocumentDate();
        this.value = doc.getTotalInitialValue();
        this.cashPayment = doc.getCashPayment();
        // The flow site is read once for each flag.
        this.isCt = doc.getDocumentFlowSite(context.manager).equals(DocumentConst.DocumentFlowSite.CT);
        this.isDt = doc.getDocumentFlowSite(context.manager).equals(DocumentConst.DocumentFlowSite.DT);
        // payment and initialPayment both take the document's payment.
        this.payment = doc.getPayment();
        this.custOption = doc.getCustomer().getOptionId(context.manager);
        this.custRow = doc.getCustomer().id();
        this.currency = doc.getCurrency();
        this.idDocumentType = doc.getDocumentType(context.manager).id();
        this.dueDate = doc.getDueDate();
        this.initialPayment = doc.getPayment();

        this.idOrganization = doc.getOrganization().id();
        this.exchRate = doc.exchangeRate();

        // Columns copied verbatim from the document's values, empty or not, for update to write
        // onto the entry.
        this.fieldsToRewriteToSettlement.put("payment_transaction_id", ((DestinyOption) doc).getValues().getPrimitive("payment_transaction_id"));
        this.fieldsToRewriteToSettlement.put("id_sys_file_resource", ((DestinyOption) doc).getValues().getPrimitive("id_sys_file_resource"));
        this.fieldsToRewriteToSettlement.put("id_business_place", ((DestinyOption) doc).getValues().getPrimitive("id_business_place"));
        this.fieldsToRewriteToSettlement.put("id_logistic_place", ((DestinyOption) doc).getValues().getPrimitive("id_logistic_place"));
        this.fieldsToRewriteToSettlement.put("id_dms_document", ((DestinyOption) doc).getValues().getPrimitive("id_dms_document"));
        this.fieldsToRewriteToSettlement.put("id_document_type_sub", ((DestinyOption) doc).getValues().getPrimitive("id_document_type_sub"));
        this.fieldsToRewriteToSettlement.put("term_days", ((DestinyOption) doc).getValues().getPrimitive("term_days"));
        this.fieldsToRewriteToSettlement.put("description", ((DestinyOption) doc).getValues().getPrimitive("description"));
        DestinyPrimitive saleDate = ((DestinyOption) doc).getValues().getPrimitive("sale_date");
        this.fieldsToRewriteToSettlement.put("sale_date", saleDate);
        // book_date falls back from the document's own book_date to sale_date and then to the
        // document date. For example, an empty book_date with a set sale_date uses sale_date. If
        // none of them has a value, the key is not put at all.
        DestinyPrimitive bookDate = ((DestinyOption) doc).getValues().getPrimitive("book_date");
        if (bookDate.hasValue()) {
            this.fieldsToRewriteToSettlement.put("book_date", bookDate);
        } else if (saleDate.hasValue()) {
            this.fieldsToRewriteToSettlement.put("book_date", saleDate);
        } else if (doc.getDocumentDate().hasValue()) {
            this.fieldsToRewriteToSettlement.put("book_date", doc.getDocumentDate());
        }

        // Runs after the fields above, including the new cashBasis, are set on this object, which
        // it receives along with the document.
        SettlementBusiness.setCashBasis(this, doc, context, executor);

        if (doc instanceof DestinyOption) {
            DestinyOption docAsOption = (DestinyOption) doc;
            this.idCustomerRole = docAsOption.getValues().getPrimitive("id_customer_role");
            this.idCustomerRoleType = docAsOption.getValues().getPrimitive("id_customer_role_type");
        }

        return this;
    }

    /**
     * Account priority is a non-null, non-zero argument first, then the position's own settlement
     * account, then a document-type lookup. For example, an argument of 0 with idAccountDefSett
     * set uses idAccountDefSett.
     */
    public SettlementObject fromMoneyPos(MoneyPos moneyPos, DestinyPrimitive idAccountDef, DestinyUserContext context) throws DestinyGlobalException {
        if (idAccountDef != null && idAccountDef.asLong() != 0) {
            this.idAccountDef = idAccountDef;
        } else if (moneyPos.idAccountDefSett().hasValue()) {
            this.idAccountDef = moneyPos.idAccountDefSett();
        } else {
            this.idAccountDef = getAccountDef(moneyPos.customer(), moneyPos.documentType(), moneyPos.date(), context);
        }

        this.number = moneyPos.getNumeration().getFormattedNo();
        this.date = moneyPos.date();

        this.custOption = moneyPos.idCustOption(context.manager);

        // Both branches set the same party row; tax payments also carry the tax kind.
        if (moneyPos.isTaxPayment()) {
            this.custRow = moneyPos.idCustRow();
            this.idTaxKind = moneyPos.idTaxKind();
        } else {
            this.custRow = moneyPos.idCustRow();
        }

        // Currency comes from the money document's bank account, and the exchange rate is copied
        // only for non-PLN currencies.
        this.currency = moneyPos.moneyDoc().bankAccount().currency();

        if (!this.currency.isPLN()) {
            this.exchRate = moneyPos.exchRate();
        }

        this.idDocumentType = moneyPos.idDocumentType();
        this.idOrganization = moneyPos.idOrganization();

        // Income goes to the credit side with income as the value; anything else goes to the debit
        // side with outcome.
        this.isCt = moneyPos.isIncome();
        this.isDt = !moneyPos.isIncome();

        this.value = ((moneyPos.isIncome()) ? moneyPos.income() : moneyPos.outcome());

        // With payment 0, update marks any saved entry as not cleared, since a value of 0 would
        // already have ended update before the comparison; the same holds for the interest note,
        // delegation and payroll fillers.
        this.payment = new DestinyPrimitive(BigDecimal.ZERO);
        this.initialPayment = new DestinyPrimitive(BigDecimal.ZERO);

        this.cashBasis = new SettlementCashBasis();

        this.fieldsToRewriteToSettlement.put("id_sys_file_resource", moneyPos.getValues().getPrimitive("id_sys_file_resource"));
        this.fieldsToRewriteToSettlement.put("id_dms_document", moneyPos.getValues().getPrimitive("id_dms_document"));
        this.fieldsToRewriteToSettlement.put("id_document_type_sub", moneyPos.getValues().getPrimitive("id_document_type_sub"));
        this.fieldsToRewriteToSettlement.put("id_sys_const_list-internal_sett_kind", moneyPos.getValues().getPrimitive("id_sys_const_list-internal_sett_kind"));
        this.fieldsToRewriteToSettlement.put("description", moneyPos.getValues().getPrimitive("description"));
        // Both book date and sale date take the position's doc_date column.
        this.fieldsToRewriteToSettlement.put("book_date", moneyPos.getValues().getPrimitive("doc_date"));
        this.fieldsToRewriteToSettlement.put("sale_date", moneyPos.getValues().getPrimitive("doc_date"));
        this.fieldsToRewriteToSettlement.put("id_business_place", moneyPos.getValues().getPrimitive("id_business_place"));

        // A position with no party row produces no entry, whatever its document type.
        this.goesToSettlement = moneyPos.idCustRow().hasValue();

        return this;
    }

    /**
     * Always the debit side. The account comes from the note when set, else from its document
     * type's settlement account.
     */
    public SettlementObject fromInterestNote(InterestNote interestNote, DestinyUserContext context) throws DestinyGlobalException {
        if (interestNote.idAccountDef().hasValue()) {
            this.idAccountDef = interestNote.idAccountDef();
        } else {
            this.idAccountDef = interestNote.documentType(context.manager).idAccountDefSett();
        }
        this.isCt = false;
        this.isDt = true;
        // Due date is the note date plus the interest payment term in days; for example, the 1st
        // plus a 14-day term gives the 15th.
        this.dueDate = new DestinyPrimitive(interestNote.docDate().asDateTime().plusDays(interestNote.interestPayTerm().asInt()));
        this.idDocumentType = interestNote.idDocumentType();
        this.number = interestNote.getNumeration().getFormattedNo();
        this.date = interestNote.docDate();
        // Currency is loaded by a fixed id rather than taken from the note.
        Currency currency = new Currency(null, context.getDataProvider().getExecutor());
        currency.get(8589934593l);
        this.currency = currency;
        this.custOption = interestNote.customer().getOptionId(context.manager);
        this.custRow = interestNote.customer().id();
        this.value = interestNote.value();
        this.fieldsToRewriteToSettlement.put("book_date", interestNote.getValues().getPrimitive("doc_date"));
        this.fieldsToRewriteToSettlement.put("sale_date", interestNote.getValues().getPrimitive("doc_date"));

        this.idDocumentType = interestNote.idDocumentType();
        this.idOrganization = interestNote.idOrganization();

        this.payment = new DestinyPrimitive(BigDecimal.ZERO);
        this.initialPayment = new DestinyPrimitive(BigDecimal.ZERO);

        this.cashBasis = new SettlementCashBasis();

        return this;
    }

    /**
     * Always the debit side. The party is the owner when idOwner has a value, otherwise the
     * worker.
     */
    public SettlementObject fromDelegation(Delegation delegation, DestinyUserContext context) throws DestinyGlobalException {
        this.idAccountDef = delegation.documentType(context.manager).idAccountDefSett();
        this.isCt = false;
        this.isDt = true;
        if (delegation.idOwner().hasValue()) {
            this.custOption = delegation.owner().getOptionId(context.manager);
            this.custRow = delegation.idOwner();
        } else {
            this.custOption = delegation.worker().getOptionId(context.manager);
            this.custRow = delegation.idWorker();
        }
        this.number = delegation.getNumeration().getFormattedNo();
        this.date = delegation.docDate();
        this.currency = delegation.currency();
        // In PLN the value is totValue. Otherwise it becomes totValuePln and the exchange rate is
        // stored.
        this.value = delegation.totValue();
        if (!this.currency.isPLN()) {
            this.exchRate = delegation.exchRate();
            this.value = delegation.totValuePln();
        }
        this.idDocumentType = delegation.idDocumentType();
        this.idOrganization = delegation.idOrganization();

        this.payment = new DestinyPrimitive(BigDecimal.ZERO);
        this.initialPayment = new DestinyPrimitive(BigDecimal.ZERO);

        this.cashBasis = new SettlementCashBasis();

        this.fieldsToRewriteToSettlement.put("id_sys_file_resource", delegation.getValues().getPrimitive("id_sys_file_resource"));
        this.fieldsToRewriteToSettlement.put("id_dms_document", delegation.getValues().getPrimitive("id_dms_document"));
        this.fieldsToRewriteToSettlement.put("id_document_type_sub", delegation.getValues().getPrimitive("id_document_type_sub"));
        this.fieldsToRewriteToSettlement.put("book_date", delegation.getValues().getPrimitive("doc_date"));
        this.fieldsToRewriteToSettlement.put("id_business_place", delegation.getValues().getPrimitive("id_business_place"));

        return this;
    }

    /**
     * A document column id_account_def_sett wins whenever the key is present, even with an empty
     * value. Otherwise the sub-type is asked first, and the main type is asked when the sub-type
     * does not exist or yields no account.
     */
    private DestinyPrimitive getAccountDef(Document doc, DestinyUserContext context) throws DestinyGlobalException {
        Customer customer = doc.getCustomer();
        if (((DestinyOption) doc).getValues().hasParameter("id_account_def_sett")) {
            return ((DestinyOption) doc).getValues().getPrimitive("id_account_def_sett");
        }

        DestinyPrimitive accDef = new DestinyPrimitive("");
        DocumentType documentType = doc.getDocumentTypeSub(context.manager);
        if (documentType.exists()) {
            accDef = getAccountDef(customer, documentType, doc.getDocumentDate(), context);
        }

        if (!documentType.exists() || !accDef.hasValue()) {
            documentType = doc.getDocumentType(context.manager);
            accDef = getAccountDef(customer, documentType, doc.getDocumentDate(), context);
        }

        return accDef;
    }

    /**
     * The related-party account needs the customer's related-party id to equal one fixed id and
     * the type to define that account. After that, the EU check comes before the foreigner check,
     * so a foreign customer in an EU transaction gets the EU account. A customer that does not
     * exist gets the default account.
     */
    private DestinyPrimitive getAccountDef(Customer customer, DocumentType documentType, DestinyPrimitive docDate, DestinyUserContext context) throws DestinyGlobalException {
        if (customer.idRelatedParties().hasValue() && customer.idRelatedParties().asLong() == 8589935503l && documentType.idAccountDefSettRelated().hasValue()) {
            return documentType.idAccountDefSettRelated();
        }

        if (customer.exists() && DocumentUtils.isUeTransaction(context.getDataProvider().getExecutor(), customer, docDate)) {
            return documentType.idAccountDefSettUe();
        } else if (customer.exists() && customer.isForeigner()) {
            return documentType.idAccountDefSettOutUe();
        } else {
            return documentType.idAccountDefSett();
        }
    }

    /**
     * Loads the document type by idDocumentType on each call. The || chain stops at the first
     * qualifying check, so the config lookup in goesWhenExtendedSettlement runs only when the
     * first two fail.
     */
    public Boolean goesToSettlement(DestinyExecutor executor, DestinyManager manager) throws DestinyGlobalException {

        DocumentType documentType = new DocumentType(null, executor);
        documentType.getById(this.idDocumentType);
        documentType.compose(manager);

        boolean documentGoesToSettlement = documentType.settlement().asBoolean() || goesToSettlementStatic() || goesWhenExtendedSettlement(date, executor);

        return documentGoesToSettlement && goesToSettlement;
    }

    /**
     * Only when extended settlement is configured for the date and currency does this one further
     * type id qualify.
     */
    private boolean goesWhenExtendedSettlement(DestinyPrimitive date, DestinyExecutor executor) throws DestinyGlobalException {
        if (SysConfigCompanyBiz.isExtendedSettlement(date, currency.id(), executor)) {
            return idDocumentType.asLong() == 8589934598l;
        }
        return false;
    }

    /**
     * Fixed type ids that settle regardless of the document type's own settlement flag.
     */
    public Boolean goesToSettlementStatic() {
        return   idDocumentType.asLong() == DocumentType.FAS        ||
                idDocumentType.asLong() == 8589934596l              ||
                idDocumentType.asLong() == 8589934601l              ||
                idDocumentType.asLong() == 8589934602l              ||
                idDocumentType.asLong() == 8589934608l              ||
                idDocumentType.asLong() == 8589934611l              ||
                idDocumentType.asLong() == 8589934605l              ||
                idDocumentType.asLong() == 8589934597l              ||
                idDocumentType.asLong() == 8589934609l              ||
                idDocumentType.asLong() == 8589934625l              ||
                idDocumentType.asLong() == 8589934614l              ||
                idDocumentType.asLong() == 8589934613l              ||
                idDocumentType.asLong() == 8589934646l;
    }

    /**
     * Non-negative cash on the credit side, or negative cash on the debit side, gives true. For
     * example, isDt with -50 is true, isCt with -50 is false, and both flags false gives false.
     */
    public Boolean isCtCachePaymentValue() {
        return (isCt && !cashPayment.asDD().lessThan(DestinyDecimal.ZERO)) || (isDt && cashPayment.asDD().lessThan(DestinyDecimal.ZERO));
    }

    /**
     * Header defaults are set first, then a non-null element overrides them. With a null element,
     * only header-level fields are filled.
     */
    public SettlementObject fromPayroll(Payroll payroll, PayrollSettlementElement element, DestinyUserContext context) throws DestinyGlobalException {
        isCt = false;
        isDt = true;

        idBusinessPlace = new DestinyPrimitive(8589934593l);
        idOrganization = new DestinyPrimitive(8589934593l);
        number = payroll.number();
        date = payroll.payrollDate();
        dueDate = payroll.paymentDate();
        currency = new Currency(null, context.getDataProvider().getExecutor());
        currency.getById(new DestinyPrimitive(8589934593l));
        payment = new DestinyPrimitive(BigDecimal.ZERO);
        initialPayment = new DestinyPrimitive(BigDecimal.ZERO);

        cashBasis = new SettlementCashBasis();

        idPaymentWay = new DestinyPrimitive(8589934623l);

        if (element != null) {
            DocumentType documentType = new DocumentType(null, context.getDataProvider().getExecutor());
            documentType.getById(new DestinyPrimitive(element.idDocumentTypeSub));
            idAccountDef = documentType.idAccountDefSett();
            idDocumentType = new DestinyPrimitive(8589934738l);
            idDocumentTypeSub = new DestinyPrimitive(element.idDocumentTypeSub);
            custOption = new DestinyPrimitive(element.idCustSysOption);
            custRow = new DestinyPrimitive(element.idCustRow);
            idTaxKind = new DestinyPrimitive(element.idTaxKind);
            // The element's due date replaces the payroll payment date, and its side flags replace
            // the debit default.
            dueDate = new DestinyPrimitive(element.dueDate);
            isCt = element.isCt;
            isDt = element.isDt;
            idExtBankAccount = element.idExtBankAccount;
            value = element.value.toPrimitive();
        }

        // Runs after the element block, so book_date is always the payroll date.
        fieldsToRewriteToSettlement.put("book_date", date);
        fieldsToRewriteToSettlement.put("id_business_place", idBusinessPlace);

        return this;
    }
}
