/*
 * Keeps each money state's amounts in the account currency and in Pln chained to the state of the
 * same bank account that comes before it, where states are ordered by document date_from and then
 * doc_no_no. runAlways wraps the request's statement data in a MoneyState and, depending on the
 * processing state, takes start values from the previous state, recomputes end values, works out
 * the exchange difference by a FIFO walk over earlier states and document positions, and sets the
 * valuation. It then re-chains every later state of the account and saves each one flagged
 * inCorrection. When a flagged state passes through runAlways, it keeps its start values and only
 * clears the flag, so it does not re-chain the states after it again.
 */
package pl.qualanix.business.common.kbi;

import java.util.List;

import pl.qualanix.business.common.options.Currency;
import pl.qualanix.business.common.options.ExchangeRate;
import pl.qualanix.business.ruby.functions.GetCurrencyExchangeRate;
import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.utils.datetime.DateUtils;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;

/**
 * This wrapper class represents the DB MoneyState business.
 *
 */
public class MoneyStateBusiness extends DestinyBusinessObject {


    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {

    }


    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
        // Every setter below writes into this object. Within this class it is saved only by
        // setStartValue on insert requests.
        MoneyState moneyState = new MoneyState(request.optionData.getStatementData(),request.context.getDataProvider().getExecutor());
        switch (request.processingState) {
            // After an insert only the start values are set; the end values are not computed here.
            case AFTER_INSERT:
                setStartValue(request, moneyState);
                break;
            // Before an update the start values are taken again, unless the state is flagged, and
            // the end values are then recomputed.
            case BEFORE_UPDATE:
                setStartValue(request,moneyState);
                // falls through: end values are recomputed as well
            case AFTER_DELETE:
                // End value = start + income − outcome; for example start 100, income 50 and
                // outcome 30 give 120.
                DestinyDecimal operationsEnd = moneyState.income().asDD().subtract(moneyState.outcome().asDD());
                moneyState.setEndValue(moneyState.startValue().asDD().add(operationsEnd).toPrimitive());

                // Must run after endValue is set, because countExchDiff reads it, and before the
                // Pln end value, which adds the result.
                countExchDiff(request, moneyState);

                // Since exchDiff is computed as fifo − (startPln + incomePln − outcomePln), this
                // sum reduces to the FIFO Pln value of the remaining balance. It is 0 when the
                // balance is zero, and plain Pln turnover for the fixed currency id.
                DestinyDecimal operationsEndPLN = moneyState.incomePln().asDD().subtract(moneyState.outcomePln().asDD()).add(moneyState.exchDiff().asDD());
                moneyState.setEndValuePln(moneyState.startValuePln().asDD().add(operationsEndPLN).toPrimitive());

                // On delete the end values are reset to the start values, so the later states
                // chained below start from what this state started with.
                if(request.processingState.equals(HandlerRequestConst.ProcessingState.AFTER_DELETE)){
                    moneyState.setEndValue(moneyState.startValue());
                    moneyState.setEndValuePln(moneyState.startValuePln());
                }

                // A state saved by recalculateStates carries the flag; here it only clears the
                // flag instead of re-chaining the later states again.
                if(!moneyState.inCorrection().asBoolean()) {
                    recalculateStates(request, moneyState);
                } else {
                    moneyState.setInCorrection(new DestinyPrimitive<>(false));
                }

                // Runs last because it reads the final endValue and endValuePln.
                countValuation(request, moneyState);

                break;
        }
    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {

    }

