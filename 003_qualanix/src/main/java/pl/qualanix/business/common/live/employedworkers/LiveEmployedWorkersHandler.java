/*
 * Builds the employed-workers report from the "filter_data" parameters of a request. Workers
 * employed in the period are loaded once, and the days from start up to but not including end are
 * then walked in order. For each day, every value provider computes and writes its columns into a
 * new row. At each month end, a month total row and an average row are added. At each December
 * end, and on the last report day, a year total row and an average row are added. All rows go into
 * the shared responseData map under increasing numeric keys, and that map becomes the response
 * data.
 */
package pl.qualanix.business.common.live.employedworkers;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.business.common.live.employedworkers.columns.TimeActuallyWorkedProvider;
import pl.qualanix.business.common.live.employedworkers.columns.WorkerCountAndWorkTimeProvider;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.reports.ReportUtils;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.business.common.sysconst.SysConstAgreementWorkerForm;

public class LiveEmployedWorkersHandler  extends BaseLiveOptionHandler {
	
	/**
	 * Collects rows for the whole report in emission order; it is an instance field and is never
	 * cleared, so a second beforeSelect on the same handler appends to the earlier rows.
	 */
	private DestinyMap responseData = new DestinyMap();
	
	/**
	 * Next key for responseData, starting at "1"; it is post-incremented so keys stay unique and
	 * consecutive.
	 */
	private long responseId = 1;
	
	/**
	 * Keeps workers that have an UMOWA_O_PRACE employment form on the set day. Both day and
	 * manager must be assigned before filtering; a DestinyGlobalException counts as not employed.
	 */
	private static class WorkerEmployedInDayFilter implements Predicate<Worker> {
		public DateTime day;
		
		public DestinyManager manager;

		public boolean apply( Worker worker ) {
			try {
				return worker != null && worker.haveAnyEmploymentForm(manager, SysConstAgreementWorkerForm.UMOWA_O_PRACE, day );
			} catch ( DestinyGlobalException ignore ){}
			return false;
		}
	}
	
	private static class WorkerEmployedInMonthFilter implements Predicate<Worker> {
		private DateTime startDate, endDate;
		
		public DestinyManager manager;
		
		/**
		 * Turns any day into a span from midnight on the 1st of its month to midnight on the 1st
		 * of the next month; for month 12, plusMonths rolls the end into January of the following
		 * year.
		 */
		public void setMonthYear( DateTime monthYear ) {
			startDate = new DateTime(monthYear.year().get(), monthYear.monthOfYear().get(), 1, 0, 0);
			endDate = startDate.plusMonths(1);
		}
		
		public boolean apply( Worker worker ) {
			try {
				return worker != null && worker.haveAnyEmploymentForm(manager, SysConstAgreementWorkerForm.UMOWA_O_PRACE, startDate, endDate );
			} catch ( DestinyGlobalException e ) {}
			return false;
		}
	}
	
	/**
	 * Returns the "report_date" map, which beforeSelect expects to hold "start_date" and
	 * "end_date", or null when the parameter is absent.
	 */
	private DestinyMap findReportDate(DestinyObject userParam) {

		DestinyObject result = ReportUtils.findParam(userParam, "report_date");
		
		return result == null ? null : result.asMapObject();

	}
	
	private  DestinyPrimitive findOnlySummaries(DestinyObject userParam){
		
		DestinyObject result = ReportUtils.findParam( userParam, "only_summaries");
		
		return result == null ? null : result.asPrimitive();
		
	}
	
	private DestinyPrimitive findIncludeOwners(DestinyObject userParam){
		
		DestinyObject result = ReportUtils.findParam(userParam, "include_owners");
		
		return result == null ? null : result.asPrimitive();
		
	}

	private DestinyPrimitive findMonthWorkTime(DestinyObject userParam){
		
		DestinyObject result = ReportUtils.findParam(userParam, "month_work_time");
		
		return result == null ? null : result.asPrimitive();
		
	}
	
	private void addToResponse( DestinyMap values ) {
		responseData.setParam(String.valueOf(responseId++),values);
	}
	
