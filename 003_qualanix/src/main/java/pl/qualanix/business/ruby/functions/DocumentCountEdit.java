/*
 * Recalculates the header of a business document (sale, purchase, economics event, storehouse and
 * order documents) each time one field of its edit form changes. run hands the form to editChange,
 * which reacts to the changed field in a fixed order: exchange rate, document type and gross mode,
 * customer and logistic place, dates, business place account and discount. It then sums the stored
 * positions per VAT rate through countPositionSum and sumPosition, and fillVatRegisterFromPos
 * writes the VAT register and totals back, including advance, final and foreign-currency invoices.
 * Payment split and due date follow, and a change of customer, place or type re-runs and saves
 * each position. Looked-up entities, the currency and per-call values live in instance fields
 * shared by these steps.
 */
package pl.qualanix.business.ruby.functions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

import pl.qualanix.business.common.config.SysConfigPaymentKind;
import pl.qualanix.business.common.documents.OrderPurchasePos;
import pl.qualanix.business.common.documents.OrderSaleDoc;
import pl.qualanix.business.common.documents.OrderSalePos;
import pl.qualanix.business.common.documents.StorehouseDoc;
import pl.qualanix.business.common.documents.StorehousePos;
import pl.qualanix.business.common.incometax.pricing.CustomerPriceRequest;
import pl.qualanix.business.common.incometax.pricing.CustomerPriceResult;
import pl.qualanix.business.common.options.BusinessPlace;
import pl.qualanix.business.common.options.Currency;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.DocumentDeliveryWay;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.EconomicsEventDef;
import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.business.common.options.EconomicsEventPos;
import pl.qualanix.business.common.options.ExchangeRate;
import pl.qualanix.business.common.options.LogisticPlace;
import pl.qualanix.business.common.options.PurchasePos;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.common.options.VatRate;
import pl.qualanix.business.common.sysconst.SysConstDocWorkMode;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.datetime.DateUtils;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.db.statement.Option;
import pl.qualanix.lib.utils.db.statement.OptionStatement;
import pl.qualanix.lib.utils.db.statement.where.Operator;
import pl.qualanix.lib.utils.db.statement.where.Where;
import pl.qualanix.lib.utils.math.MathCurrencyUtils;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.EditField;
import pl.qualanix.ruby.RubyFunction;

/**
 * Edit function countPositionSum on savedata for documents
 *
 */
