/*
 * Builds and runs filtered queries over decree positions (decree_pos) and their accounts, and
 * post-processes the turnover rows they return. On the instance side, a caller sets the date
 * range, bo type, account filters and grouping flags through setters, then calls selectPositions
 * or selectAccounts. createDecreeStatement joins decree_pos to one or two account options and
 * combines the date, currency and bo-type conditions with getAccountWhereBothSide, which builds
 * one condition per joined account through getAccountWhereForAccount. On the static side,
 * selectAccountTurnover assembles raw SQL text per side from an AccountCondition using
 * getSQLForSide and getAccountWhere. groupByNumber and oneSideBalanceForBalance then merge and net
 * the resulting rows.
 */
package pl.qualanix.business.common.decree.reports;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.business.common.decree.options.Account;
import pl.qualanix.business.common.decree.options.AccountVar;
import pl.qualanix.business.common.decree.reports.accountreport.AccountCondition;
import pl.qualanix.business.common.sysconst.SysConstAccPivotField;
import pl.qualanix.business.common.sysconst.SysConstAccType;
import pl.qualanix.business.common.sysconst.SysConstAccountType;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.reportbi.pivot.PivotDateTo;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.db.statement.AggregationFunction;
import pl.qualanix.lib.utils.db.statement.Option;
import pl.qualanix.lib.utils.db.statement.OptionJoin;
import pl.qualanix.lib.utils.db.statement.OptionStatement;
import pl.qualanix.lib.utils.db.statement.StatementResult;
import pl.qualanix.lib.utils.db.statement.StatementRow;
import pl.qualanix.lib.utils.db.statement.where.Operator;
import pl.qualanix.lib.utils.db.statement.where.Where;

/**
 * Every filter is held in mutable instance fields with no synchronization, so each query's state
 * must be fully set before a select method is called on it.
 */
public class DecreeAccountQuery {

    /**
     * Ready-made fragments for the boTypeSQL argument of selectAccountTurnover; they use the alias
     * pos, which getSQLForSide gives decree_pos. The values 1 and 2 match the OTWARCIA and
     * ZAMKNIECIA external values, and 0 or null match NONE.
     */
    public static final String SQL_BO                   = "(pos.bo_type = 1)";
    public static final String SQL_BO_OBROTY            = "(pos.bo_type = 1 or pos.bo_type = 0 or pos.bo_type is null)";
    public static final String SQL_OBROTY               = "(pos.bo_type = 0 or pos.bo_type is null)";
    public static final String SQL_BZ                   = "(pos.bo_type = 2)";
    public static final String SQL_BO_OBROTY_BZ         = "(pos.bo_type = 1 or pos.bo_type = 0 or pos.bo_type is null or pos.bo_type = 2)";

    /**
     * The external value is the integer stored in decree_pos.bo_type, and getBoTypeWhere compares
     * it against that column.
     */
    public enum BoType {
                        NONE(0),
                        OTWARCIA(1),
                        ZAMKNIECIA(2);

        private int externalValue;

        BoType(final int externalValue) {
            this.externalValue = externalValue;
        }

        public int getExternalValue() {
            return externalValue;
        }
    }

    /**
     * Each constant carries an account report value type id, and getValueTypeWhere branches on the
     * same numeric literals to choose its account-type condition.
     */
    public enum AccountValueType {
                                  BILANSOWY(8589935060L),
                                  PODATKOWY(8589935061L),
                                  BILANSOWY_BEZ_POD(8589935415L),
                                  PODATKOWY_BEZ_BIL(8589935416L),
                                  POZABILANSOWY(8589935417L),
                                  BILANSOWY_WYNIK(8589935418L);

        private long idSysConstAccountReportValuesType;
    
        AccountValueType(final long idSysConstAccountType) {
            this.idSysConstAccountReportValuesType = idSysConstAccountType;
        }

        public long getIdSysConstAccountReportValuesType() {
            return idSysConstAccountReportValuesType;
        }

        /**
         * Linear scan over all constants; returns null when no constant carries the given id, so
         * callers must handle a missing match.
         */
        public static AccountValueType getByIdAccountReportValuesType(long id) {
            for (AccountValueType value : values()) {
                if (value.idSysConstAccountReportValuesType == id) {
                    return value;
                }
            }
            return null;
        }
    }

    /**
     * NONE makes getBoTypeWhere fall back to boType, BO_PERIOD accepts opening or unset bo types,
     * and ALL adds no bo-type condition.
     */
    public enum RisingBOType {
                              NONE, BO_PERIOD, ALL
    }

    /**
     * Chooses which account columns of a position are joined and filtered: both the credit and
     * debit accounts, only the debit account, or only the credit account.
     */
    public enum AccountSide {
                             BOTH, DT, CT
    }

    /**
     * startDate is an inclusive lower bound and endDate an exclusive upper bound on
     * decree_pos.date; createDecreeStatement wraps both without null checks, so both must be set
     * before selectPositions.
     */
    private DateTime startDate;
    private DateTime endDate;
    /**
     * The default NONE restricts positions to bo_type 0 or null unless risingBOType overrides it.
     */
    private BoType boType = BoType.NONE;
    private RisingBOType risingBOType = RisingBOType.NONE;
    /**
     * Left null, no account-type condition is added.
     */
    private AccountValueType valueType;

