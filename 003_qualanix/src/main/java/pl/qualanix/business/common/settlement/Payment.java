/*
 * Payment record backed by the inherited values map: each accessor pair reads or writes one named
 * column, and related Compensation, Settlement, Currency and InterestNote objects are loaded on
 * demand through the shared executor and cached in fields. The setters that take an object store
 * only its id in the map and leave the cached fields as they are. setOpenMonthPaymentDate picks
 * the latest of up to three dates and stores the date that CompanySummaryStatusChecker returns for
 * it. getSecondSettlement maps one of the payment's two settlement ids to the other.
 */
package pl.qualanix.business.common.settlement;

import pl.qualanix.business.common.monthclosing.companysummary.CompanySummaryStatusChecker;
import pl.qualanix.business.common.options.Compensation;
import pl.qualanix.business.common.options.Currency;
import pl.qualanix.business.common.options.InterestNote;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class Payment extends DestinyOption {
    /**
     * Row data and executor go to DestinyOption; the lazy loaders below build their related
     * objects with this same executor and null data, then fill them by id.
     */
    public Payment(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    public DestinyPrimitive idCompensation() {
        return values.getPrimitive("id_compensation");
    }

    public void setIdCompensation(DestinyPrimitive value) {
        values.setParam("id_compensation", value);
    }

    Compensation compensation = null;

    /**
     * Reloads whenever the cached compensation is missing or its id differs from the current
     * id_compensation, compared as longs. With a cached id of 5 and id_compensation set to 7, a
     * new Compensation is built and fetched with get(7). Repeated calls with an unchanged id reuse
     * the same instance.
     */
    public Compensation compensation() throws DestinyGlobalException {
        if (compensation == null || compensation.id().asLong() != idCompensation().asLong()) {
            compensation = new Compensation(null, executor);
            compensation.get(idCompensation());
        }
        return compensation;
    }

    @Override
    public String getOptionName() {
        return "payment";
    }

    public DestinyPrimitive idSettlement() {
        return values.getPrimitive("id_settlement");
    }

    public void setIdSettlement(DestinyPrimitive value) {
        values.setParam("id_settlement", value);
    }

    private Settlement settlement = null;

    /**
     * Builds and loads the Settlement by id_settlement on the first call only; later calls return
     * that same instance without reading id_settlement again, so the result reflects the id held
     * at the first call.
     */
    public Settlement settlement() throws DestinyGlobalException {
        if (settlement == null) {
            Settlement value = new Settlement(null, executor);
            value.getById(idSettlement());
            settlement = value;
        }
        return settlement;
    }

    /**
     * Writes only value.id() into id_settlement and leaves the cached settlement field unchanged;
     * value must not be null, since id() is called on it.
     */
    public void setSettlement(Settlement value) {
        values.setParam("id_settlement", value.id());
    }

    /**
     * The PLN amount is kept as its own column next to value(); this class does no conversion
     * between value, curr_value, exch_rate and this column.
     */
    public DestinyPrimitive valuePln() {
        return values.getPrimitive("value_pln");
    }

    public void setValuePln(DestinyPrimitive value) {
        values.setParam("value_pln", value);
    }

    public DestinyPrimitive valueLaterPln() {
        return values.getPrimitive("value_later_pln");
    }

    public void setValueLaterPln(DestinyPrimitive value) {
        values.setParam("value_later_pln", value);
    }

    public DestinyPrimitive date() {
        return values.getPrimitive("date");
    }

    public void setDate(DestinyPrimitive value) {
        values.setParam("date", value);
    }

    public DestinyPrimitive exchRate() {
        return values.getPrimitive("exch_rate");
    }

    public void setExchRate(DestinyPrimitive value) {
        values.setParam("exch_rate", value);
    }

    public DestinyPrimitive currValue() {
        return values.getPrimitive("curr_value");
    }

    public void setCurrValue(DestinyPrimitive value) {
        values.setParam("curr_value", value);
    }

    public DestinyPrimitive docNo() {
        return values.getPrimitive("doc_no");
    }

    public void setDocNo(DestinyPrimitive value) {
        values.setParam("doc_no", value);
    }

    public DestinyPrimitive value() {
        return values.getPrimitive("value");
    }

    public void setValue(DestinyPrimitive value) {
        values.setParam("value", value);
    }

    public DestinyPrimitive valueLater() {
        return values.getPrimitive("value_later");
    }

    public void setValueLater(DestinyPrimitive value) {
        values.setParam("value_later", value);
    }

    public DestinyPrimitive idSettlementLater() {
        return values.getPrimitive("id_settlement_later");
    }

    public DestinyPrimitive multipleCurrency() {
        return values.getPrimitive("multiple_currency");
    }

    public void setMultipleCurrency(DestinyPrimitive value) {
        values.setParam("multiple_currency", value);
    }

    public void setIdSettlementLater(DestinyPrimitive value) {
        values.setParam("id_settlement_later", value);
    }

    private Settlement settlementLater = null;

    /**
     * Uses the same load-once caching as settlement(), keyed on id_settlement_later as it stands
     * at the first call.
     */
    public Settlement settlementLater() throws DestinyGlobalException {
        if (settlementLater == null) {
            Settlement value = new Settlement(null, executor);
            value.getById(idSettlementLater());
            settlementLater = value;
        }
        return settlementLater;
    }

    public void setSettlementLater(Settlement value) {
        values.setParam("id_settlement_later", value.id());
    }

    public DestinyPrimitive idCurrency() {
        return values.getPrimitive("id_currency");
    }

    public void setIdCurrency(DestinyPrimitive value) {
        values.setParam("id_currency", value);
    }

    private Currency currency = null;

    /**
     * Loaded once from id_currency on the first call, then reused.
     */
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
     * Read and written under the key id_sys_const_list-payment_type, not under a name matching the
     * method.
     */
    public DestinyPrimitive idPaymentType() {
        return values.getPrimitive("id_sys_const_list-payment_type");
    }

    public void setIdPaymentType(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-payment_type", value);
    }

    public DestinyPrimitive autoGenerated() {
        return values.getPrimitive("auto_generated");
    }

    public void setAutoGenerated(DestinyPrimitive value) {
        values.setParam("auto_generated", value);
    }

    public void setInvoicePayment(DestinyPrimitive value) {
        values.setParam("invoice_payment", value);
    }

    public DestinyPrimitive invoicePayment() {
        return values.getPrimitive("invoice_payment");
    }

    public DestinyPrimitive netOnly() {
        return values.getPrimitive("net_only");
    }

    public void setNetOnly(DestinyPrimitive value) {
        values.setParam("net_only", value);
    }

    public DestinyPrimitive note() {
        return values.getPrimitive("note");
    }

    public void setNote(DestinyPrimitive value) {
        values.setParam("note", value);
    }

    public DestinyPrimitive idInterestNote() {
        return values.getPrimitive("id_interest_note");
    }

    public void setIdInterestNote(DestinyPrimitive value) {
        values.setParam("id_interest_note", value);
    }

    private InterestNote interestNote = null;

    /**
     * Loaded once from id_interest_note on the first call, then reused.
     */
    public InterestNote interestNote() throws DestinyGlobalException {
        if (interestNote == null) {
            InterestNote value = new InterestNote(null, executor);
            value.getById(idInterestNote());
            interestNote = value;
        }
        return interestNote;
    }

    public void setInterestNote(InterestNote value) {
        values.setParam("id_interest_note", value.id());
    }

    /**
     * Takes the later of date1 and date2 via DateTimeUtils2.max, folds in date3 only when it is
     * not null, and stores what getFirstOpenDate returns for that result as the payment date. For
     * example, if date2 is later than date1 and date3 is null, getFirstOpenDate receives date2.
     */
    private void setOpenMonthPaymentDate(DestinyUserContext context, DestinyPrimitive date1, DestinyPrimitive date2,
                                         DestinyPrimitive date3) throws DestinyGlobalException {
        DestinyPrimitive date = DateTimeUtils2.max(date1, date2);
        if (date3 != null) {
            date = DateTimeUtils2.max(date, date3);
        }
        setDate(CompanySummaryStatusChecker.getFirstOpenDate(context, date));
    }

    /**
     * Uses the settlement's getMinDateToPayment as the second candidate date; date3 may be null.
     */
    public void setOpenMonthPaymentDate(DestinyUserContext context, DestinyPrimitive date1, Settlement settlement,
                                        DestinyPrimitive date3) throws DestinyGlobalException {
        setOpenMonthPaymentDate(context, date1, settlement.getMinDateToPayment(), date3);
    }

    /**
     * Both candidate dates come from getMinDateToPayment of the two settlements, so neither
     * settlement may be null.
     */
    public void setOpenMonthPaymentDate(DestinyUserContext context, Settlement settlement, Settlement settlementPayment,
                                        DestinyPrimitive date3) throws DestinyGlobalException {
        setOpenMonthPaymentDate(context, settlement.getMinDateToPayment(), settlementPayment.getMinDateToPayment(), date3);
    }

    /**
     * Given one settlement id of this payment, returns the other one. With id_settlement 10 and
     * id_settlement_later 20, passing 10 gives 20 and passing 20 gives 10. An input of 0, or any
     * id that matches neither, returns null. If both columns hold the same id, the first check
     * wins and id_settlement_later is returned.
     */
    public DestinyPrimitive getSecondSettlement(DestinyPrimitive firstSettlement) {
        if (firstSettlement.asLong() == 0) return null;
        if (firstSettlement.asLong() == idSettlement().asLong()) return idSettlementLater();
        else if (firstSettlement.asLong() == idSettlementLater().asLong()) return idSettlement();
        else return null;
    }
}
