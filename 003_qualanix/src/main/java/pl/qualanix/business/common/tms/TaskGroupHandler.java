/*
 * Intercepts selects on one dynamic view and answers them with generated task groups. For that
 * view it reads the scheduler start date from the order's rel_data user data and the resource
 * definition id from comp_data. It hands both to PhantomTaskGenerator, which writes the groups
 * into the response. TaskHandler follows the same path for single tasks, with its own view id.
 */
package pl.qualanix.business.common.tms;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Handler for special dynamic views
 *
 */
public class TaskGroupHandler extends BaseOptionHandler {
    private static final long DYNAMIC_VIEW_ID = 433791696898L;

    public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {
        DestinyOptionData optionData = response.request.optionData;
        DestinyUserContext context = response.request.context;

        long viewId = context.message.getOrder().getData_View().asLong();
        boolean returnPhantomGroups = viewId == DYNAMIC_VIEW_ID;
        if (returnPhantomGroups) {
            DestinyMap userData = context.message.getOrder().getData_UserData().asMapObject();
            DestinyMap relUserData = userData.getMapParam("rel_data");
            DestinyObject startDateObj = relUserData.getParam("scheduler_start_date");
            // Without a start date nothing is generated, but the call still returns false like the
            // generated case; only other views get true.
            if (startDateObj == null) {
                return false;
            }

            DateTime date = new DateTime(startDateObj.asPrimitive().asDate());
            DestinyMap compUserData = userData.getMapParam("comp_data");
            long mainResourceDefId = compUserData.getPrimitive("id_lack_resouce").asLong();

            PhantomTaskGenerator tg = new PhantomTaskGenerator(context, date, mainResourceDefId);
            tg.generateTaskGroups(response);

            return false;
        }

        return true;
    }
}