    /**
     * Each of these filters is skipped when it is null or has no value; otherwise it becomes an
     * AND condition on the joined account.
     */
    private DestinyPrimitive idActivity;
    private DestinyPrimitive idOrganization;
    /**
     * Holds a comma-separated list of organization type ids; setting it is what makes
     * createDecreeStatement join the organization table.
     */
    private DestinyPrimitive idOrganizationType;
    /**
     * Holds account number prefixes separated by commas or dots, turned into ORed LIKE patterns.
     */
    private DestinyPrimitive accountNum;
    /**
     * Filters decree_pos.id_currency, not the account.
     */
    private DestinyPrimitive idCurrency;
    private DestinyPrimitive idAccount;
    private DestinyPrimitive idAccountDef;

    /**
     * Matched with IN against account.account_var.
     */
    private DestinyArray accountVarValues;

    /**
     * groupToOneRow is checked first, so when both flags are set only grand totals are produced
     * and groupValuesByAccountVar has no effect.
     */
    private boolean groupValuesByAccountVar;
    private boolean groupToOneRow;

    /**
     * A wrapper type, so null is treated like false; it is only consulted when idAccountDef has no
     * value.
     */
    private Boolean settlementAccountOnly;

    private AccountSide accSide = AccountSide.BOTH;

    public void setRisingBOType (RisingBOType risingBOType) {
        this.risingBOType = risingBOType;
    }

    public void setAccSide(AccountSide accSide) {
        this.accSide = accSide;
    }
    /**
     * When risingBOType is NONE, this returns an equality on boType's external value, widened to
     * also accept null for NONE; for example, ZAMKNIECIA gives bo_type = 2. BO_PERIOD gives
     * (bo_type is null or bo_type = opening or bo_type = none), and ALL returns null, so the
     * caller adds no bo-type condition.
     */
    private Where getBoTypeWhere(final Option option) {
        if (this.risingBOType != RisingBOType.NONE) {
            if (this.risingBOType == RisingBOType.BO_PERIOD) {
                Where where = new Where(Operator.EQUAL, option, "bo_type", new DestinyPrimitive(BoType.OTWARCIA)).or(new Where(Operator.EQUAL, option, "bo_type", new DestinyPrimitive(BoType.NONE)));
                return (new Where(Operator.IS_NULL, option, "bo_type", null).or(where)).wrap(); 
            }
            return null;
        }

        // NONE also accepts null below, so positions whose bo_type was never filled still count as
        // ordinary turnover.
        Where where = new Where(Operator.EQUAL, option, "bo_type", new DestinyPrimitive(Integer.valueOf(this.boType.getExternalValue())));
        if (this.boType == BoType.NONE) {
            return (new Where(Operator.IS_NULL, option, "bo_type", null).or(where)).wrap();
        }
        return where;
    }

    /**
     * Called only when valueType is non-null. It maps the value type to a condition on
     * account_type or acc_type and returns null for an id that matches no branch. For example,
     * BILANSOWY yields (account_type = BILANSOWO_PODATKOWY or account_type = BILANSOWY).
     */
    private Where getValueTypeWhere(final Option account) {
        long idAccountValueType = this.valueType.getIdSysConstAccountReportValuesType();

        Where where = null;

        // These literals equal the ids of BILANSOWY and PODATKOWY; both kinds also accept accounts
        // that are balance-and-tax.
        if (idAccountValueType == 8589935060L
                || idAccountValueType == 8589935061L) {
            where = new Where(Operator.EQUAL, account, "account_type", new DestinyPrimitive(SysConstAccountType.BILANSOWO_PODATKOWY));

            Where accountTypeWhere;
            if (idAccountValueType == 8589935060L) {
                accountTypeWhere = new Where(Operator.EQUAL, account, "account_type", new DestinyPrimitive(SysConstAccountType.BILANSOWY));
            } else {
                accountTypeWhere = new Where(Operator.EQUAL, account, "account_type", new DestinyPrimitive(SysConstAccountType.PODATKOWY));
            }
            where.or(accountTypeWhere);
        }
        else if (idAccountValueType == 8589935415L) {
            where = new Where(Operator.EQUAL, account, "acc_type", new DestinyPrimitive(SysConstAccType.BILANSOWY));
        }
        else if (idAccountValueType == 8589935416L) {
            where = new Where(Operator.EQUAL, account, "acc_type", new DestinyPrimitive(SysConstAccType.PODATKOWY));
        }
        else if (idAccountValueType == 8589935417L) {
            where = new Where(Operator.EQUAL, account, "account_type", new DestinyPrimitive(SysConstAccountType.POZABIL));
        }
        else if (idAccountValueType == 8589935418L) {
            where = new Where(Operator.EQUAL, account, "acc_type", new DestinyPrimitive(SysConstAccType.BILANSOWO_PODATKOWY));

            // BILANSOWY_WYNIK accepts acc_type of either balance-and-tax or balance.
            Where accountTypeWhere = new Where(Operator.EQUAL, account, "acc_type", new DestinyPrimitive(SysConstAccType.BILANSOWY));

            where.or(accountTypeWhere);
        }

        // Wrapping parenthesises the ORed alternatives, so the AND the caller adds next cannot
        // bind to only one of them.
        if (where != null) {
            where.wrap();
        }
        return where;
    }

