/*
 * Hands the business step of the internal-document option to InternalDocBusiness, run with the
 * response's original request.
 */
package pl.qualanix.business.common.documents.internaldoc;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class InternalDocHandler extends BaseOptionHandler {

    @Override
    public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
        new InternalDocBusiness().run(response.request);
    }
}