	/**
	 * Each provider first sums over workers employed at any time in the month, then writes the
	 * total and average from that month's day rows. The month name comes from getAsText, so it
	 * follows the default locale. The total row is returned so that the year summary can aggregate
	 * the months.
	 */
	private LiveEmployedWorkers addMonthSummary( Collection<Worker> workers, List<ReportValueProvider> valueProviderList, List<LiveEmployedWorkers> monthRows, DateTime currentDate, DestinyExecutor executor) throws DestinyGlobalException{
		
		LiveEmployedWorkers summaryRow = new LiveEmployedWorkers(null, executor);
		LiveEmployedWorkers avgRow = new LiveEmployedWorkers(null, executor);
		for ( ReportValueProvider valueProvider : valueProviderList ) {
			valueProvider.calculateMonthSum(workers, currentDate);
			valueProvider.writeMonthSum(monthRows, summaryRow, avgRow );
		}

		summaryRow.setDate(new DestinyPrimitive(currentDate.monthOfYear().getAsText() +
				" / " + currentDate.year().getAsText() + " - " + "RAZEM"));
		avgRow.setDate(new DestinyPrimitive( currentDate.monthOfYear().getAsText() +
				" / " + currentDate.year().getAsText() + " - " + "ŚREDNIA"));

		addToResponse(summaryRow.getValues());
		addToResponse(avgRow.getValues());
		
		return summaryRow;
	}
	
	/**
	 * Same pattern as the month summary, but providers sum over the month total rows and average
	 * over every day row of the year. The date labels start with "Rok" and the year.
	 */
	private void addYearSummary( List<ReportValueProvider> valueProviderList, List<LiveEmployedWorkers> yearRows, List<LiveEmployedWorkers> monthSumRows, DateTime currentDate, DestinyExecutor executor) {
			
		LiveEmployedWorkers summaryRow = new LiveEmployedWorkers(null, executor);
		LiveEmployedWorkers avgRow = new LiveEmployedWorkers(null, executor);
		for ( ReportValueProvider valueProvider : valueProviderList ) {
			valueProvider.calculateYearSum(monthSumRows, currentDate);
			valueProvider.writeYearSum(yearRows, summaryRow, avgRow );
		}
		
		summaryRow.setDate( new DestinyPrimitive("Rok " + currentDate.year().getAsText() + " - " + "RAZEM"));
		avgRow.setDate(new DestinyPrimitive("Rok " + currentDate.year().getAsText() + " - " + "ŚREDNIA"));
		
		addToResponse(summaryRow.getValues());
		addToResponse(avgRow.getValues());
	}

	/**
	 * Counts every owner record only when an "owner" option is registered; otherwise the count is
	 * 0.
	 */
	private long getOwnerCount( DestinyUserContext context ) throws DestinyGlobalException {
		if ( context.manager.optionsListByName().containsKey("owner") ) {
			Owner ownerOption = new Owner(null, context.getDataProvider().getExecutor());
			return ownerOption.getAllAsArray().size();
		}
		return 0;
	}
	
