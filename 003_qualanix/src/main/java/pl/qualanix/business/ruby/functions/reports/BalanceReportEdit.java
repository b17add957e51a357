/*
 * Fills the balance report form from ledger turnover. It runs only once a report date and an
 * accounting year are set. It gathers account variables of five accepted types and queries their
 * turnover from the year's start to the report date. One set of values goes into the CURRENT
 * fields, and a second set, limited to bo_type 1 postings, goes into PREV. The run entry point
 * does this first and then passes the same edit control and context to
 * BalanceReportCalculate.edit, which therefore runs on the values just written.
 */
package pl.qualanix.business.ruby.functions.reports;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.decree.options.AccountVar;
import pl.qualanix.business.common.decree.reports.DecreeAccountQuery;
import pl.qualanix.business.common.decree.reports.accountreport.AccountCondition;
import pl.qualanix.business.common.options.AccYear;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class BalanceReportEdit implements RubyFunction {

    /**
     * Target names passed to AccountReportUtils: CURRENT receives turnover over every queried
     * bo_type, PREV only the bo_type 1 postings.
     */
    static final String CURRENT = "current";
    static final String PREV = "prev";

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        // arguments[0] must be the EditControl and arguments[1] the DestinyUserContext, or the
        // cast fails with a ClassCastException; the function always returns null.
        edit(((EditControl) arguments[0]), ((DestinyUserContext) arguments[1]));

        BalanceReportCalculate.edit((EditControl) arguments[0], ((DestinyUserContext) arguments[1]));

        return null;
    }

    public static void edit(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {

        DestinyPrimitive reportDate = edit.field("date").value();
        DestinyPrimitive idAccYear = edit.field("id_acc_year").value();
        // Without both a date and an accounting year there is no range to query, so the form is
        // left as it is.
        if (!reportDate.hasValue() || !idAccYear.hasValue()) {
            return;
        }

        // Only variables of accepted types become keys; their ids restrict the query and later map
        // each result row back to its variable.
        Map<Long, AccountVar> accountVarById = getAccountVarById(context);
        AccYear accYear = new AccYear(null, context.getDataProvider().getExecutor());
        accYear.getById(idAccYear);

        AccountCondition accountCondition = new AccountCondition();
        accountCondition.startDate = accYear.dateFrom();
        // The range closes one day after the report date, so a report dated 31 March gives an end
        // of 1 April.
        accountCondition.endDate = new DestinyPrimitive(reportDate.asDateTime().plusDays(1)); //TODO liczenie daty nie blisko a dokładnie równo koniec dnia
        accountCondition.valueType = new DestinyPrimitive(8589935060l);
        accountCondition.accountVarValues = new DestinyArray();
        accountCondition.accountVarValues.addAll(accountVarById.keySet());

        calculateValues(accountCondition, accountVarById, edit, context);
    }

    /**
     * True only for the five type ids marked below; variables of any other type never reach the
     * report.
     */
    private static boolean isValidAccVarType(AccountVar var) {
        long idAccVarType = var.idAccVarType().asLong();
        return (idAccVarType == 8589935162L // activa
                || idAccVarType == 8589935163L // pasiva
                || idAccVarType == 8589935164L // kontr aktywa
                || idAccVarType == 8589935165L // kontr pasywa
                || idAccVarType == 8589935248L); // aktywa i pasywa
    }

    /**
     * Reads every account variable and keys the accepted ones by id; if an id repeats, the last
     * variable read stays in the map.
     */
    protected static Map<Long, AccountVar> getAccountVarById(DestinyUserContext context) throws DestinyGlobalException {
        List<AccountVar> list = new AccountVar(null, context.getDataProvider().getExecutor()).getAll();
        Map<Long, AccountVar> result = new HashMap<>();
        for (AccountVar var : list) {
            if (isValidAccVarType(var)) {
                result.put(var.id().asLong(), var);
            }
        }
        return result;
    }

    /**
     * Runs two turnover queries over the same condition, each grouped by number: bo_type 0, 1, 2
     * or null for CURRENT, and bo_type 1 alone for PREV. Both maps pass through
     * oneSideBalanceForBalance, and both targets are cleared before either is written.
     */
    protected static void calculateValues(AccountCondition accountCondition, Map<Long, AccountVar> accountVarById, EditControl edit, DestinyUserContext context) throws DestinyGlobalException {

    	DestinyArray periodValues = DecreeAccountQuery.selectAccountTurnover(
    		context,
    		"(pos.bo_type = 1 or pos.bo_type = 0 or pos.bo_type is null or pos.bo_type = 2)",
    		DecreeAccountQuery.AccountSide.BOTH,
    		accountCondition
    	);
    	

        DestinyMap periodValuesMap = DecreeAccountQuery.groupByNumber(periodValues);
        
        
        DestinyArray boValues = DecreeAccountQuery.selectAccountTurnover(
                context,
                "(pos.bo_type = 1)",
                DecreeAccountQuery.AccountSide.BOTH,
                accountCondition
        );
        

        DestinyMap boValuesMap = DecreeAccountQuery.groupByNumber(boValues);

        DecreeAccountQuery.oneSideBalanceForBalance(periodValuesMap, accountVarById);
        DecreeAccountQuery.oneSideBalanceForBalance(boValuesMap, accountVarById);

        //czyszczenie przed wpisaniem nowych
        AccountReportUtils.clearExistsValuesForBalance(edit, CURRENT, periodValuesMap, accountVarById);
        AccountReportUtils.clearExistsValuesForBalance(edit, PREV, boValuesMap, accountVarById);

        addValuesToReport(accountVarById, periodValuesMap, CURRENT, edit);
        addValuesToReport(accountVarById, boValuesMap, PREV, edit);
    }


    /**
     * Walks the grouped rows by index and writes each value to the field named for its account
     * variable. Rows whose id_account_var is not an accepted variable are skipped, as are blank
     * field names.
     */
    private static void addValuesToReport(Map<Long, AccountVar> accountVarById, DestinyMap accountValueMap, String field, EditControl edit) throws DestinyGlobalException {
        for (int i = 0; i < accountValueMap.size(); i++) {
            DestinyMap accountValue = accountValueMap.getValue(i).asMapObject();
            AccountVar accountVar = accountVarById.get(accountValue.getPrimitive("id_account_var").asLong());

            if (accountVar != null) {
                String fieldName = "";
                // Writes debit minus credit, so value_dt 500 with value_ct 200 puts 300 in the
                // field.
                if (accountVar.idAccVarType().asLong() == 8589935164L) { // kontr aktywa
                    fieldName = AccountReportUtils.getAccountVarFieldNameForBalance(false, accountVar);
                    if (!fieldName.trim().isEmpty()) {
                        AccountReportUtils.addValueToRaport(edit, field, fieldName, accountValue.getDecimal("value_dt").subtract(accountValue.getDecimal("value_ct")));
                    }
                } else if (accountVar.idAccVarType().asLong() == 8589935165L || accountVar.idAccVarType().asLong() == 8589935162L || accountVar.idAccVarType().asLong() == 8589935163L) {
                    // These three types reverse the sign, so the same 500 debit and 200 credit
                    // give -300.
                    fieldName = AccountReportUtils.getAccountVarFieldNameForBalance(false, accountVar);
                    if (!fieldName.trim().isEmpty()) {
                        AccountReportUtils.addValueToRaport(edit, field, fieldName, accountValue.getDecimal("value_ct").subtract(accountValue.getDecimal("value_dt")));
                    }
                } else if (accountVar.idAccVarType().asLong() == 8589935248L) { //aktywaPasywa, znaczy ze ma dwie wartosci ct i dt i kazde jest wartoscia bezwzgledna
                    // Debit and credit go to separate fields, each only when non-zero: the debit
                    // to the name fetched with true, the credit to the one fetched with false. A
                    // 500 debit with a 0 credit writes 500 to the debit field only.
                    DestinyDecimal valueDt = accountValue.getDecimal("value_dt");
                    DestinyDecimal valueCt = accountValue.getDecimal("value_ct");
                    if (!valueDt.isEqualZero()) {
                        fieldName = AccountReportUtils.getAccountVarFieldNameForBalance(true, accountVar);
                        if (!fieldName.trim().isEmpty()) {
                            AccountReportUtils.addValueToRaport(edit, field, fieldName, valueDt);
                        }
                    }
                    if (!valueCt.isEqualZero()) {
                        fieldName = AccountReportUtils.getAccountVarFieldNameForBalance(false, accountVar);
                        if (!fieldName.trim().isEmpty()) {
                            AccountReportUtils.addValueToRaport(edit, field, fieldName, valueCt);
                        }
                    }
                }
            }
        }
    }
}
