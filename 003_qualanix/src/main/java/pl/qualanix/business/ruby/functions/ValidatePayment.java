/*
 * Marks a payment edit when a foreign-currency settlement falls in a closed month. validate
 * returns at once unless an option named company_summary exists. Otherwise it resolves both
 * id_settlement and id_settlement_later through isSettlementInForeignCurrency, which also adds an
 * error when a foreign settlement lacks an exchange rate. When a date and at least one settlement
 * id are set and one of them is foreign, CompanySummaryStatusChecker decides whether that month is
 * closed. In that case the hidden field _is_foreign_closed is set to true; nothing here ever sets
 * it back to false.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.business.common.monthclosing.companysummary.CompanySummaryStatusChecker;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class ValidatePayment implements RubyFunction {

    @Override
    public Object run(Object... objects) throws DestinyGlobalException {

        validate((EditControl) objects[0], (DestinyUserContext) objects[1]);

        return null;
    }

    /**
     * Returns false without a lookup when the field is empty; otherwise loads the Settlement by id
     * and treats it as foreign when its currency is set and differs from 8589934593L.
     */
    private boolean isSettlementInForeignCurrency(String idSettlementName, EditControl edit, DestinyUserContext ctx) throws DestinyGlobalException {

        DestinyPrimitive idSettlement = edit.field(idSettlementName).value();

        if (!idSettlement.hasValue()) {
            return false;
        }

        pl.qualanix.business.common.options.Settlement settlement = new DestinyOptionFactory<>(pl.qualanix.business.common.options.Settlement.class).getById(idSettlement, ctx.getDataProvider().getExecutor());

        //walidacja
        if (
                settlement.idCurrency().hasValue()
                        && settlement.idCurrency().asLong() != 8589934593L
                        && settlement.idCurrency().hasValue()
                        && !settlement.exchangeRate().hasValue()) {

            // The error is attached to the settlement field that was checked, so each of the two
            // fields can carry its own message.
            edit.field(idSettlementName).error("Nie można rozliczać dokumentu walutowego, gdy nie jest podany kurs walutowy.");
        }

        return settlement.idCurrency().hasValue() && settlement.idCurrency().asLong() != 8589934593L;
    }

    protected void validate(EditControl edit, DestinyUserContext ctx) throws DestinyGlobalException {

        // Without the company_summary option, no closure check and no exchange-rate errors are
        // produced at all.
        if(!ctx.manager.optionsListByName().containsKey("company_summary")){
            return;
        }

        CompanySummaryStatusChecker checker = new CompanySummaryStatusChecker(ctx);

        DestinyPrimitive date = edit.value("date");

        // Both lookups run before the date test, so missing-rate errors are reported even when the
        // date is empty.
        boolean checkSettlement = isSettlementInForeignCurrency("id_settlement", edit, ctx);
        boolean checkSettlementLater = isSettlementInForeignCurrency("id_settlement_later", edit, ctx);

        if (date.hasValue() && (edit.value("id_settlement").hasValue()
                || edit.value("id_settlement_later").hasValue()) && (checkSettlement || checkSettlementLater)) {

            // The month is derived from the edit's date; the flag is set only when that month is
            // reported closed.
            boolean isMonthClosed = checker.isMonthClosed(DateTimeUtils2.toMonthYear(date.asDateTime()));
            if (isMonthClosed) {
                edit.field("_is_foreign_closed").value(true);
            }
        }
    }
}
