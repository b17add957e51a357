/*
 * Reacts to a change in an income/outcome book record by passing its old and new states, with the
 * book date, to the company summary manager. Only runFirst does work.
 */
package pl.qualanix.business.common.kpir;

import pl.qualanix.business.common.monthclosing.companysummary.CompanySummaryManager;
import pl.qualanix.business.common.options.IncomeOutcomeBook;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;

public class IncomeOutcomeBookBusiness extends DestinyBusinessObject {

    @Override
    protected void runAlways(HandlerRequest handlerRequest) throws DestinyGlobalException {

    }

    @Override
    protected void runFirst(HandlerRequest handlerRequest) throws DestinyGlobalException {

        DestinyOptionData optionData = handlerRequest.optionData;
        DestinyUserContext context = handlerRequest.context;
        IncomeOutcomeBook book = new IncomeOutcomeBook(optionData.getOptionData(), context.getDataProvider().getExecutor());

        CompanySummaryManager companySummaryManager = new CompanySummaryManager();
        switch (handlerRequest.type) {
            case INSERT:
                // An insert has no earlier state, so null is passed as the old record.
                companySummaryManager.lookForChanges(book.bookDate(), null, book, context);
                break;
            case UPDATE:
                // For an update, the previous row is read through optionData.old, so both versions
                // are compared.
                IncomeOutcomeBook oldBook = new IncomeOutcomeBook(optionData.old(context.manager), context.getDataProvider().getExecutor());
                companySummaryManager.lookForChanges(book.bookDate(), oldBook, book, context);
                break;
            case DELETE:
                // On delete, the current record becomes the old state and the new one is null,
                // while the date still comes from it.
                companySummaryManager.lookForChanges(book.bookDate(), book, null, context);
                break;
            // Other request types change nothing.
            default:
                break;
        }

    }

    @Override
    protected void runLast(HandlerRequest handlerRequest) throws DestinyGlobalException {

    }
}
