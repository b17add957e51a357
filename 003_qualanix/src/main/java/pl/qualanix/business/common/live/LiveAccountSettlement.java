/*
 * Builds a reconciliation grid that compares ledger figures from the account report with
 * settlement amounts, for one of two system views chosen by id. beforeSelect copies the filter
 * values from the work context into an AccountCondition, runs compareBalance or compareTurnover,
 * adds the matching grid columns and puts the resulting map into the response. Both comparisons
 * take the same path: run the account report, find the account definitions to cover, tag each
 * report row with an analytics id and then with id_sys_option and id_cust_row, convert
 * foreign-currency settlement amounts, and group both sides by those two fields plus
 * id_account_def. They then join the two sides by that key, add settlement-only rows and keep only
 * the rows whose figures differ. The helpers change the report rows in place, so the order in
 * which they are called matters.
 */
package pl.qualanix.business.common.live;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.decree.reports.accountreport.AccountCondition;
import pl.qualanix.business.common.decree.reports.accountreport.AccountReportWrapper;
import pl.qualanix.business.common.settlement.SettlementAtDateUtils;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.reports.ReportUtils;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.sql.SQLUtils;

/**
 * No state is kept between calls; all data passes through method arguments and the maps the
 * helpers return or change in place.
 */
public class LiveAccountSettlement extends BaseLiveOptionHandler {

    /**
     * Chooses the work by the active option's system view id; for any other view id no data or
     * fields are set and false is returned.
     */
    @Override
    public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {
        /*
         * id for view
         */
        long SYS_VIEW_POROWNANIE_SALD_Z_ROZRACHUNKAMI       = 8589934926l;
        // Both view ids are compared with idSysView() below; a view that matches neither leaves
        // the response untouched.
        long SYS_VIEW_POROWNANIE_OBROTOW_Z_ROZRACHUNKAMI    = 8589934925l;

        DestinyUserContext context            = response.request.context;
        WorkContext        workContext        = response.request.getWorkContext();

        AccountCondition  conditions = new AccountCondition();

        /*
         * get data from work context and put on conditions object and add additional fields
         */
        conditions.getValuesFromWorkContext(response);
        // Limits the account report to settlement accounts for both comparisons; it is assigned
        // after getValuesFromWorkContext, so it replaces whatever that call loaded.
        conditions.settlementAccountOnly  = new DestinyPrimitive(true);

        // An explicit account definition condition narrows both comparisons to that one
        // definition; without it they look up all definitions with a fixed cleared account type.
        DestinyPrimitive idAccountDef = workContext.findConditionFieldGetValue("id_account_def");
        if (idAccountDef != null && idAccountDef.hasValue())
            conditions.idAccountDef = idAccountDef;

        DestinyMap res;
        // Taken from the on_balance condition and false when that is missing or empty; when true,
        // the result also drops rows whose net amounts (debit minus credit) agree even though the
        // separate sides differ.
        boolean withoutEqualOnBalance   = false;
        if (workContext.findConditionFieldGetValue("on_balance") != null && workContext.findConditionFieldGetValue("on_balance").hasValue())
            withoutEqualOnBalance = workContext.findConditionFieldGetValue("on_balance").asBoolean();
        /*
         * check view id and use appropriate method
         */
        if (workContext.getActOption().idSysView().asLong() == SYS_VIEW_POROWNANIE_SALD_Z_ROZRACHUNKAMI) {
            // The account report gets the day after at_date as its end, and startDate is set one
            // day before endDate, so at_date D gives endDate D+1 and startDate D; startDate is
            // computed from whatever endDate holds after this step.
            if (workContext.findConditionFieldGetValue("at_date") != null && workContext.findConditionFieldGetValue("at_date").hasValue())
                conditions.endDate   = new DestinyPrimitive(workContext.findConditionFieldGetValue("at_date").asDateTime().plusDays(1));
            conditions.startDate     = new DestinyPrimitive(conditions.endDate.asDateTime().minusDays(1));

            // The comparison data is built first, then the view's extra columns are added, then
            // the map is handed to the response.
            res = compareBalance(conditions, context, withoutEqualOnBalance);
            prepareBalanceFields(response);
            // setData hands the grid the comparison map, whose entries are keyed by the row id
            // strings set in prepareBalanceResult.
            response.setData(res);

        } else if (workContext.getActOption().idSysView().asLong() == SYS_VIEW_POROWNANIE_OBROTOW_Z_ROZRACHUNKAMI) {

            // The turnover view uses startDate and endDate exactly as loaded from the work
            // context; the at_date shift applies only to the balance view.
            res = compareTurnover(conditions, context, withoutEqualOnBalance);
            prepareTurnoverFields(response);
            response.setData(res);
        }

        return false;
    }

