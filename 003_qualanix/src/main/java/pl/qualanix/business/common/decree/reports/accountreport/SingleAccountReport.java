/*
 * Builds the column set and rows of a report of postings for one account, filling the handler
 * response before selection. Filters come from one of two places: the parent option that opened
 * this one through a column action, read from its conditions and active row, or the caller's
 * filter_data parameter. The chosen account and dates go into a DecreeAccountSummary, which runs
 * the period, account and BZ queries that supply the rows. An optional opening-balance row comes
 * first, then period rows, then BZ rows, all keyed by one running counter, and every return path
 * yields false.
 */
package pl.qualanix.business.common.decree.reports.accountreport;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.business.common.decree.options.Account;
import pl.qualanix.business.common.decree.reports.DecreeAccountQuery;
import pl.qualanix.business.common.decree.reports.DecreeAccountResult;
import pl.qualanix.business.common.decree.reports.DecreeAccountSummary;
import pl.qualanix.business.common.options.AccYear;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.option.handlers.WorkContextOption;
import pl.qualanix.lib.reportbi.pivot.PivotDateTo;
import pl.qualanix.lib.reportbi.pivot.PivotFactory;
import pl.qualanix.lib.reports.ReportUtils;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.statement.StatementRow;

public class SingleAccountReport extends BaseLiveOptionHandler {

