/*
 * Builds the opening-balance positions of an accounting year from the previous year's ledger. The
 * constructor finds the previous year, keeps its date range and the new year's start date, and
 * resolves two accounts. It throws when no previous year exists. rebook clears earlier opening
 * positions, then sums the previous year's balance-sheet accounts, plus off-balance accounts when
 * requested. It saves one position per account holding its net balance on one side. Positions
 * built here carry bo_type 1 and the opening date, the same values the clearing step matches, so a
 * rerun replaces rather than duplicates them.
 */
package pl.qualanix.business.common.decree.rebook;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.business.common.decree.AccountValue;
import pl.qualanix.business.common.decree.options.Account;
import pl.qualanix.business.common.decree.options.DecreePos;
import pl.qualanix.business.common.decree.reports.DecreeAccountQuery;
import pl.qualanix.business.common.decree.reports.DecreeAccountSummary;
import pl.qualanix.business.common.options.AccYear;
import pl.qualanix.business.common.sysconst.SysConstAccountVar;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class OpeningBalanceRebookManager extends RebookManagerAbs {

    protected DateTime openingBalanceDate;
    protected DateTime prevAccYearFromDate;
    protected DateTime prevAccYearToDate;
    protected DestinyUserContext userContext;
    protected Account prevAccount860;
    protected Account account820;
    protected Boolean rebookOffBalance;
    protected String accNum;

    public OpeningBalanceRebookManager(AccYear accYear, DestinyUserContext context, Boolean offBalance, String accNum) throws DestinyGlobalException
    {
        openingBalanceDate = accYear.dateFrom().asDateTime();
        // When no previous year is found the constructor throws, and no field after accNum is
        // assigned.
        AccYear prevAccYear = AccYear.findPrevAccYear(accYear, context);
        this.accNum = accNum;

        if(prevAccYear == null) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Nie istnieje poprzedni rok obrachunkowy"));
        }

        prevAccYearFromDate = prevAccYear.dateFrom().asDateTime();
        prevAccYearToDate = prevAccYear.dateTo().asDateTime();
        userContext = context;
        // prevAccYearToDate and userContext are set by now, which getPrevAccount860 needs.
        // getAccount820 likewise needs openingBalanceDate, set at the start.
        prevAccount860 = getPrevAccount860();
        account820 = getAccount820();
        // rebook unboxes this Boolean, so a null offBalance fails there, not here.
        rebookOffBalance = offBalance;
    }


    protected Account getPrevAccount860() throws DestinyGlobalException {
        return getAccount(prevAccYearToDate, new DestinyPrimitive(Long.valueOf(Account.WYNIK_FINANSOWY_860)), userContext);
    }


    protected Account getAccount820() throws DestinyGlobalException {
        return getAccount(openingBalanceDate, new DestinyPrimitive(Long.valueOf(Account.ROZLICZENIE_WYNIKU_FINANSOWEGO_820)), userContext);
    }


    protected Map<Account, AccountValue> getAccountsByAccVarType(DestinyPrimitive idAccVarType, DecreeAccountQuery.AccountValueType accountValueType) throws DestinyGlobalException
    {
        DecreeAccountSummary query = new DecreeAccountSummary();

        // The range covers the previous accounting year, with the end date one day past its
        // dateTo.
        query.setStartDate(prevAccYearFromDate);
        query.setEndDate(prevAccYearToDate.plusDays(1));
        query.setValueType(accountValueType);

        SysConstAccountVar accVarValues = new SysConstAccountVar(null, userContext.getDataProvider().getExecutor());

        //set group false coz we need accounts not values by account var type
        query.setGroupValuesByAccountVar(false);

        // The var type narrows the summary to accounts whose account var values belong to that
        // type.
        DestinyArray accVars = accVarValues.getIdsByAccVarType(idAccVarType);

        query.setAccountVarValues(accVars);

        Map<Account, AccountValue> accounts = query.selectAllSummary(
            userContext.manager, userContext.getDataProvider().getExecutor(), userContext
        ).getValuesByAccount(userContext.manager, userContext.getDataProvider().getExecutor(), userContext);

        return accounts;
    }


    protected Map<Account, AccountValue> getAccountsSummary(DecreeAccountQuery.AccountValueType accountValueType) throws DestinyGlobalException
    {
        // The query matches getAccountsByAccVarType's but has no var type filter, so every account
        // with values of the requested type in the previous year is returned.
        DecreeAccountSummary query = new DecreeAccountSummary();

        query.setStartDate(prevAccYearFromDate);
        query.setEndDate(prevAccYearToDate.plusDays(1));
        query.setValueType(accountValueType);

        query.setGroupValuesByAccountVar(false);

        Map<Account, AccountValue> accounts = query.selectAllSummary(
            userContext.manager, userContext.getDataProvider().getExecutor(), userContext
        ).getValuesByAccount(userContext.manager, userContext.getDataProvider().getExecutor(), userContext);
        // Dropping the null key lets rebookByAccountValueType call getKey().accountDef() on each
        // entry without a null check first.
        accounts.remove(null);

        return accounts;
    }

    /*
        makeDecreePosAssets
        > returns one decree position on the given account with the debit balance as debit value
    */
    protected DecreePos makeDecreePosAssets(Account prevYearAccount,
        AccountValue prevYearAccountValue) throws DestinyGlobalException
    {
        // Balance is debit minus credit, e.g. Dt 500 and Ct 200 give a debit value of 300. Only
        // the zero case is tested before the value is set.
        DestinyDecimal balance = prevYearAccountValue.getDt().subtract(prevYearAccountValue.getCt());
        DecreePos decreePos = new DecreePos(null, userContext.getDataProvider().getExecutor());
        decreePos.getBusinessParams().setBooleanParam("auto_gen", true);

        if(balance.isEqualZero()) {
            return decreePos;
        }

        // The same account goes on both sides while only the debit value is filled, so the
        // position carries a one-sided amount.
        decreePos.setAccountDt(prevYearAccount);
        decreePos.setAccountCt(prevYearAccount);
        decreePos.setValueDt(balance.toPrimitive());
        decreePos.setBoType(new DestinyPrimitive(Integer.valueOf(1)));
        decreePos.setIdOrganization(prevYearAccount.idOrganization());
        decreePos.setIdCurrency(new DestinyPrimitive(Long.valueOf(8589934593L)));
        decreePos.setDate(new DestinyPrimitive(openingBalanceDate));

        return decreePos;
    }

    private boolean numberIsOk(String number) {
        // An empty accNum accepts every number. Otherwise the number must start with accNum. With
        // accNum "20", "201" passes and "30" fails the comparison. "2" fails on length before
        // substring could throw.
        if (accNum.isEmpty()) {
            return true;
        }
        if (number.length() < accNum.length()) {
            return false;
        }
        String str = number.substring(0, accNum.length());
        return str.equals(accNum);
    }


    /*
        makeDecreePosLiabilities
        > returns one decree position on the given account with the credit balance as credit value
    */
    protected DecreePos makeDecreePosLiabilities(Account prevYearAccount,
            AccountValue prevYearAccountValue) throws DestinyGlobalException
    {
        // Mirror of makeDecreePosAssets with credit minus debit, e.g. Ct 800 and Dt 300 give a
        // credit value of 500.
        DestinyDecimal balance = prevYearAccountValue.getCt().subtract(prevYearAccountValue.getDt());
        DecreePos decreePos = new DecreePos(null, userContext.getDataProvider().getExecutor());
        decreePos.getBusinessParams().setBooleanParam("auto_gen", true);

        if(balance.isEqualZero()) {
            return decreePos;
        }

        decreePos.setAccountDt(prevYearAccount);
        decreePos.setAccountCt(prevYearAccount);
        decreePos.setValueCt(balance.toPrimitive());
        decreePos.setBoType(new DestinyPrimitive(Integer.valueOf(1)));
        decreePos.setIdOrganization(prevYearAccount.idOrganization());
        decreePos.setIdCurrency(new DestinyPrimitive(Long.valueOf(8589934593L)));
        decreePos.setDate(new DestinyPrimitive(openingBalanceDate));

        return decreePos;
    }


    /*
        makeDecreePosAssetsLiabilities
        > returns one decree position on the given account with values from accountValue object
    */
    protected DecreePos makeDecreePosAssetsLiabilities(Account prevYearAccount,
            AccountValue prevYearAccountValue) throws DestinyGlobalException
    {
        DecreePos decreePos = new DecreePos(null, userContext.getDataProvider().getExecutor());
        decreePos.getBusinessParams().setBooleanParam("auto_gen", true);

        decreePos.setAccountDt(prevYearAccount);
        decreePos.setAccountCt(prevYearAccount);
        // There is no zero-balance shortcut here. Debit and credit turnovers are copied
        // separately, each only when nonzero. Dt 70 with Ct 0 fills only the debit value; when
        // both are zero, neither value is set.
        if(!prevYearAccountValue.getCt().isEqualZero()) {
            decreePos.setValueCt(prevYearAccountValue.getCt().toPrimitive());
        }
        if(!prevYearAccountValue.getDt().isEqualZero()) {
            decreePos.setValueDt(prevYearAccountValue.getDt().toPrimitive());
        }
        decreePos.setBoType(new DestinyPrimitive(Integer.valueOf(1)));
        decreePos.setIdOrganization(prevYearAccount.idOrganization());
        decreePos.setIdCurrency(new DestinyPrimitive(Long.valueOf(8589934593L)));
        decreePos.setDate(new DestinyPrimitive(openingBalanceDate));

        return decreePos;
    }


    protected DecreePos makeDecreePosOthers(Account prevYearAccount,
        AccountValue prevYearAccountValue) throws DestinyGlobalException
    {
        // The sign of debit minus credit picks the side. Dt 500 and Ct 200 set a debit value of
        // 300. Dt 100 and Ct 400 give -300, so the else branch sets a credit value of 300.
        DestinyDecimal balance = prevYearAccountValue.getDt().subtract(prevYearAccountValue.getCt());
        DecreePos decreePos = new DecreePos(null, userContext.getDataProvider().getExecutor());
        decreePos.getBusinessParams().setBooleanParam("auto_gen", true);

        if(balance.isEqualZero()) {
            return decreePos;
        }

        // Accounts outside the accNum prefix get an empty position. This matches the prefix filter
        // clearPrevDecrees applies to what it deletes, so a filtered run leaves other accounts'
        // positions alone.
        if(!numberIsOk(prevYearAccount.number().asString()))
        {
            return decreePos;
        }

        if(balance.biggerThan(0)) { //rozwarcie do dt
            decreePos.setAccountDt(prevYearAccount);
            decreePos.setAccountCt(prevYearAccount);
            decreePos.setValueDt(balance.toPrimitive());
        }
        else { //rozwarcie do ct
            decreePos.setAccountDt(prevYearAccount);
            decreePos.setAccountCt(prevYearAccount);
            decreePos.setValueCt(balance.abs().toPrimitive());
        }
        decreePos.setBoType(new DestinyPrimitive(Integer.valueOf(1)));
        // The organization comes from the account itself, while the currency is a fixed id.
        decreePos.setIdOrganization(prevYearAccount.idOrganization());
        decreePos.setIdCurrency(new DestinyPrimitive(Long.valueOf(8589934593L)));
        decreePos.setDate(new DestinyPrimitive(openingBalanceDate));

        return decreePos;
    }


    protected void rebookByAccountValueType(DecreeAccountQuery.AccountValueType accountValueType) throws DestinyGlobalException
    {
        //get accounts
        DecreePos decreePos;
        Map<Account, AccountValue> accountMap = getAccountsSummary(accountValueType);

        // With no accounts, the call ends without saving anything.
        if(accountMap.size() == 0) {
            return;
        }

        for (Map.Entry<Account, AccountValue> accountSet : accountMap.entrySet())
        {
            // Every branch of this chain builds the position with makeDecreePosOthers and saves it
            // only when hasValues() reports values. So each account is handled the same way
            // whatever its var type.
            if(accountSet.getKey().accountDef().accountVar().idAccVarType().asLong() == 8589935164L)
            {
                decreePos = makeDecreePosOthers(accountSet.getKey(), accountSet.getValue());
                if(decreePos.hasValues()) {
                    decreePos.save(userContext);
                }
            }
            else if(accountSet.getKey().accountDef().accountVar().idAccVarType().asLong() == 8589935165L) {
                decreePos = makeDecreePosOthers(accountSet.getKey(), accountSet.getValue());
                if(decreePos.hasValues()) {
                    decreePos.save(userContext);
                }
            }
            else if(accountSet.getKey().accountDef().accountVar().idAccVarType().asLong() == 8589935248L) {
                decreePos = makeDecreePosOthers(accountSet.getKey(), accountSet.getValue());
                if(decreePos.hasValues()) {
                    decreePos.save(userContext);
                }
            }
            else if(accountSet.getKey() != null) { //chapter sum
                decreePos = makeDecreePosOthers(accountSet.getKey(), accountSet.getValue());
                if(decreePos.hasValues()) {
                    decreePos.save(userContext);
                }
            }

            if(accountSet.getKey().accountDef().accountVar().idAccVarType() == new DestinyPrimitive(Long.valueOf(8589935163L))) {

            }

            if(accountSet.getKey().accountDef().accountVar().idAccVarType() == new DestinyPrimitive(Long.valueOf(8589935162L))) {

            }
        }
    }

    /**
     * Deletes the bo_type 1 positions dated on the opening date whose account passes numberIsOk,
     * so a run restricted by accNum deletes only the positions it recreates.
     */
    protected void clearPrevDecrees() throws DestinyGlobalException {
        DecreePos decreePosOption = new DecreePos(null, userContext.getDataProvider().getExecutor());
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("bo_type", new DestinyPrimitive(Integer.valueOf(1)),
            StatementConst.WhereOperator.EQUAL).and().addCondition("date", new DestinyPrimitive(openingBalanceDate),StatementConst.WhereOperator.EQUAL);

        List<DecreePos> posList = decreePosOption.get(whereBuilder);
        for (Iterator<DecreePos> it = posList.iterator(); it.hasNext(); ) {
            // The check reads the debit-side account. Positions created by this class set the same
            // account on both sides, so either side would give the same number.
            if (!numberIsOk(it.next().accountDt().number().asString())) it.remove();
        }
        deleteAll(posList, userContext);
    }

    public void rebook() throws DestinyGlobalException
    {
        // A prefix-filtered run clears and regenerates only matching accounts. accNum must not be
        // null in numberIsOk.
        clearPrevDecrees();
        // Clearing comes before both passes, so it cannot delete positions created in this run.
        // Balance-sheet accounts are always rebooked; off-balance accounts only when offBalance
        // was true.
        rebookByAccountValueType(DecreeAccountQuery.AccountValueType.BILANSOWY);
        if(rebookOffBalance) {
            rebookByAccountValueType(DecreeAccountQuery.AccountValueType.POZABILANSOWY);
        }
    }
}