public class DocumentCountEdit
        implements RubyFunction {

    /**
     * Per-company hooks keyed by context.manager.companyId(). editChange calls beforeEditChange on
     * the matching entry before any recalculation and afterEditChange after payment and due date
     * are set, but before positions are re-saved. The map is static, so one registration serves
     * every instance; companies without an entry get only the standard logic.
     */
    public static final Map<Long, CustomDocumentCountEdit> customPositionEditList = new HashMap<>();


    /**
     * Cached entities below are built once per instance and reloaded only when the form's id
     * differs from the cached one, so repeated lookups during one change cost a single load.
     */
    private Customer customer;
    private Currency currency;
    private BusinessPlace businessPlace;
    private DocumentType documentType;
    private DocumentType documentTypeSub;
    /**
     * Tolerance used by the correction branches of countPositionSum when comparing the VAT derived
     * from values before correction with the VAT stored on positions.
     */
    private final DestinyDecimal correctionRound = new DestinyDecimal("0.04");

    /**
     * Names of the four VAT register fields; getVatRegNameFor picks one of them by currency and by
     * advance or final invoice, and clearVatRegister empties the ones that do not fit.
     */
    public static final String DOCUMENT_VAT_REGISTER = "vat_register";
    public static final String DOCUMENT_VAT_ADVANCED = "vat_advance";
    public static final String DOCUMENT_VAT_CURRENCY = "vat_currency";
    public static final String DOCUMENT_VAT_ADVANCED_CURRENCY = "vat_advance_curr";
    /**
     * Array of advance invoices settled by this document; a non-empty value makes the document a
     * final invoice through isFinishAdvanceInvoice.
     */
    public static final String DOCUMENT_ADVANCES = "doc_advances";
    /**
     * Flag kept equal to DocumentCountEditResult.isVatRateOO by fillVatRegisterFromPos.
     */
    static final String DOCUMENT_REVERSE_CHARGE = "reverse_charge";
    /**
     * Cash register or card terminal account that cash_payment is booked to; countPayment treats
     * card payment without this account like a non-cash way.
     */
    static final String CASH_CARD_PAYMENT_ACCOUNT = "id_bank_account-payment";
    static final String PAYMENT_WAY = "id_sys_const_list-payment_way";
    /**
     * Total as it stood before this change was processed; set at the start of editChange and read
     * by totValueChanged, so a total recalculated from positions also counts as a change.
     */
    DestinyDecimal oldTotValue = null;
    private EconomicsEventDef economicsEventDef;

    /**
     * Lazily creates the event definition, then reloads it only when the form's
     * id_economics_event_def differs; a fresh object has id 0, so a form id of 5 triggers getById
     * on the first call. The same object is returned each time, so a later reload changes what
     * earlier callers hold.
     */
    private EconomicsEventDef getEconomicsEventDef(EditControl edit, DestinyUserContext context)
            throws DestinyGlobalException {
        if (economicsEventDef == null) {
            economicsEventDef = new EconomicsEventDef(null, context.getDataProvider().getExecutor());
        }
        if (economicsEventDef.id().asLong() != edit.field("id_economics_event_def").value().asLong()) {
            economicsEventDef.getById(edit.field("id_economics_event_def").value());
        }
        return economicsEventDef;
    }

    /**
     * Filled by sumPosition from economics_event_pos rows and reset by editChange before counting;
     * holds the definition id and description of the first position, or 0 and empty when there are
     * none.
     */
    private long economics_event_first_pos_id_def = 0;
    private String economics_event_title_description = "";

    /**
     * Same caching rule as getEconomicsEventDef, keyed by the form's id_customer; the returned
     * object is reused and reloaded in place when the customer changes.
     */
    private Customer getCustomer(EditControl edit, DestinyUserContext context)
            throws DestinyGlobalException {
        if (customer == null) {
            customer = new Customer(null, context.getDataProvider().getExecutor());
        }
        if (customer.id().asLong() != edit.field("id_customer").value().asLong()) {
            customer.getById(edit.field("id_customer").value());
        }
        return customer;
    }

    /**
     * Cached business place keyed by id_business_place, used for the organization, cash accounts
     * and card terminals.
     */
    private BusinessPlace getBusinessPlace(EditControl edit, DestinyUserContext context)
            throws DestinyGlobalException {
        if (businessPlace == null) {
            businessPlace = new BusinessPlace(null, context.getDataProvider().getExecutor());
        }
        if (businessPlace.id().asLong() != edit.field("id_business_place").value().asLong()) {
            businessPlace.getById(edit.field("id_business_place").value());
        }
        return businessPlace;
    }

    /**
     * Cached main document type keyed by id_document_type, used for the gross mode default and the
     * settlement flag in countPayment.
     */
    private DocumentType getDocumentType(EditControl edit, DestinyUserContext context)
            throws DestinyGlobalException {
        if (documentType == null) {
            documentType = new DocumentType(null, context.getDataProvider().getExecutor());
        }
        if (documentType.id().asLong() != edit.field("id_document_type").value().asLong()) {
            documentType.getById(edit.field("id_document_type").value());
        }
        return documentType;
    }

    /**
     * Cached sub type keyed by id_document_type_sub; kept separate from documentType so both can
     * be held at once.
     */
    private DocumentType getDocumentTypeSub(EditControl edit, DestinyUserContext context)
            throws DestinyGlobalException {
        if (documentTypeSub == null) {
            documentTypeSub = new DocumentType(null, context.getDataProvider().getExecutor());
        }
        if (documentTypeSub.id().asLong() != edit.field("id_document_type_sub").value().asLong()) {
            documentTypeSub.getById(edit.field("id_document_type_sub").value());
        }
        return documentTypeSub;
    }

    /**
     * A document is a correction when the hidden _row_info map holds adjust equal to 2; an empty
     * map means an ordinary document. checkDocumentType can set this value earlier in the same
     * call.
     */
    public static boolean isAdjustDoc(EditControl edit)
            throws DestinyGlobalException {

        DestinyMap rowInfo = edit.field("_row_info").valueMap();
        if (rowInfo.size() > 0) {
            return (rowInfo.getPrimitive("adjust").asInt() == 2); //adjust = 2 - korekta
        }
        return false;
    }

    /**
     * Entry point for the edit framework: arguments[0] must be the EditControl and arguments[1]
     * the user context, otherwise the casts throw. All results are written into the form, so the
     * return value is always null.
     */
    public Object run(Object... arguments) throws DestinyGlobalException {
        editChange((EditControl) arguments[0], (DestinyUserContext) arguments[1]);
        return null;
    }

    /**
     * Sale orders keep their place in the unloading field; every other option uses
     * id_logistic_place. All place lookups go through this name.
     */
    private String getLogisticPlaceFieldname(EditControl edit) {
        String option = edit.getOption().name().asString();
        if ("order_sale_doc".equals(option)) {
            return "id_logistic_place-unloading";
        }
        return "id_logistic_place";
    }

    /**
     * Each step reads fields the earlier steps may have rewritten, so the order matters: currency
     * and type come first, totals are computed from positions next, and payment and due date last
     * because they read tot_value.
     */
    public void editChange(EditControl edit, DestinyUserContext context)
            throws DestinyGlobalException {
        // Company hook runs before anything is read, so it may alter fields that the standard
        // logic then uses.
        if (customPositionEditList != null && customPositionEditList.size() > 0
                && customPositionEditList.containsKey(context.manager.companyId())) {
            CustomDocumentCountEdit editObject = customPositionEditList.get(context.manager.companyId());
            if (editObject != null) {
                editObject.beforeEditChange(edit, context);
            }
        }
        String optionName = edit.getOption().name().asString();
        // Captured before the totals are recalculated; totValueChanged compares against this to
        // decide whether payment amounts are reset.
        oldTotValue = edit.field("tot_value").value().asDD();
        // Exchange rate and gross mode are settled first, since the VAT register below depends on
        // both.
        checkExchangeRate(edit, context);
        checkDocumentType(edit, context);
        String logisticPlaceFieldname = getLogisticPlaceFieldname(edit);
        // A new logistic place may switch the customer; if that customer has sales blocked, the
        // message is shown and the rest of the recalculation is skipped.
        if (logisticPlaceFieldname.equals(edit.changedData())) {
            onLogisticPlaceChange(edit, context, optionName);
            if (getCustomer(edit, context).blockedSale().asBoolean()) {
                returnCustomerLockedSaleResponse(edit, customer);
                return;
            }
        }
        // Choosing a customer with sales blocked stops the change after the message, leaving
        // customer data, totals and payment untouched.
        if ("id_customer".equals(edit.changedData())) {
            Customer customer = getCustomer(edit, context);
            if (customer.blockedSale().asBoolean()) {
                returnCustomerLockedSaleResponse(edit, customer);
                return;
            }
            if ("id_customer".equals(edit.changedData())) {
                fillCustomerData(edit, context, optionName);
                onCustomerChange(edit, context, optionName);
            }
        }

        // A direct toggle of gross_doc recalculates every saved position under the new mode; a
        // type-driven change goes through setGrossDoc instead.
        if ("gross_doc".equals(edit.changedData())) {
            grossDocChanged(edit, context);
        }

        checkDocumentDates(edit, context);

        // Sale documents get the sale date default, receipt customer and retail flag here, before
        // the business place account is chosen.
        if ("sale_doc".equals(edit.getOption().name().asString())) {
            editSaleDoc(edit, context);
        }
        if (edit.field("id_business_place").value().hasValue()) {
            editBusinesPlace(edit, context);
        }

        // A discount change rewrites position prices; positions are saved before the sums below
        // are read, so the new totals include them.
        if ("customer_discount".equals(edit.changedData())) {
            onDiscountChange(edit, context);
        }


        // The currency object is used by Currency.calculate in the PLN conversions; it is only
        // replaced for a foreign currency, so for PLN it keeps whatever an earlier call or
        // sumPosition left.
        if (Currency.isForeignCurrency(edit.field("id_currency").value())) {
            currency = new Currency(context.getDataProvider().getExecutor(), edit.field("id_currency").value());
        }

        boolean hasPreviousAdvances = edit.field("doc_advances").valueArray().size() > 0;
        boolean isAdvanceDocumentType = (edit.field("id_document_type").value().asLong() == 8589934608L);
        // Without settled advances the previous-advance totals have no source, so they are emptied
        // here; countPrevAdvances refills them when advances exist.
        if (!hasPreviousAdvances) {
            clearPreviousAdvances(edit);
        }
        //8589934644 - dokument bez pozycji
        boolean isNoPositionDocument = (edit.field("id_document_type").value().asLong() == 8589934644L);
        // Documents of this type carry no positions, so the three totals are kept consistent from
        // one another: with net 100 and VAT 23, editing the total to 150 sets net to 127, while
        // editing net or VAT sets the total to their sum.
        if (isNoPositionDocument) {
            if ("tot_value".equals(edit.changedData())) {
                edit.field("net_value").value(
                        edit.field("tot_value").value().asDD().subtract(
                                edit.field("vat_value").value().asDD()));
            }
            if ("net_value".equals(edit.changedData())) {
                edit.field("tot_value").value(
                        edit.field("net_value").value().asDD().add(
                                edit.field("vat_value").value().asDD()));
            }
            if ("vat_value".equals(edit.changedData())) {
                edit.field("tot_value").value(
                        edit.field("net_value").value().asDD().add(
                                edit.field("vat_value").value().asDD()));
            }
        } else if ("economics_event_doc".equals(optionName)) {
            // A new event definition may carry a document type or sub type, which is copied before
            // counting.
            if (edit.changedData().equals("id_economics_event_def")) {
                economicsEventDefChanged(edit, context);
            }
            // The current user becomes the author when none is set yet.
            if (!edit.field("id_sys_user").value().hasValue()) {
                edit.field("id_sys_user").value(context.user.getSysUser().id());
            }
            // For a one-position event whose document has no saved positions yet, counting is
            // skipped so the header values typed by the user are not cleared.
            boolean dontCount = false;

            {
                EconomicsEventDoc doc = new EconomicsEventDoc(null, context.getDataProvider().getExecutor());
                doc.get(edit.field("id").value());
                dontCount = getEconomicsEventDef(edit, context).onePositionEvent() && doc.positions(context.manager).size() == 0;
            }

            if (!dontCount) {
                // Reset before counting because sumPosition only sets these when it reads
                // economics event rows.
                economics_event_first_pos_id_def = 0;
                economics_event_title_description = "";
                DocumentCountEditResult countEditResult = countPositionSum(edit.idSysRow(), edit.getOption().name(),
                        edit.field("doc_date").value(), edit.field("gross_doc").value().asBoolean(),
                        edit.field("pos_vat_count").value().asBoolean(),
                        context, isAdjustDoc(edit),
                        edit.field("id_currency").value(),
                        edit.field("exch_rate").value()
                );
                fillVatRegisterFromPos(context, edit, countEditResult);
                // When positions exist, the header follows the first position: its definition
                // replaces the header's (with the type rules of economicsEventDefChanged) and its
                // description becomes the event description, with ", (...)" added when later
                // positions differ.
                if (economics_event_first_pos_id_def > 0) {
                    if (edit.field("id_economics_event_def").value().asLong() !=
                            economics_event_first_pos_id_def) {
                        edit.field("id_economics_event_def").value(economics_event_first_pos_id_def);
                        economicsEventDefChanged(edit, context);
                    }
                    edit.field("event_description").value(economics_event_title_description);
                }
            }
        } else if ("sale_doc".equals(optionName)) {
            // Sale documents only sum and write the register; retail defaults were handled
            // earlier.
            DocumentCountEditResult countEditResult = countPositionSum(edit.idSysRow(),
                    edit.getOption().name(),
                    edit.field("doc_date").value(),
                    edit.field("gross_doc").value().asBoolean(),
                    edit.field("pos_vat_count").value().asBoolean(),
                    context,
                    isAdjustDoc(edit),
                    edit.field("id_currency").value(),
                    edit.field("exch_rate").value()
            );
            fillVatRegisterFromPos(context, edit, countEditResult);
        } else {
            DocumentCountEditResult countEditResult = countPositionSum(edit.idSysRow(), edit.getOption().name(),
                    edit.field("doc_date").value(), edit.field("gross_doc").value().asBoolean(),
                    edit.field("pos_vat_count").value().asBoolean(),
                    context, isAdjustDoc(edit),
                    edit.field("id_currency").value(),
                    edit.field("exch_rate").value());
            fillVatRegisterFromPos(context, edit, countEditResult);
            // For the internal proof type the purchase value summed from storehouse positions is
            // copied into the value field; other types leave value alone.
            if (countEditResult != null
                    && countEditResult.purchaseValue != null && countEditResult.purchaseValue.hasValue()
                    && edit.field("id_document_type").value().asLong() == 8589934635L) { //8589934635L - dowód wewnętrzny, na nim ma być wartość dokumentu
                edit.field("value").value(countEditResult.purchaseValue);
            }
        }
        // Due date follows the field that changed, using the term rules in changeDueDate.
        changeDueDate(edit, edit.changedData());
        // Payment runs after the totals so it sees the recalculated tot_value.
        countPayment(edit, context);

        // Second company hook sees the fully recalculated header, before positions are re-saved.
        if (customPositionEditList != null && customPositionEditList.size() > 0
                && customPositionEditList.containsKey(context.manager.companyId())) {
            CustomDocumentCountEdit editObject = customPositionEditList.get(context.manager.companyId());
            if (editObject != null) {
                editObject.afterEditChange(edit, context);
            }
        }
        /**
         * przy zmianie kontrahenta, miejsca logistycznego lub typu dokumentu
         * pozycje są ponownie przeliczane i zapisywane
         */
        if (edit.changedData().equals("id_customer")
                || edit.changedData().equals(logisticPlaceFieldname)
                || "id_document_type".equalsIgnoreCase(edit.changedData())) {
            // Only sale documents and sale orders have positions re-priced here; other options
            // leave positions unchanged.
            List<? extends DestinyOption> positions = null;
            if ("sale_doc".equalsIgnoreCase(optionName)) {
                SaleDoc saleDoc = new SaleDoc(edit.getData(), context.getDataProvider().getExecutor());
                positions = saleDoc.positions(context.manager);
            } else if ("order_sale_doc".equalsIgnoreCase(optionName)) {
                OrderSaleDoc orderSaleDoc = new OrderSaleDoc(edit.getData(), context.getDataProvider().getExecutor());
                positions = orderSaleDoc.positions(context.manager);
            }
            if (null != positions && positions.size() > 0) {
                for (DestinyOption position : positions) {
                    // Each position runs through PositionCountEdit as if the field
                    // "_document_changed_recalculate_discount" had changed, with this form set as
                    // parent so the position logic can read the new header; the edited values are
                    // then copied to the row and saved.
                    PositionCountEdit positionCountEdit = new PositionCountEdit();
                    EditControl posEditControl = new EditControl(position.getValues(),
                            position.getOptionDef(context.manager),
                            "_document_changed_recalculate_discount",
                            context.manager, context.getDataProvider().getExecutor());
                    posEditControl.setParentEditControl(edit);
                    positionCountEdit.editChange(posEditControl, context);
                    posEditControl.writeEditedDataToRow(position.getValues());
                    position.save(context);
                }
            }
        }
    }

    /**
     * Acts only when the mode actually changes, so repeated calls with the same value do not
     * rewrite positions; the new value then drives grossDocChanged.
     */
    private void setGrossDoc(EditControl edit, DestinyUserContext context, boolean value)
            throws DestinyGlobalException {
        if (edit.field("gross_doc").value().asBoolean() != value) {
            edit.field("gross_doc").value(value);
            edit.field("gross_doc").clear(!value);
            grossDocChanged(edit, context);
        }
    }

    /**
     * Picks the position tables belonging to the option and recalculates their saved positions for
     * the current gross_doc value; purchase documents have goods and cost positions, reported
     * under separate headings.
     */
    private void grossDocChanged(EditControl edit, DestinyUserContext context)
            throws DestinyGlobalException {

        new DestinyPrimitive("");
        String infoResult = "";
        String optionName = edit.getOption().name().asString();
        if ("purchase_doc".equals(optionName)) {
            PurchasePos pos = new PurchasePos(null, context.getDataProvider().getExecutor());
            String resultGood = checkGrossDocOnChangegePosition(edit, context,
                    pos.getPosition("id_purchase_doc", edit.idSysRow()));
            EconomicsEventPos posEvent = new EconomicsEventPos(null, context.getDataProvider().getExecutor());
            String resultCost = checkGrossDocOnChangegePosition(edit, context,
                    posEvent.getPosition("id_purchase_doc", edit.idSysRow()));
            if (!resultGood.isEmpty()) {
                infoResult = "\ntowarowych: \n" + resultGood + "\n";
            }
            if (!resultCost.isEmpty()) {
                infoResult = infoResult + "\nkosztowych: \n" + resultCost;
            }
        } else if ("sale_doc".equals(optionName)) {
            SalePos pos = new SalePos(null, context.getDataProvider().getExecutor());
            infoResult = checkGrossDocOnChangegePosition(edit, context,
                    pos.getPosition("id_sale_doc", edit.idSysRow()));
        } else if ("economics_event_doc".equals(optionName)) {
            EconomicsEventPos pos = new EconomicsEventPos(null, context.getDataProvider().getExecutor());
            infoResult = checkGrossDocOnChangegePosition(edit, context,
                    pos.getPosition("id_economics_event_doc", edit.idSysRow()));
        } else if ("storehouse_doc".equals(optionName)) {
            StorehousePos pos = new StorehousePos(null, context.getDataProvider().getExecutor());
            infoResult = checkGrossDocOnChangegePosition(edit, context,
                    pos.getPosition("id_storehouse_doc", edit.idSysRow()));
        } else if ("order_purchase_doc".equals(optionName)) {
            OrderPurchasePos pos = new OrderPurchasePos(null, context.getDataProvider().getExecutor());
            infoResult = checkGrossDocOnChangegePosition(edit, context,
                    pos.getPosition("id_order_purchase_doc", edit.idSysRow()));
        } else if ("order_sale_doc".equals(optionName)) {
            OrderSalePos pos = new OrderSalePos(null, context.getDataProvider().getExecutor());
            infoResult = checkGrossDocOnChangegePosition(edit, context,
                    pos.getPosition("id_order_sale_doc", edit.idSysRow()));
        }
        // The user is told only when at least one position changed value.
        if (!infoResult.isEmpty()) {
            edit.field("gross_doc").info(
                    "Zmiana sposobu liczenia dokumentu spowodowa\u0142a zmian\u0119 "
                            + "warto\u015bci na poni\u017cszch pozycjach: \n\n" + infoResult);
        }
    }

    /**
     * For every position recomputes the side not entered by the user: in gross mode VAT and net
     * come from the total, in net mode VAT and total come from net, each rounded to 2 places. If
     * grossVatCount gives 23.00 for a total of 123.00, net becomes 100.00. Only changed positions
     * are saved and listed; the counter still advances for unchanged ones, so the numbers match
     * list order.
     */
    private String checkGrossDocOnChangegePosition(EditControl edit, DestinyUserContext context,
            List<DestinyOption> positions)
            throws DestinyGlobalException {
        boolean grossCount = edit.field("gross_doc").value().asBoolean();
        String result = "";
        Integer i = 0;
        for (DestinyOption pos : positions) {
            i++;
            if (grossCount) { //netto i vat liczone z brutto
                DestinyDecimal vat = MathCurrencyUtils.grossVatCount(
                        pos.getFinalValue("tot_value"),
                        pos.getFinalValue("vat_rate"), 2);
                DestinyDecimal net = pos.getFinalValue("tot_value").subtract(vat);
                DestinyDecimal netBefore = pos.getFinalValue("net_value");
                DestinyDecimal vatBefore = pos.getFinalValue("vat_value");
                pos.setFinalValue("net_value", net);
                pos.setFinalValue("vat_value", vat);
                if (netBefore.isDifferent(pos.getFinalValue("net_value")) || //jeśli zmieniło się choć jedno
                        vatBefore.isDifferent(pos.getFinalValue("vat_value"))) {
                    result = result + "Pozycja nr " + i.toString() + " zosta\u0142a przeliczona z netto "
                            + netBefore.toCurrencyString() + " na " + pos.getFinalValue("net_value").toCurrencyString()
                            + ", vat z " + vatBefore.toCurrencyString() + " na "
                            + pos.getFinalValue("vat_value").toCurrencyString() + "\n";
                    pos.save(context);
                }
            } else { //brutto i vat liczone z netto
                DestinyDecimal vat = MathCurrencyUtils.netVatCount(
                        pos.getFinalValue("net_value"),
                        pos.getFinalValue("vat_rate"), 2);
                DestinyDecimal tot = pos.getFinalValue("net_value").add(vat);
                DestinyDecimal totBefore = pos.getFinalValue("tot_value");
                DestinyDecimal vatBefore = pos.getFinalValue("vat_value");
                pos.setFinalValue("tot_value", tot);
                pos.setFinalValue("vat_value", vat);
                if (totBefore.isDifferent(pos.getFinalValue("tot_value"))
                        || vatBefore.isDifferent(pos.getFinalValue("vat_value"))) {//jeśli zmieniło się choć jedno
                    result = result + "Pozycja nr " + i.toString() + " zosta\u0142a przeliczona z brutto "
                            + totBefore.toCurrencyString() + " na " + pos.getFinalValue("tot_value").toCurrencyString()
                            + ", vat z " + vatBefore.toCurrencyString() + " na "
                            + pos.getFinalValue("vat_value").toCurrencyString() + "\n";
                    pos.save(context);
                }
            }
        }
        return result;
    }

    /**
     * Shown on the customer field when sales to that customer are blocked; editChange stops after
     * this message.
     */
    private void returnCustomerLockedSaleResponse(EditControl edit, Customer customer) {
        edit.field("id_customer").info(String.format(
                "Sprzeda\u017c dla kontrahenta <b>%s</b> jest zablokowana. "
                        + "Aby wystawi\u0107 dokument nale\u017cy odblokowa\u0107 mo\u017cliwo\u015b\u0107 sprzeda\u017cy w kontrahencie.",
                customer.shortName().asString()));
    }

    /**
     * Positions exist only for a saved document, so an unsaved one (no id) has nothing to
     * re-price.
     */
    private void onDiscountChange(EditControl edit, DestinyUserContext context)
            throws DestinyGlobalException {
        if (!edit.field("id").value().hasValue()) {
            return;
        }
        //przy zmianie rabatu przelicz ceny na pozycjach
        SaleDoc saleDoc = new SaleDoc(null, context.getDataProvider().getExecutor());
        saleDoc.get(edit.field("id").value());
        List<SalePos> positions = saleDoc.positions(context.manager);
        // Each position gets the new discount, runs through PositionCountEdit with "discount" as
        // the changed field, then takes back the five computed price and value fields and is
        // updated in the database.
        for (SalePos position : positions) {
            position.setDiscount(getDiscount(edit, context));
            PositionCountEdit positionCountEdit = new PositionCountEdit();
            EditControl editControl = new EditControl(position.getValues(), position.getOptionDef(context.manager), "discount",
                    context.manager, context.getDataProvider().getExecutor());
            positionCountEdit.editChange(editControl, context);
            position.setPriceAfterDiscount(editControl.getFinalValue("price_after_discount").toPrimitive());
            position.setTotPriceAfterDiscount(editControl.getFinalValue("tot_price_after_discount").toPrimitive());
            position.setnettoValue(editControl.getFinalValue("net_value").toPrimitive());
            position.settotalValue(editControl.getFinalValue("tot_value").toPrimitive());
            position.setvatValue(editControl.getFinalValue("vat_value").toPrimitive());
            position.update(context);
        }
    }

    /**
     * A discount on the form wins; with none, the customer's default discount is used.
     */
    private DestinyPrimitive getDiscount(EditControl edit, DestinyUserContext context)
            throws DestinyGlobalException {
        if (edit.field("customer_discount").value().hasValue()) {
            return edit.field("customer_discount").value();
        }
        return getCustomer(edit, context).discount();
    }

    private void saleDateChanged(EditControl edit, DestinyUserContext context)
            throws DestinyGlobalException {
        if (isAdjustDoc(edit)) { //Korekta
        }
    }

    /**
     * An empty sale date defaults to the document date.
     */
    private void checkDocumentDates(EditControl edit, DestinyUserContext context)
            throws DestinyGlobalException {
        if (!edit.field("sale_date").value().hasValue() && edit.field("doc_date").value().hasValue()) {
            edit.field("sale_date").value(edit.field("doc_date").value());
            saleDateChanged(edit, context);
        }
        if ("sale_date".equals(edit.changedData())) {
            saleDateChanged(edit, context);
        }
    }

    /**
     * Loads the selected place; if it belongs to a customer other than the one on the form, that
     * customer is put on the form and its data and warnings are filled. A place without a customer
     * leaves the customer alone.
     */
    private void onLogisticPlaceChange(EditControl edit, DestinyUserContext context, String optionName)
            throws DestinyGlobalException {
        LogisticPlace logisticPlace = new LogisticPlace(null, context.getDataProvider().getExecutor());
        logisticPlace.get(edit.field(getLogisticPlaceFieldname(edit)).value());
        if ((logisticPlace.idCustomer().asLong() != edit.field("id_customer").value().asLong())
                && logisticPlace.idCustomer().hasValue()) {
            edit.field("id_customer").value(logisticPlace.idCustomer());
            fillCustomerData(edit, context, optionName);
            onCustomerChange(edit, context, optionName);
        }
    }

    /**
     * A sub type on the definition wins: it sets the sub type and takes the main type from the sub
     * type's kind. Otherwise the definition's main type is used; with neither, the form's types
     * stay as they are.
     */
    private void economicsEventDefChanged(EditControl edit, DestinyUserContext context)
            throws DestinyGlobalException {
        if (getEconomicsEventDef(edit, context).idDocumentTypeSub().hasValue()) {
            edit.field("id_document_type_sub").value(getEconomicsEventDef(edit, context).idDocumentTypeSub());
            edit.field("id_document_type").value(getEconomicsEventDef(edit, context).documentTypeSub().idDocumentTypeKind());
        } else if (getEconomicsEventDef(edit, context).idDocumentType().hasValue()) {
            edit.field("id_document_type").value(getEconomicsEventDef(edit, context).idDocumentType());
        }
    }

    /**
     * Derives correction status and gross mode from the document type fields.
     */
    private void checkDocumentType(EditControl edit, DestinyUserContext context)
            throws DestinyGlobalException {
        // A sub type marked as a correction writes adjust "2" into _row_info, so isAdjustDoc later
        // in the same call treats the document as a correction.
        if (edit.field("id_document_type_sub").value().hasValue()) {
            if (getDocumentTypeSub(edit, context).isAdjust().asBoolean()) {
                DestinyMap rowInfo = edit.field("_row_info").valueMap();
                if (rowInfo == null || rowInfo.getPrimitive("adjust").asInt() != 2) {
                    edit.field("_row_info").getValues().setStringParam("adjust", "2"); //adjust = 2 - korekta
                }
            }
        }
        // A new sub type sets the gross mode; a new main type does so only when no sub type
        // overrides it.
        if ("id_document_type_sub".equals(edit.changedData())) {
            setGrossDoc(edit, context, getDocumentTypeSub(edit, context).grossDoc().asBoolean());
        } else if ("id_document_type".equals(edit.changedData())) {
            if (!edit.field("id_document_type_sub").value().hasValue()) {
                setGrossDoc(edit, context, getDocumentType(edit, context).grossDoc().asBoolean());
            }
        }

        // The two advance invoice types are always counted from gross; this runs last, so it
        // overrides the mode taken from the type.
        if (edit.field("id_document_type").value().asLong() == 8589934608L //8589934608L-Faktura zaliczkowa
                || edit.field("id_document_type").value().asLong() == 8589934611L) {//8589934611L-Faktura zaliczkowa zakupu

            setGrossDoc(edit, context, true);
        }
    }

    /**
     * Applies the customer's currency and collects every warning into one message on the customer
     * field, then picks a logistic place.
     */
    private void onCustomerChange(EditControl edit, DestinyUserContext context, String optionName)
            throws DestinyGlobalException {

        String info = "";

        Customer customer = getCustomer(edit, context);

        boolean isAdvanceDocumentType;
        if (edit.field("id_document_type").value().asLong() == 8589934608L
                || edit.field("id_document_type").value().asLong() == 8589934611L) { //faktury zaliczkowe
            isAdvanceDocumentType = true;
        } else {
            isAdvanceDocumentType = false;
        }
        // Currency comes from the customer; setIdCurrency reloads the exchange rate only when it
        // differs.
        setIdCurrency(edit, context, customer.idCurrency());

        boolean isAdjust = false;
        // Open advance invoices are checked only when the current document is not itself an
        // advance invoice.
        if (!isAdvanceDocumentType) {
            if ("sale_doc".equals(optionName)) {
                if (hasNotClearedSaleAdvance(edit.field("id_customer").value(), context)) {
                    info += " Istniej\u0105 nierozliczone faktury zaliczkowe tego kontrahenta \n";
                }
            } else if ("purchase_doc".equals(optionName)) {
                if (hasNotClearedPurchaseAdvance(edit.field("id_customer").value(), context)) {
                    info += " Istniej\u0105 nierozliczone faktury zaliczkowe tego kontrahenta \n";
                }
            }
        }
        // Uncompleted storehouse issue (WZ) or receipt (PZ) documents of this customer are
        // reported for sale and purchase documents.
        if (!isAdvanceDocumentType && !isAdjust) {
            if ("sale_doc".equals(optionName)) {
                if (hasNotClearedWZ(edit.field("id_customer").value(), context)) {
                    info += " Istniej\u0105 nieuzupe\u0142nione dokumenty WZ tego kontrahenta \n";
                }
            } else if ("purchase_doc".equals(optionName)) {
                if (hasNotClearedPZ(edit.field("id_customer").value(), context)) {
                    info += " Istniej\u0105 nieuzupe\u0142nione dokumenty PZ tego kontrahenta \n";
                }
            }
        }
        // The customer's warning and note are appended when they contain non-blank text.
        if (StringUtils.isNotBlank(customer.warning().asString())) {
            info += "Ostrze\u017cenia: \n" + customer.warning().asString() + " \n";
        }
        if (StringUtils.isNotBlank(customer.note().asString())) {
            info += "Uwagi: \n" + customer.note().asString() + " \n";
        }
        if (info.length() > 0) {
            edit.field("id_customer").info(info);
        }
        // Runs only for a direct customer change and when the logistic_place option exists. If the
        // form has no place or a place of another customer, the customer's single place is used;
        // with zero or several places the field is cleared.
        if ("id_customer".equals(edit.changedData()) && context.manager.optionsListByName().containsKey("logistic_place")) {
            /**
             * jeśli nie ma miejsca lub ma inne niż kontrahenta, to ustaw miejsce
             * powiązane z kontrahentem, o ile przypisane jest tylko jedno
             */
            Boolean noLogisticPlaceValue = !edit.field(getLogisticPlaceFieldname(edit)).value().hasValue();

            LogisticPlace logisticPlace = new LogisticPlace(null, context.getDataProvider().getExecutor());
            if (!noLogisticPlaceValue) {
                logisticPlace.get(edit.field(getLogisticPlaceFieldname(edit)).value());
            }
            boolean differentCustomerOnLogPlace =
                    logisticPlace.idCustomer().asLong() != edit.field("id_customer").value().asLong();
            if (noLogisticPlaceValue || differentCustomerOnLogPlace) {
                logisticPlace = new LogisticPlace(null, context.getDataProvider().getExecutor());
                List<LogisticPlace> places = logisticPlace.get("id_customer", edit.field("id_customer").value());
                if (places.size() == 1) {
                    edit.field(getLogisticPlaceFieldname(edit)).value(places.get(0).id());
                } else {
                    edit.field(getLogisticPlaceFieldname(edit)).clear(true);
                }
            }
        }

    }

    /**
     * True when the customer has at least one WZ storehouse position, dated from a fixed start
     * date onward, whose cleared id is 0 or null. Positions are joined to their documents (alias
     * sd) so the customer, date and type conditions apply to the document. Without the
     * storehouse_doc option it returns false.
     */
    private boolean hasNotClearedWZ(DestinyPrimitive idCustomer, DestinyUserContext context)
            throws DestinyGlobalException {

        if (!context.manager.optionsListByName().containsKey("storehouse_doc")) {
            return false;
        }
        DateTime startDate = new DateTime(2016, 4, 1, 0, 0);
        OptionStatement statement = new OptionStatement();
        Option storehousePos = new Option(context.manager, "storehouse_pos");
        Option storehouseDoc = new Option(context.manager, "storehouse_doc");
        storehouseDoc.setAlias("sd");
        storehousePos.join(storehouseDoc, "id", "id_storehouse_doc");
        statement.setOption(storehousePos);
        statement.addDataFieldsFromOption(storehousePos);
        statement.addDataFieldsFromOption(storehouseDoc);
        // A position counts as uncleared when qnt_store_cleared_id equals zero or is null; this
        // pair is grouped into one condition before joining the document conditions with AND.
        Where clearedWhere = new Where(Operator.EQUAL,
                storehousePos,
                "qnt_store_cleared_id",
                DestinyPrimitive.ZERO).or(
                Operator.IS_NULL,
                storehousePos,
                "qnt_store_cleared_id",
                DestinyPrimitive.ZERO);
        Where where = new Where(Operator.EQUAL, storehouseDoc, "id_customer", idCustomer);
        where.and(Operator.GREATER_OR_EQUAL, storehouseDoc, "doc_date",
                new DestinyPrimitive(startDate)).
                and(Operator.EQUAL, storehouseDoc, "id_document_type",
                        new DestinyPrimitive(8589934632L)). //WZ
                and(clearedWhere);
        statement.setWhere(where);
        return statement.execute(context.getDataProvider().getExecutor()).getRows().size() > 0;
    }

    /**
     * Same query as hasNotClearedWZ but for PZ documents: any uncleared position of this
     * customer's receipts from the fixed start date gives true.
     */
    private boolean hasNotClearedPZ(DestinyPrimitive idCustomer, DestinyUserContext context)
            throws DestinyGlobalException {
        if (!context.manager.optionsListByName().containsKey("storehouse_doc")) {
            return false;
        }
        DateTime startDate = new DateTime(2016, 4, 1, 0, 0);
        OptionStatement statement = new OptionStatement();
        Option storehousePos = new Option(context.manager, "storehouse_pos");
        Option storehouseDoc = new Option(context.manager, "storehouse_doc");
        storehouseDoc.setAlias("sd");
        storehousePos.join(storehouseDoc, "id", "id_storehouse_doc");
        statement.setOption(storehousePos);
        statement.addDataFieldsFromOption(storehousePos);
        statement.addDataFieldsFromOption(storehouseDoc);
        Where clearedWhere = new Where(Operator.EQUAL,
                storehousePos,
                "qnt_store_cleared_id",
                DestinyPrimitive.ZERO).or(
                Operator.IS_NULL,
                storehousePos,
                "qnt_store_cleared_id",
                DestinyPrimitive.ZERO);
        Where where = new Where(Operator.EQUAL, storehouseDoc, "id_customer", idCustomer);
        where.and(Operator.GREATER_OR_EQUAL, storehouseDoc, "doc_date",
                new DestinyPrimitive(startDate)).
                and(Operator.EQUAL, storehouseDoc, "id_document_type",
                        new DestinyPrimitive(8589934633L)). //PZ
                and(clearedWhere);
        statement.setWhere(where);
        return statement.execute(context.getDataProvider().getExecutor()).getRows().size() > 0;
    }

    /**
     * Counts this customer's sale advance invoices from the fixed start date whose
     * advance_cleared_id is 0 or null; any non-zero count means an open advance.
     */
    private boolean hasNotClearedSaleAdvance(DestinyPrimitive idCustomer, DestinyUserContext context)
            throws DestinyGlobalException {

        DateTime startDate = new DateTime(2016, 4, 1, 0, 0);
        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        StatementWhereBuilder where = new StatementWhereBuilder();
        where.addCondition("id_document_type", new DestinyPrimitive(8589934608L)). //8589934608L - Faktura zaliczkowa
                and().
                openBracket().
                addCondition("advance_cleared_id", DestinyPrimitive.ZERO).
                or().
                isNull("advance_cleared_id").
                closeBracket().
                and().
                addCondition("id_customer", idCustomer).
                and().addCondition("doc_date", new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL);

        return !statement.selectCount("sale_doc", where).asDD().isEqualZero();
    }

    /**
     * Same count as hasNotClearedSaleAdvance, over purchase_doc and the purchase advance invoice
     * type.
     */
    private boolean hasNotClearedPurchaseAdvance(DestinyPrimitive idCustomer, DestinyUserContext context)
            throws DestinyGlobalException {
        DateTime startDate = new DateTime(2016, 4, 1, 0, 0);
        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        StatementWhereBuilder where = new StatementWhereBuilder();
        where.addCondition("id_document_type", new DestinyPrimitive(8589934611L)). //8589934611L-Faktura zaliczkowa zakupu
                and().
                openBracket().
                addCondition("advance_cleared_id", DestinyPrimitive.ZERO).
                or().
                isNull("advance_cleared_id").
                closeBracket().
                and().
                addCondition("id_customer", idCustomer).
                and().addCondition("doc_date", new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL);

        return !statement.selectCount("purchase_doc", where).asDD().isEqualZero();
    }

    /**
     * True when the business place or payment way is the changed field, or when the customer field
     * is flagged changed, which also covers a customer set through the logistic place.
     */
    private boolean paymentKindBusinessPlaceChanged(EditControl edit) {
        return edit.changedData().equals("id_business_place")
                || edit.changedData().equals(PAYMENT_WAY)
                || edit.isFieldChanged("id_customer");
    }

    /**
     * Keeps the organization in step with the business place and chooses the cash or card account
     * for sale and purchase documents.
     */
    private void editBusinesPlace(EditControl edit, DestinyUserContext context)
            throws DestinyGlobalException {
        if (edit.changedData().equals("id_business_place")) {
            //ustawia organizację powiązaną z miejscem firmy
            edit.field("id_organization").value(getBusinessPlace(edit, context).idOrganization());
        }
        if ("sale_doc".equals(edit.getOption().name().asString())
                || "purchase_doc".equals(edit.getOption().name().asString())) {

            DestinyPrimitive idBankAccount = null;
            // After a change of place, payment way or customer, the account is always re-chosen
            // from the payment way; a null result clears it.
            if (paymentKindBusinessPlaceChanged(edit)) {
                idBankAccount = getIdBankAccountPayment(edit, context);
            } else {
                // Otherwise an empty account is only filled in when cash_payment has a value: cash
                // uses the place's first bank account and card (sale documents only) its first
                // terminal; any other case returns without touching the account.
                idBankAccount = edit.field(CASH_CARD_PAYMENT_ACCOUNT).value();
                //8589934622L - gotówka, 8589934624L - karta
                if (edit.field(PAYMENT_WAY).value().asLong() == 8589934622L
                        && edit.field("cash_payment").value().hasValue() && !idBankAccount.hasValue()) {
                    idBankAccount = getCashFromBusinesPlace(edit, context);
                } else if (edit.field(PAYMENT_WAY).value().asLong() == 8589934624L
                        && edit.field("cash_payment").value().hasValue() && !idBankAccount.hasValue()
                        && "sale_doc".equals(edit.getOption().name().asString())) {
                    idBankAccount = getTerminalFromBusinesPlace(edit, context);
                } else {
                    return;
                }
            }
            if (idBankAccount == null) {
                edit.field(CASH_CARD_PAYMENT_ACCOUNT).clear(true);
            } else {
                edit.field(CASH_CARD_PAYMENT_ACCOUNT).value(idBankAccount);
            }
        }
    }

    /**
     * Cash payment takes the place's first bank account, card payment on a sale document its first
     * terminal; anything else yields null, which the caller turns into clearing the field.
     */
    private DestinyPrimitive getIdBankAccountPayment(EditControl edit, DestinyUserContext context)
            throws DestinyGlobalException {
        DestinyPrimitive idBankAccount;
        if (edit.field(PAYMENT_WAY).value().asLong() == 8589934622L) {
            idBankAccount = getCashFromBusinesPlace(edit, context);
        } else if (edit.field(PAYMENT_WAY).value().asLong() == 8589934624L
                && "sale_doc".equals(edit.getOption().name().asString())) {
            idBankAccount = getTerminalFromBusinesPlace(edit, context);
        } else {
            idBankAccount = null;
        }
        return idBankAccount;
    }

    /**
     * First bank account entry of the business place, or null when it has none.
     */
    private DestinyPrimitive getCashFromBusinesPlace(EditControl edit, DestinyUserContext context)
            throws DestinyGlobalException {
        DestinyArray ba = getBusinessPlace(edit, context).bankAccounts();
        if (ba.size() > 0) {
            return ba.getMap(0).getPrimitive("id_bank_account");
        }
        return null;
    }

    /**
     * First card terminal entry of the business place, read from its id_bank_account key, or null
     * when it has none.
     */
    private DestinyPrimitive getTerminalFromBusinesPlace(EditControl edit, DestinyUserContext context)
            throws DestinyGlobalException {
        DestinyArray ba = getBusinessPlace(edit, context).cardTerminals();
        if (ba.size() > 0) {
            return ba.getMap(0).getPrimitive("id_bank_account");
        }
        return null;
    }

    /**
     * Each field is cleared only when it holds a value.
     */
    private void clearPreviousAdvances(EditControl edit)
            throws DestinyGlobalException {
        if (edit.value("prev_advances_net").hasValue()) {
            edit.field("prev_advances_net").clear(true);
        }
        if (edit.value("prev_advances").hasValue()) {
            edit.field("prev_advances").clear(true);
        }
    }

    /**
     * The rate depends on currency and dates, so it is reloaded only when one of these four fields
     * is the changed one.
     */
    private void checkExchangeRate(EditControl edit, DestinyUserContext context)
            throws DestinyGlobalException {

        if ("id_currency".equals(edit.changedData())
                || "doc_date".equals(edit.changedData())
                || "sale_date".equals(edit.changedData())
                || "vat_rate_date".equals(edit.changedData())) {
            setExchangeRate(edit, context, edit.changedData());
        }
    }

    /**
     * Only purchase, sale and economics event documents carry exchange rates.
     */
    private void setExchangeRate(EditControl edit, DestinyUserContext context, String changedDataStr)
            throws DestinyGlobalException {
        String optionName = edit.getOption().name().asString();
        if ("purchase_doc".equals(optionName)
                || "sale_doc".equals(optionName)
                || "economics_event_doc".equals(optionName)) {
            String changedData = edit.changedData();
            if (!changedDataStr.isEmpty()) {
                changedData = changedDataStr;
            }
            DestinyPrimitive idCurrency = edit.field("id_currency").value();

            // A domestic currency needs no rate, so all three rate fields are emptied.
            if (!Currency.isForeignCurrency(idCurrency)) {
                edit.field("exch_rate_vat").clear(true);
                edit.field("vat_rate_date").clear(true);
                edit.field("exch_rate").clear(true);
                return;
            }

            GetCurrencyExchangeRate exchRate = new GetCurrencyExchangeRate();
            ExchangeRate exchangeRate = null;

            // A date picked by the user is used as is for the rate lookup.
            if ("vat_rate_date".equals(edit.changedData())) {
                DestinyPrimitive rateDate = edit.value("vat_rate_date");
                exchangeRate = exchRate.getExchangeRate(idCurrency,
                        rateDate,
                        context);
                if (exchangeRate.hasValues()) {
                    edit.field("exch_rate_vat").value(exchangeRate.avarageRate());
                    edit.field("exch_rate").value(exchangeRate.avarageRate());
                } else {
                    edit.field("exch_rate_vat").clear(true);
                    edit.field("vat_rate_date").clear(true);
                    edit.field("exch_rate").clear(true);
                }
            } else {
                // Otherwise the earlier of document and sale date is used; with a date present the
                // rate is taken for the day before it, moved back by DateUtils when that day is a
                // holiday, and that day is written to vat_rate_date.
                DestinyPrimitive date = edit.value("doc_date"),
                        saleDate = edit.value("sale_date");
                if (saleDate.asDateTime().isBefore(date.asDateTime()) && saleDate.hasValue()) {
                    date = saleDate;
                }
                if (date.hasValue()) {
                    DestinyPrimitive rateDate = new DestinyPrimitive(DateUtils.getPrevWorkingDayIfHoliday(date.asDateTime().minusDays(1)));
                    exchangeRate = exchRate.getExchangeRate(idCurrency,
                            rateDate,
                            context);
                    // With no rate found for the day, the rate fields are cleared instead of
                    // keeping a rate from another day.
                    if (exchangeRate.hasValues()) {
                        edit.field("exch_rate_vat").value(exchangeRate.avarageRate());
                        edit.field("vat_rate_date").value(rateDate);
                        edit.field("exch_rate").value(exchangeRate.avarageRate());
                    } else {
                        edit.field("exch_rate_vat").clear(true);
                        edit.field("vat_rate_date").clear(true);
                        edit.field("exch_rate").clear(true);
                    }
                }
            }
        }
    }

    /**
     * Writes the result of countPositionSum into the form. A null result (document without id) or
     * an empty register clears all registers and totals.
     */
    private void fillVatRegisterFromPos(DestinyUserContext context,
            EditControl edit,
            DocumentCountEditResult countEditResult)
            throws DestinyGlobalException {
        if (countEditResult != null && countEditResult.vatRegister.hasValue()) {
            // Registers that do not match the current currency and invoice kind are emptied before
            // the chosen one is written.
            clearVatRegister(edit);
            String vatRegName = getVatRegNameFor(edit);
            if (countEditResult != null) {
                edit.field(vatRegName).value(countEditResult.vatRegister);
                edit.field("net_value").value(countEditResult.netValue);
                edit.field("vat_value").value(countEditResult.vatValue);
                // In the doc work mode checked by compareTotValue the user's tot_value is kept,
                // and only tot_value_pos holds the sum from positions, so the two can be compared.
                if (!SysConstDocWorkMode.compareTotValue(edit.field("id_sys_const_list-doc_work_mode").value().asLong())) {
                    edit.field("tot_value").value(countEditResult.totValue);
                }
                edit.field("tot_value_pos").value(countEditResult.totValue);
                edit.field("vat_round").value(countEditResult.vatRound);
                // reverse_charge follows whether any position uses the rate that countPositionSum
                // flags as isVatRateOO.
                if (countEditResult.isVatRateOO != edit.field(DOCUMENT_REVERSE_CHARGE).value().asBoolean()) {
                    edit.field(DOCUMENT_REVERSE_CHARGE).value(countEditResult.isVatRateOO);
                }
                // The current user becomes the author once the document has at least one position.
                if (countEditResult.isAnyPos && !edit.field("id_sys_user").value().hasValue()) {
                    if (context.user.getSysUser() != null) {
                        edit.field("id_sys_user").value(context.user.getSysUser().id());
                    }
                }
                // A storehouse document with positions locks its storehouse field.
                if ("storehouse_doc".equals(edit.getOption().name().asString())) {
                    edit.field("id_storehouse").readonly(countEditResult.isAnyPos);
                }
            }
            // Advance and final invoices recompute their register and totals from the register
            // just written, overwriting the position totals set above.
            if (DocumentType.isAdvanceInvoice(edit.field("id_document_type").value())) {
                countAdvanceInvoice(edit);
            }
            if (isFinishAdvanceInvoice(edit)) {
                countFinishAdvanceInvoice(edit);
            }
            /**
             * jeśli dokument nie jest w PLN, to przelicz rejestr VAT na PLN i
             * zapisz w polu
             */
            if (isCurrencyDocument(edit)) {
                if (DocumentType.isAdvanceInvoice(edit.field("id_document_type").value())
                        || isFinishAdvanceInvoice(edit)) {
                    countVatRegToPLN(edit, DOCUMENT_VAT_ADVANCED_CURRENCY, DOCUMENT_VAT_ADVANCED);
                }
                countVatRegToPLN(edit, DOCUMENT_VAT_CURRENCY, DOCUMENT_VAT_REGISTER);
                /**
                 * jeśli nie jest to faktura zaliczkowa ani rozliczająca
                 * zaliczkę, to różnicę między netto dokumentu w PLN a sumą
                 * netto pozycji w PLN zapisz jako vat_round
                 */
                if (!DocumentType.isAdvanceInvoice(edit.field("id_document_type").value())
                        && !isFinishAdvanceInvoice(edit)) {
                    DestinyDecimal totPLN = Currency.calculate(
                            edit.field("tot_value").value(), 
                            edit.field("exch_rate").value(), currency).asDD();
                    DestinyDecimal vatPLN = DestinyDecimal.ZERO;

                    DestinyArray vatRegister = edit.field(DOCUMENT_VAT_REGISTER).valueArray();
                    if (vatRegister.hasValue()) {
                        for (int i = 0; i < vatRegister.size(); i++) {
                            DestinyMap vatRowPln = vatRegister.getMap(i);

                            vatPLN = vatPLN.add(vatRowPln.getDecimal("vat"));
                        }
                        DestinyDecimal netTitle = totPLN.subtract(vatPLN);
                        if(countEditResult != null)
                                edit.field("vat_round").value(
                                        new DestinyPrimitive(netTitle.subtract(countEditResult.sumNetPosPLN.asDD())));
                    }
                }
            }
        } else { //brak pozycji - czyści rejestry i wartości
            edit.field(DOCUMENT_VAT_REGISTER).clear(true);
            edit.field(DOCUMENT_VAT_ADVANCED_CURRENCY).clear(true);
            edit.field(DOCUMENT_VAT_ADVANCED).clear(true);
            edit.field(DOCUMENT_VAT_CURRENCY).clear(true);
            edit.field("net_value").clear(true);
            edit.field("vat_value").clear(true);
            if (!SysConstDocWorkMode.compareTotValue(edit.field("id_sys_const_list-doc_work_mode").value().asLong())) {
                edit.field("tot_value").clear(true);
            }
            edit.field("tot_value_pos").clear(true);
            edit.field("vat_round").clear(true);
        }
    }

    /**
     * określa, w którym polu zapisywany jest rejestr VAT, zależnie od waluty
     * i typu dokumentu
     */
    public static String getVatRegNameFor(EditControl edit)
            throws DestinyGlobalException {
        // Chooses the register field: foreign advance or final invoice uses vat_advance_curr,
        // other foreign documents vat_currency, PLN advance or final invoice vat_advance, and
        // everything else vat_register.
        String vatRegName = DOCUMENT_VAT_REGISTER;
        if (Currency.isForeignCurrency(edit.field("id_currency").value())) { //waluta
            if (DocumentType.isAdvanceInvoice(edit.field("id_document_type").value())
                    || isFinishAdvanceInvoice(edit)) {
                vatRegName = DOCUMENT_VAT_ADVANCED_CURRENCY;
            } else { //normalna faktura
                vatRegName = DOCUMENT_VAT_CURRENCY;
            }
        } else { //PLN
            if (DocumentType.isAdvanceInvoice(edit.field("id_document_type").value())
                    || isFinishAdvanceInvoice(edit)) {
                vatRegName = DOCUMENT_VAT_ADVANCED;
            }
        }
        return vatRegName;
    }

    /**
     * przeliczanie faktury końcowej (rozliczającej zaliczki)
     */
    private void countFinishAdvanceInvoice(
            EditControl edit)
            throws DestinyGlobalException {
        /**
         * rejestr VAT przed uwzględnieniem zaliczek (w walucie lub w PLN)
         * pomniejszany jest o kwoty zaliczek z doc_advances
         */
        countPrevAdvances(edit);
        // The register before advances is the one fillVatRegisterFromPos just wrote for the
        // document's currency; the reduced register goes to the ordinary register field of that
        // currency.
        String vatBeforeAdvanceFieldName, vatRegisterFieldName;
        if (isCurrencyDocument(edit)) {
            vatBeforeAdvanceFieldName = DOCUMENT_VAT_ADVANCED_CURRENCY;
            vatRegisterFieldName = DOCUMENT_VAT_CURRENCY;
        } else {
            vatBeforeAdvanceFieldName = DOCUMENT_VAT_ADVANCED;
            vatRegisterFieldName = DOCUMENT_VAT_REGISTER;
        }
        DestinyArray vatBeforeAdvance = edit.field(vatBeforeAdvanceFieldName).valueArray();
        DestinyDecimal grossDoc = DestinyDecimal.ZERO;
        for (int i = 0; i < vatBeforeAdvance.size(); i++) {
            grossDoc = grossDoc.add(vatBeforeAdvance.getMap(i).getDecimal("gross"));
        }
        // With no register, or a zero gross on a document that is not a correction, the final
        // register is cleared and the totals from positions stay.
        if (vatBeforeAdvance.size() == 0
                || (grossDoc.isEqualZero() && !isAdjustDoc(edit))) { //brak rejestru przed zaliczką
            edit.field(vatRegisterFieldName).clear(true);
            return;
        }
        DestinyDecimal netto = DestinyDecimal.ZERO;
        DestinyDecimal vat = DestinyDecimal.ZERO;
        DestinyDecimal gross = DestinyDecimal.ZERO;
        DestinyDecimal prevAdvNet = DestinyDecimal.ZERO;

        // The new register starts as a copy of every row before advances; advances are then
        // subtracted from these copies while the totals follow.
        DestinyArray vatRegister = new DestinyArray();
        for (int i = 0; i < vatBeforeAdvance.size(); i++) {
            DestinyMap row = vatBeforeAdvance.getMap(i);
            DestinyMap newRow = new DestinyMap(); //nowy wiersz w rejestrze VAT faktury końcowej
            newRow.setParam("id_vat_rate", row.getParam("id_vat_rate"));
            newRow.setParam("vat_percent", row.getParam("vat_percent"));

            newRow.setParam("gross", row.getParam("gross"));
            newRow.setParam("vat", row.getParam("vat"));
            newRow.setParam("net", row.getParam("net"));

            netto = netto.add(newRow.getDecimal("net"));
            vat = vat.add(newRow.getDecimal("vat"));
            gross = gross.add(newRow.getDecimal("gross"));

            vatRegister.add(newRow);
        }

        /**
         * suma zaliczek z doc_advances
         */
        DestinyArray docAdvances = edit.field(DOCUMENT_ADVANCES).valueArray();
        DestinyDecimal totAdvance = DestinyDecimal.ZERO;
        for (int j = 0; j < docAdvances.size(); j++) {
            DestinyDecimal advance = null;
            if (isCurrencyDocument(edit)) { //waluta
                advance = docAdvances.getMap(j).getDecimal("value_curr");
            } else {//PLN
                advance = docAdvances.getMap(j).getDecimal("value");
            }
            totAdvance = totAdvance.add(advance);
        }

        /**
         * zaliczki pokrywają całą kwotę brutto - rejestr wyzerowany
         */
        if (totAdvance.isEqual(gross)) {
            for (int i = 0; i < vatRegister.size(); i++) {
                DestinyMap rowAdv = vatRegister.getMap(i);
                prevAdvNet = prevAdvNet.add(rowAdv.getDecimal("net"));

                rowAdv.setParam("gross", DestinyDecimal.ZERO.toPrimitive());
                rowAdv.setParam("vat", DestinyDecimal.ZERO.toPrimitive());
                rowAdv.setParam("net", DestinyDecimal.ZERO.toPrimitive());
                netto = DestinyDecimal.ZERO;
                vat = DestinyDecimal.ZERO;
                gross = DestinyDecimal.ZERO;
            }
        } else {
            /**
             * każda zaliczka rozkładana jest proporcjonalnie na stawki VAT
             * rejestru przed zaliczką i odejmowana od nich
             */
            for (int j = 0; j < docAdvances.size(); j++) {
                DestinyDecimal advance = null;
                if (isCurrencyDocument(edit)) { //waluta
                    advance = docAdvances.getMap(j).getDecimal("value_curr");
                } else {//PLN
                    advance = docAdvances.getMap(j).getDecimal("value");
                }
                DestinyDecimal grossAdv = DestinyDecimal.ZERO;
                for (int i = 0; i < vatBeforeAdvance.size(); i++) {
                    DestinyMap row = vatBeforeAdvance.getMap(i);
                    DestinyMap rowAdv = vatRegister.getMap(i);

                    DestinyDecimal newGross = null;
                    if (i == (vatBeforeAdvance.size() - 1)) {
                        newGross = advance.subtract(grossAdv); //ostatnia iteracja
                    } else {
                        newGross = row.getDecimal("gross").multiply(advance).divide(grossDoc, 2);
                    }
                    grossAdv = grossAdv.add(newGross);
                    DestinyDecimal newVat = MathCurrencyUtils.countGrossVat(newGross, row.getDecimal("vat_percent"));
                    DestinyDecimal newNet = newGross.subtract(newVat);

                    rowAdv.setParam("gross", rowAdv.getDecimal("gross").subtract(newGross).toPrimitive());
                    rowAdv.setParam("vat", rowAdv.getDecimal("vat").subtract(newVat).toPrimitive());
                    rowAdv.setParam("net", rowAdv.getDecimal("net").subtract(newNet).toPrimitive());

                    netto = netto.subtract(newNet);
                    vat = vat.subtract(newVat);
                    gross = gross.subtract(newGross);

                    // The net of every advance part accumulates into prev_advances_net.
                    prevAdvNet = prevAdvNet.add(newNet);
                }

            }
        }
        // tot_value and tot_value_pos are both set to the gross left to pay after advances.
        edit.field(vatRegisterFieldName).value(vatRegister);
        edit.field("net_value").value(netto);
        edit.field("vat_value").value(vat);
        edit.field("tot_value").value(gross);
        edit.field("prev_advances_net").value(prevAdvNet);
        edit.field("tot_value_pos").value(gross);
    }

    /**
     * Any currency id other than the PLN id counts as foreign; an empty id (0) counts as PLN.
     */
    public static boolean isCurrencyDocument(EditControl edit)
            throws DestinyGlobalException {
        return (edit.field("id_currency").value().asLong() != 8589934593L //8589934593L to id waluty PLN
                && edit.field("id_currency").value().asLong() != 0);
    }

    /**
     * Sums all settled advances in the document currency into prev_advances; with none the field
     * is left as editChange last set it.
     */
    private void countPrevAdvances(EditControl edit)
            throws DestinyGlobalException {
        DestinyArray docAdvances = edit.field(DOCUMENT_ADVANCES).valueArray();
        DestinyDecimal prevAdvance = DestinyDecimal.ZERO;
        if (docAdvances.size() == 0) {
            return;
        }
        for (int i = 0; i < docAdvances.size(); i++) {
            if (isCurrencyDocument(edit)) {
                prevAdvance = prevAdvance.add(docAdvances.getMap(i).getDecimal("value_curr"));
            } else {
                prevAdvance = prevAdvance.add(docAdvances.getMap(i).getDecimal("value"));
            }
        }
        edit.field("prev_advances").value(prevAdvance.toPrimitive());
    }

    /**
     * przeliczanie faktury zaliczkowej
     */
    private void countAdvanceInvoice(
            EditControl edit)
            throws DestinyGlobalException {
        /**
         * kwota zaliczki rozkładana jest proporcjonalnie na stawki rejestru
         * VAT przed zaliczką (w walucie lub w PLN)
         */
        countPrevAdvances(edit);

        // The advance amount comes from the advance field typed on the invoice.
        DestinyDecimal advance;
        String vatBeforeAdvanceFieldName = getVatBeforeAdvanceFieldName(edit);
        advance = edit.field("advance").value().asDD();
        String vatRegisterFieldName;
        // Source and target registers follow the document currency, as in
        // countFinishAdvanceInvoice.
        if (isCurrencyDocument(edit)) {
            vatBeforeAdvanceFieldName = DOCUMENT_VAT_ADVANCED_CURRENCY;
            vatRegisterFieldName = DOCUMENT_VAT_CURRENCY;
        } else {
            vatBeforeAdvanceFieldName = DOCUMENT_VAT_ADVANCED;
            vatRegisterFieldName = DOCUMENT_VAT_REGISTER;
        }
        DestinyArray vatBeforeAdvance = edit.field(vatBeforeAdvanceFieldName).valueArray();
        DestinyDecimal grossDoc = DestinyDecimal.ZERO;
        for (int i = 0; i < vatBeforeAdvance.size(); i++) {
            grossDoc = grossDoc.add(vatBeforeAdvance.getMap(i).getDecimal("gross"));
        }
        // Without a source register, a zero advance or a zero gross no split is possible, so the
        // register is cleared and the position totals stay.
        if (vatBeforeAdvance.size() == 0 || advance.isEqualZero() || grossDoc.isEqualZero()) {
            edit.field(vatRegisterFieldName).clear(true);
            return;
        }
        DestinyDecimal grossAdv = DestinyDecimal.ZERO,
                netto = DestinyDecimal.ZERO,
                vat = DestinyDecimal.ZERO,
                gross = DestinyDecimal.ZERO;

        // Splits the advance over the rates in proportion to their gross, rounded to 2 places,
        // with the last rate taking the remainder: gross 123 and 54 (sum 177) and an advance of 50
        // give 34.75 and 15.25. Each row's VAT comes from its gross part and its net is the
        // difference, and the document totals become the advance itself.
        DestinyArray vatRegister = new DestinyArray();
        for (int i = 0; i < vatBeforeAdvance.size(); i++) {
            DestinyMap row = vatBeforeAdvance.getMap(i);
            DestinyMap newRow = new DestinyMap(); //nowy wiersz w rejestrze VAT faktury zaliczkowej
            newRow.setParam("id_vat_rate", row.getParam("id_vat_rate"));
            newRow.setParam("vat_percent", row.getParam("vat_percent"));
            if (i == (vatBeforeAdvance.size() - 1)) {
                newRow.setParam("gross", new DestinyPrimitive(advance.subtract(grossAdv))); //ostatnia iteracja
            } else {
                newRow.setParam("gross", new DestinyPrimitive(row.getDecimal("gross").multiply(advance).divide(grossDoc, 2)));
            }
            grossAdv = grossAdv.add(newRow.getDecimal("gross"));
            newRow.setParam("vat", MathCurrencyUtils.countGrossVat(newRow.getDecimal("gross"), newRow.getDecimal("vat_percent")).toPrimitive());
            newRow.setParam("net", newRow.getDecimal("gross").subtract(newRow.getDecimal("vat")).toPrimitive());

            netto = netto.add(newRow.getDecimal("net"));
            vat = vat.add(newRow.getDecimal("vat"));
            gross = gross.add(newRow.getDecimal("gross"));

            vatRegister.add(newRow);
        }
        edit.field(vatRegisterFieldName).value(vatRegister);
        edit.field("net_value").value(netto);
        edit.field("vat_value").value(vat);
        edit.field("tot_value").value(gross);
        edit.field("tot_value_pos").value(gross);
    }

    /**
     * Source register for advance splitting: vat_advance_curr for foreign documents, vat_advance
     * for PLN.
     */
    public static String getVatBeforeAdvanceFieldName(EditControl edit)
            throws DestinyGlobalException {
        String vatBeforeAdvanceFieldName;
        if (isCurrencyDocument(edit)) { //waluta
            vatBeforeAdvanceFieldName = DOCUMENT_VAT_ADVANCED_CURRENCY;
        } else { //PLN
            vatBeforeAdvanceFieldName = DOCUMENT_VAT_ADVANCED;
        }
        return vatBeforeAdvanceFieldName;
    }

    /**
     * Builds the PLN register row by row from a currency register at exch_rate_vat. A gross
     * document converts gross and derives VAT from it; a net document converts net and derives VAT
     * and gross from that. If countNetVat gives 98.90 for 430.00 at 23%, a net of 100 at rate 4.30
     * ends as 430.00, 98.90 and 528.90. An empty source clears the target.
     */
    private void countVatRegToPLN(
            EditControl edit,
            String vatCurrencyDataName, // = "vat_currency"
            String vatPlnDataName) // = "vat_register"
            throws DestinyGlobalException {
        DestinyArray vatCurrencyArray = edit.field(vatCurrencyDataName).valueArray();
        DestinyArray vatRegister = new DestinyArray();
        if (vatCurrencyArray.hasValue()) {
            for (int i = 0; i < vatCurrencyArray.size(); i++) {
                DestinyMap vatRowPln = new DestinyMap();

                vatRegister.add(vatRowPln);

                DestinyMap vatRowCurr = vatCurrencyArray.getMap(i);
                vatRowPln.setParam("id_vat_rate", vatRowCurr.getPrimitive("id_vat_rate"));
                vatRowPln.setParam("vat_percent", vatRowCurr.getPrimitive("vat_percent"));

                if (edit.field("gross_doc").value().asBoolean() == true) { //brutto
                    vatRowPln.setParam("gross", Currency.calculate(vatRowCurr.getPrimitive("gross"),
                            edit.field("exch_rate_vat").value(), currency));
                    vatRowPln.setParam("vat", new DestinyPrimitive(MathCurrencyUtils.countGrossVat(vatRowPln.getDecimal("gross"), vatRowPln.getDecimal("vat_percent"))));

                    vatRowPln.setParam("net", new DestinyPrimitive(vatRowPln.getDecimal("gross").subtract(vatRowPln.getDecimal("vat"))));
                } else {
                    //czyli z netto
                    vatRowPln.setParam("net", Currency.calculate(vatRowCurr.getPrimitive("net"),
                            edit.field("exch_rate_vat").value(), currency));
                    vatRowPln.setParam("vat", new DestinyPrimitive(MathCurrencyUtils.countNetVat(vatRowPln.getDecimal("net"), vatRowPln.getDecimal("vat_percent"))));
                    vatRowPln.setParam("gross", new DestinyPrimitive(vatRowPln.getDecimal("net").add(vatRowPln.getDecimal("vat"))));
                }
            }
            edit.field(vatPlnDataName).value(vatRegister);
        } else {
            edit.field(vatPlnDataName).clear(true);
        }
    }

    /**
     * A final invoice is any document that is not itself an advance invoice and has at least one
     * entry in doc_advances.
     */
    public static boolean isFinishAdvanceInvoice(EditControl edit)
            throws DestinyGlobalException {
        if (DocumentType.isAdvanceInvoice(edit.field("id_document_type").value())) {
            return false;
        }
        return edit.field(DOCUMENT_ADVANCES).valueArray().hasValue();
    }

    /**
     * czyści pola rejestrów niewłaściwe dla waluty oraz typu faktury
     */
    private void clearVatRegister(
            EditControl edit)
            throws DestinyGlobalException {
        // A PLN document keeps no currency registers, and a document that is neither advance nor
        // final invoice keeps no advance registers.
        if (!Currency.isForeignCurrency(edit.field("id_currency").value())) {
            edit.field(DOCUMENT_VAT_ADVANCED_CURRENCY).clear(true);
            edit.field(DOCUMENT_VAT_CURRENCY).clear(true);
        }
        if (!DocumentType.isAdvanceInvoice(edit.field("id_document_type").value()) && !isFinishAdvanceInvoice(edit)) {
            edit.field(DOCUMENT_VAT_ADVANCED).clear(true);
            edit.field(DOCUMENT_VAT_ADVANCED_CURRENCY).clear(true);
        }
    }

    /**
     * Asks the pricing logic for the generic discount of this customer, business place, logistic
     * place and document date; the other request arguments are left empty.
     */
    private DestinyPrimitive getDiscountForDocument(DestinyUserContext context, EditControl edit)
            throws DestinyGlobalException {
        return CustomerPriceResult.getGenericDiscount(context,
                new CustomerPriceRequest(null,
                        getCustomer(edit, context),
                        edit.field("id_business_place").value(),
                        edit.field(getLogisticPlaceFieldname(edit)).value(),
                        edit.field("doc_date").value(),
                        null, ""));

    }

    /**
     * Copies the customer's name, tax number and address into the document, then term days with
     * the due date, payment way and currency.
     */
    private void fillCustomerData(EditControl edit, DestinyUserContext context, String optionName)
            throws DestinyGlobalException {
        if ("purchase_doc".equals(optionName)
                || "sale_doc".equals(optionName)
                || "economics_event_doc".equals(optionName)
                || "order_sale_doc".equals(optionName)) {
            edit.setValueAlsoIfEmpty("cust_name", getCustomer(edit, context).fullName());
            edit.setValueAlsoIfEmpty("cust_tin", getCustomer(edit, context).tin());
            edit.setValueAlsoIfEmpty("cust_address", getCustomer(edit, context).address());
            edit.setValueAlsoIfEmpty("cust_post_office", getCustomer(edit, context).postOffice());
            edit.setValueAlsoIfEmpty("cust_post_code", getCustomer(edit, context).postCode());
            edit.field("term_days").value(getCustomer(edit, context).termDays());
            // The due date is recomputed as if term_days had been edited, since it follows from
            // the new term.
            changeDueDate(edit, "term_days");
            edit.field(PAYMENT_WAY).value(getCustomer(edit, context).idPaymentWay());
            setIdCurrency(edit, context, getCustomer(edit, context).idCurrency());
        }
        // For sales also sets the discount, the bank account and the delivery way in force today;
        // the customer's salesman overrides the one linked to the current user.
        if ("sale_doc".equals(optionName)) {
            edit.field("customer_discount").value(getDiscountForDocument(context, edit));
            if (context.user.getSysUser().getValues().getPrimitive("id_salesman").hasValue()) {
                edit.field("id_salesman").value(context.user.getSysUser().getValues().getPrimitive("id_salesman"));
            }
            if (getCustomer(edit, context).idSalesman().hasValue()) {
                edit.field("id_salesman").value(getCustomer(edit, context).idSalesman());
            }
            edit.field("id_bank_account").value(getBankAccount(edit, context));
            
            DestinyPrimitive idCustomer = edit.field("id_customer").value();
            if(idCustomer.hasValue() &&
                    context.manager.optionsListByName().containsKey("document_delivery_way")) {
                
                DestinyPrimitive deliveryWay = DocumentDeliveryWay.getCurrentDocumentDeliveryWay(context, idCustomer, 
                        new DestinyPrimitive(DateTimeUtils2.today()));
                edit.field("id_sys_const_list-document_delivery_way").value(deliveryWay);
            }
        }
        // The customer's invoice summary way chooses gross or net counting and whether VAT is
        // counted on positions; each of the four known ids sets both, and any other id leaves both
        // unchanged.
        if ("purchase_doc".equals(optionName) || "economics_event_doc".equals(optionName)
                || "order_purchase_doc".equals(optionName)) {
            long idInvoiceWay = getCustomer(edit, context).invoiceSummaryWay().asLong();
            if (idInvoiceWay == 8589935115L) {
                setGrossDoc(edit, context, false);
                //wyłącza liczenie VAT na pozycjach
                edit.field("pos_vat_count").clear(true);
            } else if (idInvoiceWay == 8589935116L) {
                setGrossDoc(edit, context, true);
                //wyłącza liczenie VAT na pozycjach
                edit.field("pos_vat_count").clear(true);
            } else if (idInvoiceWay == 8589935117L) {
                setGrossDoc(edit, context, false);
                //włącza liczenie VAT na pozycjach
                edit.field("pos_vat_count").value(true);
            } else if (idInvoiceWay == 8589935118L) {
                setGrossDoc(edit, context, true);
                //włącza liczenie VAT na pozycjach
                edit.field("pos_vat_count").value(true);
            }
        }
    }

    /**
     * A bank account on the selected logistic place wins; otherwise the customer's account is
     * used.
     */
    private DestinyPrimitive getBankAccount(EditControl edit, DestinyUserContext context)
            throws DestinyGlobalException {
        if (edit.field(getLogisticPlaceFieldname(edit)).value().hasValue()) {
            LogisticPlace logisticPlace = new LogisticPlace(null, context.getDataProvider().getExecutor());
            logisticPlace.get(edit.field(getLogisticPlaceFieldname(edit)).value());
            if (logisticPlace.idBankAccount().hasValue()) {
                return logisticPlace.idBankAccount();
            }
        }
        return getCustomer(edit, context).idBankAccount();
    }

    private boolean getCashQuotaToPayment(EditControl edit, DestinyUserContext context) {
        return true;
    }

    /**
     * Derives advanced_payment, cash_payment and payment from the total and payment way, then the
     * term days and due date.
     */
    private void countPayment(EditControl edit, DestinyUserContext context)
            throws DestinyGlobalException {
        boolean isExtendedSettlement = SysConfigPaymentKind.isExtendedSettlement(context);
        DestinyDecimal cash = DestinyDecimal.ZERO;
        // Extended settlement applies only when the configuration enables it and the document type
        // has settlement set; otherwise only payment is handled.
        if (isExtendedSettlement && getDocumentType(edit, context).settlement().asBoolean()) {
            // An advance larger in size than the total is cut down to the total.
            if (edit.field("advanced_payment").value().asDD().positive().
                    biggerThan(edit.field("tot_value").value().asDD().positive())) {
                edit.field("advanced_payment").value(edit.field("tot_value").value());
            }
            // Positive totals: negative cash is raised to zero; for ways other than cash or card
            // with an account cash becomes zero, and otherwise it is reset to total minus advance
            // when the total or payment context changed.
            if (edit.field("tot_value").value().asDD().biggerThan(DestinyDecimal.ZERO)) {
                if (edit.field("cash_payment").value().asDD().lessThan(DestinyDecimal.ZERO)) {
                    edit.field("cash_payment").value(DestinyDecimal.ZERO);
                }
                cash = edit.field("tot_value").value().asDD().subtract(
                        edit.field("advanced_payment").value().asDD());
                //8589934622L - gotówka, 8589934624L - karta
                if (edit.field(PAYMENT_WAY).value().asLong() != 8589934622L
                        && (edit.field(PAYMENT_WAY).value().asLong() != 8589934624L
                                || !edit.field(CASH_CARD_PAYMENT_ACCOUNT).value().hasValue())) {
                    edit.field("cash_payment").value(DestinyDecimal.ZERO);
                } else if (totValueChanged(edit) || paymentKindBusinessPlaceChanged(edit)) {
                    edit.field("cash_payment").value(cash);
                }
                cash = edit.field("advanced_payment").value().asDD().add(
                        edit.field("cash_payment").value().asDD());
                DestinyDecimal diff = cash.subtract(edit.field("tot_value").value().asDD());
                // An overpayment is taken first from the advance and then from cash. Total 100,
                // advance 30 and cash 90 give a surplus of 20, so the advance drops to 10; with
                // advance 5 and cash 110 the surplus of 15 clears the advance and cuts cash to
                // 100.
                if (diff.biggerThan(DestinyDecimal.ZERO)) { //nadpłata
                    //najpierw pomniejszana jest zaliczka
                    if (diff.biggerThan(edit.field("advanced_payment").value().asDD())) {
                        diff = diff.subtract(edit.field("advanced_payment").value().asDD());
                        edit.field("advanced_payment").value(DestinyDecimal.ZERO);
                    } else { //nadpłata mniejsza od zaliczki
                        //gotówka bez zmian, pomniejszana jest tylko zaliczka
                        edit.field("advanced_payment").value(edit.field("advanced_payment").value().asDD().subtract(diff));
                        diff = DestinyDecimal.ZERO;
                    }

                    if (diff.biggerThan(DestinyDecimal.ZERO)) {
                        edit.field("cash_payment").value(edit.field("cash_payment").value().asDD().subtract(diff));
                    }
                }
                edit.field("payment").value(edit.field("advanced_payment").value().asDD().add(
                        edit.field("cash_payment").value().asDD()));
            } else {
                // Zero or negative totals mirror the branch above: positive cash is cleared, and a
                // sum below the total counts as overpayment. Total -100, advance -30 and cash -90
                // give -20, so the advance becomes -10 and payment -100.
                if (edit.field("cash_payment").value().asDD().biggerThan(DestinyDecimal.ZERO)) {
                    edit.field("cash_payment").value(DestinyDecimal.ZERO);
                }
                cash = edit.field("tot_value").value().asDD().subtract(
                        edit.field("advanced_payment").value().asDD());
                if (edit.field(PAYMENT_WAY).value().asLong() != 8589934622L
                        && (edit.field(PAYMENT_WAY).value().asLong() != 8589934624L
                                || !edit.field(CASH_CARD_PAYMENT_ACCOUNT).value().hasValue())) {
                    edit.field("cash_payment").value(DestinyDecimal.ZERO);
                } else if (totValueChanged(edit) || paymentKindBusinessPlaceChanged(edit)) {
                    edit.field("cash_payment").value(cash);
                }
                cash = edit.field("advanced_payment").value().asDD().add(
                        edit.field("cash_payment").value().asDD());
                DestinyDecimal diff = cash.subtract(edit.field("tot_value").value().asDD());
                if (diff.lessThan(DestinyDecimal.ZERO)) { //nadpłata dla kwot ujemnych
                    //najpierw pomniejszana jest zaliczka
                    if (diff.lessThan(edit.field("advanced_payment").value().asDD())) {
                        diff = diff.subtract(edit.field("advanced_payment").value().asDD());
                        edit.field("advanced_payment").value(DestinyDecimal.ZERO);
                    } else {
                        //gotówka bez zmian, pomniejszana jest tylko zaliczka
                        edit.field("advanced_payment").value(edit.field("advanced_payment").value().asDD().subtract(diff));
                        diff = DestinyDecimal.ZERO;
                    }

                    if (diff.lessThan(DestinyDecimal.ZERO)) {
                        edit.field("cash_payment").value(edit.field("cash_payment").value().asDD().subtract(diff));
                    }
                }
                edit.field("payment").value(edit.field("advanced_payment").value().asDD().add(
                        edit.field("cash_payment").value().asDD()));
            }
        } else {
            //8589934622L - gotówka, 8589934624L - karta, 8589934851L - pobranie
            if ((edit.field(PAYMENT_WAY).value().asLong() == 8589934622L
                    || edit.field(PAYMENT_WAY).value().asLong() == 8589934624L
                    || edit.field(PAYMENT_WAY).value().asLong() == 8589934851L)
                    && (totValueChanged(edit) || paymentKindBusinessPlaceChanged(edit))) {
                //przy zmianie wartości, sposobu płatności lub miejsca
                //płatność ustawiana jest na całą należność
                edit.field("payment").value(edit.field("tot_value").value());
            }
            //płatność nie może przekraczać należności
            if (edit.field("payment").value().asDD().biggerThan(DestinyDecimal.ZERO)
                    && edit.field("payment").value().asDD().biggerThan(edit.field("tot_value").value().asDD())) {
                edit.field("payment").value(edit.field("tot_value").value().asDD());
            }
            //to samo dla kwot ujemnych
            if (edit.field("payment").value().asDD().lessThan(DestinyDecimal.ZERO)
                    && edit.field("payment").value().asDD().lessThan(edit.field("tot_value").value().asDD())) {
                edit.field("payment").value(edit.field("tot_value").value().asDD());
            }
        }

        // Due dates count from the sale date when the term count id is 8589935459, otherwise from
        // the document date.
        String termDateFieldName = "doc_date";
        if (edit.field("id_sys_const_list-term_count").value().asLong() == 8589935459L) {
            termDateFieldName = "sale_date";
        }
        //zapłacone w całości, karta lub pobranie - bez terminu płatności
        if ((edit.field("payment").value().asDD().isEqual(edit.field("tot_value").value().asDD())
                && edit.field("tot_value").value().asDD().biggerThan(DestinyDecimal.ZERO))
                || edit.field(PAYMENT_WAY).value().asLong() == 8589934624L
                || edit.field(PAYMENT_WAY).value().asLong() == 8589934851L) {
            if (edit.field("term_days").value().asInt() > 0) {
                edit.field("term_days").clear(true);
                edit.field("due_date").value(edit.field(termDateFieldName).value());
            }
        } else if (edit.field("term_days").value().asInt() == 0) {//termin jeszcze nie policzony
            if (edit.field("due_date").value().hasValue()) {
                edit.field("term_days").value(DateTimeUtils2.getDaysBetween(
                        edit.field(termDateFieldName).value().asDateTime(),
                        edit.field("due_date").value().asDateTime()));
            } else {
                edit.field("term_days").value(getCustomer(edit, context).termDays());
                if (edit.field(termDateFieldName).value().hasValue()) {
                    edit.field("due_date").value(
                            edit.field(termDateFieldName).value().asDateTime().plusDays(edit.field("term_days").value().asInt()));
                }
            }
        }
        /**
         * jeśli jest płatność bez podziału na gotówkę i zaliczkę, to przypisz
         * ją do gotówki, o ile wskazane jest konto kasy/terminala
         */
        if (edit.field("payment").value().asDD().isEqualZero() == false
                && edit.field("cash_payment").value().asDD().isEqualZero() == true
                && edit.field("advanced_payment").value().asDD().isEqualZero() == true) {
            if (edit.field(CASH_CARD_PAYMENT_ACCOUNT).value().asLong() != 0) {
                edit.field("cash_payment").value(edit.field("payment").value());
            }
        }
        // Payment is rebuilt as advance plus cash whenever cash is non-zero or one of the two
        // parts was edited.
        if (edit.field("cash_payment").value().asDD().isEqualZero() == false
                || edit.changedData().equals("cash_payment")
                || edit.changedData().equals("advanced_payment")) {
            edit.field("payment").value(new DestinyPrimitive(
                    edit.field("advanced_payment").value().asDD().add(
                            edit.field("cash_payment").value().asDD())));
        }
    }

    /**
     * Keeps due date and term days consistent with the field that changed: with a base date and 14
     * term days the due date is the base date plus 14; an edited due date sets term days to the
     * days between. Other fields change nothing.
     */
    private void changeDueDate(EditControl edit, String changedData)
            throws DestinyGlobalException {
        EditField termCount = edit.field("id_sys_const_list-term_count");
        String dateFieldName = "doc_date";
        if (termCount.value().hasValue() && termCount.value().asLong() == 8589935459L) {
            dateFieldName = "sale_date";
        }
        if ("term_days".equals(changedData)) {
            if (edit.field(dateFieldName).value().hasValue()) {
                edit.field("due_date").value(
                        edit.field(dateFieldName).value().asDateTime().plusDays(edit.field("term_days").value().asInt()));
            }
        } else if (dateFieldName.equals(changedData)) {
            edit.field("due_date").value(
                    edit.field(dateFieldName).value().asDateTime().plusDays(edit.field("term_days").value().asInt()));
        } else if ("due_date".equals(changedData)) {
            long days = DateTimeUtils2.getDaysBetween(
                    edit.field(dateFieldName).value().asDateTime(),
                    edit.field("due_date").value().asDateTime());
            edit.field("term_days").value(new DestinyPrimitive(days));
        } else if ("id_sys_const_list-term_count".equals(changedData)) {
            edit.field("due_date").value(
                    edit.field(dateFieldName).value().asDateTime().plusDays(edit.field("term_days").value().asInt()));
        }
    }

    /**
     * Computes a due date from a stored document map with the same base date rule as
     * changeDueDate: termDays added to sale_date or doc_date.
     */
    public static DestinyPrimitive getDueDate(DestinyPrimitive termDays, DestinyMap docValues)
            throws DestinyGlobalException {
        DestinyPrimitive termCount = docValues.getPrimitive("id_sys_const_list-term_count");
        String dateFieldName = "doc_date";
        if (termCount.hasValue() && termCount.asLong() == 8589935459L) {
            dateFieldName = "sale_date";
        }
        return new DestinyPrimitive(docValues.getPrimitive(dateFieldName).asDateTime().plusDays(termDays.asInt()));
    }

    /**
     * Sale date defaults to the document date before the receipt and retail rules run.
     */
    private void editSaleDoc(
            EditControl edit,
            DestinyUserContext context)
            throws DestinyGlobalException {
        if (!edit.field("sale_date").value().hasValue()) {
            edit.field("sale_date").value(edit.field("doc_date").value());
        }
        editSaleDocParsDefault(edit, context);
        editSaleDocRetail(edit, context);

    }

    private void editSaleDocParsDefault(
            EditControl edit,
            DestinyUserContext context)
            throws DestinyGlobalException {
        // A receipt without a customer gets Customer.DETALISTA and that customer's data.
        if ((edit.field("id_document_type").value().asLong() == 8589934606L) //Paragon
                && !edit.field("id_customer").value().hasValue()) {
            edit.field("id_customer").value(Customer.DETALISTA);
            fillCustomerData(edit, context, "sale_doc");
        }
    }

    private void editSaleDocRetail(
            EditControl edit,
            DestinyUserContext context)
            throws DestinyGlobalException {
        // Retail status is decided only for receipts or documents that have a customer.
        if (edit.field("id_document_type").value().asLong() != 8589934606L
                && !edit.field("id_customer").value().hasValue()) {
            return;
        }
        // Receipts and customers with isRetalAtAll set are retail; when configuration parameter
        // 8589934633 is on, retail documents are also switched to gross counting.
        if (edit.field("id_document_type").value().asLong() == 8589934606L
                || getCustomer(edit, context).isRetalAtAll()) {

            edit.field("retail").value(true);
            if (context.manager.getConfiguration().getParam(8589934633L)
                    .value()
                    .asBoolean()) {

                setGrossDoc(edit, context, true);
            }
        } else {
            edit.field("retail").value(false);
        }
    }

    @Deprecated
    public DocumentCountEditResult countPositionSum(DestinyPrimitive idDocument,
                                                    DestinyPrimitive optionName, //nazwa tabeli
                                                    DestinyPrimitive docVatDate,
                                                    boolean grossDoc,
                                                    boolean vatPosCount,
                                                    DestinyUserContext context,
                                                    boolean isAdjust)
            throws DestinyGlobalException {
        // Older form without currency: passes the id the code treats as PLN and a rate of 1, so
        // net sums stay unconverted.
        return countPositionSum
                (
                        idDocument
                        , optionName
                        , docVatDate
                        , grossDoc
                        , vatPosCount
                        , context, isAdjust,
                        new DestinyPrimitive(8589934593L),
                        new DestinyPrimitive("1")
                );
    }

    /**
     * zwraca obiekt zawierający rejestr VAT wypełniony na podstawie pozycji
     * pogrupowanych wg stawki VAT
     *
     * @param optionName - nazwa tabeli dokumentu np. sale_doc
     * @param docVatDate - data, wg której ustalana jest stawka VAT
     * @param vatPosCount czy VAT jest liczony na pozycjach
     * @return null, gdy dokument nie ma id
     */
    public DocumentCountEditResult countPositionSum(
            DestinyPrimitive idDocument,
            DestinyPrimitive optionName,
            DestinyPrimitive docVatDate,
            boolean grossDoc, boolean vatPosCount,
            DestinyUserContext context, boolean isAdjust,
            DestinyPrimitive idCurrency,
            DestinyPrimitive incomeTaxExchangeRate
    )
            throws DestinyGlobalException {
        // Without a document id there are no stored positions, so null is returned and
        // fillVatRegisterFromPos clears the header.
        if (idDocument.asLong() == 0) {
            return null;
        }
        // sumPos collects rows grouped by VAT rate across every sumPosition call; posVatForced and
        // netPositionSum are passed in and changed by sumPosition as out values.
        DestinyMap sumPos = new DestinyMap();
        DestinyPrimitive posVatForced = new DestinyPrimitive(0);

        DestinyPrimitive netPositionSum = new DestinyPrimitive(DestinyDecimal.ZERO);
        // Purchase documents sum goods positions and cost positions into the same groups, so one
        // rate may combine both tables.
        if ("purchase_doc".equals(optionName.asString())) {
            sumPosition(context, sumPos, "id_purchase_doc", "purchase_pos",
                    idDocument, false, isAdjust, posVatForced, netPositionSum, idCurrency, incomeTaxExchangeRate);
            sumPosition(context, sumPos, "id_purchase_doc", "economics_event_pos",
                    idDocument, false, isAdjust, posVatForced, netPositionSum, idCurrency, incomeTaxExchangeRate);
        } else if ("sale_doc".equals(optionName.asString())) {
            sumPosition(context, sumPos, "id_sale_doc", "sale_pos",
                    idDocument, false, isAdjust, posVatForced, netPositionSum, idCurrency, incomeTaxExchangeRate);
        } else if ("economics_event_doc".equals(optionName.asString())) {
            sumPosition(context, sumPos, "id_economics_event_doc", "economics_event_pos",
                    idDocument, false, isAdjust, posVatForced, netPositionSum, idCurrency, incomeTaxExchangeRate);
        } else if ("storehouse_doc".equals(optionName.asString())) {
            StorehouseDoc storehouseDoc = new StorehouseDoc(null, context.getDataProvider().getExecutor());
            storehouseDoc.get(idDocument);
            // Only the internal proof type also sums purchase_value; other documents report a zero
            // purchase value.
            if (storehouseDoc.idDocumentType().asLong() == 8589934635L) { //dla dowodu wewnętrznego sumowana jest też wartość zakupu
                sumPosition(context, sumPos, "id_storehouse_doc", "storehouse_pos",
                        idDocument, true, isAdjust, posVatForced, netPositionSum, idCurrency, incomeTaxExchangeRate);
            } else {
                sumPosition(context, sumPos, "id_storehouse_doc", "storehouse_pos",
                        idDocument, false, isAdjust, posVatForced, netPositionSum, idCurrency, incomeTaxExchangeRate);
            }
        } else if ("order_purchase_doc".equals(optionName.asString())) {
            sumPosition(context, sumPos, "id_order_purchase_doc", "order_purchase_pos",
                    idDocument, false, isAdjust, posVatForced, netPositionSum, idCurrency, incomeTaxExchangeRate);
        } else if ("order_sale_doc".equals(optionName.asString())) {
            sumPosition(context, sumPos, "id_order_sale_doc", "order_sale_pos",
                    idDocument, false, isAdjust, posVatForced, netPositionSum, idCurrency, incomeTaxExchangeRate);
        }
        DestinyArray vat = new DestinyArray();
        boolean isAnyPos = false;
        boolean isVatRateOO = false;
        DestinyDecimal net_val = DestinyDecimal.ZERO,
                net_val_pos = DestinyDecimal.ZERO,
                vat_val = DestinyDecimal.ZERO,
                tot_val = DestinyDecimal.ZERO,
                purchase_val = DestinyDecimal.ZERO;

        // One register row is built for each group of positions sharing a rate (and a previous
        // rate for corrections).
        for (int i = 0; i < sumPos.getValuesAsArray().size(); i++) {
            isAnyPos = true;
            DestinyMap rowSum = sumPos.getValuesAsArray().getMap(i);
            DestinyMap row = new DestinyMap();
            row.setParam("id_vat_rate", rowSum.getPrimitive("id_vat_rate"));
            if (row.getPrimitive("id_vat_rate").asLong() == 8589934601L) {
                isVatRateOO = true;
            }
            // The percent is the one valid on docVatDate, so a rate id can map to different
            // percents over time.
            row.setParam("vat_percent",
                    VatRate.getPercentById(context, rowSum.getPrimitive("id_vat_rate"),
                            docVatDate));
            if (isAdjust) {
                row.setParam("prev_vat_percent",
                        VatRate.getPercentById(context, rowSum.getPrimitive("prev_id_vat_rate"),
                                docVatDate));
            }
            // When VAT is counted on positions, or any position has a forced VAT, the position
            // sums are copied without recalculation.
            if (vatPosCount || posVatForced.asBoolean()) {
                //przepisane sumy z pozycji
                row.setParam("net", rowSum.getPrimitive("net_value"));
                row.setParam("vat", rowSum.getPrimitive("vat_value"));
                row.setParam("gross", rowSum.getPrimitive("tot_value"));
            } else {
                // Gross mode: the row keeps the summed gross and derives VAT from it, and net is
                // gross minus VAT.
                if (grossDoc) {//czy brutto
                    //z brutto przekopiowane
                    row.setParam("gross", rowSum.getPrimitive("tot_value"));
                    // For a correction the row VAT is the difference between VAT on the gross
                    // after correction (current plus previous) at the new rate and VAT on the
                    // previous gross at the previous rate. If countGrossVat gives 23.00 for 123
                    // and 18.70 for 100, a correction of -23 yields -4.30.
                    if (isAdjust) {
                        //korekta - różnica VAT po korekcie i przed korektą

                        DestinyDecimal finishVat = MathCurrencyUtils.countGrossVat(
                                rowSum.getDecimal("tot_value").add(rowSum.getDecimal("prev_tot_value")),
                                row.getPrimitive("vat_percent").asDD());
                        DestinyDecimal priorVat = MathCurrencyUtils.countGrossVat(
                                rowSum.getDecimal("prev_tot_value"),
                                row.getPrimitive("prev_vat_percent").asDD());
                        if (priorVat.subtract(rowSum.getDecimal("vat_value")).positive().lessThan(correctionRound)) {
                            row.setParam("vat", finishVat.subtract(priorVat).toPrimitive());

                        } else {
                            row.setParam("vat", finishVat.subtract(priorVat).toPrimitive());
                        }
                    } else {
                        row.setParam("vat", MathCurrencyUtils.countGrossVat(
                                rowSum.getPrimitive("tot_value").asDD(),
                                row.getPrimitive("vat_percent").asDD()).toPrimitive());
                    }
                    row.setParam("net", row.getPrimitive("gross").asDD().subtract(
                            row.getPrimitive("vat").asDD()).toPrimitive());

                } else { //czyli z netto
                    // Net mode: the row keeps the summed net, derives VAT from it (for corrections
                    // as the difference of after and before), and gross is net plus VAT.
                    row.setParam("net", rowSum.getPrimitive("net_value"));
                    if (isAdjust) { //korekta - różnica VAT po korekcie i przed korektą
                        DestinyDecimal finishVat = MathCurrencyUtils.countNetVat(
                                rowSum.getDecimal("net_value")
                                .add(rowSum.getDecimal("prev_net_value")),
                                row.getPrimitive("vat_percent").asDD());
                        DestinyDecimal priorVat = MathCurrencyUtils.countNetVat(
                                rowSum.getDecimal("prev_net_value"),
                                row.getPrimitive("prev_vat_percent").asDD());
                        if (priorVat.subtract(rowSum.getDecimal("vat_value")).positive().lessThan(correctionRound)) {
                            row.setParam("vat", finishVat.subtract(priorVat).toPrimitive());

                        } else {
                            row.setParam("vat", finishVat.subtract(priorVat).toPrimitive());
                        }
                    } else {
                        row.setParam("vat", MathCurrencyUtils.countNetVat(
                                rowSum.getPrimitive("net_value").asDD(),
                                row.getPrimitive("vat_percent").asDD()).toPrimitive());
                    }
                    row.setParam("gross", row.getPrimitive("net").asDD().add(
                            row.getPrimitive("vat").asDD()).toPrimitive());
                }
            }
            // Totals add up the register rows, while net_val_pos adds the nets stored on positions
            // for comparison.
            vat.addMapParam(row);

            net_val = net_val.add(row.getPrimitive("net").asDD());
            vat_val = vat_val.add(row.getPrimitive("vat").asDD());
            tot_val = tot_val.add(row.getPrimitive("gross").asDD());
            net_val_pos = net_val_pos.add(rowSum.getPrimitive("net_value").asDD());
            purchase_val = purchase_val.add(rowSum.getPrimitive("purchase_value").asDD());
        }
        // vat_round is the register net minus the positions' stored net: a register net of 81.30
        // against positions summing 81.31 gives -0.01.
        DestinyPrimitive vat_round = new DestinyPrimitive(net_val.subtract(net_val_pos));

        return new DocumentCountEditResult(vat, net_val.toPrimitive(),
                vat_val.toPrimitive(), tot_val.toPrimitive(), vat_round, isAnyPos,
                isVatRateOO, posVatForced.asBoolean(), purchase_val.toPrimitive(),
                netPositionSum
        );
    }

    private DestinyDecimal netVatCount(DestinyDecimal netValue, DestinyDecimal vatRate) {
        return netValue.multiply(vatRate, 2);
    }

    /**
     * Reads all live positions of one table for the document, records forced VAT and net sums, and
     * groups the rows by rate into sumPos.
     */
    private void sumPosition(
            DestinyUserContext context, DestinyMap sumPos, String idDocumentFieldName,
            String posTableName,
            DestinyPrimitive idDocument,
            boolean sumPurchase,
            boolean isAdjust,
            DestinyPrimitive posVatForced,
            DestinyPrimitive netPositionSum,
            DestinyPrimitive idCurrency,
            DestinyPrimitive incomeTaxExchangeRate
    ) throws DestinyGlobalException {
        DestinyDBStatementResult pos = getPositionsForDocument(context, idDocumentFieldName,
                posTableName,
                idDocument);
        DestinyDecimal netPosSum = DestinyDecimal.ZERO;
        boolean eventDescrDoted = false;
        for (int i = 0; i < pos.getRows().size(); i++) {
            DestinyMap sourceRow = pos.getRows().getMap(i);
            // One position with a forced VAT value makes the whole document copy position VAT as
            // is.
            if (DestinyMap.isForcedValue(sourceRow, "vat_value")) {
                posVatForced.setValue(true);
            }
            // For a foreign currency each net is converted with the income tax exchange rate,
            // creating the cached currency on first use; otherwise nets add unconverted.
            if (Currency.isForeignCurrency(idCurrency)) {
                if (currency == null) {
                    currency = new Currency(context.getDataProvider().getExecutor(), idCurrency);
                }
                netPosSum = netPosSum.add(
                        Currency.calculate(sourceRow.getPrimitive("net_value"),incomeTaxExchangeRate,currency).asDD());
            } else {
                netPosSum = netPosSum.add(sourceRow.getDecimal("net_value"));
            }

            // For economics event positions, the first row's definition and description are kept;
            // the first differing description afterwards adds ", (...)" once.
            if (posTableName.equals("economics_event_pos")) {
                if (i == 0) {
                    economics_event_first_pos_id_def = sourceRow.getPrimitive("id_economics_event_def").asLong();
                    economics_event_title_description = sourceRow.getPrimitive("event_description").asString();
                } else if (!eventDescrDoted &&
                        !economics_event_title_description.equals(sourceRow.getPrimitive("event_description").asString())) {
                    economics_event_title_description = economics_event_title_description + ", (...)";
                    eventDescrDoted = true;
                }

            }
        }
        // Added to the shared sum rather than replacing it, so the two tables of a purchase
        // document both count.
        netPositionSum.setValue(netPositionSum.asDD().add(netPosSum).getValue()); // dodaj sumę netto odczytanych pozycji do sumy łącznej
        DestinyArray posRows;
        // Corrections need the values before correction, taken from each row's _before map, so new
        // rows are built with prev_ fields beside the current ones.
        if (isAdjust) {
            posRows = new DestinyArray();
            for (int i = 0; i < pos.getRows().size(); i++) {
                DestinyMap sourceRow = pos.getRows().getMap(i);
                DestinyMap row = new DestinyMap();
                row.setParam("id_vat_rate", sourceRow.getParam("id_vat_rate"));
                row.setParam("net_value", sourceRow.getParam("net_value"));
                row.setParam("vat_value", sourceRow.getParam("vat_value"));
                row.setParam("tot_value", sourceRow.getParam("tot_value"));
                if (sumPurchase) {
                    row.setParam("purchase_value", sourceRow.getParam("purchase_value"));
                }
                row.setParam("prev_net_value", sourceRow.getMapParam("_before")
                        .getParam("net_value"));
                row.setParam("prev_vat_value", sourceRow.getMapParam("_before")
                        .getParam("vat_value"));
                row.setParam("prev_tot_value", sourceRow.getMapParam("_before")
                        .getParam("tot_value"));


                row.setParam("prev_id_vat_rate", sourceRow.getMapParam("_before")
                        .getParam("id_vat_rate"));

                /**
                 * jeśli na pozycji nie ma wartości sprzed korekty, to przejmij
                 * obecną stawkę; jeśli są wartości bez stawki, ustaw stałą stawkę
                 **/
                if (!row.getPrimitive("prev_id_vat_rate").hasValue()
                        && !row.getPrimitive("prev_net_value").hasValue()
                        ) {
                    row.setParam("prev_id_vat_rate", sourceRow.getParam("id_vat_rate"));
                } else if (!row.getPrimitive("prev_id_vat_rate").hasValue()) {
                    row.setParam("prev_id_vat_rate", new DestinyPrimitive(8589934598L));
                }
                if (sumPurchase) {
                    row.setParam("prev_purchase_value", sourceRow.getParam("purchase_value"));
                }

                posRows.add(row);
            }
        } else {
            posRows = pos.getRows();
        }
        // Rows are grouped by id_vat_rate (and prev_id_vat_rate for corrections), summing the
        // value fields; purchase fields are included only when requested.
        ArrayList<String> group = new ArrayList<String>();
        group.add("id_vat_rate");
        ArrayList<String> sum = new ArrayList<String>();
        sum.add("net_value");
        sum.add("vat_value");
        sum.add("tot_value");
        if (sumPurchase) {
            sum.add("purchase_value");
        }
        if (isAdjust) {
            group.add("prev_id_vat_rate");
            sum.add("prev_net_value");
            sum.add("prev_vat_value");
            sum.add("prev_tot_value");
            if (sumPurchase) {
                sum.add("prev_purchase_value");
            }
        }
        posRows.getGroupBy(group, sum, sumPos);
    }

    /**
     * Selects the positions of one document by its id column, skipping rows with status 2, ordered
     * by id so the first row is the lowest id; the result is keyed by id.
     */
    private DestinyDBStatementResult getPositionsForDocument(
            DestinyUserContext context, String idDocumentFieldName,
            String posTableName,
            DestinyPrimitive idDocument)
            throws DestinyGlobalException {
        String sql = "select p.id as id, p.data, p.checksum from " + posTableName
                + " p where p.status <> 2 and p." + idDocumentFieldName + "=" + idDocument.asLong()
                + " order by p.id ";//pomija pozycje o statusie 2

        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
        return new DestinyDBStatementResult(statement.executeSelectSQL(sql, "id"));
    }

    /**
     * Holds the register and totals computed by countPositionSum. sumNetPosPLN is the summed
     * position net, converted to PLN for foreign documents, and vatRound is the register net minus
     * the positions' stored net.
     */
    public class DocumentCountEditResult {

        public DestinyArray vatRegister;
        public DestinyPrimitive netValue,
                vatValue,
                totValue,
                purchaseValue,
                vatRound;
        public boolean isAnyPos;
        public boolean isVatRateOO;
        public boolean isPosVatForced;
        public DestinyPrimitive sumNetPosPLN;

        DocumentCountEditResult(DestinyArray vatRegister, DestinyPrimitive netValue,
                                DestinyPrimitive vatValue, DestinyPrimitive totValue, DestinyPrimitive vatRound,
                                boolean iaAnyPos, boolean isVatRateOO, boolean isPosVatForced,
                                DestinyPrimitive purchaseValue, DestinyPrimitive sumNetPosPLN
        ) {
            this.vatRegister = vatRegister;
            this.netValue = netValue;
            this.vatValue = vatValue;
            this.totValue = totValue;
            this.vatRound = vatRound;
            this.sumNetPosPLN = sumNetPosPLN;
            this.isAnyPos = iaAnyPos;
            this.isVatRateOO = isVatRateOO;
            this.isPosVatForced = isPosVatForced;
            this.purchaseValue = purchaseValue;
        }
    }

    /**
     * Sets the currency only when it differs and then reloads the exchange rate as if id_currency
     * had been edited.
     */
    public void setIdCurrency(EditControl edit, DestinyUserContext context, DestinyPrimitive idCurrency)
            throws DestinyGlobalException {
        if (idCurrency.asLong() != edit.field("id_currency").value().asLong()) {
            edit.field("id_currency").value(idCurrency);
            setExchangeRate(edit, context, "id_currency");
        }
    }

    /**
     * Compares the current total with the one captured at the start of editChange, so a total
     * recalculated from positions counts as changed too.
     */
    private boolean totValueChanged(EditControl edit)
            throws DestinyGlobalException {
        return !edit.field("tot_value").value().asDD().isEqual(oldTotValue);
    }
}
