/*
 * Computes, for a report, the sum of the task point field per task prototype over a date range
 * taken from the request filters. beforeSelect pulls filter_data from the order's user data and
 * reads report_date and worker_type through the two finders. It hands the dates and the worker
 * type to TaskDataSumByPrototypeCalculator and stores the calculator's result in response.data.
 * Every path returns false, whether or not data was produced.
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

/**
 * Raport wyliczający sume punktów z tasku w podziale na task_prototype
 */
public class TaskPointsSumByPrototypeReport extends BaseLiveOptionHandler {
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
	 * Reads worker_type from the filters; when it is absent the value defaults to 0, so the
	 * calculator always receives a primitive and never null.
	 */
	private DestinyPrimitive findWorkerType(DestinyObject $userData) {
		DestinyObject reportDate = ReportUtils.findParam($userData, "worker_type");

		if (reportDate == null) {
			return new DestinyPrimitive(0);
		}

		return reportDate.asPrimitive();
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
		DestinyPrimitive workerType = findWorkerType(ctx.message.getOrder().getData_UserData().getParam("filter_data"));
		// Without report_date the calculation is skipped and response.data is left as it was.
		if (dateMap == null) {
			return false;
		}

		DateTime startDate = new DateTime(dateMap.getPrimitive("start_date").asDate());
		DateTime endDate = new DateTime(dateMap.getPrimitive("end_date").asDate());

		TaskDataSumByPrototypeCalculator cal = new TaskDataSumByPrototypeCalculator();
		cal.setSumFieldName("point");
		response.data = cal.calculate(ctx, startDate, endDate, workerType);


		return false;
	}
}