    /**
     * compares account balances with settlement balances at date
     *
     * @return DestinyMap[{left_to_pay_dt, left_to_pay_ct, sdt, sct, diff}]
     */
    private DestinyMap compareBalance(AccountCondition conditions, DestinyUserContext context, boolean withoutEqualOnBalance) throws DestinyGlobalException {

        /*
         * get accounts turnover data from account report
         */
        DestinyMap accountTurnover      = AccountReportWrapper.runAccountReport(context, conditions).data;

        /*
         * take account def ids to get account analytics and to use in sql query
         */
        DestinyArray accountDefIds  = DestinyArray.getNew();
        // A chosen definition becomes the only id; otherwise account_def rows with a fixed
        // id_cleared_account_type supply the list.
        if (conditions.idAccountDef != null && conditions.idAccountDef.hasValue())
            accountDefIds.add(conditions.idAccountDef);
        else {
            DestinyDBExtStatement statement = context.getDataProvider().getStatement();
            statement.selectDataFrom("account_def");
            statement.setWhere(new StatementWhereBuilder().addCondition("id_cleared_account_type", new DestinyPrimitive(8589935590l)));

            DestinyDBStatementResult result         = statement.executeSelect();

            // When no definition rows exist, the method returns an empty map before any settlement
            // query runs, so the grid gets no rows.
            if (result != null && result.getRowCount() > 0)
                accountDefIds = result.getKeys();
            else {
                return DestinyMap.getNew();
            }
        }
        // Definition rows are looked up by id string; addAccountAnalytics reads each row's
        // analytics array from this map through the report row's id_account_def.
        DestinyMap accountDefMap  = fillAccountDefMap(context, accountDefIds);

        /*
         * generate sql to get settlements from specific date
         */
        StatementWhereBuilder where = new StatementWhereBuilder();
        where.isIn("s.id_account_def", accountDefIds).or().isNull("s.id_account_def");
        // Settlements are taken as of endDate minus one day, which is at_date when the view set
        // it, and are limited to the selected definitions plus settlements with no definition at
        // all.
        DestinyMap settlementAtDate = SettlementAtDateUtils.getSettlementsAtDateWhere(new DestinyPrimitive(conditions.endDate.asDateTime().minusDays(1)), context.getDataProvider().getExecutor(), 8589935597l, where.getSqlWhere());
        /*
         * add few fields to accountTurnover map
         */
        addAccountAnalytics         (accountTurnover, accountDefMap);
        // addAccountAnalytics must run first, because addAnalyticsDetail reads the
        // id_account_analytics it sets. Both must finish before grouping, since id_sys_option and
        // id_cust_row are group keys and exist on report rows only after this step.
        addAnalyticsDetail          (accountTurnover, context, accountDefMap);

        // Both sides are grouped by the same three fields, in the same order, so that groups for
        // the same option, customer row and definition get matching keys;
        // mergeTurnoverAndSettlementMaps relies on this.
        List<String>   groupByFields  = new ArrayList<>();
        List<String>   sumFields      = new ArrayList<>();
        groupByFields.add("id_sys_option");
        groupByFields.add("id_cust_row");
        groupByFields.add("id_account_def");
        // The balance view sums the report's sdt and sct; the turnover view sums odt and oct
        // instead.
        sumFields.add("sdt");
        sumFields.add("sct");
        /*
         * group accountTurnover map
         */
        accountTurnover = accountTurnover.getGroupBy(groupByFields, sumFields);
        DestinyMap settlement           = DestinyMap.getNew();

        /*
         * check currency and if need - recalculate it
         */
        for (int i=0; i<settlementAtDate.size(); ++i) {
            settlement       = settlementAtDate.getValue(i).asMapObject();
            // Settlements in a currency other than the fixed id are converted by multiplying by
            // exch_rate with precision 2, so left_to_pay_dt 100 at exch_rate 4.2567 gives 425.67.
            // Settlements in that currency, or with no currency, are copied as they are. Both
            // cases write to the fields ending in a double underscore, so the raw amounts stay on
            // the row.
            if (settlement.getPrimitive("id_currency").hasValue() && settlement.getPrimitive("id_currency").asLong() != 8589934593l) {
                settlement.setParam("left_to_pay_dt__", new DestinyPrimitive(settlement.getPrimitive("left_to_pay_dt").asDD().multiply(settlement.getPrimitive("exch_rate").asDD(), 2)));
                settlement.setParam("left_to_pay_ct__", new DestinyPrimitive(settlement.getPrimitive("left_to_pay_ct").asDD().multiply(settlement.getPrimitive("exch_rate").asDD(), 2)));
            } else {
                settlement.setParam("left_to_pay_dt__", settlement.getPrimitive("left_to_pay_dt"));
                settlement.setParam("left_to_pay_ct__", settlement.getPrimitive("left_to_pay_ct"));
            }
        }

        // A new sum list is made for the settlement side while groupByFields is reused, which
        // keeps the group keys identical on both sides.
        sumFields = new ArrayList<>();
        sumFields.add("left_to_pay_dt__");
        sumFields.add("left_to_pay_ct__");
        /*
         * group settlementAtDate map
         */
        settlementAtDate = settlementAtDate.getGroupBy(groupByFields, sumFields);

        // The merge must run before addSettlementsWithoutTurnover, which skips any key already in
        // the report map and writes new rows with the same field names the merge filled.
        mergeTurnoverAndSettlementMaps(accountTurnover, settlementAtDate);
        addSettlementsWithoutTurnover(accountTurnover, settlementAtDate);

        /*
         * prepare final result map
         */
        return prepareBalanceResult(accountTurnover, withoutEqualOnBalance);
    }