    /**
     * Turns each comma- or dot-separated entry into a LIKE prefix pattern and ORs them together.
     * For example, "201,202*,203%" gives 201%, 202% and 203%. Because replace swaps every '*',
     * "2*1*" becomes "2%1%"; because dots also split, "201.01" gives two patterns, 201% and 01%.
     */
    private Where getAccountNumWhere(final Option account) {
        String[] splitAccounts = this.accountNum.asString().split("[,.]");

        Where where = null;
        for (String accountNum : splitAccounts) {
            if (accountNum.endsWith("*")) {
                accountNum = accountNum.replace('*', '%');
            } else if (!accountNum.endsWith("%")) {
                accountNum = accountNum + '%';
            }

            Where w = new Where(Operator.LIKE, account, "number", new DestinyPrimitive(accountNum));
            if(where == null){
                where = w;
            }
            else{
                where.or(w);
            }
        }
        // Wrapped so the OR list stays a single unit inside the AND chain built by
        // getAccountWhereForAccount.
        if (where != null) {
            where.wrap();
        }
        return where;
    }

    /**
     * Runs a separate query on account_def for rows whose id_cleared_account_type equals the fixed
     * id, and restricts account.id_account_def to the returned keys. It returns null when the flag
     * is off or no definition matches.
     */
    private Where getSettlementAccountsWhere(final Option account, final DestinyUserContext context) throws DestinyGlobalException {
        Where where = null;

        if (settlementAccountOnly != null && settlementAccountOnly) {
            DestinyDBExtStatement statement = context.getDataProvider().getStatement();
            statement.selectDataFrom("account_def");
            statement.setWhere(new StatementWhereBuilder().addCondition("id_cleared_account_type", new DestinyPrimitive(Long.valueOf(8589935590L))));

            DestinyDBStatementResult result = statement.executeSelect();
            if (result != null && result.getRowCount() > 0) {
                where = new Where(Operator.IN, account, "id_account_def", result.getKeys());
            }
        }

        return where;
    }

    /**
     * ANDs together every filter that has a value, in a fixed order, and returns null when none is
     * set. The organization option is referenced only by the organization-type filter, so it must
     * be non-null whenever idOrganizationType has a value.
     */
    private Where getAccountWhereForAccount(final Option account, final Option organization, final DestinyUserContext context) throws DestinyGlobalException {
        Where where = null;
        
        if (this.valueType != null) {
            where = getValueTypeWhere(account);
        }
        if (this.idActivity != null && this.idActivity.hasValue()) {
            Where w = new Where(Operator.EQUAL, account, "id_activity", this.idActivity);
            where = (where != null) ? where.and(w) : w;
        }

        if (this.idOrganization != null && this.idOrganization.hasValue()) {
            Where w = new Where(Operator.EQUAL, account, "id_organization", this.idOrganization);
            where = (where != null) ? where.and(w) : w;
        }

        if (this.idOrganizationType != null && this.idOrganizationType.hasValue()) {
            DestinyArray array = new DestinyArray();
            // Each comma-separated piece is added as a string, so "3,5" becomes the IN list
            // ["3","5"].
            for (String str : this.idOrganizationType.asString().split(",")) {
                array.add(str);
            }
            Where w = new Where(Operator.IN, organization, "id_organization_type", array);
            where = (where != null) ? where.and(w) : w;
        }

        if (this.accountVarValues != null && this.accountVarValues.hasValue()) {
            Where w = new Where(Operator.IN, account, "account_var", this.accountVarValues);
            where = (where != null) ? where.and(w) : w;
        }

        if (this.idAccount != null && this.idAccount.hasValue()) {
            Where w = new Where(Operator.EQUAL, account, "id", this.idAccount);
            where = (where != null) ? where.and(w) : w;
        }

        // A blank or whitespace-only number is ignored instead of becoming a match-everything "%"
        // pattern.
        if (this.accountNum != null && this.accountNum.hasValue() && !this.accountNum.asString().trim().isEmpty()) {
            Where w = getAccountNumWhere(account);
            where = (where != null) ? where.and(w) : w;
        }

        // An explicit idAccountDef takes precedence: the settlement-only lookup runs only when no
        // definition id is given.
        if (idAccountDef != null && idAccountDef.hasValue()) {
            Where w = new Where(Operator.EQUAL, account, "id_account_def", idAccountDef);
            where = (where != null) ? where.and(w) : w;
        }
        else if (settlementAccountOnly != null && settlementAccountOnly) {
            Where w = getSettlementAccountsWhere(account, context);
            where = (where != null) ? where.and(w) : w;
        }

        return where;
    }

    /**
     * Builds the account condition for each side that is passed in. When both sides are present,
     * they are ORed, so a position qualifies if either its credit or its debit account passes the
     * filters. Because the local where is still null at the combining step, the result is just the
     * combined side condition, or null if both sides produced nothing.
     */
    private Where getAccountWhereBothSide(final Option accountCt, final Option accountDt, final Option organizationCt, final Option organizationDt, final DestinyUserContext context) throws DestinyGlobalException {
        Where where = null;

        Where accountCtWhere = null;

        if (accountCt != null) {
            accountCtWhere = getAccountWhereForAccount(accountCt, organizationCt, context);
        }

        Where accountDtWhere = null;
        if (accountDt != null) {
            accountDtWhere = getAccountWhereForAccount(accountDt, organizationDt, context);
        }

        if (accountCtWhere != null) {
        // Each side is wrapped before the OR, so the ANDs inside one side do not mix with the
        // other side's.
        accountCtWhere = (accountDtWhere != null) ? accountCtWhere.wrap().or(accountDtWhere.wrap()) : accountCtWhere;
            where = (where != null) ? where.and(accountCtWhere.wrap()) : accountCtWhere;
        }
        else if (accountDtWhere != null) {
            where = (where != null) ? where.and(accountDtWhere.wrap()) : accountDtWhere;
        }

        return where;
    }


