/*
 * The business step builds a new PayrollBusiness on each call and runs it on the request; the
 * response is not used further.
 */
package pl.qualanix.business.common.payroll;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class PayrollHandler extends BaseOptionHandler {

    @Override
    public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
        PayrollBusiness business = new PayrollBusiness();
        business.run(response.request); // ouput nie potrzebny
    }
}