    /**
     * compares account turnover with settlement turnover between dates
     *
     * @return DestinyMap[{value_dt, value_ct, odt, oct, diff}]
     */
    private DestinyMap compareTurnover(AccountCondition conditions, DestinyUserContext context, boolean withoutEqualOnBalance) throws DestinyGlobalException {

        /*
         * get accounts turnover data from account report
         */
        DestinyMap accountTurnover      = AccountReportWrapper.runAccountReport(context, conditions).data;

        /*
         * take account def ids to get account analytics and to use in sql query
         */
        DestinyArray accountDefIds  = DestinyArray.getNew();
        // Same definition lookup as in compareBalance, with the same early empty result when no
        // definitions are found.
        if (conditions.idAccountDef != null && conditions.idAccountDef.hasValue())
            accountDefIds.add(conditions.idAccountDef);
        else {
            DestinyDBExtStatement statement = context.getDataProvider().getStatement();
            statement.selectDataFrom("account_def");
            statement.setWhere(new StatementWhereBuilder().addCondition("id_cleared_account_type", new DestinyPrimitive(8589935590l)));

            DestinyDBStatementResult result         = statement.executeSelect();

            if (result != null && result.getRowCount() > 0)
                accountDefIds = result.getKeys();
            else {
                return DestinyMap.getNew();
            }
        }
        DestinyMap accountDefMap  = fillAccountDefMap(context, accountDefIds);

        /*
         * generate sql to get settlements between dates
         */
        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        // Selects settlements whose effective date lies in [startDate, endDate), using book_date
        // when it is present and doc_date when book_date is null. With startDate S and endDate E,
        // a row booked on E is left out, and an unbooked row with doc_date S is included.
        StatementWhereBuilder whereSettlement = new StatementWhereBuilder();
        whereSettlement.openBracket().
                addCondition("book_date", conditions.startDate, StatementConst.WhereOperator.GREATER_OR_EQUAL).or().
                /**** OR start ****/
                openBracket().addCondition("book_date", new DestinyPrimitive(""), StatementConst.WhereOperator.IS_NULL).and().
                addCondition("doc_date", conditions.startDate, StatementConst.WhereOperator.GREATER_OR_EQUAL).closeBracket()
                /**** OR end ****/
                .closeBracket()
                .and()
                .openBracket()
                .addCondition("book_date", conditions.endDate, StatementConst.WhereOperator.LESS).or().
                /**** OR start ****/
                openBracket().addCondition("book_date", new DestinyPrimitive(""), StatementConst.WhereOperator.IS_NULL).and().
                addCondition("doc_date", conditions.endDate, StatementConst.WhereOperator.LESS).closeBracket()
                /**** OR end ****/
                .closeBracket();

        // Adds the definition filter inside its own brackets, so its OR keeps settlements with no
        // definition without loosening the date conditions.
        if (accountDefIds.size() > 0)
            whereSettlement.and().openBracket().isIn("id_account_def", accountDefIds).or().isNull("id_account_def").closeBracket();
        statement.selectDataFrom("settlement");
        statement.setWhere(whereSettlement);
        // Rows come straight from the settlement table, so the currency step below reads value_dt,
        // value_ct, id_currency and exch_rate from its columns.
        DestinyMap settlementTurnover       = statement.executeSelect().getResults();

        /*
         * add few fields to accountTurnover map
         */
        addAccountAnalytics         (accountTurnover, accountDefMap);
        // Same order rule as in the balance view: the analytics id must be set before the option
        // and customer row that grouping needs.
        addAnalyticsDetail          (accountTurnover, context, accountDefMap);

        List<String>   groupByFields  = new ArrayList<>();
        List<String>   sumFields      = new ArrayList<>();
        groupByFields.add("id_sys_option");
        groupByFields.add("id_cust_row");
        groupByFields.add("id_account_def");
        // The turnover view compares movements over the period, so the report's odt and oct are
        // summed instead of balance sides.
        sumFields.add("odt");
        sumFields.add("oct");
        /*
         * group accountTurnover map
         */
        accountTurnover = accountTurnover.getGroupBy(groupByFields, sumFields);
        DestinyMap settlement       = DestinyMap.getNew();

        /*
         * check currency and if need - recalculate it
         */
        for (int i=0; i<settlementTurnover.size(); ++i) {
            settlement       = settlementTurnover.getValue(i).asMapObject();
            if (settlement.getPrimitive("id_currency").hasValue() && settlement.getPrimitive("id_currency").asLong() != 8589934593l) {
                // Same conversion rule as the balance view, applied to value_dt and value_ct;
                // value_ct 10.00 at exch_rate 3.5 becomes 35.00.
                settlement.setParam("value_dt__", new DestinyPrimitive(settlement.getPrimitive("value_dt").asDD().multiply(settlement.getPrimitive("exch_rate").asDD(), 2)));
                settlement.setParam("value_ct__", new DestinyPrimitive(settlement.getPrimitive("value_ct").asDD().multiply(settlement.getPrimitive("exch_rate").asDD(), 2)));
            } else {
                settlement.setParam("value_dt__", settlement.getPrimitive("value_dt"));
                settlement.setParam("value_ct__", settlement.getPrimitive("value_ct"));
            }
        }

        sumFields = new ArrayList<>();
        sumFields.add("value_dt__");
        sumFields.add("value_ct__");
        /*
         * group settlementTurnover map
         */
        settlementTurnover = settlementTurnover.getGroupBy(groupByFields, sumFields);

        /*
         * add values of settlements to account turnover map
         */
        mergeTurnoverAndSettlementMaps(accountTurnover, settlementTurnover);
        // Settlement groups with no matching report group come in with zero ledger turnover, so
        // their whole settlement net shows up as the difference.
        addSettlementsWithoutTurnover(accountTurnover, settlementTurnover);

        /*
         * prepare final result map
         */
        return prepareTurnoverResult(accountTurnover, withoutEqualOnBalance);
    }

