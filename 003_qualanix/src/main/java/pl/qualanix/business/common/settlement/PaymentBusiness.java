/*
 * Keeps settlements, cash-basis registers, exchange-difference rows and internal documents in step
 * with payment rows, through the runFirst, runAlways and runLast hooks that the handler framework
 * calls around inserts, updates, deletes and selects. Around a write, the handler sets the
 * payment's PLN and later-settlement values and signs from its settlement and optional later
 * settlement. It writes proportional VAT and book cash-basis entries for the change in value, and
 * it moves the payment date forward to the latest date the linked documents allow. After a write
 * it re-saves each affected settlement, requests viewer row refreshes, and records or removes an
 * exchange-difference row. On select under a settlement parent it appends generated payment rows
 * for sibling settlements.
 */
package pl.qualanix.business.common.settlement;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.decree.Decree;
import pl.qualanix.business.common.decree.adapters.DecreeAdapterFactory;
import pl.qualanix.business.common.documents.PeriodHeader;
import pl.qualanix.business.common.documents.internaldoc.InternalDocManager;
import pl.qualanix.business.common.domains.VatSummaryDomain;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.IncomeOutcomeBook;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.business.common.options.VatPurchaseRegister;
import pl.qualanix.business.common.options.VatRegister;
import pl.qualanix.business.common.options.VatSaleRegister;
import pl.qualanix.business.common.registers.ExchangeDifference;
import pl.qualanix.business.common.sysconst.SysConstPeriodHeaderType;
import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.locks.SystemLocks;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.math.MathCurrencyUtils;

/**
 * Stateless handler: every hook rebuilds Payment and Settlement objects from the request's data,
 * so nothing carries over between calls.
 */
public class PaymentBusiness extends DestinyBusinessObject {

    /**
     * Switches on the processing state: BEFORE states adjust the payment date, AFTER write states
     * refresh the linked settlements, and AFTER_SELECT adds generated rows.
     */
    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
        // While the company holds NEW_DATABASE_CREATE_LOCK, the whole hook is skipped for every
        // processing state.
        if (SystemLocks.isCompanyLockPresent(request.context.manager, SystemLocks.NEW_DATABASE_CREATE_LOCK)) {
            return;
        }

