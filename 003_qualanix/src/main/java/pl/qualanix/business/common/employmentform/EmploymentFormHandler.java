/*
 * Option handler for employment forms that passes each response's request to one
 * EmploymentFormBusiness instance, which it keeps in a field and reuses across calls.
 */
package pl.qualanix.business.common.employmentform;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class EmploymentFormHandler extends BaseOptionHandler {
    EmploymentFormBusiness business = new EmploymentFormBusiness();
    @Override
    public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
        business.run(response.request);
    }
}
