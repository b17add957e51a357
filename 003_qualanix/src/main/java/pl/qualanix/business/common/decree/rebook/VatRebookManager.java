/*
 * Rebooks VAT at month or quarter close. rebook first removes any earlier decree for the closing
 * date. When the period is VAT-liable and due, it reads positions for two fixed account variants
 * over the VAT period and posts each account's grouped debit and credit back on the opposite side.
 * It then books the declared VAT, plus the difference between accounts and declaration as
 * rounding. The declared amount comes from the current VatSummary, and the account amount from the
 * generated positions via calculateVatFromAccounts. The VAT and rounding accounts come from the
 * inherited lookups, and one DecreeDoc is saved first so every position can carry its id.
 */
package pl.qualanix.business.common.decree.rebook;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.business.common.config.SysConstSpecialAccount;
import pl.qualanix.business.common.config.TableDomainSpecialAccount;
import pl.qualanix.business.common.decree.AccountValue;
import pl.qualanix.business.common.decree.DecreeUtils;
import pl.qualanix.business.common.decree.options.Account;
import pl.qualanix.business.common.decree.options.DecreeDoc;
import pl.qualanix.business.common.decree.options.DecreePos;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.monthclosing.vat.VatSummaryMaker;
import pl.qualanix.business.common.options.VatSummary;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class VatRebookManager extends RebookManagerAbs
{
    /**
     * Builds a position that mirrors an account's grouped value: the credit amount goes to the
     * debit side and the debit amount to the credit side, each only when non-zero. If both are
     * non-zero both sides are set, and if both are zero the position has no account or value.
     */
    protected DecreePos makeDecreePos(DateTime date, Long idAccount, AccountValue accountValue, DestinyExecutor executor)
    {
        DecreePos decreePos = new DecreePos(null, executor);
        decreePos.getBusinessParams().setBooleanParam("auto_gen", true);
        
        decreePos.setDate(new DestinyPrimitive(date));
        decreePos.setIdCurrency(new DestinyPrimitive(Long.valueOf(8589934593L)));
        decreePos.setIdOrganization(new DestinyPrimitive(Long.valueOf(8589934593L)));
        
        if (!accountValue.getCt().isEqualZero())
        {
            decreePos.setIdAccountDt(new DestinyPrimitive(idAccount));
            decreePos.setValueDt(new DestinyPrimitive(accountValue.getCt()));
        }
        
        if (!accountValue.getDt().isEqualZero())
        {
            decreePos.setIdAccountCt(new DestinyPrimitive(idAccount));
            decreePos.setValueCt(new DestinyPrimitive(accountValue.getDt()));
        }
        
        return decreePos;
    }
    
    /**
     * Sums the debit and credit values of the given positions and returns debit minus credit. For
     * positions Dt 100, Ct 30 and Dt 5 the result is 75, and an empty list gives zero.
     */
    protected DestinyDecimal calculateVatFromAccounts(List<DecreePos> decreePosList)
    {
        DestinyDecimalMutable dtSum = new DestinyDecimalMutable(BigDecimal.ZERO);
        DestinyDecimalMutable ctSum = new DestinyDecimalMutable(BigDecimal.ZERO);
        
        for (DecreePos pos : decreePosList)
        {
            dtSum.add(pos.valueDt().asDD());
            ctSum.add(pos.valueCt().asDD());
        }
        
        return dtSum.subtract(ctSum);
    }
    
    protected Account getAccountForVat(DateTime date, DestinyUserContext context) throws DestinyGlobalException
    {
        // Delegates to the tax-account lookup with a fixed tax kind id.
        return getTaxAccount(date, new DestinyPrimitive(Long.valueOf(8589934759L)), context);
    }
    
    protected Account getAccountForRounding(DateTime date, DestinyUserContext context, boolean valueToCt) throws DestinyGlobalException
    {
        // uzywam konta z TableDomainSpecialAccount, jesli nie ma tam nic wpisanego to szukam konta po dekretacji
        long accountType = valueToCt ? SysConstSpecialAccount.Z_TYT_ZAOKR_VAT_PRZYCHODY : SysConstSpecialAccount.Z_TYT_ZAOKR_VAT_KOSZTY;
        DestinyPrimitive idAccountFromConfig = TableDomainSpecialAccount.getAccountForType(accountType, context.manager, null);
        if (idAccountFromConfig.hasValue())
        {
            Account account = new Account(null, context.getDataProvider().getExecutor());
            account.get(idAccountFromConfig);
            return account;
        }
        
        // The fallback definition follows the posting side: the credit side uses
        // PRZYCHODY_Z_TYTULU_ZAOKRAGLEN_761_99 and the debit side
        // KOSZTY_Z_TYTULU_ZAOKRAGLE_762_99, matching the config keys chosen above.
        Long idAccountDef = valueToCt 
                                ? Account.PRZYCHODY_Z_TYTULU_ZAOKRAGLEN_761_99
                                : Account.KOSZTY_Z_TYTULU_ZAOKRAGLE_762_99;
        
        return getAccount(date, new DestinyPrimitive(idAccountDef), context);
    }
    
    protected DecreePos makeVatDecreePos(DateTime date, boolean valueToCt, DestinyDecimal value, DestinyUserContext context) throws DestinyGlobalException
    {
        Account account = getAccountForVat(date, context);
        return makeDecreePos(account, date, valueToCt, value, context);
    }
    
    /**
     * The rounding account is chosen by the same flag as the posting side, so credit and debit
     * roundings can land on different accounts.
     */
    protected DecreePos makeRoundingDecreePos(DateTime date, boolean valueToCt, DestinyDecimal value, DestinyUserContext context) throws DestinyGlobalException
    {
        Account account = getAccountForRounding(date, context, valueToCt);
        return makeDecreePos(account, date, valueToCt, value, context);
    }
        
    /**
     * Finds every decree document whose option is vat_summary and whose date equals decreeDate,
     * then deletes their positions before the documents. Rerunning the close for a month therefore
     * replaces its decree instead of adding a second one.
     */
    protected void clearPrevDecrees(DateTime decreeDate, DestinyUserContext userContext) throws DestinyGlobalException
    {
        DecreeDoc decreeDocOption = new DecreeDoc(null, userContext.getDataProvider().getExecutor());
        
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("_sys_id_option", userContext.manager.optionsListByName().get("vat_summary").id(), StatementConst.WhereOperator.EQUAL)
                    .and().addCondition("date", new DestinyPrimitive(decreeDate), StatementConst.WhereOperator.EQUAL);
        
        List<DecreeDoc> decreeDocs = decreeDocOption.getByFieldsAsList(whereBuilder);
        for (DecreeDoc doc : decreeDocs)
        {
            List<DecreePos> posList = doc.positions();
            deleteAll(posList, userContext);
        }
        
        deleteAll(decreeDocs, userContext);
    }
    
    public void rebook(SummaryContext summaryContext, DestinyUserContext userContext) throws DestinyGlobalException
    {
        DateTime startDate    = summaryContext.getVatPeriodStartDate();
        DateTime endDate      = summaryContext.getVatPeriodEndDate();
        // The decree is dated on the last day of the closing month; a close month starting 1 March
        // gives 31 March.
        DateTime decreeDate   = summaryContext.getCloseMonthStart().dayOfMonth().withMaximumValue();
        
        // Clearing runs before the liability and period checks, so an earlier decree is removed
        // even when nothing new is booked.
        clearPrevDecrees(decreeDate, userContext);
        if (!summaryContext.isVatLiable())
            return;
        
        // Quarterly payers are booked only at the end of a quarter.
        if (summaryContext.isVatQuarterlyPayment() && !summaryContext.isEndOfQuarter())
            return;
        
        VatSummary vatSummary = new VatSummaryMaker().getCurrentDocument(userContext, summaryContext);
        if (vatSummary == null || !vatSummary.hasValues())
            return;
        
        DestinyPrimitive idAccountVarFirst  = new DestinyPrimitive(Long.valueOf(8589934966L));
        DestinyPrimitive idAccountVarSecond = new DestinyPrimitive(Long.valueOf(8589934967L));
        DestinyArray idAccountVarArray = new DestinyArray();
        idAccountVarArray.add(idAccountVarFirst);
        idAccountVarArray.add(idAccountVarSecond);
        
        // Positions of both account variants within the VAT period are grouped into debit and
        // credit totals per account id.
        DestinyArray decreePosArray = new DecreePos(null, userContext.getDataProvider().getExecutor()).selectByAccountVar(startDate, endDate, idAccountVarArray, userContext);
        Map<Long, AccountValue> valuesByAccountId = DecreeUtils.groupDecreePosByValue(decreePosArray);       
        
        Map<Long, Account> accountById = new Account(null, userContext.getDataProvider().getExecutor()).selectByAccountVar(idAccountVarArray);
        // This early return comes after clearing, so a period with no postings ends with no
        // decree.
        if (valuesByAccountId.isEmpty())
            return;
        
        List<DecreePos> decreePosList = new ArrayList<DecreePos>(accountById.size());      
        // Only accounts that are returned for the variants and also have grouped values get a
        // position.
        for (Long idAccount : accountById.keySet())
        {
            AccountValue accountValue = valuesByAccountId.get(idAccount);
            if (accountValue == null)
                continue;
            
            DecreePos decreePos = makeDecreePos(decreeDate, idAccount, accountValue, userContext.getDataProvider().getExecutor());
            decreePosList.add(decreePos);
        }
        
        DestinyDecimal vatFromAccounts = calculateVatFromAccounts(decreePosList);
        // Declared VAT is outVatNadZPopDek plus calcDoWplaty minus calcNadwNadNalezny, and a
        // positive result is booked on the credit side.
        DestinyDecimal vatFromDeclaration = vatSummary.outVatNadZPopDek().asDD().add(vatSummary.calcDoWplaty().asDD()).subtract(vatSummary.calcNadwNadNalezny().asDD());
        
        boolean vatToCt = vatFromDeclaration.biggerThan(BigDecimal.ZERO);
        // Rounding is what the accounts hold beyond the declaration. With accounts at net debit
        // 1000.40 and a declaration of 1000, VAT 1000 and rounding 0.40 both go to credit, which
        // balances the document. With accounts at -200.30 and a declaration of -200, both go to
        // debit.
        DestinyDecimal vatRounding = vatFromAccounts.subtract(vatFromDeclaration);
        boolean roundingToCt = vatRounding.biggerThan(DestinyDecimal.ZERO);
        
        // The signs are already captured in the two flags above, so the amounts are made positive
        // before they become position values.
        vatFromDeclaration = vatFromDeclaration.abs();
        vatRounding = vatRounding.abs();
        
        DecreeDoc decreeDoc = makeDecreeDoc(decreeDate, userContext.getDataProvider().getExecutor());
        // Links the document to the summary row through its option and row id, replacing the
        // option id set by makeDecreeDoc.
        decreeDoc.setIdOption(vatSummary.getOptionId(userContext.manager));
        decreeDoc.setIdRow(vatSummary.id());
   
        if (summaryContext.isVatMonthlyPayment())
            decreeDoc.setDescription(new DestinyPrimitive("Przeksięgowanie VAT za miesiąc " + decreeDate.monthOfYear().getAsText() + " " + decreeDate.getYear())); 
        else
            decreeDoc.setDescription(new DestinyPrimitive("Przeksięgowanie VAT za kwartał " + summaryContext.getCloseQuarter() + "/" + decreeDate.getYear()));
                
        // A rounding above 2.0 is still booked, but the document gets a different decree state and
        // an error note.
        if (vatRounding.biggerThan(new BigDecimal("2.0")))
        {
            decreeDoc.setIdDecreeState(new DestinyPrimitive(Long.valueOf(8589934997L)));
            decreeDoc.setErrorNote(new DestinyPrimitive("Kwota zaokrąglenia VAT większa od 2 zl"));
        }
        
        // Saved before the positions so that decreeDoc.id() has a value to link them to.
        decreeDoc.save(userContext);
        
        for (DecreePos decreePos : decreePosList)
        {
            decreePos.setIdDecreeDoc(decreeDoc.id());
            decreePos.save(userContext);
        }
        
        // A zero amount produces no position, for VAT and rounding alike.
        if (!vatFromDeclaration.isEqualZero())
        {
            DecreePos vatDecreePos = makeVatDecreePos(decreeDate, vatToCt, vatFromDeclaration, userContext);
            vatDecreePos.setIdDecreeDoc(decreeDoc.id());
            vatDecreePos.save(userContext);
        }

        if (!vatRounding.isEqualZero())
        {
            DecreePos roundingDecreePos = makeRoundingDecreePos(decreeDate, roundingToCt, vatRounding, userContext);
            roundingDecreePos.setIdDecreeDoc(decreeDoc.id());
            roundingDecreePos.save(userContext);
        }
        
        // The document is saved a second time once all positions are stored.
        decreeDoc.save(userContext);
    }
}