    @Override
    public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {
        DestinyPrimitive dateFrom;
        DestinyPrimitive dateTo;
        DestinyPrimitive accountReportValuesType;
        DestinyPrimitive idActivity;
        DestinyPrimitive idOrganization;
        DestinyPrimitive idOrganizationType;
        DestinyPrimitive accnum;
        DestinyPrimitive idCurrency;
        DestinyPrimitive idAccount;
        DestinyPrimitive idAccountDef;
        DestinyPrimitive settlementAccountOnly;
        // Starts true and is cleared for pivot and period-only columns, or when no accounting year
        // contains dateFrom; only a true value leads to the opening-balance row below.
        boolean openBalUsed = true;
        DestinyUserContext context = response.request.context;
        WorkContext workContext = response.request.getWorkContext();
        // This branch runs only when a parent option exists and its action use type is 497;
        // otherwise the filters are read from filter_data.
        if (workContext != null
                && workContext.getShowActionParentOption() != null
                && workContext.getShowActionParentOption().actionUseType() == 497L) { // akcja kolumny "pivot"
            dateFrom = workContext.getShowActionParentOption().findConditionFieldGetStartValue("report_date");
            dateTo = workContext.getShowActionParentOption().findConditionFieldGetEndValue("report_date");
            accountReportValuesType = workContext.getShowActionParentOption().findConditionFieldGetValue("account_report_values_type");
            idActivity = workContext.getShowActionParentOption().findConditionFieldGetValue("id_activity");
            idOrganization = workContext.getShowActionParentOption().findConditionFieldGetValue("id_organization");
            idOrganizationType = workContext.getShowActionParentOption().findConditionFieldGetValue("id_organization_type");
            accnum = getAccountFromParentShowColumnActRow(workContext.getShowActionParentOption());
            // With no account number on the parent's active row, nothing is added to the response.
            if (!accnum.hasValue()) {
                return false;
            }
            idCurrency = workContext.getShowActionParentOption().findConditionFieldGetValue("id_currency");

            // The parent path filters by account number alone, so both id filters stay null and
            // settlement-only is off.
            idAccount = null;
            idAccountDef = null;
            settlementAccountOnly = new DestinyPrimitive(false);
            if (isPivotColumn(workContext.getShowActionParentOption().actionColumnName())) {
                openBalUsed = false;
                // context to raporty okresowe lub narastające
                PivotDateTo pivot = (PivotDateTo) PivotFactory.getPivot(workContext.getShowActionParentOption().findConditionFieldGetValue("id_datetime_grain_type").asInt());
                DateTime newStartDate = pivot.getStartDateFromColumnName(workContext.getShowActionParentOption().actionColumnName());
                // The column's range can only narrow the report range. For example, with a report
                // range of 1 Jan to 31 Dec and a column range of 1 Mar to 31 Mar, both ends move.
                // If the column starts before the report, only the end moves.
                if (newStartDate.isAfter(dateFrom.asDateTime())) {
                    dateFrom.setValue(newStartDate);
                }

                DateTime newEndDate = pivot.getEndDateFromColumnName(workContext.getShowActionParentOption().actionColumnName());
                if (newEndDate.isBefore(dateTo.asDateTime())) {
                    dateTo.setValue(newEndDate);
                }
            } else if (isPeriodOnlyColumn(workContext.getShowActionParentOption().actionColumnName())) {
                // These six column names keep the dates as given and drop the opening-balance row.
                openBalUsed = false;
            } else { // openBal
                // Any other column moves the start back to the first day of the accounting year
                // that contains dateFrom. If no year is found, the start stays as it was and the
                // opening balance is skipped.
                AccYear year = AccYear.findForDate(dateFrom, context.getDataProvider().getExecutor());
                if (year != null) {
                    dateFrom = year.dateFrom();
                } else {
                    openBalUsed = false;
                }
            }

        } else {
            // Without filter_data, no fields or rows are added.
            if (!context.message.getOrder().getData_UserData().hasParameter("filter_data")) {
                return false;
            }
            DestinyObject obj = context.message.getOrder().getData_UserData().getParam("filter_data");

            // report_date is a nested map that holds both start_date and end_date.
            DestinyMap reportData = ReportUtils.findMap(obj, "report_date");
            dateFrom = reportData.getPrimitive("start_date");
            dateTo = reportData.getPrimitive("end_date");
            accountReportValuesType = ReportUtils.findPrimitive(obj, "account_report_values_type");
            idActivity = ReportUtils.findPrimitive(obj, "id_activity");
            idOrganization = ReportUtils.findPrimitive(obj, "id_organization");
            idOrganizationType = ReportUtils.findPrimitive(obj, "id_organization_type");
            accnum = ReportUtils.findPrimitive(obj, "accnum");
            idCurrency = ReportUtils.findPrimitive(obj, "id_currency");

            idAccount = ReportUtils.findPrimitive(obj, "id_account");
            idAccountDef = ReportUtils.findPrimitive(obj, "id_account_def");
            settlementAccountOnly = ReportUtils.findPrimitive(obj, "settlement_account_only");
        }

        // Hyphens are stripped on both paths, so "100-20-3" becomes "100203" before it is used as
        // a filter.
        accnum = new DestinyPrimitive(accnum.asString().replaceAll("-", ""));
        // At least one of account id, account definition id or account number must carry a value;
        // otherwise the response stays empty.
        if ((idAccount != null && idAccount.hasValue())
                || (idAccountDef != null && idAccountDef.hasValue())
                || (accnum != null && accnum.hasValue())) {


            DecreeAccountSummary summary = new DecreeAccountSummary();
            summary.setStartDate(dateFrom.asDateTime());
            summary.setEndDate(dateTo.asDateTime());
            summary.setValueType(accountReportValuesType);
            summary.setIdActivity(idActivity);
            summary.setIdOrganization(idOrganization);
            summary.setIdOrganizationType(idOrganizationType);
            summary.setAccountNum(accnum);
            summary.setSettlementAccountOnly(settlementAccountOnly.asBoolean());
            summary.setIdCurrency(idCurrency);
            summary.setIdAccount(idAccount);
            summary.setIdAccountDef(idAccountDef);

            // All three queries share the filters set above: postings in the period, the accounts
            // that match the filters keyed by id, and BZ rows in the period.
            DecreeAccountResult periodResult = summary.selectPeriodSummary(context.manager, context.getDataProvider().getExecutor(), context);
            List<StatementRow> rows = periodResult.getRows();

            // The keys decide which side of each posting belongs to the reported account and which
            // side is the opposite account.
            Map<Long, Account> validAccountsById = summary.selectAccounts(context.manager, context.getDataProvider().getExecutor(), context);
            DecreeAccountResult BZResult = summary.selectBZInPeriodSummary(context.manager, context.getDataProvider().getExecutor(), context);
            List<StatementRow> BZrows = BZResult.getRows();


            SysOption decreePosOption = context.manager.optionsListByName().get("decree_pos");
            List<SysField> fieldList = Lists.newArrayList(decreePosOption.fields.values());
            // Sorting by field id gives a fixed column order, whatever order the field map
            // returns.
            Collections.sort(fieldList, new Comparator<SysField>() {
                @Override
                public int compare(SysField o1, SysField o2) {
                    return Long.compare(o1.id().asLong(), o2.id().asLong());
                }

            });
            for (SysField field : fieldList) {
                // Only fields whose hasValues() is true become columns.
                if (field.hasValues()) {
                    response.addField(field);
                }
            }

            // These columns are filled per row below: the source option and row, the reported and
            // opposite accounts, and the computed balance.
            response.addField(SysField.simpleField("_sys_id_option", "Opcja", 3L, context.manager.optionsListByName().get("sys_option").id()));
            response.addField(SysField.simpleField("_sys_id_row", "Dokument", 8L));
            response.addField(SysField.simpleField("id_account_opposite", "Konto przeciwstawne", 3L, context.manager.optionsListByName().get("account").id()));
            response.addField(SysField.simpleField("id_account", "Konto", 3L, context.manager.optionsListByName().get("account").id()));
            response.addField(SysField.simpleField("balance", "Saldo", 12L));

            SysField field = SysField.simpleField("id_decree_pos", "id pozycji", 3L, context.manager.optionsListByName().get("decree_pos").id());
            // id_decree_pos carries each posting's id but stays hidden.
            field.setHide(new DestinyPrimitive(true));
            response.addField(field);
            // OPERATIONAL DATA
            int i = 1;
            //BALANCE
            if (openBalUsed) {
                // Looked up again from dateFrom, which on the default column path already holds
                // the year's start.
                AccYear year = AccYear.findForDate(dateFrom, context.getDataProvider().getExecutor());
                if (year != null) {
                    DecreeAccountSummary summaryBO = new DecreeAccountSummary();
                    //za bieżący rok i do daty dateFrom w summary.
                    summaryBO.setStartDate(year.dateFrom().asDateTime());
                    // The first query runs with the opening type over the range from the year
                    // start to dateTo.
                    summaryBO.setEndDate(dateTo.asDateTime());
                    summaryBO.setValueType(accountReportValuesType);
                    summaryBO.setIdActivity(idActivity);
                    summaryBO.setIdOrganization(idOrganization);
                    summaryBO.setIdOrganizationType(idOrganizationType);
                    summaryBO.setAccountNum(accnum);
                    summaryBO.setIdCurrency(idCurrency);
                    summaryBO.setIdAccount(idAccount);
                    summaryBO.setIdAccountDef(idAccountDef);


                    DecreeAccountResult boResult = summaryBO.selectPrevPeriodGroupSummary(context.manager, context.getDataProvider().getExecutor(), DecreeAccountQuery.BoType.OTWARCIA, context);
                    // Each query is expected to return at least one row; only the first row's sums
                    // are read.
                    DestinyPrimitive sumDt = boResult.getRows().get(0).getFlatData().getPrimitive("sum_dt");
                    DestinyPrimitive sumCt = boResult.getRows().get(0).getFlatData().getPrimitive("sum_ct");

                    // plus za okres przed raportem
                    summaryBO.setEndDate(dateFrom.asDateTime());
                    summaryBO.setAccSide(DecreeAccountQuery.AccountSide.DT);
                    boResult = summaryBO.selectPrevPeriodGroupSummary(context.manager, context.getDataProvider().getExecutor(), DecreeAccountQuery.BoType.NONE, context);
                    // Debit and credit before the report are fetched separately and added to the
                    // opening sums. For example, opening 1000 debit and 400 credit plus 200 debit
                    // and 50 credit before the report give 1200 and 450, so the row's balance is
                    // 750.
                    sumDt = new DestinyPrimitive(sumDt.asDD().add(boResult.getRows().get(0).getFlatData().getPrimitive("sum_dt").asDD()));

                    summaryBO.setAccSide(DecreeAccountQuery.AccountSide.CT);
                    boResult = summaryBO.selectPrevPeriodGroupSummary(context.manager, context.getDataProvider().getExecutor(), DecreeAccountQuery.BoType.NONE, context);
                    sumCt = new DestinyPrimitive(sumCt.asDD().add(boResult.getRows().get(0).getFlatData().getPrimitive("sum_ct").asDD()));

                    String bo = "BO";
                    DestinyPrimitive date;
                    // If the report starts on the year's first day, the row is dated that day and
                    // labelled "BO". Otherwise it is dated the day before dateFrom and the label
                    // is extended; with a year starting 1 Jan and a report from 10 Mar, the date
                    // is 9 Mar.
                    if (dateFrom.asDateTime().isEqual(year.dateFrom().asDateTime())) {
                        date = dateFrom;
                    } else {
                        date = new DestinyPrimitive(dateFrom.asDateTime().minusDays(1));
                        bo += " oraz okres przed raportem";
                    }

                    // These rows come from the last query, the credit-side one.
                    List<StatementRow> boRows = boResult.getRows();

                    if (boRows.size() > 0) {
                        addRow(response, i, date, new DestinyPrimitive(bo), sumDt, sumCt);
                        i++;
                    }
                }
            }
            for (StatementRow row : rows) {
                DestinyMap rowData = row.getFlatData();
                DestinyMap responseRow = new DestinyMap();
                // Every decree_pos field is copied, including fields that were not added as
                // columns.
                for (String fieldName : decreePosOption.fields.keySet()) {
                    responseRow.setParam(fieldName, rowData.getParam(fieldName));
                }
                responseRow.setParam("id_decree_pos", rowData.getParam("id"));

                DestinyPrimitive idAccCt = responseRow.getPrimitive("id_account_ct");
                DestinyPrimitive idAccDt = responseRow.getPrimitive("id_account_dt");

                // The debit side is preferred for id_account. The credit side is used only when
                // the debit account is absent or is not among the matched accounts.
                if (idAccDt.hasValue() && validAccountsById.keySet().contains(idAccDt.asLong())) {
                    responseRow.setParam("id_account", idAccDt);
                } else if (idAccCt.hasValue() && validAccountsById.keySet().contains(idAccCt.asLong())) {
                    responseRow.setParam("id_account", idAccCt);
                }

                // The side whose account is not among the matched accounts becomes the opposite
                // account, and its account and value are removed, so only the reported side keeps
                // its amount. When both sides match, both values stay; 100 debit and 100 credit
                // give a balance of 0.
                if (idAccCt.hasValue() && !validAccountsById.keySet().contains(idAccCt.asLong())) {
                    responseRow.setParam("id_account_opposite", idAccCt);
                    responseRow.deleteParam("id_account_ct");
                    responseRow.deleteParam("value_ct");
                } else if (idAccDt.hasValue() && !validAccountsById.keySet().contains(idAccDt.asLong())) {
                    responseRow.setParam("id_account_opposite", idAccDt);
                    responseRow.deleteParam("id_account_dt");
                    responseRow.deleteParam("value_dt");
                    // In this branch the credit account is either empty or matched, so it becomes
                    // the reported account.
                    responseRow.setParam("id_account", idAccCt);
                }

                responseRow.setParam("_sys_id_option", rowData.getParam("_sys_id_option"));
                responseRow.setParam("_sys_id_row", rowData.getParam("_sys_id_row"));
                // The balance is computed per row, after the opposite side's value has been
                // removed.
                countBalance(responseRow);
                response.data.setParam(String.valueOf(i++), responseRow);
            }

            // BZ rows are mapped exactly like period rows and continue the same key sequence after
            // them.
            for (StatementRow row : BZrows) {
                DestinyMap rowData = row.getFlatData();
                DestinyMap responseRow = new DestinyMap();
                for (String fieldName : decreePosOption.fields.keySet()) {
                    responseRow.setParam(fieldName, rowData.getParam(fieldName));
                }
                responseRow.setParam("id_decree_pos", rowData.getParam("id"));

                DestinyPrimitive idAccCt = responseRow.getPrimitive("id_account_ct");
                DestinyPrimitive idAccDt = responseRow.getPrimitive("id_account_dt");

                if (idAccDt.hasValue() && validAccountsById.keySet().contains(idAccDt.asLong())) {
                    responseRow.setParam("id_account", idAccDt);
                } else if (idAccCt.hasValue() && validAccountsById.keySet().contains(idAccCt.asLong())) {
                    responseRow.setParam("id_account", idAccCt);
                }

                if (idAccCt.hasValue() && !validAccountsById.keySet().contains(idAccCt.asLong())) {
                    responseRow.setParam("id_account_opposite", idAccCt);
                    responseRow.deleteParam("id_account_ct");
                    responseRow.deleteParam("value_ct");
                } else if (idAccDt.hasValue() && !validAccountsById.keySet().contains(idAccDt.asLong())) {
                    responseRow.setParam("id_account_opposite", idAccDt);
                    responseRow.deleteParam("id_account_dt");
                    responseRow.deleteParam("value_dt");
                    responseRow.setParam("id_account", idAccCt);
                }

                responseRow.setParam("_sys_id_option", rowData.getParam("_sys_id_option"));
                responseRow.setParam("_sys_id_row", rowData.getParam("_sys_id_row"));
                countBalance(responseRow);
                response.data.setParam(String.valueOf(i++), responseRow);
            }
            // Results are returned only through the response's fields and data, never through the
            // Boolean.
            return false;
        }

        return false;
    }