    /**
     * simple method to select account_def rows with given ids
     */
    private DestinyMap fillAccountDefMap(DestinyUserContext context, DestinyArray whereIn) throws DestinyGlobalException {
        // Builds an IN condition on the id column from the array values; callers then look up the
        // returned rows by id string.
        String where = whereIn.getValuesAsSqlInStringWithoutWhere("id");
        return SQLUtils.getTableRowWhere(context, "account_def", where);
    }


    /**
     * simple method to select account_analytics rows with given ids
     */
    private DestinyMap fillAccountAnalyticsMap(DestinyUserContext context, DestinyArray whereIn) throws DestinyGlobalException {
        // Called with every report row's analytics id, including the ZERO placeholders set for
        // definitions without a settlement analytic.
        String where = whereIn.getValuesAsSqlInStringWithoutWhere("id");
        return SQLUtils.getTableRowWhere(context, "account_analytics", where);
    }

    /**
     * simple method to select account rows with given account_def ids
     */
    private DestinyMap fillAccountMap(DestinyUserContext context, DestinyArray whereIn) throws DestinyGlobalException {
        // Filters accounts by definition, not by account id; getCustRow later finds a row by the
        // report's id_account, so it only finds accounts that belong to a loaded definition.
        String where = whereIn.getValuesAsSqlInStringWithoutWhere("id_account_def");
        return SQLUtils.getTableRowWhere(context, "account", where);
    }