    /**
     * Builds the position query for accSide. BOTH left-joins both accounts (aliases acc1 and acc2)
     * so that a position with only one account still appears, while DT and CT inner-join only
     * their own account and drop positions without it. Every branch filters startDate <= date <
     * endDate, plus currency and bo type when they apply. The output is grand sums with
     * groupToOneRow, sums per account_var with groupValuesByAccountVar, and otherwise all
     * decree_pos fields.
     */
    protected OptionStatement createDecreeStatement(final DestinyManager manager, final DestinyUserContext context) throws DestinyGlobalException {
        Option decreePos = new Option(manager, "decree_pos");
        decreePos.setAlias("dp");

        OptionStatement statement = new OptionStatement();

        Option organizationCt = null;
        Option organizationDt = null;
        Option accountCt;
        Option accountDt;
        Where where;
        Where boTypeWhere;
        Where accountsWhere;
        switch (accSide) {
            case BOTH:
            {
                accountCt = new Option(manager, "account");
                accountCt.setAlias("acc1");
                accountDt = new Option(manager, "account");
                accountDt.setAlias("acc2");

                // Joins match account.id to the position's credit and debit account columns
                // respectively.
                decreePos.join(accountCt, "id", "id_account_ct", OptionJoin.JoinType.LEFT);
                decreePos.join(accountDt, "id", "id_account_dt", OptionJoin.JoinType.LEFT);

                // The organization tables are joined only when the organization-type filter needs
                // them, which keeps ordinary queries to the account joins alone.
                if (this.idOrganizationType != null && this.idOrganizationType.hasValue()) {
                    organizationCt = new Option(manager, "organization");
                    organizationCt.setAlias("org1");

                    organizationDt = new Option(manager, "organization");
                    organizationDt.setAlias("org2");

                    accountCt.join(organizationCt, "id", "id_organization", OptionJoin.JoinType.LEFT);
                    accountDt.join(organizationDt, "id", "id_organization", OptionJoin.JoinType.LEFT);
                }

                where = (new Where(Operator.LESS, decreePos, "date", new DestinyPrimitive(this.endDate))).and(Operator.GREATER_OR_EQUAL, decreePos, "date", new DestinyPrimitive(this.startDate));

                // The currency condition applies to the position itself, whichever side is
                // queried.
                if (this.idCurrency != null && this.idCurrency.hasValue()) {
                    where.and(Operator.EQUAL, decreePos, "id_currency", this.idCurrency);
                }

                // A null result (risingBOType ALL) leaves the bo type unrestricted.
                boTypeWhere = getBoTypeWhere(decreePos);
                if (boTypeWhere != null) {
                    where.and(boTypeWhere);
                }

                // The either-side account condition is wrapped, so its OR stays inside the
                // surrounding AND chain.
                accountsWhere = getAccountWhereBothSide(accountCt, accountDt, organizationCt, organizationDt, context);
                if (accountsWhere != null) {
                    where.and(accountsWhere.wrap());
                }

                statement.setOption(decreePos);
                statement.setWhere(where);

                // Sums are taken over the whole filtered set with no grouping, giving a single row
                // with sum_ct and sum_dt.
                if (this.groupToOneRow) {
                    statement.addAggregateField(decreePos, "value_ct", "sum_ct", AggregationFunction.SUM);
                    statement.addAggregateField(decreePos, "value_dt", "sum_dt", AggregationFunction.SUM);
                }
                else if (this.groupValuesByAccountVar) {
                    // Grouping on both sides' account_var yields one row per (credit var, debit
                    // var) pair; the aliases keep the two sides apart in the result.
                    statement.addGroupByField(accountCt, "account_var", "account_var_ct");
                    statement.addGroupByField(accountDt, "account_var", "account_var_dt");
                    
                    statement.addAggregateField(decreePos, "value_ct", "sum_ct", AggregationFunction.SUM);
                    statement.addAggregateField(decreePos, "value_dt", "sum_dt", AggregationFunction.SUM);
                }
                else {
                    // Without grouping, raw position rows are returned with every decree_pos data
                    // field.
                    statement.addDataFieldsFromOption(decreePos);
                }
                break;
            }
            case DT:
            {
                // The alias differs from BOTH's acc2, so any code reading results by alias must
                // follow the side chosen.
                accountDt = new Option(manager, "account");
                accountDt.setAlias("acc_dt");

                // An inner join, so positions without a debit account are excluded entirely.
                decreePos.join(accountDt, "id", "id_account_dt", OptionJoin.JoinType.INNER);

                if (this.idOrganizationType != null && this.idOrganizationType.hasValue()) {
                    organizationDt = new Option(manager, "organization");
                    organizationDt.setAlias("org2");

                    accountDt.join(organizationDt, "id", "id_organization", OptionJoin.JoinType.LEFT);
                }

                where = (new Where(Operator.LESS, decreePos, "date", new DestinyPrimitive(this.endDate))).and(Operator.GREATER_OR_EQUAL, decreePos, "date", new DestinyPrimitive(this.startDate));

                if (this.idCurrency != null && this.idCurrency.hasValue()) {
                    where.and(Operator.EQUAL, decreePos, "id_currency", this.idCurrency);
                }

                boTypeWhere = getBoTypeWhere(decreePos);
                if (boTypeWhere != null) {
                    where.and(boTypeWhere);
                }

                // Null credit arguments make getAccountWhereBothSide build only the debit-side
                // condition.
                accountsWhere = getAccountWhereBothSide(null, accountDt, null, organizationDt, context);
                if (accountsWhere != null) {
                    where.and(accountsWhere.wrap());
                }

                statement.setOption(decreePos);
                statement.setWhere(where);

                // Only the debit column is summed, because the credit account is not part of this
                // query.
                if (this.groupToOneRow) {
                    statement.addAggregateField(decreePos, "value_dt", "sum_dt", AggregationFunction.SUM);
                }
                else if (this.groupValuesByAccountVar) {
                    statement.addGroupByField(accountDt, "account_var", "account_var_dt");

                    statement.addAggregateField(decreePos, "value_dt", "sum_dt", AggregationFunction.SUM);
                } else {
                    statement.addDataFieldsFromOption(decreePos);
                }
                break;
            }
            case CT:
            {
                accountCt = new Option(manager, "account");
                accountCt.setAlias("acc_ct");

                // An inner join, so positions without a credit account are excluded.
                decreePos.join(accountCt, "id", "id_account_ct", OptionJoin.JoinType.INNER);

                if (this.idOrganizationType != null && this.idOrganizationType.hasValue()) {
                    organizationCt = new Option(manager, "organization");
                    // The alias org_ct differs from the org1 used in BOTH for the same role.
                    organizationCt.setAlias("org_ct");

                    accountCt.join(organizationCt, "id", "id_organization", OptionJoin.JoinType.LEFT);
                }

                where = (new Where(Operator.LESS, decreePos, "date", new DestinyPrimitive(this.endDate))).and(Operator.GREATER_OR_EQUAL, decreePos, "date", new DestinyPrimitive(this.startDate));

                if (this.idCurrency != null && this.idCurrency.hasValue()) {
                    where.and(Operator.EQUAL, decreePos, "id_currency", this.idCurrency);
                }

                boTypeWhere = getBoTypeWhere(decreePos);
                if (boTypeWhere != null) {
                    where.and(boTypeWhere);
                }

                // Null debit arguments make getAccountWhereBothSide build only the credit-side
                // condition.
                accountsWhere = getAccountWhereBothSide(accountCt, null, organizationCt, null, context);
                if (accountsWhere != null) {
                    where.and(accountsWhere.wrap());
                }

                statement.setOption(decreePos);
                statement.setWhere(where);

                if (this.groupToOneRow) {
                    statement.addAggregateField(decreePos, "value_ct", "sum_ct", AggregationFunction.SUM);
                }
                else if (this.groupValuesByAccountVar) {
                    statement.addGroupByField(accountCt, "account_var", "account_var_ct");
                
                    statement.addAggregateField(decreePos, "value_ct", "sum_ct", AggregationFunction.SUM);
                } else {
                    statement.addDataFieldsFromOption(decreePos);
                }
                break;
            }
        }

        return statement;
    }
    
