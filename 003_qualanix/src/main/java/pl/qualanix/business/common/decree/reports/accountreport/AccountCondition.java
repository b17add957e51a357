/*
 * Collects the account report's filter settings from a request's work context into public fields,
 * so later report code can read them directly. getValuesFromWorkContext must be called first. It
 * reads each condition field, strips dashes from the account number and fills a default for the
 * make-for-account constant. It also decides whether the report is pivoted, loads up to three
 * AccountAnalytics objects through the request's executor and reads the MPK-type system setting.
 * The query methods then answer from that state: the analytics checks test whether each object was
 * loaded, onlyTurnover() combines the component flag with pivot mode, and getFieldToPivot() maps
 * the chosen pivot constant to a column name.
 */
package pl.qualanix.business.common.decree.reports.accountreport;

import java.util.ArrayList;

import pl.qualanix.business.common.decree.options.AccountAnalytics;
import pl.qualanix.business.common.sysconst.SysConstAccPivotField;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.option.definitions.SysConfigUtils;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Klasa warunków raportu kont
 */
public class AccountCondition {

    public WorkContext workContext;
    /**
     * Start and end values of the report_date range condition.
     */
    public DestinyPrimitive startDate;
    public DestinyPrimitive endDate;

    public DestinyPrimitive valueType;

    public DestinyPrimitive idActivity;
    public DestinyPrimitive idOrganization;
    public DestinyPrimitive idOrganizationType;
    public DestinyPrimitive accountNum;
    public DestinyPrimitive zeroValueType;
    public DestinyPrimitive idCurrency;
    public DestinyPrimitive idAccount;
    public DestinyPrimitive idAccountDef;
    public DestinyPrimitive idMakeForAcc;
    public DestinyPrimitive settlementAccountOnly;

    public DestinyPrimitive idAccountAnalitics1;
    public DestinyPrimitive idAccountAnalitics2;
    public DestinyPrimitive idAccountAnalitics3;


    /**
     * Set from whether id_datetime_grain_type has a value; when true, idPivotGrain and
     * idFieldToPivot are filled and onlyTurnover() returns true.
     */
    public boolean isPivot;
    public int idPivotGrain = 0;

    /**
     * Gdy true tylko obroty, w przypadku raportu pivotowego automatycznie true
     */
    private boolean onlyTurnover;

    /**
     * Generowanie bilansu
     */
    public boolean toBalance;
    public String pivotFieldName = "pslo";

     /**
     * generowanie pelnych wierszy (z datami, kontontmi i zapisami)
     * true generuje, false nie i raport ma uproszczona postac
     *
     */
    public boolean fullColumns = false;

    /**
     * Nazwa kolumny w appstructure accframework
     */
    public String idAccountAnalitics1FieldName;
    public String idAccountAnalitics2FieldName;
    public String idAccountAnalitics3FieldName;

    public DestinyPrimitive useSynAccount;
    public DestinyPrimitive useDefAccount;
    public DestinyPrimitive useDetailAccount;

    /**
     * Taken from the SYS_CONFIG_USE_MPK_TYPE system setting rather than from the report
     * conditions.
     */
    public boolean useMPKType;

    /**
     * Stays 0 for a non-pivot report; in pivot mode it holds the id_acc_pivot_field value or
     * SysConstAccPivotField.BALANCE, and getFieldToPivot() translates it into a column name.
     */
    public long idFieldToPivot = 0;
    /**
     * Keeps this empty default when no agregate_levels condition is present.
     */
    public String agregateLevels = "";
    public int summaryLevel = 0;

    /**
     * Null when the matching analytics id is null or has no value, which is exactly what
     * isAccountAnalitics1 to 3 test; otherwise loaded by id.
     */
    public AccountAnalytics accountAnalytics1;
    public AccountAnalytics accountAnalytics2;
    public AccountAnalytics accountAnalytics3;

    public ArrayList<String> pivotSumFields;

    public DestinyArray accountVarValues;