    /**
     * When the account currency id equals the fixed id, the method returns and leaves both
     * valuation fields untouched. Otherwise, with makeValuation set, it takes the rate for the
     * document's dateTo, moved to the previous working day for holidays. valuationDiff is the end
     * value converted at avarageRate minus endValuePln, so a converted 450 against 440 in Pln
     * gives 10. With no rate found, or no valuation asked for, both fields are set to zero.
     */
    private void countValuation(HandlerRequest request, MoneyState moneyState) throws DestinyGlobalException {
        if(moneyState.moneyDoc().bankAccount().idCurrency().asLong() == 8589934593L )
            return;

        if(moneyState.moneyDoc().makeValuation().asBoolean()){
            GetCurrencyExchangeRate exchRate = new GetCurrencyExchangeRate();
            ExchangeRate rate = exchRate.getExchangeRate(moneyState.moneyDoc().bankAccount().idCurrency(),new DestinyPrimitive<>(DateUtils.getPrevWorkingDayIfHoliday(moneyState.moneyDoc().dateTo().asDateTime())),request.context);
            if(rate.hasValues()){
                moneyState.setValuationRate(rate.avarageRate());
                DestinyDecimal statePLN = Currency.calculate(moneyState.endValue(),rate.avarageRate(),moneyState.moneyDoc().bankAccount().currency()).asDD();
                moneyState.setValuationDiff(new DestinyPrimitive<>(statePLN.subtract(moneyState.endValuePln().asDD())));
            } else {
                moneyState.setValuationRate(new DestinyPrimitive<>(DestinyDecimal.ZERO));
                moneyState.setValuationDiff(new DestinyPrimitive<>(DestinyDecimal.ZERO));
            }
        } else{
            moneyState.setValuationDiff(new DestinyPrimitive<>(DestinyDecimal.ZERO));
            moneyState.setValuationRate(new DestinyPrimitive<>(DestinyDecimal.ZERO));
        }

    }

    /**
     * Sets exchDiff so that the Pln end value equals the FIFO Pln cost of the remaining balance.
     * For a positive balance it consumes whole incomes, first this state's and then earlier
     * states', while the balance covers them. For example, with a balance of 150, this state's
     * income 100 (incomePln 420) and the previous state's income 80, the walk takes 420 and leaves
     * 50. It stops at the previous state, and those 50 are priced from its document positions.
     */
    private void countExchDiff(HandlerRequest request, MoneyState moneyState) throws DestinyGlobalException {
        // For the fixed currency id, exchDiff is zero, so the Pln end value simply follows Pln
        // turnover.
        if(moneyState.moneyDoc().bankAccount().idCurrency().asLong() == 8589934593L ){
            moneyState.setExchDiff(new DestinyPrimitive<>(DestinyDecimal.ZERO));
            return;
        }

        // A zero balance gets an exchDiff that cancels the whole Pln amount, so endValuePln
        // becomes 0.
        if(moneyState.endValue().asDD().isEqualZero()){
            moneyState.setExchDiff(new DestinyPrimitive<>(moneyState.startValuePln().asDD().add(moneyState.incomePln().asDD().subtract(moneyState.outcomePln().asDD())).negate()));
            return;
        }

        DestinyDecimal left = moneyState.endValue().asDD();
        DestinyDecimal fifoPLN = DestinyDecimal.ZERO;

        MoneyState actMoneyState = moneyState;
        // A negative balance is handled the same way with outcomes, consuming a state while left ≤
        // −outcome.
        if(left.biggerThan(DestinyDecimal.ZERO)) {
            while (actMoneyState != null && left.biggerOrEqual(actMoneyState.income().asDD()) && !left.isEqualZero()) {
                fifoPLN = fifoPLN.add(actMoneyState.incomePln().asDD());
                left = left.subtract(actMoneyState.income().asDD());
                // The previous state is fetched only while something remains, so actMoneyState
                // stays on the state where the walk stopped. At the account's first state
                // getPrevMoneyState gives null and the loop ends.
                if(!left.isEqualZero())
                    actMoneyState = getPrevMoneyState(request, actMoneyState);
            }
        } else {
            while (actMoneyState != null && left.lessOrEqualThan(actMoneyState.outcome().asDD().negate()) && !left.isEqualZero()) {
                fifoPLN = fifoPLN.subtract(actMoneyState.outcomePln().asDD());
                left = left.add(actMoneyState.outcome().asDD());
                if(!left.isEqualZero())
                    actMoneyState = getPrevMoneyState(request, actMoneyState);
            }
        }

        // Any remainder is priced from the positions of the document of the state where the walk
        // stopped. If that state is null, the remainder adds nothing.
        if(!left.isEqualZero() && actMoneyState != null){
            fifoPLN = fifoPLN.add(getFifoForMoneyState(request,actMoneyState.idMoneyDoc(),left));
        }

        // For example, startPln 200, incomePln 420, outcomePln 0 and fifo 630 give exchDiff 10.
        DestinyDecimal exchDiff = fifoPLN.subtract(moneyState.startValuePln().asDD().add(moneyState.incomePln().asDD().subtract(moneyState.outcomePln().asDD())));
        moneyState.setExchDiff(new DestinyPrimitive<>(exchDiff));
    }