    /**
     * Queries the account table alone, under alias acc1, with the account filters; dates, currency
     * and bo type play no part. No organization option is passed, so the organization-type filter
     * has no table to refer to here.
     */
    protected OptionStatement createAccountStatement(final DestinyManager manager, final DestinyUserContext context) throws DestinyGlobalException {
        Option account = new Option(manager, "account");
        account.setAlias("acc1");

        Where where;

        where = getAccountWhereBothSide(account, null, null, null, context);

        OptionStatement statement = new OptionStatement();
        statement.setWhere(where);
        statement.setOption(account);
        statement.addDataFieldsFromOption(account);

        return statement;
    }


    /**
     * Builds the position statement from the current field values and executes it with the given
     * executor.
     */
    public StatementResult selectPositions(final DestinyManager manager, final DestinyExecutor executor, final DestinyUserContext context) throws DestinyGlobalException {
        OptionStatement statement = createDecreeStatement(manager, context);
        return statement.execute(executor);
    }

    public StatementResult selectAccounts(final DestinyManager manager, final DestinyExecutor executor, final DestinyUserContext context) throws DestinyGlobalException {
        OptionStatement statement = createAccountStatement(manager, context);
        return statement.execute(executor);
    }

    /**
     * Decodes each row through the result's option named "account" into an Account and keys it by
     * id. The map is presized to the row count, and a repeated id would keep the last row.
     */
    public Map<Long, Account> selectAccountsAsMapById(final DestinyManager manager, final DestinyExecutor executor, final DestinyUserContext context) throws DestinyGlobalException {
        StatementResult statementResult = this.selectAccounts(manager, executor, context);
        Option accountOption = statementResult.getFirstOptionByName("account");

        Map<Long, Account> result = new HashMap<>(statementResult.getRows().size());
        for (StatementRow row : statementResult.getRows()) {
            Account account = row.getData(accountOption, executor, Account.class);
            result.put(account.id().asLong(), account);
        }

        return result;
    }


