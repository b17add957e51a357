/*
 * Handles a live option's select by reading start_date and end_date from the report_date entry of
 * the order's filter_data. It puts the per-prototype sums from TaskDataSumCalculator into
 * response.data. beforeSelect returns false on every path and sets data only when both filter_data
 * and report_date are present.
 */
package pl.qualanix.business.common.tms.reports;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.reports.ReportUtils;
import pl.qualanix.lib.user.DestinyUserContext;

public class TaskDurationSumReport extends BaseLiveOptionHandler
{
	private DestinyMap findReportDate(DestinyObject userParam)
	{
		// Returns filter_data's report_date entry as a map, or null when it is absent.
		DestinyObject result = ReportUtils.findParam(userParam, "report_date");
		return result == null ? null : result.asMapObject();
	}
	
	@Override
	public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException
	{
		DestinyUserContext context = response.request.context;
		
		if (context.message.getOrder().getData_UserData().hasParameter("filter_data"))
		{
			DestinyMap reportData = findReportDate(context.message.getOrder().getData_UserData()
                    .getParam("filter_data"));
			
			if (reportData == null) return false;
			
			// end_date is exclusive in the calculator's query, so tasks starting exactly at that
			// instant are left out.
			DateTime startDate = new DateTime(reportData.getPrimitive("start_date").asDate());
			DateTime endDate = new DateTime(reportData.getPrimitive("end_date").asDate());
			
			TaskDataSumCalculator calculator = new TaskDataSumCalculator();
			response.data = calculator.calculate(context, startDate, endDate);
			return false;
		}
		
		return false;
	}
	
}
