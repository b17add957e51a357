/*
 * Recalculates staff leave for every worker for a year read from the option data's "year" field.
 * WorkerLeaveManager first makes the staff leave rows for that year, then updates leave for all
 * workers. The handler builds no response object and returns null.
 */
package pl.qualanix.business.common.tms.records;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandCalculateStaffLeave extends AbstractCommandHandler
{


    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
            throws DestinyGlobalException
    {
        DestinyUserContext handlerContext = commandRequest.context;
        DestinyOptionData optionData = commandRequest.optionData;

        DestinyPrimitive year = optionData.getOptionData().getPrimitive("year");

        // A fresh manager per command; both calls receive the same year and context.
        WorkerLeaveManager leaveManager = new WorkerLeaveManager();

        leaveManager.makeStaffLeaveRows(year.asInt(), handlerContext);
        leaveManager.updateStaffLeaveForAll(handlerContext, year.asInt());

        return null;
    }
}
