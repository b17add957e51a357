/*
 * Handles a live option's select by reading the report's date range and worker type from the
 * order's filter_data. It fills the response with the rows from TaskDataSumByPrototypeCalculator.
 * beforeSelect returns false on every path and sets response.data only when filter_data holds a
 * report_date entry.
 */
package pl.qualanix.business.common.tms.reports;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.reports.ReportUtils;
import pl.qualanix.lib.user.DestinyUserContext;

public class TaskDurationSumByPrototypeReport extends BaseLiveOptionHandler
{
	/**
	 * Returns filter_data's report_date entry as a map, or null when it is absent.
	 */
	private DestinyMap findReportDate(DestinyObject userParam)
	{
		DestinyObject result = ReportUtils.findParam(userParam,
				"report_date");
		return result == null ? null : result.asMapObject();
	}
	
	/**
	 * A missing worker_type defaults to 0, which makes the calculator include tasks of all
	 * workers.
	 */
	private DestinyPrimitive findWorkerType(DestinyObject userParam)
	{
		DestinyObject result = ReportUtils.findParam(userParam, "worker_type");
		return result == null ? new DestinyPrimitive(Integer.valueOf(0)) : result.asPrimitive();
	}
	
	@Override
	public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException
	{
		DestinyUserContext context = response.request.context;
		
		if (context.message.getOrder().getData_UserData().hasParameter("filter_data"))
		{
			DestinyMap reportData = findReportDate(context.message.getOrder().getData_UserData()
                    .getParam("filter_data"));
			DestinyPrimitive workerType = findWorkerType(context.message.getOrder()
					.getData_UserData().getParam("filter_data"));
			
			if (reportData == null) return false;
			
			// start_date and end_date are read as dates and wrapped in DateTime; the calculator
			// treats end_date as exclusive.
			DateTime startDate = new DateTime(reportData.getPrimitive(
                    "start_date").asDate());
			DateTime endDate = new DateTime(reportData.getPrimitive(
                    "end_date").asDate());
			
			TaskDataSumByPrototypeCalculator calculator = new TaskDataSumByPrototypeCalculator();
			response.data = calculator.calculate(context, startDate, endDate, workerType);
			return false;
		}
		
		return false;
	}
	
}
