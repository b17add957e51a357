/*
 * Keeps settlement records consistent when they are saved or deleted, and builds cash-basis VAT
 * and book summaries for a settlement from its source document. On each handled request runAlways
 * first resolves RR settlements, then, before an update, totals the settlement's payments to set
 * repaid amounts, the cleared flag and the payment date, and finally prepares the statement data.
 * Before an RR settlement is written it copies identifiers and dates from its source document, and
 * after the write it saves again the other settlements of the same option and row, whose update
 * pass sums RR entries through getInitialPaymentSettlementsValue. runFirst removes dependent
 * payments and transfers before a settlement is deleted, and the static setCashBasis picks a
 * summary builder by document type.
 */
package pl.qualanix.business.common.settlement;

import java.math.BigDecimal;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.Document;
import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.economicsevents.EconomicsEventStrategyProvider;
import pl.qualanix.business.common.economicsevents.strategies.EconomicsEventStrategy;
import pl.qualanix.business.common.options.EconomicsEventDef;
import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.business.common.options.PurchaseDoc;
import pl.qualanix.business.common.options.PurchasePos;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.locks.SystemLocks;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SettlementBusiness extends DestinyBusinessObject {

    private SettlementObject settlementObject = null;
    /**
     * Stores the given object in settlementObject; SettlementHandler uses the no-argument
     * constructor, so on that path the field stays null.
     */
    public SettlementBusiness(SettlementObject obj) {
        settlementObject = obj;
    }
    public SettlementBusiness() {
    }

    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
        // While the new-database-create lock is held for the company, the method returns at once,
        // so no field is set and prepareStatementData is not called either.
        if (SystemLocks.isCompanyLockPresent(
            request.context.manager, SystemLocks.NEW_DATABASE_CREATE_LOCK)) {
            return;
        }

        Settlement settlement = new Settlement(
                request.optionData.getOptionData(),
                request.context.getDataProvider().getExecutor());

        // When the configuration parameter read here is false, settlements whose system option is
        // the "customer" option are left unprocessed; a true parameter, or any other option, lets
        // processing go on.
        if (!request.context.manager.getConfiguration().getParam(8589934598L, request.context.getDataProvider().getExecutor()).value().asBoolean()
                && settlement.idSysOption().asLong() == request.context.manager.optionsListByName().get("customer").id().asLong()) {
            return;
        }

        // dokument RR
        if (settlement.idDocumentType().asLong() == 8589934738L && !settlement.outside().asBoolean()) {
            // RR handling runs for every request type and processing state, but only for RR
            // settlements not marked outside, and it runs before the update totals below.
            handleRRSettlements(request);
        }

        // Only UPDATE in its BEFORE_UPDATE state recomputes the totals; every other type or state
        // goes straight on to prepareStatementData.
        switch (request.type) {
            case UPDATE:
                if (request.processingState.equals(HandlerRequestConst.ProcessingState.BEFORE_UPDATE)) {
                    DateTime maxDate = new DateTime(DestinyPrimitive.MIN_DATE_VALUE);
                    DestinyDecimal settlementValue = new DestinyDecimal ("0.0");
                    // The settlement amount comes from the credit side when that is non-zero,
                    // otherwise from the debit side, otherwise it stays zero.
                    if (!settlement.valueCt().asDD().isEqual(0)) {
                        settlementValue = settlement.valueCt().asDD();
                    } else if (!settlement.valueDt().asDD().isEqual(0)) {
                        settlementValue = settlement.valueDt().asDD();
                    }

                    // totalPayments starts at the initial payment and grows by reassignment,
                    // because each add returns a new value that has to be assigned back.
                    DestinyDecimal totalPayments = settlement.initialPayment().asDD();
                    DestinyDecimal totalOnlinePayments = new DestinyDecimalMutable(0);
                    // The sum of the inside RR settlements for the same option and row counts as
                    // already paid; for example, a value of 100 with RR entries totalling 30 gives
                    // an internal payment of 30 and an internal payment left of 70.
                    DestinyDecimal internalSettlementPayment = getInitialPaymentSettlementsValue(request);
                    settlement.setInternalPayment(internalSettlementPayment.toPrimitive());
                    settlement.setInternalPaymentLeft(settlementValue.subtract(internalSettlementPayment).toPrimitive());
                    totalPayments = totalPayments.add(internalSettlementPayment);
                    DestinyDecimal totalPaymentsPln = new DestinyDecimal(0);

                    // If the initial and internal payments already cover the value, the earliest
                    // allowed payment date becomes the starting maxDate, so a cleared settlement
                    // still gets a date when it has no later payments.
                    if (totalPayments.isEqual(settlementValue)) {
                        maxDate = settlement.getMinDateToPayment().asDateTime();
                    }

                    // Each loaded payment is checked in order: online first, then the automatic
                    // PLN surplus, and only after that is it counted.
                    List<Payment> payments = settlement.getPayments(request.context.manager);
                    for (Payment existingPayment : payments) {
                        // płatność online
                        if (existingPayment.idPaymentType().asLong() == 8589935848L) {
                            // Online payments go only into the online total; they are kept out of
                            // the repaid values and of maxDate. The add result is not assigned
                            // back, so this sum depends on the mutable instance updating itself.
                            totalOnlinePayments.add(existingPayment.value().asDD());
                            continue;
                        }

                        // An automatically generated payment on this same settlement is skipped
                        // entirely when the settlement is in PLN and has an initial payment, so it
                        // adds nothing to the totals or to maxDate.
                        if (existingPayment.idSettlement().asLong() == settlement.id().asLong()
                                && existingPayment.autoGenerated().asBoolean() // Nadwyż w PLN na rozliczeniu
                                && settlement.currency().isPLN() && settlement.initialPayment().hasValue()) {
                            continue;
                        }

                        // maxDate keeps the latest date found among the counted payments.
                        if (existingPayment.date().asDateTime().isAfter(maxDate)) {
                            maxDate = existingPayment.date().asDateTime();

                        }
                        // A payment later moved to this settlement adds its later value and later
                        // PLN value; any other payment adds its own value and PLN value.
                        if (existingPayment.idSettlementLater().asLong() == settlement.id().asLong()) {
                            totalPayments = totalPayments.add(existingPayment.valueLater().asDD());
                            totalPaymentsPln = totalPaymentsPln.add(existingPayment.valueLaterPln().asDD());
                        } else {
                            totalPayments = totalPayments.add(existingPayment.value().asDD());
                            totalPaymentsPln = totalPaymentsPln.add(existingPayment.valuePln().asDD());
                        }
                    }

                    settlement.setRepaidValueOnline(totalOnlinePayments.toPrimitive());

                    // The repaid totals are written, rounded to two places, on the same side as
                    // the settlement value; if both sides are zero, no repaid value is set.
                    if (!settlement.valueCt().asDD().isEqual(0)) {
                        checkPaymentBiggerThanValue(totalPayments, settlement.valueCt().asDD());
                        settlement.setRepaidValueCt(totalPayments.scale2().toPrimitive());
                        settlement.setRepaidValueCtPln(totalPaymentsPln.scale2().toPrimitive());
                    } else if (!settlement.valueDt().asDD().isEqual(0)) {
                        checkPaymentBiggerThanValue(totalPayments, settlement.valueDt().asDD());
                        settlement.setRepaidValueDt(totalPayments.scale2().toPrimitive());
                        settlement.setRepaidValueDtPln(totalPaymentsPln.scale2().toPrimitive());
                    }

                    // The settlement is cleared only on exact equality. For example, value 100,
                    // initial 20, internal 30 and payments of 50 make 100, so it is cleared and
                    // the latest date becomes the payment date. A total of 110 leaves it
                    // uncleared, with an empty date.
                    if (settlementValue.isEqual(totalPayments)) {
                        DestinyPrimitive date = new DestinyPrimitive("");
                        // If maxDate never moved from the minimum, the payment date is left empty
                        // even though the settlement is cleared.
                        if (!maxDate.isEqual(new DateTime(DestinyPrimitive.MIN_DATE_VALUE))) {
                            date = new DestinyPrimitive(maxDate);
                        }
                        settlement.setCleared(new DestinyPrimitive(true));
                        settlement.setPaymentDate(new DestinyPrimitive(date));
                    } else {
                        settlement.setCleared(new DestinyPrimitive(false));
                        settlement.setPaymentDate(new DestinyPrimitive(""));
                    }
                }
                break;
        }
        // This call comes last, after all the setters above have run on settlements wrapped around
        // this request's option data.
        request.optionData.prepareStatementData();
    }

    /**
     * Before an insert or update it fills the RR settlement's own fields; after an insert, update
     * or delete it saves the related settlements again.
     */
    private void handleRRSettlements(HandlerRequest request) throws DestinyGlobalException {
        Settlement settlement = new Settlement(
                request.optionData.getOptionData(),
                request.context.getDataProvider().getExecutor());

        switch (request.processingState) {
            case BEFORE_INSERT:
            case BEFORE_UPDATE:

                // When present, the system option and row ids overwrite idOption and idRow, which
                // the after-write branch and getInitialPaymentSettlementsValue use to find related
                // settlements.
                if (settlement.sysIdOption().hasValue()) {
                    settlement.setIdOption(settlement.sysIdOption());
                }
                if (settlement.sysIdRow().hasValue()) {
                    settlement.setIdRow(settlement.sysIdRow());
                }

                // Depending on which option the source row belongs to, the matching document type
                // is loaded by row id, and its number, document date, book date and sale date are
                // copied onto the settlement.
                if (settlement.sysIdOption().asLong() == 8589934614L) {
                    EconomicsEventDoc doc = new EconomicsEventDoc(null, request.context.getDataProvider().getExecutor());
                    doc.get(settlement.sysIdRow());
                    settlement.setNumber(doc.documentNumber());
                    settlement.setDocDate(doc.documentDate());
                    settlement.setBookDate(doc.bookDate());
                    settlement.setSaleDate(doc.saleDate());
                } else if (settlement.sysIdOption().asLong() == 8589934601L) {
                    SaleDoc doc = new SaleDoc(null, request.context.getDataProvider().getExecutor());
                    doc.get(settlement.sysIdRow());
                    settlement.setNumber(doc.documentNumber());
                    settlement.setDocDate(doc.documentDate());
                    settlement.setBookDate(doc.bookDate());
                    settlement.setSaleDate(doc.saleDate());
                } else if (settlement.sysIdOption().asLong() == 8589934598L) {
                    PurchaseDoc doc = new PurchaseDoc(null, request.context.getDataProvider().getExecutor());
                    doc.get(settlement.sysIdRow());
                    settlement.setNumber(doc.documentNumber());
                    settlement.setDocDate(doc.documentDate());
                    settlement.setBookDate(doc.bookDate());
                    settlement.setSaleDate(doc.saleDate());
                } else {
                    // For any other source, a missing book date falls back to the sale date and
                    // then to the document date; SettlementHandler.afterSelect applies the same
                    // fallback when rows are read.
                    if (!settlement.bookDate().hasValue()) {
                        if (settlement.saleDate().hasValue()) {
                            settlement.setBookDate(settlement.saleDate());
                        } else {
                            settlement.setBookDate(settlement.docDate());
                        }
                    }
                }
                break;
            case AFTER_INSERT:
            case AFTER_UPDATE:
            case AFTER_DELETE:
                // Each non-RR settlement of the same option and row is saved again; in runAlways,
                // a settlement's BEFORE_UPDATE pass reads the current RR entries through
                // getInitialPaymentSettlementsValue.
                if (settlement.idOption().hasValue() && settlement.idRow().hasValue()) {
                    List<Settlement> settlements = Settlement.getNotRRSettlements(settlement.idOption(), settlement.idRow(), request.context.getDataProvider().getExecutor());

                    for (Settlement s : settlements) {
                        s.save(request.context);
                    }
                }
                break;
        }
    }

    /**
     * Returns the sum of the inside RR settlements for this settlement's option and row. It
     * returns zero when the settlement option has no external id_document_type field, when this
     * settlement is itself RR, or when the option or row id is missing.
     */
    private DestinyDecimal getInitialPaymentSettlementsValue(HandlerRequest request) throws DestinyGlobalException {
        DestinyDecimal val = new DestinyDecimalMutable(0);
        Settlement settlement = new Settlement(
                request.optionData.getOptionData(),
                request.context.getDataProvider().getExecutor());

        if (!request.context.manager.optionsListByName().get("settlement").fields.containsKey("id_document_type")) {
            return val;
        }

        if (!request.context.manager.optionsListByName().get("settlement").fields.get("id_document_type").isExternal()) {
            return val;
        }

        // dokument RR
        if (settlement.idDocumentType().asLong() == 8589934738L) {
            return val;
        }

        if (settlement.idOption().hasValue() && settlement.idRow().hasValue()) {
            List<Settlement> settlements = Settlement.getInsideRRSettlements(settlement.idOption(), settlement.idRow(), request.context.getDataProvider().getExecutor());
            for (Settlement sett : settlements) {
                // Each RR entry adds its credit value if set, otherwise its debit value; as with
                // the online total, the add results are not assigned back to val.
                if (sett.valueCt().hasValue()) {
                    val.add(sett.valueCt().asDD());
                } else if (sett.valueDt().hasValue()) {
                    val.add(sett.valueDt().asDD());
                }
            }
        }

        return val;
    }

    private void checkPaymentBiggerThanValue(DestinyDecimal repaid, DestinyDecimal totalValue) throws DestinyGlobalException {
        if (repaid.biggerThan(0) && repaid.biggerThan(totalValue)) {
            // nadpłata nie jest obecnie blokowana
        }
    }

    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
        // Only BEFORE_DELETE is handled, so dependent records are removed before the settlement
        // row itself.
        switch (request.processingState) {
            case BEFORE_DELETE:

                Settlement settlement = new Settlement(
                        request.optionData.getOptionData(),
                        request.context.getDataProvider().getExecutor());

                // Every payment linked to the settlement is deleted through the request context;
                // then, if the settlement_transfer option is configured, every transfer whose
                // id_settlement equals the request id is deleted too.
                List<Payment> payments = settlement.getPayments(request.context.manager);
                for (Payment payment : payments) {
                    payment.delete(request.context);
                }

                if (request.context.manager.optionsListByName().containsKey("settlement_transfer")) {
                    SettlementTransfer settlementTransfer = new SettlementTransfer(null, request.getExecutor());
                    List<SettlementTransfer> settlementTransfers = settlementTransfer.getByFieldAsList("id_settlement", request.id);
                    for (SettlementTransfer transfer: settlementTransfers) {
                        transfer.delete(request.context);
                    }
                }

                break;
        }
    }

    protected void runLast(HandlerRequest request) throws DestinyGlobalException {

    }

    /**
     * Sums the strategies that the event definition yields for this document: net-for-VAT amounts
     * per VAT rate id for the purchase and sale registries, and book values per book column. If
     * the cash basis method does not apply on the document date, all three maps are replaced by
     * empty ones.
     */
    private static void cashBasisFromEconomicsEvent(SettlementObject settlementObject, EconomicsEventDoc doc, DestinyUserContext context, DestinyExecutor executor) throws DestinyGlobalException {
        EconomicsEventDef eventDef = doc.economicsEventDef(context.manager);

        DestinyMap vatPSummary = new DestinyMap();
        DestinyMap vatSSummary = new DestinyMap();
        DestinyMap bookColumns = new DestinyMap();

        if (SysConfigCompanyBiz.isCashBasisMethod(doc.getDocumentDate(), executor)) {
            EconomicsEventStrategy s = EconomicsEventStrategyProvider.getInstance().getStrategy(eventDef, context);
            List<EconomicsEventStrategy> strategies = s.getDocumentStrategies(context.manager, executor, doc).strategies;

            for (EconomicsEventStrategy strategy : strategies) {

                if (strategy.goesToVatPurchaseRegistry()) {
                    BigDecimal val = new BigDecimal("0");
                    // Amounts are summed per rate id key; two strategies with the same key and net
                    // amounts of 100 and 40 leave 140 under that key.
                    if (vatPSummary.hasParameter(strategy.getIdVatRate().asString())) {
                        val = vatPSummary.getPrimitive(strategy.getIdVatRate().asString()).asBigDecimal();
                    }
                    vatPSummary.setNumericParam(strategy.getIdVatRate().asString(), val.add(strategy.getNettoForVat().asBigDecimal()));
                }
                if (strategy.goesToVatSaleRegistry()) {
                    BigDecimal val = new BigDecimal("0");

                    if (vatSSummary.hasParameter(strategy.getIdVatRate().asString())) {
                        val = vatSSummary.getPrimitive(strategy.getIdVatRate().asString()).asBigDecimal();
                    }
                    vatSSummary.setNumericParam(strategy.getIdVatRate().asString(), val.add(strategy.getNettoForVat().asBigDecimal()));

                }

                List<DestinyPrimitive> columns = strategy.bookColumns();
                for (DestinyPrimitive column : columns) {
                    // goesToBook is checked inside the column loop, so a strategy that does not go
                    // to the book adds nothing for any of its columns.
                    if (strategy.goesToBook()) {
                        BigDecimal val = new BigDecimal("0");

                        if (bookColumns.hasParameter(column.asString())) {
                            val = bookColumns.getPrimitive(column.asString()).asBigDecimal();
                        }

                        bookColumns.setNumericParam(column.asString(), val.add(strategy.getBookValue(column, context.manager).value.asBigDecimal()));
                    }
                }
            }
        }

        settlementObject.cashBasis.bookColumns = bookColumns;
        settlementObject.cashBasis.vatPSummary = vatPSummary;
        settlementObject.cashBasis.vatSSummary = vatSSummary;
    }
    /**
     * The same summing is done over sale positions, and every position counts toward the sale VAT
     * summary; only vatSSummary and bookColumns are replaced, so vatPSummary keeps whatever the
     * object already held.
     */
    private static void cashBasisFromSaleDoc(SettlementObject settlementObject, SaleDoc doc, DestinyUserContext context, DestinyExecutor executor) throws DestinyGlobalException {

        DestinyMap vatSSummary = new DestinyMap();
        DestinyMap bookColumns = new DestinyMap();

        if (SysConfigCompanyBiz.isCashBasisMethod(doc.getDocumentDate(), executor)) {
            List<SalePos> positions = doc.positions(context.manager);
            for (SalePos position : positions) {

                BigDecimal val1 = new BigDecimal("0");
                if (vatSSummary.hasParameter(position.getIdVatRate().asString())) {
                    val1 = vatSSummary.getPrimitive(position.getIdVatRate().asString()).asBigDecimal();
                }
                vatSSummary.setNumericParam(position.getIdVatRate().asString(), val1.add(position.getNettoForVat().asBigDecimal()));

                List<DestinyPrimitive> columns = position.bookColumns();
                for (DestinyPrimitive column : columns) {
                    if (position.goesToBook()) {
                        BigDecimal val2 = new BigDecimal("0");

                        if (bookColumns.hasParameter(column.asString())) {
                            val2 = bookColumns.getPrimitive(column.asString()).asBigDecimal();
                        }

                        bookColumns.setNumericParam(column.asString(), val2.add(position.getBookValue(column, context.manager).value.asBigDecimal()));
                    }
                }
            }
        }

        settlementObject.cashBasis.bookColumns = bookColumns;
        settlementObject.cashBasis.vatSSummary = vatSSummary;
    }
    /**
     * The purchase positions feed vatPSummary and bookColumns, while vatSSummary on the object is
     * left untouched.
     */
    private static void cashBasisFromPurchase(SettlementObject settlementObject, PurchaseDoc doc, DestinyUserContext context, DestinyExecutor executor) throws DestinyGlobalException {

        DestinyMap vatPSummary = new DestinyMap();
        DestinyMap bookColumns = new DestinyMap();

        if (SysConfigCompanyBiz.isCashBasisMethod(doc.getDocumentDate(), executor)) {
            List<PurchasePos> positions = doc.positions(context.manager);
            for (PurchasePos position : positions) {

                BigDecimal val1 = new BigDecimal("0");
                if (vatPSummary.hasParameter(position.getIdVatRate().asString())) {
                    val1 = vatPSummary.getPrimitive(position.getIdVatRate().asString()).asBigDecimal();
                }
                vatPSummary.setNumericParam(position.getIdVatRate().asString(), val1.add(position.getNettoForVat().asBigDecimal()));

                List<DestinyPrimitive> columns = position.bookColumns();
                for (DestinyPrimitive column : columns) {
                    if (position.goesToBook()) {
                        BigDecimal val2 = new BigDecimal("0");

                        if (bookColumns.hasParameter(column.asString())) {
                            val2 = bookColumns.getPrimitive(column.asString()).asBigDecimal();
                        }

                        bookColumns.setNumericParam(column.asString(), val2.add(position.getBookValue(column, context.manager).value.asBigDecimal()));
                    }
                }
            }
        }

        settlementObject.cashBasis.bookColumns = bookColumns;
        settlementObject.cashBasis.vatPSummary = vatPSummary;
    }
    /**
     * Picks the builder by the document's runtime type; a document of any other type leaves
     * settlementObject.cashBasis unchanged. Each builder assigns into cashBasis, so it must not be
     * null.
     */
    public static void setCashBasis(SettlementObject settlementObject, Document doc, DestinyUserContext context, DestinyExecutor executor) throws DestinyGlobalException {
        if (doc instanceof EconomicsEventDoc) {
            cashBasisFromEconomicsEvent(settlementObject, (EconomicsEventDoc) doc, context, executor);
        } else if (doc instanceof SaleDoc) {
            cashBasisFromSaleDoc(settlementObject, (SaleDoc) doc, context, executor);
        } else if (doc instanceof PurchaseDoc) {
            cashBasisFromPurchase(settlementObject, (PurchaseDoc) doc, context, executor);
        }
    }
}