    public DateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(final DateTime startDate) {
        this.startDate = startDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(final DateTime endDate) {
        this.endDate = endDate;
    }

    public BoType getBoType() {
        return boType;
    }

    public void setBoType(final BoType boType) {
        this.boType = boType;
    }

    public AccountValueType getValueType() {
        return this.valueType;
    }

    public void setValueType(final AccountValueType valueType) {
        this.valueType = valueType;
    }

    public DestinyPrimitive getIdActivity() {
        return idActivity;
    }

    public void setIdActivity(final DestinyPrimitive idActivity) {
        this.idActivity = idActivity;
    }

    public DestinyPrimitive getIdOrganization() {
        return idOrganization;
    }

    public void setIdOrganization(final DestinyPrimitive idOrganization) {
        this.idOrganization = idOrganization;
    }

    public DestinyPrimitive getIdOrganizationType() {
        return idOrganizationType;
    }

    public void setIdOrganizationType(final DestinyPrimitive idOrganizationType) {
        this.idOrganizationType = idOrganizationType;
    }

    public DestinyPrimitive getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(final DestinyPrimitive accountNum) {
        this.accountNum = accountNum;
    }

    public DestinyPrimitive getIdCurrency() {
        return idCurrency;
    }

    public void setIdCurrency(final DestinyPrimitive idCurrency) {
        this.idCurrency = idCurrency;
    }

    public DestinyPrimitive getIdAccount() {
        return idAccount;
    }

    public void setIdAccount(final DestinyPrimitive idAccount) {
        this.idAccount = idAccount;
    }

    public DestinyArray getAccountVarValues() {
        return accountVarValues;
    }

    public void setAccountVarValues(final DestinyArray accountVarValues) {
        this.accountVarValues = accountVarValues;
    }

    public boolean isGroupValuesByAccountVar() {
        return this.groupValuesByAccountVar;
    }

    public void setGroupValuesByAccountVar(final boolean groupValuesByAccountVar) {
        this.groupValuesByAccountVar = groupValuesByAccountVar;
    }

    public boolean isGroupToOneRow() {
        return groupToOneRow;
    }

    public void setgroupToOneRow(final boolean value) {
        this.groupToOneRow = value;
    }

    public Boolean settlementAccountOnly() {
        return this.settlementAccountOnly;
    }

    /**
     * The primitive parameter is autoboxed, so once this setter is called the field is no longer
     * null.
     */
    public void setSettlementAccountOnly(final boolean value) {
        this.settlementAccountOnly = value;
    }

    public DestinyPrimitive getIdAccountDef() {
        return idAccountDef;
    }

    public void setIdAccountDef(DestinyPrimitive idAccountDef) {
        this.idAccountDef = idAccountDef;
    }

    /**
     * Builds one SQL text per requested side and runs it. For BOTH, the debit and credit queries
     * are joined with union all, so an account can appear in two rows, one per side; groupByNumber
     * can merge these. boTypeSQL is inserted verbatim and is expected to be one of the SQL_
     * constants above.
     */
    public static DestinyArray selectAccountTurnover(final DestinyUserContext context, final String boTypeSQL, final AccountSide accountSide, final AccountCondition accountCondition) throws DestinyGlobalException {
        String SQLStatement = "";

        switch (accountSide) {
            case BOTH:
                SQLStatement = getSQLForSide(context, "dt", boTypeSQL, accountCondition) + " union all " + getSQLForSide(context, "ct", boTypeSQL, accountCondition);
                break;
            case DT:
                SQLStatement = getSQLForSide(context, "dt", boTypeSQL, accountCondition);
                break;
            case CT: {
                SQLStatement = getSQLForSide(context, "ct", boTypeSQL, accountCondition);
            }
            default:
        }

        // The statement runs on the data provider's executor and returns the rows as an array.
        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());

        return statement.executeSelectSQLArray(SQLStatement);
    }

    /**
     * Produces one grouped SELECT for side "dt" or "ct". Its columns are id_account_var,
     * id_account, number, an optional date, then the value columns. For example, for "ct" without
     * pivot it sums pos.value_ct and emits 0 as value_dt, joining account on pos.id_account_ct.
     */
    private static String getSQLForSide(final DestinyUserContext context, final String side, final String boTypeSQL, final AccountCondition  accountCondition) throws DestinyGlobalException {
        String accountTable = "acc";

        String result = "";
        String id_account =  "id_account_" + side;
        String valueColName = "value_" + side;
        String dateGroup = "";
        // In pivot mode, the position date is truncated to the pivot grain and output as column
        // "date", which then also becomes a grouping key.
        if (accountCondition.isPivot) {
            dateGroup = ", " + PivotDateTo.getSQLDateToGroup("pos.date", accountCondition.idPivotGrain) + " as date";
        }


        result = "select acc.id_account_var as id_account_var, pos." + id_account + " as id_account, " + "acc.number as number " + dateGroup + ", ";

        if (accountCondition.isPivot) {
            // For BALANCE, debit sums are positive and credit sums negative, so adding both union
            // rows gives debit minus credit; PROFIT flips the signs, giving credit minus debit.
            if (accountCondition.idFieldToPivot == SysConstAccPivotField.BALANCE.longValue()) {
                if (side.equals("dt")) {
                    result += "sum(coalesce(pos." + valueColName + ", 0)) as " + accountCondition.getFieldToPivot();
                } else {
                    result += "-sum(coalesce(pos." + valueColName + ", 0)) as " + accountCondition.getFieldToPivot();
                }
            } else if (accountCondition.idFieldToPivot == SysConstAccPivotField.PROFIT.longValue()) {
                if (side.equals("dt")) {
                    result += "-sum(coalesce(pos." + valueColName + ", 0)) as " + accountCondition.getFieldToPivot();
                } else {
                    result += "sum(coalesce(pos." + valueColName + ", 0)) as " + accountCondition.getFieldToPivot();
                }
            }
            else {
                // Any other pivot field is a plain positive sum on each side.
                result += "sum(coalesce(pos." + valueColName + ", 0)) as " + accountCondition.getFieldToPivot();
            }
        }

        else {
            // Both branches output value_dt and value_ct in the same order, with a literal 0 for
            // the other side, so the two halves of a union all line up column for column.
            if ("ct".equals(side)) {
                result += "0 as value_dt, sum(coalesce(pos.value_ct, 0)) as value_ct";
            } else {
                result += "sum(coalesce(pos.value_dt, 0)) as value_dt, 0 as value_ct";
            }
        }

        // An inner join, so positions with no account on this side are left out of this side's
        // rows.
        result += " from decree_pos pos join account acc on pos." + id_account + "=acc.id";
        // Only rows with status 1 on both the position and the account count. Dates are rendered
        // as SQL date literals, giving startDate <= date < endDate.
        result += " where pos.status = 1 and acc.status = 1 and " + boTypeSQL + " and pos.date>=" + new DestinyPrimitive(accountCondition.startDate).asSQLString(SQLDataType.DATE) + " and pos.date < " + new DestinyPrimitive(accountCondition.endDate).asSQLString(SQLDataType.DATE);
        if (accountCondition.idCurrency != null && accountCondition.idCurrency.hasValue()) {
            result += " and pos.id_currency = " + accountCondition.idCurrency.asSQLString(SQLDataType.LONG);
        }

        // The option's alias must equal "acc" as used in the SQL text above, because
        // where.getSql() renders column references through it.
        Option account = new Option(context.manager, "account");
        account.setAlias(accountTable);
        Where where = getAccountWhere(account, accountCondition, context);
        if (where != null) {
            result += " and " + where.getSql();
        }
        // Grouping matches the non-aggregated select columns; in pivot mode, the positional 4
        // refers to the fourth select column, which is the date column.
        result += " group by acc.id_account_var , pos." + id_account + ", acc.number";
        if (accountCondition.isPivot) {
            result += ", 4";
        }
        return result;
    }

