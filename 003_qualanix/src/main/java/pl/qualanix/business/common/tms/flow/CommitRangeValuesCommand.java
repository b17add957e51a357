/*
 * Handles a command that assigns one symbol to a worker across a date range. It reads worker_id,
 * symbol_id, start_date and end_date from the request and asks a new TaskRecordsManager to add
 * that period for the worker. The response carries whatever row changes the manager collected
 * while doing so.
 */
package pl.qualanix.business.common.tms.flow;

import org.joda.time.DateTime;

import pl.qualanix.business.common.tms.records.TaskRecordsManager;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommitRangeValuesCommand extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

        CommandHandlerResponse response = new CommandHandlerResponse();
        DestinyUserContext handlerContext = commandRequest.context;
        DestinyOptionData optionData = commandRequest.optionData;
        DestinyPrimitive workerId = optionData.getOptionData().getPrimitive("worker_id");
        DestinyPrimitive symbolId = optionData.getOptionData().getPrimitive("symbol_id");
        DateTime startDate = optionData.getOptionData().getPrimitive("start_date").asDateTime();
        DateTime endDate = optionData.getOptionData().getPrimitive("end_date").asDateTime();
        // A new manager is created per call, so the change info returned covers only this period.
        TaskRecordsManager taskRecordsManager = new TaskRecordsManager();
        // Start and end dates are passed through without any check here that start precedes end.
        taskRecordsManager.addPeriod(handlerContext, workerId, symbolId, startDate, endDate);
        response.setChangeInfo(taskRecordsManager.getChangeInfo());
        return response;
    }

}