    /**
     * method to put id_account_analytics to map with accountTurnover
     */
    private void addAccountAnalytics(DestinyMap accountTurnoverMap, DestinyMap accountDefMap) throws DestinyGlobalException {

        DestinyMap accountTurnover      = DestinyMap.getNew();
        for (int i=0; i<accountTurnoverMap.size(); ++i) {
            accountTurnover      = accountTurnoverMap.getValue(i).asMapObject();
            // Changes each report row in place, storing the settlement analytics id of its account
            // definition, or ZERO.
            accountTurnover.setParam("id_account_analytics", getAccountDefAnalytic(accountDefMap.getMapParam(accountTurnover.getPrimitive("id_account_def").asString())));
        }
    }

    /**
     * simple method to get first settlement analytic from "analytics" array in accountDef, or zero if none
     */
    private DestinyPrimitive getAccountDefAnalytic(DestinyMap accountDef) throws DestinyGlobalException {

        // Scans the array in order and returns the first entry flagged as settlement, so with two
        // such entries only the first counts.
        DestinyArray      analytics   = accountDef.getArrayParam("analytics");

        for (int i=0; i<analytics.size(); ++i) {
            if (analytics.getMap(i).getPrimitive("settlement").hasValue() && analytics.getMap(i).getPrimitive("settlement").asBoolean())
                return analytics.getMap(i).getPrimitive("id_account_analytics");
        }
        // ZERO means the definition has no settlement analytics; addAnalyticsDetail then sets
        // option and customer row to zero.
        return DestinyPrimitive.ZERO;
    }

    /**
     * method to add settlements values to account turnover row
     */
    private void mergeTurnoverAndSettlementMaps(DestinyMap turnoverMap, DestinyMap settlementMap) {

        DestinyMap turnover     = DestinyMap.getNew();
        // One zero with precision 2 is used as the default for every missing amount; the same
        // object is set on many rows.
        DestinyPrimitive zero   = new DestinyDecimal(DestinyDecimal.ZERO).toPrimitive();
        zero.setPrecision(2);
        for (int i=0; i<turnoverMap.size(); ++i) {
            turnover     = turnoverMap.getValue(i).asMapObject();
            // Each row is matched by the key id_sys_option|id_cust_row|id_account_def| with a
            // trailing bar, built in the group-by field order; option 5, row 17 and definition 3
            // give 5|17|3|. Both views copy all four settlement fields, and any field the view
            // never filled ends up as zero.
            turnover.setParam("left_to_pay_dt", settlementMap.getMapParam(turnover.getPrimitive("id_sys_option").asString() + "|" + turnover.getPrimitive("id_cust_row").asString() + "|" + turnover.getPrimitive("id_account_def").asString() + "|").getPrimitive("left_to_pay_dt__"));
            // When the lookup set no value, the field becomes zero, so the result builders always
            // find a number to compare.
            if (!turnover.hasParameter("left_to_pay_dt"))
                turnover.setParam("left_to_pay_dt", zero);
            turnover.setParam("left_to_pay_ct", settlementMap.getMapParam(turnover.getPrimitive("id_sys_option").asString() + "|" + turnover.getPrimitive("id_cust_row").asString() + "|" + turnover.getPrimitive("id_account_def").asString() + "|").getPrimitive("left_to_pay_ct__"));
            if (!turnover.hasParameter("left_to_pay_ct"))
                turnover.setParam("left_to_pay_ct", zero);

            turnover.setParam("value_dt", settlementMap.getMapParam(turnover.getPrimitive("id_sys_option").asString() + "|" + turnover.getPrimitive("id_cust_row").asString() + "|" + turnover.getPrimitive("id_account_def").asString() + "|").getPrimitive("value_dt__"));
            if (!turnover.hasParameter("value_dt"))
                turnover.setParam("value_dt", zero);
            turnover.setParam("value_ct", settlementMap.getMapParam(turnover.getPrimitive("id_sys_option").asString() + "|" + turnover.getPrimitive("id_cust_row").asString() + "|" + turnover.getPrimitive("id_account_def").asString() + "|").getPrimitive("value_ct__"));
            if (!turnover.hasParameter("value_ct"))
                turnover.setParam("value_ct", zero);
        }
    }

