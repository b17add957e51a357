/*
 * Routes inner-invoice option events to InnerInvoiceBusiness. After a delete it runs with the
 * response's original request, and on commit it runs with the commit request and returns null in
 * place of a response.
 */
package pl.qualanix.business.common.documents.innerinvoice;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class InnerInvoiceHandler extends BaseOptionHandler {

    @Override
    public void afterDelete(HandlerResponse response) throws DestinyGlobalException {
        new InnerInvoiceBusiness().run(response.request);
    }

    @Override
    protected HandlerResponse commit(HandlerRequest request) throws DestinyGlobalException {
        new InnerInvoiceBusiness().run(request);
        return null;
    }
}