    /**
     * Reads the active positions of one money document, newest first by date and then doc_no_no,
     * and prices the amount left. For a positive amount it takes only positions that raise the
     * balance; for a negative amount, only those that lower it. Such a position is taken whole at
     * its stored Pln while the amount left goes beyond its net value, and the rest is converted at
     * the position's exchRate. It returns as soon as the amount left reaches zero, or with the
     * partial sum when the positions run out.
     */
    private DestinyDecimal getFifoForMoneyState(HandlerRequest request, DestinyPrimitive idMoneyDoc, DestinyDecimal left) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(request.context.getDataProvider().getExecutor());

        DestinyMap results = statement.executeSelectSQL(    "SELECT mp.checksum,mp.id,mp.data" +
                                                            " FROM money_pos mp" +
                                                            " WHERE (mp.status = 1 and mp.status = 1) " +
                                                            "and mp.id_money_doc = " + idMoneyDoc.asSQLString(SQLDataType.LONG) +
                                                            " order by mp.date DESC, mp.doc_no_no DESC", "id");

        DestinyDecimal fifoPLN = DestinyDecimal.ZERO;

        for (int i = 0; i < results.size(); i++) {
            MoneyPos moneyPos = new MoneyPos(results.getValue(i).asMapObject(), request.context.getDataProvider().getExecutor());

            // Net value, e.g. income 30 gives 30 and outcome −20 gives 20.
            DestinyDecimal value = moneyPos.income().asDD().subtract(moneyPos.outcome().asDD());
            if (left.biggerThan(DestinyDecimal.ZERO)) {
                if (moneyPos.income().asDD().biggerThan(DestinyDecimal.ZERO) || moneyPos.outcome().asDD().lessThan(DestinyDecimal.ZERO)) {
                    // The comparison is strict: when left equals value, left is converted at the
                    // rate rather than taking the stored Pln. For example, left 50 against value
                    // 30 (incomePln 126) adds 126 and leaves 20; a next value of 40 converts those
                    // 20 and leaves 0.
                    if (left.biggerThan(value)) {
                        fifoPLN = fifoPLN.add(moneyPos.incomePln().asDD().subtract(moneyPos.outcomePln().asDD()));
                        left = left.subtract(value);
                    } else {
                        fifoPLN = fifoPLN.add(Currency.calculate(left.toPrimitive(), moneyPos.exchRate(), moneyPos.currency(), true).asDD());
                        left = DestinyDecimal.ZERO;
                    }
                }
            } else {
                if (moneyPos.income().asDD().lessThan(DestinyDecimal.ZERO) || moneyPos.outcome().asDD().biggerThan(DestinyDecimal.ZERO)) {
                    // Both values are negative here: left −50 against value −30 takes the whole
                    // position and leaves −20.
                    if (left.lessThan(value)) {
                        fifoPLN = fifoPLN.add(moneyPos.incomePln().asDD().subtract(moneyPos.outcomePln().asDD()));
                        left = left.subtract(value);
                    } else {
                        fifoPLN = fifoPLN.add(Currency.calculate(left.toPrimitive(), moneyPos.exchRate(), moneyPos.currency(), true).asDD());
                        left = DestinyDecimal.ZERO;
                    }
                }
            }

            if(left.isEqualZero())
                return fifoPLN;
        }

