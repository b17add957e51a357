/*
 * Hooks income/outcome book changes into the option handler cycle. After insert, update and
 * delete, and on commit, it runs a fresh IncomeOutcomeBookBusiness on the request so the company
 * summary is updated.
 */
package pl.qualanix.business.common.kpir;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class IncomeOutcomeBookHandler extends BaseOptionHandler {

    @Override
    public void afterInsert(HandlerResponse handlerResponse) throws DestinyGlobalException {
        IncomeOutcomeBookBusiness businessObject = new IncomeOutcomeBookBusiness();
        // Each hook passes the request stored in the response, and its type selects the insert,
        // update or delete branch.
        businessObject.run(handlerResponse.request);
    }

    @Override
    public void afterUpdate(HandlerResponse handlerResponse) throws DestinyGlobalException {
        IncomeOutcomeBookBusiness businessObject = new IncomeOutcomeBookBusiness();
        businessObject.run(handlerResponse.request);
    }

    @Override
    public void afterDelete(HandlerResponse handlerResponse) throws DestinyGlobalException {
        IncomeOutcomeBookBusiness businessObject = new IncomeOutcomeBookBusiness();
        businessObject.run(handlerResponse.request);
    }

    @Override
    protected HandlerResponse commit(HandlerRequest handlerRequest) throws DestinyGlobalException {
        IncomeOutcomeBookBusiness businessObject = new IncomeOutcomeBookBusiness();
        businessObject.run(handlerRequest);

        // No response object is returned once the business run finishes.
        return null;
    }
}