    private boolean isPivotColumn(String column) {
        // Names shorter than four characters would make substring throw, so they count as
        // non-pivot.
        if (column.length() < 4) {
            return false;
        }
        // Only the "_pvt" prefix decides; for example "_pvtA" is true and "pvtA" is false.
        return "_pvt".equals(column.substring(0, 4));
    }

    private boolean isPeriodOnlyColumn(String columnn) {
        // The names must match exactly and are case-sensitive.
        return "odt".equals(columnn) || "oct".equals(columnn)
                || "sodt".equals(columnn) || "soct".equals(columnn)
                || "pslo".equals(columnn) || "profit".equals(columnn);
    }

    private DestinyPrimitive getAccountFromParentShowColumnActRow(WorkContextOption showActionParentOption) {
        // The account number comes from the acc_no value of the parent option's active row, not
        // from its conditions.
        return showActionParentOption.actrow().getPrimitive("acc_no");
    }

    /**
     * Used only for the opening-balance row, which has just a date, a description, both values and
     * a balance, and no posting fields. Note that value_dt comes before value_ct in the parameter
     * order.
     */
    private void addRow(HandlerResponse response, int i, DestinyPrimitive date, DestinyPrimitive descr, DestinyPrimitive valueDt, DestinyPrimitive valueCt) {
        DestinyMap responseRow = new DestinyMap();
        responseRow.setParam("date", date);
        responseRow.setParam("description", descr);
        responseRow.setParam("value_ct", valueCt);
        responseRow.setParam("value_dt", valueDt);
        countBalance(responseRow);
        response.data.setParam(String.valueOf(i), responseRow);
    }

    private void countBalance(DestinyMap responseRow) {
        // Computes balance as value_dt minus value_ct; for example, 1200 minus 450 gives 750.
        responseRow.setParam("balance", ((responseRow.getDecimal("value_dt").subtract(responseRow.getDecimal("value_ct")).toPrimitive())));
    }
}