    /**
     * method to add settlements which has no relation with account turnover
     */
    private void addSettlementsWithoutTurnover(DestinyMap turnoverMap, DestinyMap settlementMap) {

        DestinyMap settlement    = DestinyMap.getNew();
        DestinyPrimitive zero   = new DestinyDecimal(DestinyDecimal.ZERO).toPrimitive();
        zero.setPrecision(2);
        for (int i=0; i<settlementMap.size(); ++i) {
            settlement      = settlementMap.getValue(i).asMapObject();
            // Skips keys already in the report map, so only settlement groups with no matching
            // report group become new rows.
            if (turnoverMap.getMapParam(settlement.getPrimitive("id_sys_option").asString() + "|" + settlement.getPrimitive("id_cust_row").asString() + "|" + settlement.getPrimitive("id_account_def").asString() + "|").size() > 0)
                continue;

            DestinyMap newRow    = DestinyMap.getNew();
            newRow.setParam("id_sys_option",    settlement.getPrimitive("id_sys_option"));
            newRow.setParam("id_cust_row",      settlement.getPrimitive("id_cust_row"));
            newRow.setParam("id_account_def",   settlement.getPrimitive("id_account_def"));
            newRow.setParam("left_to_pay_dt",   settlement.getPrimitive("left_to_pay_dt__"));
            newRow.setParam("left_to_pay_ct",   settlement.getPrimitive("left_to_pay_ct__"));
            newRow.setParam("value_dt",         settlement.getPrimitive("value_dt__"));
            newRow.setParam("value_ct",         settlement.getPrimitive("value_ct__"));
            // The ledger sides are zeroed, so the diff of such a row equals the settlement net
            // alone: left_to_pay_dt 80.00 and left_to_pay_ct 0.00 give diff 80.00.
            newRow.setParam("sct",              zero);
            newRow.setParam("sdt",              zero);
            newRow.setParam("oct",              zero);
            newRow.setParam("odt",              zero);

            // Stored under the same key format as the grouped rows, so it joins the map that
            // prepareBalanceResult or prepareTurnoverResult walks.
            turnoverMap.setParam(settlement.getPrimitive("id_sys_option").asString() + "|" + settlement.getPrimitive("id_cust_row").asString() + "|" + settlement.getPrimitive("id_account_def").asString() + "|", newRow);
        }
    }

    /**
     * filter values and prepare final compare map (with difference between decree and settlement)
     */
    private DestinyMap prepareBalanceResult(DestinyMap accountTurnoverMap, boolean withoutEqualOnBalance) {

        DestinyMap result           = DestinyMap.getNew();
        DestinyMap row              = null;
        for (int i=0; i<accountTurnoverMap.size(); ++i) {
            // The double negation reduces to skipping a row when both the debit pair and the
            // credit pair match at two decimals; a row stays if either side differs.
            if (!(!accountTurnoverMap.getValue(i).asMapObject().getPrimitive("left_to_pay_dt").asDD().scale2().isEqual(accountTurnoverMap.getValue(i).asMapObject().getPrimitive("sdt").asDD().scale2()) || !accountTurnoverMap.getValue(i).asMapObject().getPrimitive("left_to_pay_ct").asDD().scale2().isEqual(accountTurnoverMap.getValue(i).asMapObject().getPrimitive("sct").asDD().scale2())))
                continue;

            // With on_balance set, rows whose nets agree are also dropped: left_to_pay 100.00/0.00
            // against sdt 150.00/sct 50.00 differ side by side, but both nets are 100.00, so the
            // row is skipped.
            if (withoutEqualOnBalance && accountTurnoverMap.getValue(i).asMapObject().getPrimitive("left_to_pay_dt").asDD().subtract(accountTurnoverMap.getValue(i).asMapObject().getPrimitive("left_to_pay_ct").asDD()).scale2().isEqual(accountTurnoverMap.getValue(i).asMapObject().getPrimitive("sdt").asDD().subtract(accountTurnoverMap.getValue(i).asMapObject().getPrimitive("sct").asDD()).scale2()))
                continue;

            row     = DestinyMap.getNew();
            // id is the row's position in the grouped map, so kept rows can have gaps in their ids
            // (0, 3, 4); the result is keyed by that id as a string.
            row.setParam("id",              new DestinyPrimitive(i));
            row.setParam("id_row",          accountTurnoverMap.getValue(i).asMapObject().getPrimitive("id_cust_row"));
            row.setParam("id_sys_option",   accountTurnoverMap.getValue(i).asMapObject().getPrimitive("id_sys_option"));
            row.setParam("id_account_def",  accountTurnoverMap.getValue(i).asMapObject().getPrimitive("id_account_def"));
            row.setParam("left_to_pay_dt",  accountTurnoverMap.getValue(i).asMapObject().getPrimitive("left_to_pay_dt"));
            row.setParam("left_to_pay_ct",  accountTurnoverMap.getValue(i).asMapObject().getPrimitive("left_to_pay_ct"));
            row.setParam("sct",             accountTurnoverMap.getValue(i).asMapObject().getPrimitive("sct"));
            row.setParam("sdt",             accountTurnoverMap.getValue(i).asMapObject().getPrimitive("sdt"));
            // diff is the settlement net minus the ledger net, each rounded to two decimals:
            // (150.00 - 50.00) - (120.00 - 0.00) = -20.00.
            row.setParam("diff",            new DestinyPrimitive(accountTurnoverMap.getValue(i).asMapObject().getPrimitive("left_to_pay_dt").asDD().subtract(
                                                                    accountTurnoverMap.getValue(i).asMapObject().getPrimitive("left_to_pay_ct").asDD()).scale2().subtract(
                                                                            accountTurnoverMap.getValue(i).asMapObject().getPrimitive("sdt").asDD().subtract(
                                                                                    accountTurnoverMap.getValue(i).asMapObject().getPrimitive("sct").asDD()).scale2())));
            result.setParam(row.getPrimitive("id").asString(), row);
        }

        return result;
    }