    /**
     * The static counterpart of getAccountWhereForAccount, reading filters from an
     * AccountCondition. It has no organization-type filter, and it reads the settlement flag with
     * asBoolean. It returns null when no filter is set.
     */
    private static Where getAccountWhere(final Option account, final AccountCondition accountCondition, final DestinyUserContext context) throws DestinyGlobalException {
        Where where = null;

        if (accountCondition.valueType != null) {
            where = getValueTypeWhere(account, accountCondition);
        }
        if (accountCondition.idActivity != null && accountCondition.idActivity.hasValue()) {
            Where w = new Where(Operator.EQUAL, account, "id_activity", accountCondition.idActivity);
            where = (where != null) ? where.and(w) : w;
        }

        if (accountCondition.idOrganization != null && accountCondition.idOrganization.hasValue()) {
            Where w = new Where(Operator.EQUAL, account, "id_organization", accountCondition.idOrganization);
            where = (where != null) ? where.and(w) : w;
        }

        if (accountCondition.accountVarValues != null && accountCondition.accountVarValues.hasValue()) {
            Where w = new Where(Operator.IN, account, "account_var", accountCondition.accountVarValues);
            where = (where != null) ? where.and(w) : w;
        }

        if (accountCondition.idAccount != null && accountCondition.idAccount.hasValue()) {
            Where w = new Where(Operator.EQUAL, account, "id", accountCondition.idAccount);
            where = (where != null) ? where.and(w) : w;
        }

        if (accountCondition.accountNum != null && accountCondition.accountNum.hasValue() && !accountCondition.accountNum.asString().trim().isEmpty()) {
            Where w = getAccountNumWhere(account, accountCondition);
            where = (where != null) ? where.and(w) : w;
        }

        if (accountCondition.idAccountDef != null && accountCondition.idAccountDef.hasValue()) {
            Where w = new Where(Operator.EQUAL, account, "id_account_def", accountCondition.idAccountDef);
            where = (where != null) ? where.and(w) : w;
        }
        else if (accountCondition.settlementAccountOnly != null && accountCondition.settlementAccountOnly.asBoolean()) {
            Where w = getSettlementAccountsWhere(account, accountCondition, context);
            where = (where != null) ? where.and(w) : w;
        }

        return where;
    }

    /**
     * Unlike the instance version, valueType here is a primitive holding the id, and the columns
     * used are id_account_type and id_acc_type rather than account_type and acc_type. An unmatched
     * id gives null.
     */
    private static Where getValueTypeWhere(final Option account, final AccountCondition accountCondition) {
        if (accountCondition.valueType == null) {
            return null;
        }
        long idAccountValueType = accountCondition.valueType.asLong();

        Where where = null;

        if (idAccountValueType == 8589935060L
                || idAccountValueType == 8589935061L) {
            where = new Where(Operator.EQUAL, account, "id_account_type", new DestinyPrimitive(SysConstAccountType.BILANSOWO_PODATKOWY));

            Where accountTypeWhere;
            if (idAccountValueType == 8589935060L) {
                accountTypeWhere = new Where(Operator.EQUAL, account, "id_account_type", new DestinyPrimitive(SysConstAccountType.BILANSOWY));
            } else {
                accountTypeWhere = new Where(Operator.EQUAL, account, "id_account_type", new DestinyPrimitive(SysConstAccountType.PODATKOWY));
            }
            where.or(accountTypeWhere);
        }
        else if (idAccountValueType == 8589935415L) {
            where = new Where(Operator.EQUAL, account, "id_acc_type", new DestinyPrimitive(SysConstAccType.BILANSOWY));
        }
        else if (idAccountValueType == 8589935416L) {
            where = new Where(Operator.EQUAL, account, "id_acc_type", new DestinyPrimitive(SysConstAccType.PODATKOWY));
        }
        else if (idAccountValueType == 8589935417L) {
            where = new Where(Operator.EQUAL, account, "id_account_type", new DestinyPrimitive(SysConstAccountType.POZABIL));
        }
        else if (idAccountValueType == 8589935418L) {
            where = new Where(Operator.EQUAL, account, "id_acc_type", new DestinyPrimitive(SysConstAccType.BILANSOWO_PODATKOWY));

            Where accountTypeWhere = new Where(Operator.EQUAL, account, "id_acc_type", new DestinyPrimitive(SysConstAccType.BILANSOWY));

            where.or(accountTypeWhere);
        }

        if (where != null) {
            where.wrap();
        }
        return where;
    }

