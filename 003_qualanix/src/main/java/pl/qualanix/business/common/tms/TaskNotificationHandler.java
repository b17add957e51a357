/*
 * Runs TaskNotificationBusiness during business processing, but only for the two company ids
 * listed; any other company gets no task mails.
 */
package pl.qualanix.business.common.tms;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class TaskNotificationHandler extends BaseOptionHandler {
    public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
        // The company id comes from the manager's PROPERTY_COMPANY_ID property.
        long companyId = response.request.context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong();
        if ((companyId == 1010910L) || (companyId == 900015L)) {
            new TaskNotificationBusiness().run(response.request);
        }
    }
}