    /**
     * Fills the fields from the request's work context; it must run before the query methods,
     * since they only read the state it leaves behind.
     */
    public void getValuesFromWorkContext(HandlerResponse response) throws DestinyGlobalException {
        WorkContext workContext = response.request.getWorkContext();
        DestinyExecutor executor = response.request.getExecutor();

        startDate = workContext.findConditionFieldGetStartValue("report_date");
        endDate = workContext.findConditionFieldGetEndValue("report_date");

        valueType = workContext.findConditionFieldGetValue("account_report_values_type");

        idActivity = workContext.findConditionFieldGetValue("id_activity");
        idOrganization = workContext.findConditionFieldGetValue("id_organization");
        idOrganizationType = workContext.findConditionFieldGetValue("id_organization_type");

        accountNum = workContext.findConditionFieldGetValue("accnum");
        zeroValueType = workContext.findConditionFieldGetValue("non_zero_values");

        // An absent account number becomes an empty primitive so later code can call asString() on
        // it; a given one loses its dashes, e.g. 201-01-5 becomes 201015.
        if (accountNum == null) {
            accountNum = new DestinyPrimitive("");
        } else {
            accountNum = new DestinyPrimitive(accountNum.asString().replaceAll("-", ""));
        }

        idCurrency = workContext.findConditionFieldGetValue("id_currency");
        idAccount = workContext.findConditionFieldGetValue("id_account");
        idAccountDef = workContext.findConditionFieldGetValue("id_account_def");

        idMakeForAcc = workContext.findConditionFieldGetValue("id_sys_const-make_for_acc");
        // When the make-for-account filter is left empty, a fixed constant id is used instead, so
        // this field is filled either way.
        if (!idMakeForAcc.hasValue()) {
            idMakeForAcc = new DestinyPrimitive(Long.valueOf(8589935149L));
        }

        settlementAccountOnly = workContext.findConditionFieldGetValue("settlement_account_only");

        // Read from the option's component parameters, not from the conditions; true only when
        // full_columns is set to 1.
        fullColumns = workContext.getActOption().componentParamsHasValue("full_columns", "1");

        isPivot = workContext.findConditionFieldGetValue("id_datetime_grain_type").hasValue();
        if (isPivot) {
            idPivotGrain = workContext.findConditionFieldGetValue("id_datetime_grain_type").asInt();
        
            // An absent or empty pivot field choice falls back to the balance column.
            if(workContext.findConditionFieldGetValue("id_acc_pivot_field") != null
                    && workContext.findConditionFieldGetValue("id_acc_pivot_field").hasValue()){
                idFieldToPivot = workContext.findConditionFieldGetValue("id_acc_pivot_field").asLong();
            }else{
                idFieldToPivot = SysConstAccPivotField.BALANCE;
            }            
        }

        // The stored onlyTurnover flag comes from the component parameters; it is combined with
        // pivot mode only in onlyTurnover().
        onlyTurnover = workContext.getActOption().componentParamsHasValue("only_turnover", "1");
        toBalance = workContext.getActOption().componentParamsHasValue("to_balance", "1");

        // An absent agregate_levels condition keeps the empty string default.
        if(workContext.findConditionFieldGetValue("agregate_levels") != null){
            agregateLevels = workContext.findConditionFieldGetValue("agregate_levels").asString();
        }

        idAccountAnalitics1 = workContext.findConditionFieldGetValue("id_account_analytics1");
        idAccountAnalitics2 = workContext.findConditionFieldGetValue("id_account_analytics2");
        idAccountAnalitics3 = workContext.findConditionFieldGetValue("id_account_analytics3");            

        // The analytics objects must be loaded before the isAccountAnalitics checks below, which
        // decide whether their column names are read.
        accountAnalytics1 = getAccountAnalitics(idAccountAnalitics1, executor);
        accountAnalytics2 = getAccountAnalitics(idAccountAnalitics2, executor);
        accountAnalytics3 = getAccountAnalitics(idAccountAnalitics3, executor);

        // Column names stay null for analytics that were not loaded.
        if (isAccountAnalitics1()) {
            idAccountAnalitics1FieldName = accountAnalytics1.getFieldNameFromAcc();
        }

        if (isAccountAnalitics2()) {
            idAccountAnalitics2FieldName = accountAnalytics2.getFieldNameFromAcc();
        }

        if (isAccountAnalitics3()) {
            idAccountAnalitics3FieldName = accountAnalytics3.getFieldNameFromAcc();
        }

        useSynAccount = workContext.findConditionFieldGetValue("use_syn_account");
        useDefAccount = workContext.findConditionFieldGetValue("use_def_account");
        useDetailAccount = workContext.findConditionFieldGetValue("use_detail_account");
        // The MPK-type setting is read through the manager's configuration using the same executor
        // as the analytics lookups.
        SysConfig config = response.request.context.manager.getConfiguration().getParam(SysConfigUtils.SYS_CONFIG_USE_MPK_TYPE, executor);
        useMPKType = config.value().asBoolean();
    }

    /**
     * Returns null for a null or valueless id, so callers test presence with a null check;
     * otherwise builds an AccountAnalytics on the given executor and loads it by id, letting a
     * DestinyGlobalException from getById reach the caller.
     */
    private AccountAnalytics getAccountAnalitics(DestinyPrimitive idAccountAnalitics, DestinyExecutor executor)
            throws DestinyGlobalException {
        if (idAccountAnalitics == null) {
            return null;
        }
        if (idAccountAnalitics.hasValue() == false) {
            return null;
        }
        AccountAnalytics anal = new AccountAnalytics(null, executor);
        anal.getById(idAccountAnalitics);
        return anal;
    }

    public boolean isAccountAnalitics1() {
        return accountAnalytics1 != null;
    }

    public boolean isAccountAnalitics2() {
        return accountAnalytics2 != null;
    }

    public boolean isAccountAnalitics3() {
        return accountAnalytics3 != null;
    }

     /**
      * True for turnover-only reports and for every pivot report; e.g. with only_turnover unset
      * but a grain type chosen, the result is true.
      */
     public boolean onlyTurnover() {
        return onlyTurnover || isPivot;
    }

    /**
     * Maps idFieldToPivot to a column name: VALUE_CT gives value_ct, VALUE_DT gives value_dt,
     * BALANCE gives balance and PROFIT gives profit; any other id gives an empty string.
     */
    public String getFieldToPivot(){
        if(idFieldToPivot == SysConstAccPivotField.VALUE_CT){
            return "value_ct";
        }
        else if(idFieldToPivot == SysConstAccPivotField.VALUE_DT) {
            return "value_dt";
        }else if(idFieldToPivot == SysConstAccPivotField.BALANCE) {
            return "balance";
        }else if(idFieldToPivot == SysConstAccPivotField.PROFIT) {
            return "profit";
        }
        
        return "";
    }        
}
