/*
 * Answers a request for a worker's leave figures. It reads worker_id and date from the option data
 * and asks WorkerLeaveManager to count the worker's leave symbols over the calendar year
 * containing that date. It then returns that count together with a fixed allowance in the response
 * data map.
 */
package pl.qualanix.business.common.tms;

import org.joda.time.DateTime;

import pl.qualanix.business.common.tms.records.WorkerLeaveManager;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class GetWorkerAbsenceDataCommand extends AbstractCommandHandler {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * pl.qualanix.lib.command.handlers.AbstractCommandHandler#execute(pl.qualanix
	 * .lib.option.handlers.HandlerRequest,
	 * pl.qualanix.lib.command.AbstractCommandObject)
	 */
	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
			throws DestinyGlobalException {
		DestinyUserContext handlerContext = commandRequest.context;
		DestinyOptionData optionData = commandRequest.optionData;
		HandlerResponse response = new HandlerResponse();

		// No default is applied for either field; both are converted directly from the option
		// data.
		long workerId = optionData.getOptionData().getPrimitive("worker_id").asLong();
		DateTime date = optionData.getOptionData().getPrimitive("date").asDateTime();
		// Leave is counted over the calendar year of the given date
		DateTime startDate = date.withMonthOfYear(1).withDayOfMonth(1).withTimeAtStartOfDay();
		// The end is midnight on the first of January of the next year, so a date in mid-June
		// gives a range running from midnight on the first of January of that year to the same
		// moment one year later.
		DateTime endDate = startDate.plusYears(1);

		WorkerLeaveManager workerLeaveManager = new WorkerLeaveManager();
		// The allowance is a fixed 26 for every worker and year and is not read from any record.
		long leaveToUse = 26;
		long leaveUsed = workerLeaveManager
				.getWorkerLeaveSymbolsCount(handlerContext, startDate, endDate, new DestinyPrimitive(workerId))
				.asLong();

		// Both figures go back as map entries, and the remaining leave is not computed here: with
		// 26 allowed and 10 used, a caller must subtract them itself to get 16.
		DestinyMap msgData = new DestinyMap();
		msgData.setParam("leave_to_use", new DestinyPrimitive(leaveToUse));
		msgData.setParam("leave_used", new DestinyPrimitive(leaveUsed));
		response.data = msgData;

		return response;
	}

}
