/*
 * Base for payment managers that read settlement records for one office over a date range and
 * scale amounts by days. selectSettlementForMonth filters by document date.
 * selectPaidSettlementForMonth turns a year and month into a range and delegates to
 * selectPaidSettlementForPeriod, which filters by payment date and keeps only rows with a non-zero
 * cleared_id. Each query uses a half-open range, start included and end excluded, and limits rows
 * to the "offices" option and the given office row. A ChangeInfo instance is kept for the
 * ChangeInfoTracker contract, and its setter can swap it.
 */
package pl.qualanix.business.common.monthclosing;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.ChangeInfo;
import pl.qualanix.lib.option.handlers.ChangeInfoTracker;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public abstract class PaymentManagerAbs implements ChangeInfoTracker
{

    /**
     * Starts as a new instance, so getChangeInfo returns non-null until setChangeInfo replaces it.
     */
    protected ChangeInfo changeInfo = new ChangeInfo();

    public ChangeInfo getChangeInfo()
    {
        return changeInfo;
    }

    public void setChangeInfo(final ChangeInfo changeInfo)
    {
        this.changeInfo = changeInfo;
    }

    protected List<Settlement> selectSettlementForMonth(final int year, final int month, final DestinyPrimitive idOffice,
            final DestinyUserContext userContext)
            throws DestinyGlobalException
    {

        // The range runs from midnight on the first of the month up to the first of the next
        // month, exclusive. For month 12, plusMonths rolls over into January of the next year.
        final DateTime startDate = new DateTime(year, month, 1, 0, 0);
        final DateTime endDate = startDate.plusMonths(1);

        // Rows must match the id of the option named "offices", looked up by name on each call,
        // and must have the given office in id_cust_row.
        StatementWhereBuilder where = new StatementWhereBuilder();
        where.addCondition("doc_date", new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL).and()
                .addCondition("doc_date", new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS).and()
                .addCondition("id_sys_option", userContext.manager.optionsListByName().get("offices").id(), StatementConst.WhereOperator.EQUAL)
                .and().addCondition("id_cust_row", idOffice, StatementConst.WhereOperator.EQUAL);

        // This Settlement is built with a null first argument and serves only as the entry point
        // for the get query.
        final Settlement settlementOption = new Settlement(null, userContext.getDataProvider().getExecutor());
        return settlementOption.get(where);
    }

    protected List<Settlement> selectPaidSettlementForMonth(final int year, final int month, final DestinyPrimitive idOffice,
            final DestinyUserContext userContext)
            throws DestinyGlobalException
    {

        final DateTime startDate = new DateTime(year, month, 1, 0, 0);
        final DateTime endDate = startDate.plusMonths(1);

        // Uses the same month range as selectSettlementForMonth, but the filter works on
        // payment_date instead of doc_date.
        return this.selectPaidSettlementForPeriod(startDate, endDate, idOffice, userContext);

    }

    protected List<Settlement> selectPaidSettlementForPeriod(final DateTime startDate, final DateTime endDate,
            final DestinyPrimitive idOffice, final DestinyUserContext userContext)
            throws DestinyGlobalException
    {
        // Same range and office filter as above on payment_date. The extra cleared_id condition
        // drops rows whose cleared_id is 0.
        StatementWhereBuilder where = new StatementWhereBuilder();
        where.addCondition("payment_date", new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL).and()
                .addCondition("payment_date", new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS).and()
                .addCondition("id_sys_option", userContext.manager.optionsListByName().get("offices").id(), StatementConst.WhereOperator.EQUAL)
                .and().addCondition("id_cust_row", idOffice, StatementConst.WhereOperator.EQUAL).and()
                .addCondition("cleared_id", new DestinyPrimitive(Integer.valueOf(0)), StatementConst.WhereOperator.DIFFERENT_THAN);

        final Settlement settlementOption = new Settlement(null, userContext.getDataProvider().getExecutor());
        return settlementOption.getByFieldsAsList(where);
    }

    /**
     * Funkcja zwraca wartosc proporcjlna dla wartosci value. Proporcjonalnosc liczona jest wzgledem dni --> days/maxDays. Proporcjonalnie
     * wyliczona wartosc jest mnozona przez procent procPart, czyli zwracana jest value*procPart*days/maxDays
     */
    protected static BigDecimal getProportionalValue(final BigDecimal value, final BigDecimal procPart, final int days, final int maxDays)
    {
        // When days equals maxDays, the value is used whole, with no division or rounding. This
        // also covers days and maxDays both being 0.
        if (days == maxDays)
        {
            return value.multiply(procPart);
        }
        else
        {
            // Otherwise the value is first divided by maxDays and rounded HALF_UP to 6 decimals,
            // then multiplied by days and procPart. For example, 300 with procPart 0.5, 10 days of
            // 30 gives 10.000000*10*0.5 = 50. The early rounding carries into the result: 100 with
            // procPart 1, 2 days of 3 gives 33.333333*2 = 66.666666. A maxDays of 0 with non-zero
            // days makes divide throw ArithmeticException.
            final BigDecimal proport_max = new BigDecimal(maxDays);
            final BigDecimal proport_part = new BigDecimal(days);

            /* przelicz proporcjonalnie */
            BigDecimal prop_val = value.divide(proport_max, 6, RoundingMode.HALF_UP);
            prop_val = prop_val.multiply(proport_part);

            /* przelicz o procent udzialu */
            prop_val = prop_val.multiply(procPart);

            // No final rounding is applied. The scale is 6 plus the scale of procPart.
            return prop_val;
        }
    }
}