    /**
     * filter values and prepare final compare map (with difference between decree and settlement)
     */
    private DestinyMap prepareTurnoverResult(DestinyMap accountTurnoverMap, boolean withoutEqualOnBalance) {

        DestinyMap result           = DestinyMap.getNew();
        DestinyMap row              = null;
        for (int i=0; i<accountTurnoverMap.size(); ++i) {
            // Same filter as the balance result, using value_dt and value_ct against odt and oct:
            // a row stays only if debit or credit turnover differs.
            if (!(!accountTurnoverMap.getValue(i).asMapObject().getPrimitive("value_dt").asDD().scale2().isEqual(accountTurnoverMap.getValue(i).asMapObject().getPrimitive("odt").asDD().scale2()) || !accountTurnoverMap.getValue(i).asMapObject().getPrimitive("value_ct").asDD().scale2().isEqual(accountTurnoverMap.getValue(i).asMapObject().getPrimitive("oct").asDD().scale2())))
                continue;

            // Here on_balance compares net turnover: value_dt 30 and value_ct 10 against odt 25
            // and oct 5 both come to 20, so the row is dropped.
            if (withoutEqualOnBalance && accountTurnoverMap.getValue(i).asMapObject().getPrimitive("value_dt").asDD().subtract(accountTurnoverMap.getValue(i).asMapObject().getPrimitive("value_ct").asDD()).scale2().isEqual(accountTurnoverMap.getValue(i).asMapObject().getPrimitive("odt").asDD().subtract(accountTurnoverMap.getValue(i).asMapObject().getPrimitive("oct").asDD()).scale2()))
                continue;

            row     = DestinyMap.getNew();
            row.setParam("id",              new DestinyPrimitive(i));
            row.setParam("id_row",          accountTurnoverMap.getValue(i).asMapObject().getPrimitive("id_cust_row"));
            row.setParam("id_sys_option",   accountTurnoverMap.getValue(i).asMapObject().getPrimitive("id_sys_option"));
            row.setParam("id_account_def",  accountTurnoverMap.getValue(i).asMapObject().getPrimitive("id_account_def"));
            row.setParam("value_dt",        accountTurnoverMap.getValue(i).asMapObject().getPrimitive("value_dt"));
            row.setParam("value_ct",        accountTurnoverMap.getValue(i).asMapObject().getPrimitive("value_ct"));
            row.setParam("oct",             accountTurnoverMap.getValue(i).asMapObject().getPrimitive("oct"));
            row.setParam("odt",             accountTurnoverMap.getValue(i).asMapObject().getPrimitive("odt"));
            // diff = (value_dt - value_ct) - (odt - oct); for example (40.00 - 0.00) - (25.00 -
            // 5.00) = 20.00.
            row.setParam("diff",            new DestinyPrimitive(accountTurnoverMap.getValue(i).asMapObject().getPrimitive("value_dt").asDD().subtract(
                    accountTurnoverMap.getValue(i).asMapObject().getPrimitive("value_ct").asDD()).scale2().subtract(
                    accountTurnoverMap.getValue(i).asMapObject().getPrimitive("odt").asDD().subtract(
                            accountTurnoverMap.getValue(i).asMapObject().getPrimitive("oct").asDD()).scale2())));
            result.setParam(row.getPrimitive("id").asString(), row);
        }

        return result;
    }


