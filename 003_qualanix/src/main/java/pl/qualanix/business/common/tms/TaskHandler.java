/*
 * Option handler for tasks. Saving runs TaskBusiness, and after a select it fills term-state
 * columns. One dynamic view is answered by PhantomTaskGenerator with generated tasks, mirroring
 * TaskGroupHandler with its own view id. validateTask checks a task's resources through
 * ResourceValidator unless the user data marks the task as verified, and on success clears
 * is_fantom in the statement data.
 */
package pl.qualanix.business.common.tms;

import org.joda.time.DateTime;

import pl.qualanix.business.common.sysconst.SysConstTermState;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class TaskHandler extends BaseOptionHandler {

    private static final long DYNAMIC_VIEW_ID = 433791696897L;

    public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
        new TaskBusiness().run(response.request);
    }

    public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {
        DestinyOptionData optionData = response.request.optionData;
        DestinyUserContext context = response.request.context;

        long viewId = context.message.getOrder().getData_View().asLong();
        boolean returnPhantomTasks = viewId == DYNAMIC_VIEW_ID;
        if (returnPhantomTasks) {
            DestinyMap userData = context.message.getOrder().getData_UserData().asMapObject();
            DestinyMap relUserData = userData.getMapParam("rel_data");
            DestinyObject startDateObj = relUserData.getParam("scheduler_start_date");
            // A missing scheduler_start_date yields false with no generated rows, the same flag as
            // the generated case.
            if (startDateObj == null) {
                return false;
            }

            DateTime date = new DateTime(startDateObj.asPrimitive().asDate());
            DestinyMap compUserData = userData.getMapParam("comp_data");
            // The key id_lack_resouce must match the comp_data entry exactly as written here.
            long mainResourceDefId = compUserData.getPrimitive("id_lack_resouce").asLong();

            PhantomTaskGenerator tg = new PhantomTaskGenerator(context, date, mainResourceDefId);
            tg.generateTasks(response);

            return false;
        }

        return true;
    }

    public HandlerResponse afterSelect(HandlerResponse response) throws DestinyGlobalException{
        DestinyArray returnDataArray = response.data.getValuesAsArray();
        // Hands every returned row to SysConstTermState with the due_date,
        // id_sys_const_list-term_state and due_days column names; the same response object is
        // returned.
        SysConstTermState.fillTermState("due_date", "", "id_sys_const_list-term_state", "due_days", returnDataArray);
        return response;
    }

    private Boolean validateTask(DestinyUserContext context, DestinyOptionData optionData, HandlerResponse response) throws DestinyGlobalException {
        boolean valResult;
        // Any non-empty is_verified value, whatever its text, skips the resource check and counts
        // as valid.
        if (!optionData.getUserData().getPrimitive("is_verified").asString().isEmpty()) {
            valResult = true;
        } else {
            DestinyMap taskData = optionData.getOptionData();
            ResourceValidator rv = new ResourceValidator(context);
            valResult = rv.validate(optionData.id.asLong(), taskData, response);
        }

        if (valResult) {
            DestinyMap statementDate = optionData.getStatementData();
            // is_fantom is set to false only if the statement data already holds that key.
            DestinyObject o = statementDate.getParam("is_fantom");
            if (o != null) statementDate.setBooleanParam("is_fantom", false);
        }

        return valResult;
    }

}