        return fifoPLN;
    }


    /**
     * Takes the start values from the state of the same bank account directly before this document
     * by date, then by document number. Flagged states keep the start values already set by recalculateStates.
     */
    private void setStartValue(HandlerRequest request, MoneyState moneyState) throws DestinyGlobalException {
        if(moneyState.inCorrection().asBoolean())
            return;

        DestinyDBExtStatement statement = new DestinyDBExtStatement(request.context.getDataProvider().getExecutor());
        // Newest active state of the same bank account whose document is earlier by date_from, or
        // has the same date and a lower doc_no_no, not counting this state's own id.
        DestinyMap results = statement.executeSelectSQL(    "SELECT ms.checksum,ms.id,ms.data"+
                                                            " FROM money_state ms JOIN money_doc md on ms.id_money_doc = md.id"+
                                                            " WHERE (ms.status = 1 and md.status = 1) and (md.date_from < " + moneyState.moneyDoc().dateFrom().getAsSqlString()+
                                                            " or (md.date_from = " + moneyState.moneyDoc().dateFrom().getAsSqlString()+
                                                            " and md.doc_no_no < " + moneyState.moneyDoc().docNo().getNo().asSQLString(SQLDataType.LONG_NOT_NULL) + "))" +
                                                            " and md.id_bank_account = " + moneyState.moneyDoc().idBankAccount().getAsSqlString() +
                                                            " and ms.id <> " + request.optionData.id.getAsSqlString() +
                                                            " order by md.date_from DESC, md.doc_no_no DESC limit 1", "id");

        if (results.size() > 0) {
            // Terminal accounts carry no balance between documents, so start values and
            // valuationDiffPrev are zero.
            if(moneyState.moneyDoc().bankAccount().idMoneyType().asLong() != SysConstMoneyType.TERMINAL) {
                MoneyState moneyStateBefore = new MoneyState(results.getValue(0).asMapObject(), request.context.getDataProvider().getExecutor());
                moneyState.setStartValue(moneyStateBefore.endValue());
                moneyState.setStartValuePln(moneyStateBefore.endValuePln());
                moneyState.setValuationDiffPrev(moneyStateBefore.valuationDiff());
            } else {
                moneyState.setStartValue(new DestinyPrimitive<>(0));
                moneyState.setStartValuePln(new DestinyPrimitive<>(0));
                moneyState.setValuationDiffPrev(new DestinyPrimitive<>(0));
            }
        } else {
            // With no earlier state, the start value comes from the account's openValue;
            // startValuePln and valuationDiffPrev are not set here.
            moneyState.setStartValue(moneyState.moneyDoc().bankAccount().openValue());
        }

        // Only insert requests save here; on update the changed values are left on moneyState
        // without saving.
        if(request.type.equals(HandlerRequestConst.Type.INSERT))
            moneyState.save(request.context);
    }

    /**
     * Same search as setStartValue but relative to the given state and excluding its id; returns
     * null when no earlier state exists.
     */
    private MoneyState getPrevMoneyState(HandlerRequest request, MoneyState actMoneyState) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(request.context.getDataProvider().getExecutor());
        DestinyMap results = statement.executeSelectSQL(new StringBuilder("")
                .append("SELECT ms.checksum,ms.id,ms.data")
                .append(" FROM money_state ms JOIN money_doc md on ms.id_money_doc = md.id")
                .append(" WHERE (ms.status = 1 and md.status = 1) and (md.date_from < ")
                .append(actMoneyState.moneyDoc().dateFrom().asSQLString(SQLDataType.DATE))
                .append(" or (md.date_from =")
                .append(actMoneyState.moneyDoc().dateFrom().asSQLString(SQLDataType.DATE))
                .append(" and md.doc_no_no < ")
                .append(actMoneyState.moneyDoc().docNo().getNo().asSQLString(SQLDataType.LONG_NOT_NULL))
                .append("))")
                .append(" and md.id_bank_account = ")
                .append(actMoneyState.moneyDoc().idBankAccount().getAsSqlString())
                .append(" and ms.id <> ")
                .append(actMoneyState.id().asSQLString(SQLDataType.LONG_NOT_NULL))
                .append(" order by md.date_from DESC, md.doc_no_no DESC limit 1")
                .toString(), "id");


        if (results.size() > 0) {
            return new MoneyState(results.getValue(0).asMapObject(), request.context.getDataProvider().getExecutor());
        } else {
            return null;
        }
    }


    private Boolean valuesChanged(HandlerRequest request, MoneyState state) throws DestinyGlobalException {
        MoneyState oldMoneyState = new MoneyState(request.optionData.old(request.context.manager),request.context.getDataProvider().getExecutor());
        return !state.income().asDD().isEqual(oldMoneyState.income().asDD()) ||
                !state.incomePln().asDD().isEqual(oldMoneyState.incomePln().asDD()) ||
                !state.exchDiff().asDD().isEqual(oldMoneyState.exchDiff().asDD()) ||
                !state.outcome().asDD().isEqual(oldMoneyState.outcome().asDD()) ||
                !state.outcomePln().asDD().isEqual(oldMoneyState.outcomePln().asDD()) ||
                !state.startValue().asDD().isEqual(oldMoneyState.startValue().asDD()) ||
                !state.startValuePln().asDD().isEqual(oldMoneyState.startValuePln().asDD());
    }

    /**
     * Re-chains every later state of the account by date, then by document number, each starting from the one before.
     * Each is flagged as a correction before saving.
     */
    private void recalculateStates(HandlerRequest request, MoneyState moneyState) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(request.context.getDataProvider().getExecutor());
        // All active states of the same account strictly after this one by date_from and then
        // doc_no_no, in ascending order, excluding this id.
        DestinyMap results = statement.executeSelectSQL(new StringBuilder("")
                .append("SELECT ms.checksum,ms.id,ms.data")
                .append(" FROM money_state ms JOIN money_doc md on ms.id_money_doc = md.id")
                .append(" WHERE (ms.status = 1 and md.status = 1) ")
                .append(" and md.id_bank_account = ").append(moneyState.moneyDoc().idBankAccount().getAsSqlString())
                .append(" and ((md.date_from > ").append(moneyState.moneyDoc().dateFrom().getAsSqlString())
                .append(" or (md.date_from = ").append(moneyState.moneyDoc().dateFrom().getAsSqlString())
                .append(" and md.doc_no_no > ").append(moneyState.moneyDoc().docNo().getNo().asSQLString(SQLDataType.LONG_NOT_NULL)).append("))")
                .append(" and ms.id <> ").append(request.optionData.id.getAsSqlString())
                .append(")")
                .append(" order by md.date_from ASC, md.doc_no_no ASC ").toString(), "id");

        List<String> ids = results.getKeysAsList();
        MoneyState prevState = moneyState;
        // The order matters because each state starts from the end values just computed for the
        // one before it. If this state ends at 120 and the next has income 10, the next becomes
        // 120 → 130 and the one after starts at 130.
        for (String id : ids) {
            MoneyState stateToCorrect = new MoneyState(results.getMapParam(id), request.context.getDataProvider().getExecutor());
            recalculateState(stateToCorrect,prevState);
            stateToCorrect.setInCorrection(new DestinyPrimitive<>(true));
            stateToCorrect.save(request.context);
            prevState = stateToCorrect;
        }
    }

    /**
     * Copies the previous end values and valuation diff into the start fields, or zeros them for
     * terminal accounts, then applies the same end-value formulas as runAlways. It reuses the
     * state's stored exchDiff and does not recompute it or the valuation.
     */
    private void recalculateState(MoneyState state,MoneyState prevState) throws DestinyGlobalException {
            if(state.moneyDoc().bankAccount().idMoneyType().asLong() != SysConstMoneyType.TERMINAL) {
                state.setStartValue(prevState.endValue());
                state.setStartValuePln(prevState.endValuePln());
                state.setValuationDiffPrev(prevState.valuationDiff());
            } else{
                state.setStartValue(new DestinyPrimitive<>(0));
                state.setStartValuePln(new DestinyPrimitive<>(0));
                state.setValuationDiffPrev(new DestinyPrimitive<>(0));
            }

        DestinyDecimal operationsEnd = state.income().asDD().subtract(state.outcome().asDD());
        state.setEndValue(state.startValue().asDD().add(operationsEnd).toPrimitive());

        DestinyDecimal operationsEndPLN = state.incomePln().asDD().subtract(state.outcomePln().asDD()).add(state.exchDiff().asDD());
        state.setEndValuePln(state.startValuePln().asDD().add(operationsEndPLN).toPrimitive());
    }
}