    /**
     * simple method to add additional fields to result datagrid
     */
    private void prepareBalanceFields(HandlerResponse response) {

        // The column names are the same keys prepareBalanceResult writes into each row; the two
        // must stay in step when either is renamed.
        response.addField(SysField.simpleField("left_to_pay_dt", "Saldo należności",    12L));
        response.addField(SysField.simpleField("left_to_pay_ct", "Saldo zobowiązań",   12L));
        response.addField(SysField.simpleField("sdt",           "Saldo Wn(Dt)",        12L));
        response.addField(SysField.simpleField("sct",           "Saldo Ma(Ct)",        12L));
        response.addField(SysField.simpleField("diff",          "Różnica RR-FK",       12L));
    }

    /**
     * simple method to add additional fields to result datagrid
     */
    private void prepareTurnoverFields(HandlerResponse response) {

        // The column names are the same keys prepareTurnoverResult writes into each row, with diff
        // shared by both views.
        response.addField(SysField.simpleField("value_dt",  "Obroty należności",    12L));
        response.addField(SysField.simpleField("value_ct",  "Obroty zobowiązań",    12L));
        response.addField(SysField.simpleField("odt",       "Obroty Wn(Dt)",        12L));
        response.addField(SysField.simpleField("oct",       "Obroty Ma(Ct)",        12L));
        response.addField(SysField.simpleField("diff",      "Różnica RR-FK",        12L));
    }

    /**
     * method to put into map with account turnover data id_sys_option and id_cust_row with setting values (customer, bank, costs etc.)
     */
    private void addAnalyticsDetail(DestinyMap accountTurnoverMap, DestinyUserContext context, DestinyMap accountDefMap) throws DestinyGlobalException {

        DestinyMap accountAnalyticsMap     = DestinyMap.getNew();
        DestinyMap accountMap              = DestinyMap.getNew();
        DestinyMap accountTurnover         = DestinyMap.getNew();

        // Both lookups are loaded once, in bulk, before the loop: analytics rows for every
        // analytics id on the report, and account rows for every loaded definition.
        accountAnalyticsMap = fillAccountAnalyticsMap(context, ReportUtils.mapParameterToArray(accountTurnoverMap, "id_account_analytics"));
        accountMap          = fillAccountMap         (context, ReportUtils.mapParameterToArray(accountDefMap,        "id"));

        for (int i=0; i<accountTurnoverMap.size(); ++i) {

            accountTurnover         = accountTurnoverMap.getValue(i).asMapObject();
            // Rows tagged ZERO, or with no analytics id, get zero option and customer row, so they
            // group together per account definition.
            if (accountTurnover.getPrimitive("id_account_analytics").hasValue() && accountTurnover.getPrimitive("id_account_analytics").asLong() != 0l) {
                accountTurnover.setParam("id_sys_option", accountAnalyticsMap.getMapParam(accountTurnover.getPrimitive("id_account_analytics").asString()).getPrimitive("id_sys_option"));
                // id_cust_row is resolved through the analytics row's id_sys_field-from_acc, which
                // getCustRow uses to read a column from this row's account.
                accountTurnover.setParam("id_cust_row",   getCustRow(accountAnalyticsMap.getMapParam(accountTurnover.getPrimitive("id_account_analytics").asString()).getPrimitive("id_sys_field-from_acc"), accountTurnover.getPrimitive("id_account"), accountMap, context));
            } else {
                accountTurnover.setParam("id_sys_option", DestinyPrimitive.ZERO);
                accountTurnover.setParam("id_cust_row",   DestinyPrimitive.ZERO);
            }
        }
    }


    /**
     * simple method to get id_cust_row (row in cust_table: customers, banks, costs, financial accounts etc.) based on id_account_analytics.
     * Return id_cust_row
     */
    private DestinyPrimitive getCustRow(DestinyPrimitive id_account_analytics, DestinyPrimitive id_account, DestinyMap accountMap, DestinyUserContext context) {
        // Turns the field id into a column name through context.manager.fieldsById, then reads
        // that column from the account row found under id_account.
        return accountMap.getMapParam(id_account.asString()).getPrimitive(context.manager.fieldsById().get(id_account_analytics.asString()).fieldName().asString());
    }
}
