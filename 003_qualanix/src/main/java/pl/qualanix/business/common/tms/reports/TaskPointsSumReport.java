/*
 * Computes, for a report, the sum of the task point field over a date range from the request
 * filters, with no split by prototype or worker. beforeSelect reads report_date from filter_data,
 * builds start and end DateTimes and stores TaskDataSumCalculator's result in response.data. Every
 * path returns false.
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

/**
 * Raport wyliczający sume punktów z tasku
 */
public class TaskPointsSumReport extends BaseLiveOptionHandler {
	/**
	 * Pobiera z przeslanego obiektu z filtrami zagniezdzony obiekt odpowiedzialny za sprecyzowanie daty
	 */
	private DestinyMap findReportDate(DestinyObject $userData) {
		DestinyObject reportDate = ReportUtils.findParam($userData, "report_date");

		if (reportDate == null) {
			return null;
		}

		return reportDate.asMapObject();
	}

	/**
	 * Przygotowania - przerwanie normalnego zapytania i przygotowanie własnego
	 */
	@Override
	public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {
		DestinyUserContext ctx = response.request.context;

		if (!ctx.message.getOrder().getData_UserData().hasParameter("filter_data")) {
			return false;
		}

		DestinyMap dateMap = findReportDate(ctx.message.getOrder().getData_UserData().getParam("filter_data"));
		// A missing report_date skips the calculation and leaves response.data unchanged.
		if (dateMap == null) {
			return false;
		}

		// start_date and end_date are both read with no null check, so report_date must carry both
		// keys.
		DateTime startDate = new DateTime(dateMap.getPrimitive("start_date").asDate());
		DateTime endDate = new DateTime(dateMap.getPrimitive("end_date").asDate());

		TaskDataSumCalculator cal = new TaskDataSumCalculator();
		cal.setSumFieldName("point");
		response.data = cal.calculate(ctx, startDate, endDate);


		return false;
	}
}