	public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {
		
		DestinyUserContext context = response.request.context;
		
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		
		if ( context.message.getOrder().getData_UserData().hasParameter("filter_data") ) {
			DestinyObject filterData =
				context.message.getOrder().getData_UserData().getParam("filter_data");
		
			DestinyMap reportData   = findReportDate(filterData);

			DestinyPrimitive onlySummariesPrimitive = 	findOnlySummaries(filterData);

			DestinyPrimitive includeOwnersPrimitive = findIncludeOwners(filterData);
			
			DestinyPrimitive monthWorkTimePrimitive = findMonthWorkTime(filterData);
		
			// Without a report date no rows are built and response.data is left unchanged.
			if (reportData == null) {
				return false;
			}
			
			DateTime startDate = new DateTime(reportData.getPrimitive("start_date").asDate());
			 
			DateTime endDate = new DateTime(reportData.getPrimitive("end_date").asDate());
			
			// A flag that is absent is treated as false.
			boolean onlyMonthSummaries = onlySummariesPrimitive != null && onlySummariesPrimitive.asBoolean();
			
			boolean includeOwners = includeOwnersPrimitive != null && includeOwnersPrimitive.asBoolean();
			
			List<ReportValueProvider> valueProviderList = new ArrayList<ReportValueProvider>();
			// The count and work-time provider is always first; the time-actually-worked provider
			// is appended only when month_work_time is true. List order decides the order of
			// calculation and writing.
			WorkerCountAndWorkTimeProvider primaryProvider = new WorkerCountAndWorkTimeProvider( context );
			if ( includeOwners ) {
				primaryProvider.setOwnerCount( getOwnerCount(context) );
			}
			valueProviderList.add( primaryProvider );
			
			if ( monthWorkTimePrimitive != null && monthWorkTimePrimitive.asBoolean() ) {
				valueProviderList.add(new TimeActuallyWorkedProvider( context ));
			}
			
			Worker workerOption = new Worker(null,executor);
			// A single load for the whole period; the day and month filters then narrow this set
			// in memory.
			Map<Long, Worker> workersById = workerOption.getEmployedWorkersWithEmploymentFormsAndContracts(context.manager, startDate, endDate);
			Collection<Worker> employedWorkers = workersById.values(); //workers employed in the report period
			//Collect each day and add it to the response as a row
			
			WorkerEmployedInDayFilter filter = new WorkerEmployedInDayFilter();
			filter.manager = context.manager;
			WorkerEmployedInMonthFilter monthFilter = new WorkerEmployedInMonthFilter();
			monthFilter.manager = context.manager;
			
			// monthRows holds the day rows of the current month and yearRows those of the current
			// year. Both lists share the same row objects, and each is cleared when its summary is
			// written.
			List<LiveEmployedWorkers> monthRows = new ArrayList<LiveEmployedWorkers>(31);
			List<LiveEmployedWorkers> yearRows = new ArrayList<LiveEmployedWorkers>();
			List<LiveEmployedWorkers> monthSumRows = new ArrayList<LiveEmployedWorkers>();
			// The loop reaches lastDate exactly only when startDate and endDate share the same
			// time of day, because it steps from startDate one day at a time.
			DateTime lastDate = endDate.minusDays(1);
			// The period is half-open: the endDate day itself gets no row.
			for ( DateTime currentDate = startDate; currentDate.isBefore(endDate); currentDate = currentDate.plusDays(1) ) {
				filter.day = currentDate;
				List<Worker> dayWorkers = Lists.newArrayList(Iterables.filter(employedWorkers, filter));
				
				LiveEmployedWorkers reportRow = new LiveEmployedWorkers(null,context.getDataProvider().getExecutor());
				monthRows.add(reportRow);
				yearRows.add(reportRow);
				reportRow.setDate(new DestinyPrimitive(currentDate));
				
				for ( ReportValueProvider valueProvider : valueProviderList ) {
					valueProvider.calculateValue(dayWorkers, currentDate, context);
			
					valueProvider.writeValue(reportRow);
				}
				
				// With only summaries requested, day rows are still computed and kept for the
				// totals but are not emitted.
				if ( ! onlyMonthSummaries ) {
					addToResponse(reportRow.getValues());
				}
				// Since && binds tighter than ||, a month closes on its last day unless that day
				// is the start date, or always on the last report day. A report starting on the
				// 31st therefore carries that day into the next month's group.
				if ( currentDate.dayOfMonth().get() == currentDate.dayOfMonth().getMaximumValue() && ! currentDate.isEqual(startDate) ||
						currentDate.isEqual(lastDate) ) {
					monthFilter.setMonthYear(currentDate);
					List<Worker> monthWorkers = Lists.newArrayList(Iterables.filter(employedWorkers, monthFilter));
					LiveEmployedWorkers monthSumRow = addMonthSummary(monthWorkers,valueProviderList,monthRows,currentDate,executor);
					monthSumRows.add(monthSumRow);
					monthRows.clear();
					
					// The year closes after December's month summary or on the last report day, so
					// a partial year still gets totals.
					if ( currentDate.monthOfYear().get() == currentDate.monthOfYear().getMaximumValue() ||
							currentDate.isEqual(lastDate) ) {
						addYearSummary(valueProviderList, yearRows, monthSumRows, currentDate, executor);
						yearRows.clear();
						monthSumRows.clear();
					}
				}
			}
			
			// Both paths return false, whether or not rows were built.
			response.data = responseData;
			
			return false;
			
			
		}
		return false;
	}



}
