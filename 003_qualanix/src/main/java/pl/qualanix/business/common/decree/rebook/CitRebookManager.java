/*
 * Rebooks a closed month's income tax into the ledger, dated on the last day of the closing month.
 * rebook first removes what an earlier run left for the company_summary option on that date. Then,
 * only when the summary's tax to pay is nonzero, it saves one decree document linked to the
 * summary row. That document gets two positions of the same amount: one on the account from
 * getAccount870 and one on the account from getAccount220.
 */
package pl.qualanix.business.common.decree.rebook;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.decree.options.Account;
import pl.qualanix.business.common.decree.options.DecreeDoc;
import pl.qualanix.business.common.decree.options.DecreePos;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class CitRebookManager extends RebookManagerAbs {


    protected Account getAccount220(DateTime date, DestinyUserContext context) throws DestinyGlobalException {
        // Unlike getAccount870, this resolves through getTaxAccount with a fixed id instead of a
        // named Account constant.
        return getTaxAccount(date, new DestinyPrimitive(Long.valueOf(8589934760L)), context);
    }


    protected Account getAccount870(DateTime date, DestinyUserContext context) throws DestinyGlobalException {
        return getAccount(date, new DestinyPrimitive(Long.valueOf(Account.OBOWIAZKOWE_OBCIAZENIA_PODATKOWE_870)), context);
    }

    protected void clearPrevDecrees(DateTime decreeDate, DestinyUserContext userContext) throws DestinyGlobalException {
        DecreeDoc decreeDocOption = new DecreeDoc(null, userContext.getDataProvider().getExecutor());
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        // The filter is the company_summary option id plus the exact date, so every document of
        // that option dated that day is selected, whichever summary row it belongs to.
        whereBuilder.addCondition("_sys_id_option", userContext.manager.optionsListByName().get("company_summary").id(),
                StatementConst.WhereOperator.EQUAL).and().addCondition("date", new DestinyPrimitive(decreeDate),StatementConst.WhereOperator.EQUAL);
        List<DecreeDoc> decreeDocs = decreeDocOption.getByFieldsAsList(whereBuilder);
        for(DecreeDoc doc : decreeDocs) {
            // Positions are deleted before their document, so none is left holding the idDecreeDoc
            // of a removed document.
            List<DecreePos> posList = doc.positions();
            deleteAll(posList, userContext);
        }
        deleteAll(decreeDocs, userContext);
    }

    public void rebook(SummaryContext summaryContext, DestinyUserContext userContext) throws DestinyGlobalException {
        //get summaries
        CompanySummary companySummary =  summaryContext.getSummary();
        // Without a summary the clearing below is never reached, so earlier decrees for the date
        // stay in place.
        if(companySummary == null) {
            return;
        }
        // Last day of the closing month: a 30-day month starting on day 1 gives day 30 of the same
        // month.
        DateTime decreeDate = summaryContext.getCloseMonthStart().dayOfMonth().withMaximumValue();

        //rebook income tax summary
        clearPrevDecrees(decreeDate, userContext);
        // Clearing already ran above, so a rerun whose tax dropped to zero still removes the
        // earlier document and positions.
        DestinyDecimal incomeTaxToPay = companySummary.incomeTaxToPay().asDD();

        //skip if income tax to pay is 0
        if(!incomeTaxToPay.isEqualZero()) {
            DecreeDoc decreeDoc = makeDecreeDoc(decreeDate, userContext.getDataProvider().getExecutor());
            decreeDoc.setIdOption(companySummary.getOptionId(userContext.manager));
            decreeDoc.setIdRow(companySummary.id());

            if(summaryContext.isIncomeTaxMonthlyPayment()) {
                decreeDoc.setDescription(new DestinyPrimitive("Przeksięgowanie podatku dochodowego za miesiąc "
                    + decreeDate.monthOfYear().getAsText() + " " + decreeDate.getYear()));
            }
            else {
                decreeDoc.setDescription(new DestinyPrimitive("Przeksięgowanie podatku dochodowego za kwartał "
                    + summaryContext.getCloseQuarter() + "/" + decreeDate.getYear()));
            }

            // Saved before the positions so that decreeDoc.id() exists when they are linked to it.
            decreeDoc.save(userContext);

            //WN 870
            Account wnAccount = getAccount870(decreeDate, userContext);
            // Both positions are built from the same incomeTaxToPay; only the account and the
            // boolean argument differ between them.
            DecreePos wnDecreePos = makeDecreePos(wnAccount, decreeDate, false, incomeTaxToPay, userContext);
            wnDecreePos.setIdDecreeDoc(decreeDoc.id());
            wnDecreePos.save(userContext);

            //MA 220
            Account maAccount = getAccount220(decreeDate, userContext);
            DecreePos maDecreePos = makeDecreePos(maAccount, decreeDate, true, incomeTaxToPay, userContext);
            maDecreePos.setIdDecreeDoc(decreeDoc.id());
            maDecreePos.save(userContext);

            //update decree doc params
            decreeDoc.save(userContext);
        }
    }
}