    /**
     * Uses the same prefix rules as the instance version: entries split on commas or dots, '*'
     * becomes '%', and '%' is appended when missing.
     */
    private static Where getAccountNumWhere(final Option account, final AccountCondition accountCondition) {
        String[] splitAccounts = accountCondition.accountNum.asString().split("[,.]");

        Where where = null;
        for (String accountNum : splitAccounts) {
            if (accountNum.endsWith("*")) {
                accountNum = accountNum.replace('*', '%');
            } else if (!accountNum.endsWith("%")) {
                accountNum = accountNum + '%';
            }

            Where w = new Where(Operator.LIKE, account, "number", new DestinyPrimitive(accountNum));
            if (where == null){
                where = w;
            }
            else{
                where.or(w);
            }
        }
        if (where != null) {
            where.wrap();
        }
        return where;
    }

    /**
     * Runs the same account_def lookup as the instance version but takes the flag from the
     * AccountCondition; it returns null when the flag is off or nothing matches.
     */
    private static Where getSettlementAccountsWhere(final Option account, final AccountCondition accountCondition, final DestinyUserContext context) throws DestinyGlobalException{
        Where where = null;

        if (accountCondition.settlementAccountOnly != null && accountCondition.settlementAccountOnly.asBoolean()) {
            DestinyDBExtStatement statement = context.getDataProvider().getStatement();
            statement.selectDataFrom("account_def");
            statement.setWhere(new StatementWhereBuilder().addCondition("id_cleared_account_type", new DestinyPrimitive(Long.valueOf(8589935590L))));

            DestinyDBStatementResult result = statement.executeSelect();
            if (result != null && result.getRowCount() > 0) {
                where = new Where(Operator.IN, account, "id_account_def", result.getKeys());
            }
        }

        return where;
    }

    /**
     * Merges rows that share number and id_account_var, summing value_ct and value_dt. This folds
     * the debit and credit rows that a BOTH union all produces for the same account into one row.
     * Rows of different accounts with the same number and var are merged too.
     */
    public static DestinyMap groupByNumber(DestinyArray array) {
        DestinyMap result = array.getAsDestinyMap();

        ArrayList<String> groupField = new ArrayList<>();
        groupField.add("number");
        groupField.add("id_account_var");

        ArrayList<String> sumField = new ArrayList<>();
        sumField.add("value_ct");
        sumField.add("value_dt");

        result = result.getGroupBy(groupField, sumField);

        return result;
    }

    // Nets debit and credit of a row into a single side, depending on the account var type
    public static void oneSideBalanceForBalance(DestinyMap valuesMap, final Map<Long, AccountVar> accountVarById){
        // Rows are changed in place. A row with a zero on either side needs no netting and is
        // skipped, as is a row whose var is missing from the map or whose var type matches no
        // branch below. Type 8589935164L keeps the net on the debit side, and the three listed
        // types keep it on the credit side. 8589935248L picks the side by sign: dt 100 and ct 30
        // give dt 70, while dt 30 and ct 100 give ct 70. The emptied side is set to an empty
        // string, not zero.
        for(int i = 0; i < valuesMap.size(); i++){
            DestinyMap row = valuesMap.getValue(i).asMapObject();

            DestinyDecimal valueDt = row.getDecimal("value_dt");
            DestinyDecimal valueCt = row.getDecimal("value_ct");

            if(valueCt.isEqualZero() || valueDt.isEqualZero() ){
                continue;
            }

            AccountVar accountVar = accountVarById.get(row.getPrimitive("id_account_var").asLong());

            if(accountVar != null){
                if( accountVar.idAccVarType().asLong() ==  8589935164L){
                    row.setParam("value_dt", new DestinyPrimitive(valueDt.subtract(valueCt)));
                    row.setStringParam("value_ct", "");
                }

                if( accountVar.idAccVarType().asLong() ==  8589935165L
                        || accountVar.idAccVarType().asLong() ==  8589935163L
                        || accountVar.idAccVarType().asLong() ==  8589935162L){
                    row.setParam("value_ct", new DestinyPrimitive(valueCt.subtract(valueDt)));
                    row.setStringParam("value_dt", "");
                }

                if( accountVar.idAccVarType().asLong() ==  8589935248L){
                    DestinyDecimal value = valueDt.subtract(valueCt);

                    if(value.biggerThan(DestinyDecimal.ZERO)){
                        row.setParam("value_dt", new DestinyPrimitive(value));
                        row.setStringParam("value_ct", "");
                    }
                    else{
                        value = value.negate();
                        row.setParam("value_ct", new DestinyPrimitive(value));
                        row.setStringParam("value_dt", "");
                    }
                }
            }
        }
    }
}