        Payment payment;
        switch (request.processingState) {
            case BEFORE_UPDATE:
            case BEFORE_INSERT:
            case BEFORE_DELETE:
                // Built from the option data, so any setDate below changes the row that is about
                // to be written.
                payment = new Payment(request.optionData.getOptionData(), request.context.getDataProvider().getExecutor());
                // On update, an edit that only adds or removes the interest-note link returns at
                // once, with no decree header and no date adjustment. runFirst and the AFTER
                // branch apply the same check.
                if (request.processingState == HandlerRequestConst.ProcessingState.BEFORE_UPDATE) {
                    DestinyMap old = request.optionData.old(request.context.getDataProvider().getExecutor());
                    if ((!old.getPrimitive("id_interest_note").hasValue() && payment.idInterestNote().hasValue()) ||
                            (old.getPrimitive("id_interest_note").hasValue() && !payment.idInterestNote().hasValue())) {
                        return;
                    }
                }
                // Applies to deletes as well as inserts and updates. Under full accounting on the
                // payment date, a payment tied to a compensation adds that compensation's decree
                // header.
                if (payment.idCompensation().hasValue() && SysConfigCompanyBiz.isFullAccounting(payment.date(), request.getExecutor())) {
                    Decree.addHeader(DecreeAdapterFactory.getAdapter(payment.compensation(), request.getExecutor(), request.context.manager), request.context);
                }
                // BEFORE_DELETE stops here, because a row being removed needs no date correction.
                if (!((request.processingState == HandlerRequestConst.ProcessingState.BEFORE_INSERT) || (request.processingState == HandlerRequestConst.ProcessingState.BEFORE_UPDATE))) {
                    break;
                }
                // Each test below compares with the payment date as already updated, so the final
                // date is the latest of the payment date, the settlement minimum, the
                // later-settlement minimum and the compensation document date. Example: with a
                // payment on day 5, a settlement minimum of day 8 and a compensation dated day 10,
                // the payment ends on day 10.
                boolean setDate = false;
                if (payment.idSettlement().hasValue() && payment.settlement().getMinDateToPayment().asDateTime().isAfter(payment.date().asDateTime())) {
                    payment.setDate(payment.settlement().getMinDateToPayment());
                    setDate = true;
                }
                if (payment.idSettlementLater().hasValue() && payment.settlementLater().getMinDateToPayment().asDateTime().isAfter(payment.date().asDateTime())) {
                    payment.setDate(payment.settlementLater().getMinDateToPayment());
                    setDate = true;
                }

                if (payment.idCompensation().hasValue() && payment.compensation().docDate().asDateTime().isAfter(payment.date().asDateTime())) {
                    payment.setDate(payment.compensation().docDate());
                    setDate = true;
                }
                // The statement data is rebuilt only when a date was moved, so the corrected date
                // reaches the database write.
                if (setDate) {
                    request.optionData.prepareStatementData();
                }
                break;
            case AFTER_UPDATE:
            case AFTER_INSERT:
            case AFTER_DELETE:
                // Current values after the write; the old row is read separately for the
                // update-only checks below.
                payment = new Payment(request.optionData.getOptionData(), request.context.getDataProvider().getExecutor());

                if (request.processingState == HandlerRequestConst.ProcessingState.AFTER_UPDATE) {
                    DestinyMap old = request.optionData.old(request.context.getDataProvider().getExecutor());
                    if ((!old.getPrimitive("id_interest_note").hasValue() && payment.idInterestNote().hasValue()) ||
                            (old.getPrimitive("id_interest_note").hasValue() && !payment.idInterestNote().hasValue())) {
                        return;
                    }
                }

                // Re-saves the payment's settlement, then queues a viewer refresh of that row
                // under the fixed option id 8589934605L.
                Settlement settlement = new Settlement(null, request.context.getDataProvider().getExecutor());
                settlement.getById(payment.idSettlement());
                settlement.save(request.context, false);
                request.getResponse().getViewerActions().addRefreshRow(new DestinyPrimitive(8589934605L), payment.idSettlement());

                // The later settlement, when present, is re-saved and refreshed the same way.
                if (payment.idSettlementLater().hasValue()) {
                    Settlement settlementLater = new Settlement(null, request.context.getDataProvider().getExecutor());
                    settlementLater.getById(payment.idSettlementLater());
                    settlementLater.save(request.context, false);
                    request.getResponse().getViewerActions().addRefreshRow(new DestinyPrimitive(8589934605L), payment.idSettlementLater());
                }

                // On update, a settlement that the payment no longer points to is re-saved too, so
                // both the old and the new settlement are refreshed.
                if (request.processingState == HandlerRequestConst.ProcessingState.AFTER_UPDATE) {
                    Payment paymentOld = new Payment(request.optionData.old(request.getExecutor()), request.getExecutor());

                    // Runs only when the old row had a later settlement and its id differs from
                    // the current one.
                    if (paymentOld.idSettlementLater().hasValue() && payment.idSettlementLater().asLong() != paymentOld.idSettlementLater().asLong()) {
                        Settlement settlementLater = new Settlement(null, request.context.getDataProvider().getExecutor());
                        settlementLater.getById(paymentOld.idSettlementLater());
                        settlementLater.save(request.context, false);
                        request.getResponse().getViewerActions().addRefreshRow(new DestinyPrimitive(8589934605L), paymentOld.idSettlementLater());
                    }

                    if (paymentOld.idSettlement().hasValue() && payment.idSettlement().asLong() != paymentOld.idSettlement().asLong()) {
                        settlement = new Settlement(null, request.context.getDataProvider().getExecutor());
                        settlement.getById(paymentOld.idSettlement());
                        settlement.save(request.context, false);
                        request.getResponse().getViewerActions().addRefreshRow(new DestinyPrimitive(8589934605L), paymentOld.idSettlement());
                    }
                }
                // Called for every AFTER write state; it acts only when the request type is
                // DELETE.
                handleCurrencyDifferenceAtDelete(request);
                break;
            // Selecting payments under a settlement parent appends the generated sibling rows.
            case AFTER_SELECT:
                addInnerSettlemens(request);
                break;
            default:
        }
    }

    /**
     * Removes the exchange-difference rows of a deleted payment. Nothing is removed when both the
     * payment and its settlement pass the currency test: id 0 or the fixed id 8589934593L.
     */
    private void handleCurrencyDifferenceAtDelete(HandlerRequest request) throws DestinyGlobalException {
        if (request.type.equals(HandlerRequestConst.Type.DELETE)) {
            Payment p = new Payment(request.optionData.getStatementData(), request.context.getDataProvider().getExecutor());
            boolean settlementInPLN;
            boolean paymentInPLN;

            // Reads the settlement through the statement data; a currency id of 0 counts the same
            // as the fixed id.
            settlementInPLN = p.settlement().idCurrency().asLong() == 0 || p.settlement().idCurrency().asLong() == 8589934593L;
            paymentInPLN = p.idCurrency().asLong() == 0 || p.idCurrency().asLong() == 8589934593L;
            if (paymentInPLN && settlementInPLN) {
                return;
            }
            ExchangeDifference exchangeDifference = new ExchangeDifference(null, request.context.getDataProvider().getExecutor());
            // Every ExchangeDifference row keyed by this option definition and row id is deleted,
            // not just the first one.
            List<ExchangeDifference> registers = exchangeDifference.getByIdOptionIdRow(request.context.manager, request.optionData.def.id(), request.optionData.id);
            for (ExchangeDifference register : registers) {
                register.delete(request.context);
            }
        }
    }

    /**
     * Writes the cash-basis entries for the change in payment value and fixes the PLN values and
     * signs before an insert or update. A delete books a reversal.
     */
    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
        Payment payment;
        Settlement settlement;

        switch (request.processingState) {
            case BEFORE_UPDATE:
                // The old row is read as well, so the correction below covers only the difference.
                payment = new Payment(request.optionData.getOptionData(), request.context.getDataProvider().getExecutor());
                Payment oldPayment = new Payment(request.optionData.old(request.context.manager), request.context.getDataProvider().getExecutor());
                // An edit that only toggles the interest-note link returns here, which also skips
                // prepareStatementData at the end of the method.
                if ((!oldPayment.idInterestNote().hasValue() && payment.idInterestNote().hasValue()) ||
                        (oldPayment.idInterestNote().hasValue() && !payment.idInterestNote().hasValue())) {
                    return;
                }
                settlement = new Settlement(null, request.context.getDataProvider().getExecutor());
                settlement.getById(payment.idSettlement());

                // The later-settlement sign and currency check runs before the PLN values are
                // worked out, because checkCurrencyPayment reads valueLater.
                if (payment.idSettlementLater().hasValue()) {
                    checkSettlementLater(request, payment, settlement);
                }
                checkCurrencyPayment(payment, oldPayment);
                // The correction is new value minus old value. Example: 100 edited to 120 gives
                // 20, so the registers record only the extra 20.
                correctSettlement(request, payment.value().asBigDecimal().subtract(oldPayment.value().asBigDecimal()), payment, settlement);
                break;
            case BEFORE_INSERT:
                payment = new Payment(request.optionData.getOptionData(), request.context.getDataProvider().getExecutor());
                settlement = new Settlement(null, request.context.getDataProvider().getExecutor());
                settlement.getById(payment.idSettlement());

                if (payment.idSettlementLater().hasValue()) {
                    checkSettlementLater(request, payment, settlement);
                }
                // A null old payment tells checkCurrencyPayment that nothing needs subtracting
                // from the settlement's repaid totals.
                checkCurrencyPayment(payment, null);
                correctSettlement(request, payment.value().asBigDecimal(), payment, settlement);
                break;
            case AFTER_DELETE:
                // After a delete the old row is the only source of the values.
                payment = new Payment(request.optionData.old(request.context.manager), request.context.getDataProvider().getExecutor());
                settlement = new Settlement(null, request.context.getDataProvider().getExecutor());
                settlement.getById(payment.idSettlement());
                // The negated value books a reversal. Example: deleting a 100 payment adds entries
                // computed from -100.
                correctSettlement(request, payment.value().asBigDecimal().negate(), payment, settlement);
                break;
            default:
        }
        // Runs for every processing state, the default case included, so changes to valuePln,
        // valueLater and the other setters reach the write.
        request.optionData.prepareStatementData();
    }


    /**
     * Sets valuePln and valueLaterPln, and takes into account whether a later settlement exists
     * and which currencies the payment, settlement and later settlement use. The old payment, when
     * given, is backed out of the settlement's repaid totals first, so an update is not counted
     * twice.
     */
    private void checkCurrencyPayment(Payment payment, Payment oldPayment) throws DestinyGlobalException {
        DestinyDecimal before;
        DestinyDecimal beforePLN;

        // Runs only for a settlement whose currency is not the fixed id and that has an exchange
        // rate. The repaid credit and debit sums, in currency and in PLN, are passed to
        // countClearingSettlementProportion together with the currency multiplier and the rate.
        if (payment.settlement().idCurrency().asLong() != 8589934593L && payment.settlement().exchangeRate().hasValue()) {
            before = payment.settlement().repaidValueCt().asDD().add(payment.settlement().repaidValueDt().asDD());
            beforePLN = payment.settlement().repaidValueCtPln().asDD().add(payment.settlement().repaidValueDtPln().asDD());
            // On update the old payment's value and valuePln are already inside the repaid sums,
            // so they are subtracted. Example: repaid 300 including an old 100 leaves a base of
            // 200.
            if (oldPayment != null) {
                before = before.subtract(oldPayment.value().asDD());
                beforePLN = beforePLN.subtract(oldPayment.valuePln().asDD());
            }
            payment.setValuePln(new DestinyPrimitive(MathCurrencyUtils.countClearingSettlementProportion(before, payment.value().asDD(), beforePLN, payment.settlement().currency().multiply().asDD(), payment.settlement().exchangeRate().asDD())));
        }

        // When any party is in a foreign currency but the settlement uses the fixed id, valuePln
        // is set straight from value, with no conversion.
        if (isAnyCurrencyDoc(payment)) {
            if (payment.settlement().idCurrency().asLong() == 8589934593L) {
                payment.setValuePln(payment.value());
            }
        }
        // With a later settlement, valueLaterPln follows the same proportion rule, applied to that
        // settlement and to valueLater.
        if (payment.idSettlementLater().hasValue()) {

            if ((payment.idSettlementLater().hasValue() && payment.settlementLater().idCurrency().asLong() != 8589934593L && payment.settlementLater().exchangeRate().hasValue())) {
                before = payment.settlementLater().repaidValueCt().asDD().add(payment.settlementLater().repaidValueDt().asDD());
                beforePLN = payment.settlementLater().repaidValueCtPln().asDD().add(payment.settlementLater().repaidValueDtPln().asDD());
                // On update the old valueLater and valueLaterPln are backed out of the later
                // settlement's repaid sums.
                if (oldPayment != null) {
                    before = before.subtract(oldPayment.valueLater().asDD());
                    beforePLN = beforePLN.subtract(oldPayment.valueLaterPln().asDD());
                }
                payment.setValueLaterPln(new DestinyPrimitive(MathCurrencyUtils.countClearingSettlementProportion(before, payment.valueLater().asDD(), beforePLN, payment.settlementLater().currency().multiply().asDD(), payment.settlementLater().exchangeRate().asDD())));
            }

            if (isAnyCurrencyDoc(payment)) {
                if (payment.settlementLater().idCurrency().asLong() == 8589934593L) {
                    payment.setValueLaterPln(payment.valueLater());
                }
            }
        } else if (payment.settlement().idCurrency().asLong() == 8589934593L) {
            // No later settlement, and the settlement uses the fixed id. A payment in another
            // non-zero currency gets valueLaterPln = exchRate × currValue, for example 4.30 × 100
            // = 430. Otherwise valueLaterPln is left unchanged.
            if (payment.idCurrency().asLong() != 8589934593L && payment.idCurrency().asLong() != 0) {
                payment.setValueLaterPln(new DestinyPrimitive(payment.exchRate().asDD().multiply(payment.currValue().asDD(), 2)));
            }
        } else {

            // The settlement uses some other currency. When the payment has its own non-zero
            // currency that differs from the settlement's, currValue is used: directly if the
            // payment uses the fixed id, otherwise multiplied by exchRate.
            if (payment.idCurrency().asLong() != 0 && payment.settlement().idCurrency().asLong() != payment.idCurrency().asLong()) {
                if (payment.idCurrency().asLong() == 8589934593L) {
                    payment.setValueLaterPln(payment.currValue());
                } else {
                    payment.setValueLaterPln(new DestinyPrimitive(payment.exchRate().asDD().multiply(payment.currValue().asDD(), 2)));
                }
            } else {
                // The payment currency is 0 or the same as the settlement's, so valueLaterPln is
                // exchRate × value.
                payment.setValueLaterPln(new DestinyPrimitive(payment.exchRate().asDD().multiply(payment.value().asDD(), 2)));
            }
        }

    }

    /**
     * Sets the multipleCurrency flag or the sign of valueLater for a payment with a later
     * settlement.
     */
    private void checkSettlementLater(HandlerRequest request, Payment payment, Settlement settlement) throws DestinyGlobalException {
        // Once the flag is set, valueLater is not touched again.
        if(payment.multipleCurrency().asBoolean()){
            return;
        }
        Settlement settlementLater = new Settlement(null, request.context.getDataProvider().getExecutor());
        settlementLater.getById(payment.idSettlementLater());

        // Settlements in different currencies only set the flag and return, leaving valueLater as
        // it was.
        if (settlementLater.idCurrency().asLong() != settlement.idCurrency().asLong()) {
            payment.setMultipleCurrency(new DestinyPrimitive(Boolean.TRUE));
            return;
        }

        // When both settlements have non-zero credit values, or both have non-zero debit values,
        // valueLater is the negated payment value (100 becomes -100); otherwise it equals the
        // payment value.
        if ((settlementLater.valueCt().asDD().isDifferent(0) && settlement.valueCt().asDD().isDifferent(0))
                || (settlementLater.valueDt().asDD().isDifferent(0) && settlement.valueDt().asDD().isDifferent(0))) {
            payment.setValueLater(payment.value().asDD().negate().toPrimitive());
        } else {
            payment.setValueLater(payment.value());
        }
    }

    /**
     * Books the cash-basis effect of a value change. correction is the signed delta, and it stands
     * in for the payment value only while the two register methods run.
     */
    private void correctSettlement(HandlerRequest request, BigDecimal correction, Payment payment, Settlement settlement) throws DestinyGlobalException {
        BigDecimal totalSettlementValue;
        // A payment whose settlement does not exist writes no entries.
        if (settlement.exists()) {
            totalSettlementValue = settlement.value().asBigDecimal();
            DestinyPrimitive paymentValue = payment.value();
            // Both register methods read payment.value(), so the delta is put in temporarily.
            payment.setValue(new DestinyPrimitive(correction));
            try {
                //update cashBasis
                addToVatCashBasis(request.context, settlement, totalSettlementValue, payment);
                addToBookCashBasis(request.context, settlement, totalSettlementValue, payment);
            } finally {
                // The finally block restores the original value even if an insert throws, so the
                // row that gets written keeps its real value.
                payment.setValue(paymentValue);
            }
        }

    }

    /**
     * Writes one IncomeOutcomeBook row that shares the payment across the settlement's book
     * columns. totalSettlementValue must be non-zero, or the division throws ArithmeticException.
     */
    private void addToBookCashBasis(DestinyUserContext context, Settlement settlement, BigDecimal totalSettlementValue, Payment payment) throws DestinyGlobalException {
        SettlementCashBasis cashBasis = settlement.getCashBasis();
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        DestinyManager manager = context.manager;

        // A settlement with no book columns writes no book row.
        if (cashBasis.bookColumns.size() > 0) {
            Customer c = settlement.getCustomer();

            IncomeOutcomeBook book = new IncomeOutcomeBook(null, executor);
            DestinyPrimitive idCol, value;
            DestinyArray books = cashBasis.bookColumns.getKeysAsArray();
            BigDecimal paymentByOnePos, multiplier;
            for (Object o : books) {
                idCol = (DestinyPrimitive) o;
                value = cashBasis.bookColumns.getPrimitive(idCol.asString());
                // The payment is split evenly across the columns and then turned into a share of
                // the settlement. Example: payment 100, two columns and a settlement of 400 give
                // 50.00 per column and a multiplier of 0.1250. A column value of 200 then yields
                // 25.00.
                paymentByOnePos = payment.value().asBigDecimal().divide(new BigDecimal(cashBasis.bookColumns.size()), 2, RoundingMode.HALF_UP);
                multiplier = paymentByOnePos.divide(totalSettlementValue, 4, BigDecimal.ROUND_HALF_UP);

                book.setColumn(idCol, new DestinyPrimitive(multiplier.multiply(value.asBigDecimal()).setScale(2, RoundingMode.HALF_UP)));
            }
            // All columns go into a single book row, dated on the payment date and linked to the
            // customer and the payment's option id.
            book.setbookDate(payment.date());
            book.setCustomer(c);
            book.setIdOption(payment.getOptionId(manager));
            book.insert(context);
        }

    }

    /**
     * Writes one VAT register row whose summary lines share the payment across the settlement's
     * VAT rates. Purchase summaries take precedence: sale summaries are used only when there are
     * no purchase ones.
     */
    private void addToVatCashBasis(DestinyUserContext context, Settlement settlement, BigDecimal totalSettlementValue, Payment payment) throws DestinyGlobalException {
        SettlementCashBasis cashBasis = settlement.getCashBasis();
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        DestinyManager manager = context.manager;

        // A settlement with neither purchase nor sale summaries writes no VAT row.
        if (cashBasis.vatPSummary.size() > 0 || cashBasis.vatSSummary.size() > 0) {
            Customer c = settlement.getCustomer();

            VatRegister vatRegister = null;
            VatSummaryDomain vatSummary = null;
            vatSummary = new VatSummaryDomain(null, executor);
            if (cashBasis.vatPSummary.size() > 0) {
                vatRegister = new VatPurchaseRegister(null, executor);
                DestinyPrimitive idVatRate, value;
                DestinyArray vatPSummary = cashBasis.vatPSummary.getKeysAsArray();
                BigDecimal paymentByOnePos, multiplier;
                for (Object o : vatPSummary) {
                    // Example: payment 100 over two rates gives a gross of 50.00 per line. Against
                    // a settlement of 400 the multiplier here is rounded to two places, 0.125
                    // becoming 0.13, so a rate value of 200 gives a netto of 26.00.
                    paymentByOnePos = payment.value().asBigDecimal().divide(new BigDecimal(cashBasis.vatPSummary.size()), 2, RoundingMode.HALF_UP);
                    idVatRate = (DestinyPrimitive) o;
                    value = cashBasis.vatPSummary.getPrimitive(idVatRate.asString());
                    multiplier = paymentByOnePos.divide(totalSettlementValue, 2, BigDecimal.ROUND_HALF_UP);
                    vatSummary = new VatSummaryDomain(null, executor);
                    vatSummary.setNetto(new DestinyPrimitive(multiplier.multiply(value.asBigDecimal())));
                    vatSummary.setGross(new DestinyPrimitive(paymentByOnePos));
                    vatSummary.setIdVatRate(idVatRate);
                    vatRegister.vatSummary().add(vatSummary.getValues());
                }
            } else if (cashBasis.vatSSummary.size() > 0) {
                vatRegister = new VatSaleRegister(null, executor);
                DestinyPrimitive idVatRate, value;
                DestinyArray vatSSummary = cashBasis.vatSSummary.getKeysAsArray();
                BigDecimal paymentByOnePos, multiplier;
                for (Object o : vatSSummary) {
                    paymentByOnePos = payment.value().asBigDecimal().divide(new BigDecimal(cashBasis.vatSSummary.size()), 2, RoundingMode.HALF_UP);
                    idVatRate = (DestinyPrimitive) o;
                    value = cashBasis.vatSSummary.getPrimitive(idVatRate.asString());
                    // The sale branch keeps four places in the multiplier and rounds the netto:
                    // 0.1250 × 200 gives 25.00.
                    multiplier = paymentByOnePos.divide(totalSettlementValue, 4, BigDecimal.ROUND_HALF_UP);

                    vatSummary = new VatSummaryDomain(null, executor);
                    vatSummary.setNetto(new DestinyPrimitive(multiplier.multiply(value.asBigDecimal()).setScale(2, RoundingMode.HALF_UP)));
                    vatSummary.setGross(new DestinyPrimitive(paymentByOnePos));
                    vatSummary.setIdVatRate(idVatRate);
                    vatRegister.vatSummary().add(vatSummary.getValues());
                }
            }
            // The header fields come from the settlement and its customer, and the register date
            // is the payment date.
            vatRegister.setDocNumber(settlement.number());
            vatRegister.setregisterDate(payment.date());
            vatRegister.setIdCustomer(c.id());
            vatRegister.setcustomerName(c.shortName());
            vatRegister.setcustomerAddress(c.address());
            vatRegister.setIdOrganization(settlement.idOrganization());
            vatRegister.setdocumentDate(settlement.docDate());
            vatRegister.insert(context);
        }

    }

    /**
     * After an insert or update it refreshes the exchange difference and, for one tax kind, keeps
     * an internal document. After a delete it removes that document.
     */
    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {
        Payment payment;
        switch (request.type) {
            case INSERT:
            case UPDATE:
                switch (request.processingState) {
                    case AFTER_INSERT:
                    case AFTER_UPDATE:
                        // Runs for every AFTER insert or update, before any internal-document
                        // work.
                        calculateExchRateDiff(request);

                        payment = new Payment(request.optionData.getOptionData(), request.getExecutor());
                        // Only payments dated after a fixed cutoff, whose settlement has tax kind
                        // id 8589934765L, get an internal document.
                        if (payment.date().asDateTime().isAfter(new DateTime(2017, 1, 1, 0, 0)) && payment.settlement().idTaxKind().asLong() == 8589934765L) {

                            Owner owner = new Owner(null, request.getExecutor());
                            owner.get(payment.settlement().idOwner());
                            // The document, keyed by option definition id and row id, carries the
                            // payment value, the payment date and type id 8589934651L. Its
                            // description is a fixed prefix followed by the owner's first and last
                            // names.
                            new InternalDocManager().addOrUpdate(
                                    request.context,
                                    request.optionData.def.id(),
                                    request.optionData.id,
                                    payment.value(),
                                    payment.date(),
                                    new DestinyPrimitive(8589934651L),
                                    "Fundusz pracy i FGŚP (53) - " + owner.firstName().asString() + " " + owner.lastName().asString());
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // This second switch looks only at the processing state, whatever the request type.
        switch (request.processingState) {
            case AFTER_DELETE:
                payment = new Payment(request.optionData.getOptionData(), request.getExecutor());
                // The same date cutoff decides whether an internal document is deleted.
                if (payment.date().asDateTime().isAfter(new DateTime(2017, 1, 1, 0, 0))) {
                    new InternalDocManager().delete(request.context, request.optionData.def.id(), request.id);
                }
                break;
            default:
                break;
        }
    }


    /**
     * True when the payment, its settlement or its later settlement fails the currency test (id 0
     * or the fixed id).
     */
    private boolean isAnyCurrencyDoc(Payment p) throws DestinyGlobalException {
        boolean settlementInPLN = p.settlement().idCurrency().asLong() == 0 || p.settlement().idCurrency().asLong() == 8589934593L;
        // By Java precedence, paymentInPLN holds when the payment currency is the fixed id, or
        // when it is 0 and the settlement passes the test.
        boolean paymentInPLN = settlementInPLN && p.idCurrency().asLong() == 0 || p.idCurrency().asLong() == 8589934593L;
        boolean settlementLaterInPLN = true;


        // Without a later settlement, that part of the test counts as passed.
        if (p.idSettlementLater().asLong() != 0) {
            settlementLaterInPLN = p.settlementLater().idCurrency().asLong() == 0 || p.settlementLater().idCurrency().asLong() == 8589934593L;

        }
        return (!paymentInPLN || !settlementInPLN || !settlementLaterInPLN);
    }

    /**
     * Creates, updates or deletes the single exchange-difference row of a payment. The row holds
     * laterPln − pln and splits it into a positive or negative column according to the
     * settlement's debit value.
     */
    private void calculateExchRateDiff(HandlerRequest request) throws DestinyGlobalException {
        boolean settlementInPLN;
        boolean paymentInPLN;
        DestinyDecimal pln;
        DestinyDecimal laterPln;
        boolean settlementLaterInPLN;
        ExchangeDifference exchangeDifference;

        // Uses the statement data, the values as they were written.
        Payment p = new Payment(request.optionData.getStatementData(), request.context.getDataProvider().getExecutor());
        settlementInPLN = p.settlement().idCurrency().asLong() == 0 || p.settlement().idCurrency().asLong() == 8589934593L;
        paymentInPLN = settlementInPLN && p.idCurrency().asLong() == 0 || p.idCurrency().asLong() == 8589934593L;
        settlementLaterInPLN = true;
        if (p.idSettlementLater().asLong() != 0) {
            settlementLaterInPLN = p.settlementLater().idCurrency().asLong() == 0 || p.settlementLater().idCurrency().asLong() == 8589934593L;

        }

        // When every party passes the currency test, no exchange-difference row is touched.
        if (!paymentInPLN || !settlementInPLN || !settlementLaterInPLN) {
            exchangeDifference = new ExchangeDifference(null, request.context.getDataProvider().getExecutor());
            boolean wasExchDiffRow = false;

            // Only the first existing row for this option and payment id is reused; with none, a
            // new row is filled.
            List<ExchangeDifference> registers = exchangeDifference.getByIdOptionIdRow(request.context.manager, request.optionData.def.id(), p.id());
            if (registers.size() > 0) {
                exchangeDifference = registers.get(0);
                wasExchDiffRow = true;
            }

            exchangeDifference.setIdOption(request.optionData.def.id());
            exchangeDifference.setIdRow(p.id());
            exchangeDifference.setDateDoc(p.date());

            exchangeDifference.setIdPayment(p.id());

            if (request.context.manager.optionsListByName().containsKey("period_header")) {
                // The header date is the last day of the payment's month: day 14 of a 30-day month
                // becomes day 30. All payments of one month share that month's exchange-difference
                // period header.
                DestinyPrimitive headerDate = new DestinyPrimitive(p.date().asDateTime().withDayOfMonth(p.date().asDateTime().dayOfMonth().getMaximumValue()));
                PeriodHeader exchDiffHeader = PeriodHeader.getExchDiffHeader(headerDate, request.context.getDataProvider().getExecutor());
                exchDiffHeader.setDocDate(headerDate);
                exchDiffHeader.setIdPeriodHeaderType(new DestinyPrimitive(SysConstPeriodHeaderType.ROZNICE_KURSOWE));
                exchDiffHeader.save(request.context);
                exchangeDifference.setIdPeriodHeader(exchDiffHeader.id());
            }
            exchangeDifference.setIdSettlement(p.idSettlement());
            exchangeDifference.setIdSettlementLater(p.idSettlementLater());
            // A settlement in the fixed currency gets rate 1; any other settlement gets its own
            // exchange rate.
            if (p.settlement().idCurrency().asLong() == 8589934593L) {
                exchangeDifference.setRate(new DestinyPrimitive(DestinyDecimal.ONE));
            } else {
                exchangeDifference.setRate(p.settlement().exchangeRate());
            }

            exchangeDifference.setValue(p.value());
            exchangeDifference.setValueLater(p.valueLater());

            exchangeDifference.setIdSysOption(p.settlement().idSysOption());
            exchangeDifference.setIdCustRow(p.settlement().idCustRow());


            exchangeDifference.setIdCurrency(p.settlement().idCurrency());

            // pln is the settlement-side amount: value for the fixed currency, otherwise the
            // proportional valuePln.
            if (p.settlement().idCurrency().asLong() == 8589934593L) {
                pln = p.value().asDD();
            } else {
                pln = p.valuePln().asDD();
            }

            // Without a later settlement, the later side is the payment itself: its currency, its
            // rate (1 for the fixed id) and its document number. laterPln is valueLater when
            // paymentInPLN holds, otherwise valueLaterPln.
            if (p.idSettlementLater().asLong() == 0) {
                if (p.idCurrency().asLong() == 8589934593L) {
                    exchangeDifference.setLaterRate(new DestinyPrimitive(DestinyDecimal.ONE));
                } else {
                    exchangeDifference.setLaterRate(p.exchRate());
                }
                exchangeDifference.setIdCurrencyLater(p.idCurrency());
                exchangeDifference.setDocNo(p.docNo());
                if (paymentInPLN) {
                    laterPln = p.valueLater().asDD();
                } else {
                    laterPln = p.valueLaterPln().asDD();
                }
            } else {
                // With a later settlement, the later side takes that settlement's currency and
                // rate.
                if (p.settlementLater().idCurrency().asLong() == 8589934593L) {
                    exchangeDifference.setLaterRate(new DestinyPrimitive(DestinyDecimal.ONE));
                } else {
                    exchangeDifference.setLaterRate(p.settlementLater().exchangeRate());
                }
                exchangeDifference.setIdCurrencyLater(p.settlementLater().idCurrency());

                if (settlementLaterInPLN) {
                    laterPln = p.valueLater().asDD();
                } else {
                    laterPln = p.valueLaterPln().asDD();
                }
            }
            // When both settlements have the same isLiability value, laterPln is negated. Example:
            // pln 400 and laterPln -410 become 400 and 410.
            if (p.idSettlementLater().asLong() != 0 && p.settlement().isLiability() == p.settlementLater().isLiability()) {
                laterPln = laterPln.negate();
            }
            // Example: laterPln 410 minus pln 400 gives an exchange of 10.
            DestinyDecimal exchange = laterPln.subtract(pln);

            // A zero difference saves nothing. An existing row is deleted so no stale amount
            // remains.
            if (exchange.isEqualZero()) {
                if (wasExchDiffRow) {
                    exchangeDifference.delete(request.context);
                }
                return;
            }

            // When the settlement's debit value is zero, a positive difference goes to valueNeg
            // and a negative one goes to valuePos as its absolute value. The customer reference
            // also moves to the later settlement when that settlement has a customer row. The
            // unused column is set to an empty primitive.
            if (p.settlement().valueDt().asDD().isEqualZero()) {
                if (exchange.biggerThan(DestinyDecimal.ZERO)) {
                    exchangeDifference.setValueNeg(exchange.toPrimitive());
                    exchangeDifference.setValuePos(new DestinyPrimitive(""));
                    if (p.settlementLater().idCustRow().asLong() != 0L) {
                        exchangeDifference.setIdSysOption(p.settlementLater().idSysOption());
                        exchangeDifference.setIdCustRow(p.settlementLater().idCustRow());
                    }
                } else {
                    exchangeDifference.setValuePos(exchange.negate().toPrimitive());
                    exchangeDifference.setValueNeg(new DestinyPrimitive(""));
                    if (p.settlementLater().idCustRow().asLong() != 0L) {
                        exchangeDifference.setIdSysOption(p.settlementLater().idSysOption());
                        exchangeDifference.setIdCustRow(p.settlementLater().idCustRow());
                    }
                }

            } else {
                // Otherwise a positive difference goes to valuePos and a negative one goes to
                // valueNeg, for example -10 giving valueNeg 10.
                if (exchange.biggerThan(DestinyDecimal.ZERO)) {
                    exchangeDifference.setValuePos(exchange.toPrimitive());
                    exchangeDifference.setValueNeg(new DestinyPrimitive(""));
                } else {
                    exchangeDifference.setValueNeg(exchange.negate().toPrimitive());
                    exchangeDifference.setValuePos(new DestinyPrimitive(""));
                }
            }

            exchangeDifference.save(request.context);

        }
    }

    /**
     * True when the work context carries an id_settlement condition field.
     */
    private boolean sourceHandlerIsSettlement(HandlerRequest request) throws DestinyGlobalException {
        if (request.getWorkContext().findConditionField("id_settlement") != null) {
            return true;
        }
        return false;
    }

    /**
     * On select, adds generated, locked payment rows to the response. They represent the other
     * settlements of the same source row, each linked to the parent settlement as its later
     * settlement.
     */
    private void addInnerSettlemens(HandlerRequest request) throws DestinyGlobalException {
        if (!sourceHandlerIsSettlement(request)) {
            return;
        }

        request.getWorkContext().findConditionFieldGetValue("id_settlement");
        // Requires the parent option to be named settlement, ignoring case.
        if (!request.getWorkContext().getActOption().getParentOption().optionName().asString().equalsIgnoreCase("settlement")) {
            return;
        }
        DestinyMap actSettlement = request.getWorkContext().getActOption().getParentOption().actrow();
        // All three keys must be present in the parent's active row, or nothing is added.
        if (!actSettlement.hasParameter("_sys_id_option") || !actSettlement.hasParameter("_sys_id_row") || !actSettlement.hasParameter("id")) {
            return;
        }
        DestinyDBExtStatement statement = request.context.getDataProvider().getStatement();
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();

        // Matches settlements of the same source option and row, other than the parent itself,
        // whose outside flag is null or 0 and whose status is not 2.
        whereBuilder.addCondition("_sys_id_option", actSettlement.getPrimitive("_sys_id_option"), StatementConst.WhereOperator.EQUAL).and().
                addCondition("_sys_id_row", actSettlement.getPrimitive("_sys_id_row"), StatementConst.WhereOperator.EQUAL).
                and().addCondition("id", actSettlement.getPrimitive("id"), StatementConst.WhereOperator.DIFFERENT_THAN).and().openBracket().addCondition("outside", DestinyPrimitive.emptyPrimitive, StatementConst.WhereOperator.IS_NULL).or().addCondition("outside", DestinyPrimitive.ZERO, StatementConst.WhereOperator.EQUAL).closeBracket()
                .and().addCondition("status", new DestinyPrimitive(Integer.valueOf(2)), StatementConst.WhereOperator.DIFFERENT_THAN);
        statement.selectDataFrom("settlement");
        statement.addWhereString(whereBuilder.getSqlWhere());
        DestinyDBStatementResult result = statement.executeSelect();
        if (result.getRowCount() == 0) {
            return;
        }
        DestinyArray rows = result.getRows();
        Payment payment;
        Settlement settlement;

        DestinyPrimitive DestPrimTrue = new DestinyPrimitive(true);
        long nextId = 0L;

        // Generated ids continue after the greatest key already in the response, parsed as a long,
        // or start at 1 when the response is empty. A key that is not numeric makes Long.parseLong
        // throw.
        if (request.getResponse().data.size() > 0) {
            String maxId = Collections.max(request.getResponse().data.getKeysAsList());
            nextId = Long.parseLong(maxId);
        }

        for (int i = 0; i < rows.size(); i++) {
            payment = new Payment(null, request.getExecutor());
            settlement = new Settlement(rows.getMap(i), request.getExecutor());
            payment.setId(new DestinyPrimitive(++nextId));
            payment.setIdCurrency(settlement.idCurrency());
            payment.setAutoGenerated(DestPrimTrue);
            payment.setDate(settlement.docDate());
            payment.setDocNo(settlement.number());
            payment.setIdSettlement(settlement.id());
            payment.setIdSettlementLater(actSettlement.getPrimitive("id"));
            // valueLater is always the absolute settlement value, while value keeps its sign.
            // Example: a settlement of -150 gives value -150 and valueLater 150.
            if (settlement.value().asDD().biggerThan(DestinyDecimal.ZERO)) {
                payment.setValueLater(settlement.value());
            } else {
                payment.setValueLater(new DestinyPrimitive(settlement.value().asDD().negate()));
            }
            payment.setValue(settlement.value());
            payment.rowInfo().lock();

            // Each row is stored under its generated id, so it cannot replace a row that was
            // already in the response.
            request.getResponse().data.setParam(payment.id().asString(), payment.getValues());

        }

    }
}
