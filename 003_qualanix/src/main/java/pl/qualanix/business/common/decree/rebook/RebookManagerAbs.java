/*
 * Shared helpers for automatic rebooking decrees. makeDecreeDoc and makeDecreePos build unsaved
 * documents and positions with fixed option, date, organization and currency ids. getAccount and
 * getTaxAccount resolve the target account for a date. Both lookups read the base activity to
 * learn whether it is on income tax at that date, then ask DecreeEngineUtils for the account of
 * the Organization.CENTRALA organization. getTaxAccount checks the special-account configuration
 * first and uses this lookup only when no account is configured there. deleteAll removes a list of
 * options one by one.
 */
package pl.qualanix.business.common.decree.rebook;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.config.SysConstSpecialAccount;
import pl.qualanix.business.common.config.TableDomainSpecialAccount;
import pl.qualanix.business.common.decree.AccountToFindInfo;
import pl.qualanix.business.common.decree.DecreeEngineUtils;
import pl.qualanix.business.common.decree.IdAnalyticsField;
import pl.qualanix.business.common.decree.options.Account;
import pl.qualanix.business.common.decree.options.AccountAnalytics;
import pl.qualanix.business.common.decree.options.AccountDef;
import pl.qualanix.business.common.decree.options.DecreeDoc;
import pl.qualanix.business.common.decree.options.DecreePos;
import pl.qualanix.business.common.options.Activity;
import pl.qualanix.business.common.options.Organization;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class RebookManagerAbs
{
    /**
     * Returns an unsaved document that has no id until save is called, so positions can be linked
     * to it only after saving. Callers may overwrite the option id set here.
     */
    protected DecreeDoc makeDecreeDoc(DateTime date, DestinyExecutor executor)
    {
        DecreeDoc decreeDoc = new DecreeDoc(null, executor);
        decreeDoc.setIdOption(new DestinyPrimitive(Long.valueOf(8589934593L)));
        decreeDoc.setDate(new DestinyPrimitive(date));
        decreeDoc.setIdDecreeDate(new DestinyPrimitive(Long.valueOf(8589934998L)));
        decreeDoc.setIdDocumentType(new DestinyPrimitive(Long.valueOf(8589934600L)));
        
        return decreeDoc;
    }
    
    /**
     * @param valueToCt wartosc przekazana do strony CT, jesli false to do DT
     */
    protected DecreePos makeDecreePos(Account account, DateTime date, boolean valueToCt, DestinyDecimal value, DestinyUserContext context) throws DestinyGlobalException
    {
        // The position is unsaved and has no document link; callers set the decree document id
        // before saving it.
        DecreePos decreePos = new DecreePos(null, context.getDataProvider().getExecutor());
        // Marks the position as automatically generated.
        decreePos.getBusinessParams().setBooleanParam("auto_gen", true);
        
        // Only one side is filled. For example, valueToCt true with 12.50 sets the credit account
        // and credit value and leaves the debit fields untouched.
        if (valueToCt)
        {
            decreePos.setIdAccountCt(account.id());
            decreePos.setValueCt(value.toPrimitive());
        }
        else
        {
            decreePos.setIdAccountDt(account.id());
            decreePos.setValueDt(value.toPrimitive());
        }
        decreePos.setIdOrganization(new DestinyPrimitive(Long.valueOf(8589934593L)));
        decreePos.setIdCurrency(new DestinyPrimitive(Long.valueOf(8589934593L)));
        decreePos.setDate(new DestinyPrimitive(date));
                            
        return decreePos;
    }
    
    /**
     * Deletes in list order using the caller's context, and an exception thrown by one delete ends
     * the loop. An empty list does nothing.
     */
    protected void deleteAll(List<? extends DestinyOption> optionList, DestinyUserContext context) throws DestinyGlobalException
    {
        for (DestinyOption option : optionList)
            option.delete(context);
    }
    
    /**
     * Resolves a concrete account from an account definition id with no analytic fields, for the
     * Organization.CENTRALA organization and the base activity.
     */
    protected Account getAccount(DateTime date, DestinyPrimitive idAccountDef, DestinyUserContext context) throws DestinyGlobalException
    {
        DecreeEngineUtils decreeEngineUtils = new DecreeEngineUtils();

        Activity activity = new Activity(null, context.getDataProvider().getExecutor());
        activity.getById(new DestinyPrimitive(Long.valueOf(Activity.BASE_ACTIVITY)));
        // The income-tax status is taken for the given date, so the same definition can resolve to
        // different accounts on different dates.
        boolean isOnCit = activity.isActivityOnIncomeTax(new DestinyPrimitive(date));
        
        AccountDef accountDef = new AccountDef(null, context.getDataProvider().getExecutor());        
        accountDef.getById(idAccountDef);
        
        AccountToFindInfo accountToFindInfo = new AccountToFindInfo(accountDef);
        // An empty analytics list means the account is matched on the definition alone.
        List<IdAnalyticsField> analyticsFields = new ArrayList<IdAnalyticsField>(0);
        return decreeEngineUtils.getAccountByAnalytics(isOnCit, new DestinyPrimitive(Long.valueOf(Organization.CENTRALA)), activity.id(), accountToFindInfo, context, analyticsFields, null);
    }
    
    /**
     * idTaxKind is used only by the fallback lookup. When a special account is configured, that
     * account is returned whatever the date or tax kind.
     */
    protected Account getTaxAccount(DateTime date, DestinyPrimitive idTaxKind, DestinyUserContext context) throws DestinyGlobalException
    {
        DestinyPrimitive idAccountFromConfig = TableDomainSpecialAccount.getAccountForType(SysConstSpecialAccount.VAT_ROZRACHUNKI_PUBLICZNO_PRAWNE, context.manager, null);
        if (idAccountFromConfig.hasValue())
        {
            Account account = new Account(null, context.getDataProvider().getExecutor());
            account.get(idAccountFromConfig);
            return account;
        }

        DecreeEngineUtils decreeEngineUtils = new DecreeEngineUtils();

        Activity activity = new Activity(null, context.getDataProvider().getExecutor());
        activity.getById(new DestinyPrimitive(Long.valueOf(Activity.BASE_ACTIVITY)));
        boolean isOnCit = activity.isActivityOnIncomeTax(new DestinyPrimitive(date));
        
        AccountDef accountDef = new AccountDef(null, context.getDataProvider().getExecutor());
        // The fallback uses a fixed account definition plus one analytic whose value is idTaxKind,
        // so the account found depends on the tax kind passed in.
        accountDef.getById(new DestinyPrimitive(Long.valueOf(Account.ROZRACHUNKI_PUBLICZNO_PRAWNE_220)));
        
        AccountToFindInfo accountToFindInfo = new AccountToFindInfo(accountDef);
     
        AccountAnalytics analytic = new AccountAnalytics(null, context.getDataProvider().getExecutor());
        analytic.getById(new DestinyPrimitive(Long.valueOf(AccountAnalytics.ROZRACHUNKI_PUBLICZNO_PRAWNE)));
        
        List<IdAnalyticsField> analyticsFields = new ArrayList<IdAnalyticsField>(1);
        analyticsFields.add(new IdAnalyticsField(analytic, idTaxKind));
        
        return decreeEngineUtils.getAccountByAnalytics(isOnCit, new DestinyPrimitive(Long.valueOf(Organization.CENTRALA)), activity.id(), accountToFindInfo, context, analyticsFields, null);
    }
}
