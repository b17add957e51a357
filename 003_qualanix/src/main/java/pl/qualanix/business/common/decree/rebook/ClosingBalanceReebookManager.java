/*
 * Closes a year's expense and revenue style accounts into the account from getAccount860, dated on
 * the year's closing date. The constructor stores the accounting year's start and end dates and
 * the user context, then resolves that account once. rebook queries account summaries over the
 * year for two account var types in turn. For each non-null account it builds one position moving
 * the credit-minus-debit balance between that account and the 860 account, and saves it only when
 * the position has values.
 */
package pl.qualanix.business.common.decree.rebook;

import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.business.common.decree.AccountValue;
import pl.qualanix.business.common.decree.options.Account;
import pl.qualanix.business.common.decree.options.DecreePos;
import pl.qualanix.business.common.decree.reports.DecreeAccountQuery;
import pl.qualanix.business.common.decree.reports.DecreeAccountSummary;
import pl.qualanix.business.common.options.AccYear;
import pl.qualanix.business.common.sysconst.SysConstAccountVar;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class ClosingBalanceReebookManager extends RebookManagerAbs {

    protected DateTime closingBalanceDate;
    protected DateTime accYearFromDate;
    protected DestinyUserContext userContext;
    protected Account account860;

    public ClosingBalanceReebookManager(AccYear accYear, DestinyUserContext context) throws DestinyGlobalException
    {
        closingBalanceDate = accYear.dateTo().asDateTime();
        accYearFromDate = accYear.dateFrom().asDateTime();
        userContext = context;
        // closingBalanceDate and userContext must be assigned before this call, because
        // getAccount860 reads both.
        account860 = getAccount860();
    }


    protected Account getAccount860() throws DestinyGlobalException {
        return getAccount(closingBalanceDate, new DestinyPrimitive(Long.valueOf(Account.WYNIK_FINANSOWY_860)), userContext);
    }


    protected Map<Account, AccountValue> getAccountsByAccVarType(DestinyPrimitive idAccVarType) throws DestinyGlobalException
    {
        DecreeAccountSummary query = new DecreeAccountSummary();

        query.setStartDate(accYearFromDate);
        query.setEndDate(closingBalanceDate.plusDays(1));
        query.setValueType(DecreeAccountQuery.AccountValueType.BILANSOWY_WYNIK);

        SysConstAccountVar accVarValues = new SysConstAccountVar(null, userContext.getDataProvider().getExecutor());

        query.setGroupValuesByAccountVar(false);

        // The ids of all account var values of the requested type limit the summary to accounts
        // using those values. The result is keyed by Account and may hold a null key, which rebook
        // skips.
        DestinyArray accVars = accVarValues.getIdsByAccVarType(idAccVarType);

        query.setAccountVarValues(accVars);

        Map<Account, AccountValue> accounts = query.selectAllSummary(
                userContext.manager, userContext.getDataProvider().getExecutor(), userContext
        ).getValuesByAccount(userContext.manager, userContext.getDataProvider().getExecutor(), userContext);

        return accounts;
    }


    protected DecreePos makeDecreePosClosingBalance(Account account,
            AccountValue accountValue) throws DestinyGlobalException
    {

        // Balance is credit minus debit. Ct 100 and Dt 250 give -150, so valueToCt is true: the
        // account is credited and 860 debited, both with 150. Ct 300 and Dt 120 give 180, so 860
        // is credited and the account debited with 180.
        DestinyDecimal balance = accountValue.getCt().subtract(accountValue.getDt());
        boolean valueToCt = balance.lessThan(0);
        DecreePos decreePos = new DecreePos(null, userContext.getDataProvider().getExecutor());
        decreePos.getBusinessParams().setBooleanParam("auto_gen", true);

        // A zero balance returns a position with no accounts or values set. rebook saves a
        // position only when hasValues() reports values.
        if(balance.isEqualZero()) {
            return decreePos;
        }

        if(valueToCt) { //rozwarcie do ct
            decreePos.setAccountCt(account);
            decreePos.setAccountDt(account860);
            decreePos.setValueCt(balance.abs().toPrimitive());
            decreePos.setValueDt(balance.abs().toPrimitive());
        }
        else {
            decreePos.setAccountCt(account860);
            decreePos.setAccountDt(account);
            decreePos.setValueCt(balance.toPrimitive());
            decreePos.setValueDt(balance.toPrimitive());
        }
        // bo_type 2 keeps these positions out of OpeningBalanceRebookManager.clearPrevDecrees,
        // whose filter matches bo_type 1 only.
        decreePos.setBoType(new DestinyPrimitive(Integer.valueOf(2)));
        decreePos.setIdOrganization(new DestinyPrimitive(Long.valueOf(8589934593L)));
        decreePos.setIdCurrency(new DestinyPrimitive(Long.valueOf(8589934593L)));
        decreePos.setDate(new DestinyPrimitive(closingBalanceDate));

        return decreePos;
    }


    public void rebook() throws DestinyGlobalException
    {
        //account expenses
        DecreePos decreePos;
        Map<Account, AccountValue> expensesAccountMap = getAccountsByAccVarType(new DestinyPrimitive(Long.valueOf(8589935163L)));
        for (Map.Entry<Account, AccountValue> accountSet : expensesAccountMap.entrySet())
        {
            if (accountSet.getKey() != null) {
                decreePos = makeDecreePosClosingBalance(accountSet.getKey(), accountSet.getValue());
                if(decreePos.hasValues()) {
                    decreePos.save(userContext);
                }
            }
        }

        //account revenues
        Map<Account, AccountValue> revenuesAccountMap = getAccountsByAccVarType(new DestinyPrimitive(Long.valueOf(8589935162L)));

        for (Map.Entry<Account, AccountValue> accountSet : revenuesAccountMap.entrySet())
        {
            if (accountSet.getKey() != null) {
                decreePos = makeDecreePosClosingBalance(accountSet.getKey(), accountSet.getValue());
                if(decreePos.hasValues()) {
                    decreePos.save(userContext);
                }
            }
        }
    }
}
