package pl.qualanix.business.common.live.employedworkers;

import java.util.Collection;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Worker;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public interface ReportValueProvider {

	/**
	 * Calculates row value. To store the value in a row call <code>writeValue(row)</code>.
	 * 
	 * @param workers List of workers for which the value will be calculated
	 * @param currentDate date for which the value will be calculated 
	 * @param context user context
	 * 
	 * @throws DestinyGlobalException when something out of our control goes wrong
	 */
	void calculateValue(Collection<Worker> workers, DateTime currentDate, DestinyUserContext context ) throws DestinyGlobalException;
	
	/**
	 * Stores the value from the last calculateValue call into row, so it must follow that call.
	 */
	void writeValue(LiveEmployedWorkers row);
	void calculateMonthSum(Collection<Worker> workers, DateTime currentDate) throws DestinyGlobalException;

	/**
	 * monthRows here are month total rows, not daily rows.
	 */
	void calculateYearSum(Collection<LiveEmployedWorkers> monthRows, DateTime currentDate);

	void writeMonthSum(Collection<LiveEmployedWorkers> monthRows, LiveEmployedWorkers summaryRow, LiveEmployedWorkers avgRow);

	/**
	 * yearRows holds every daily row of the year.
	 */
	void writeYearSum(Collection<LiveEmployedWorkers> yearRows, LiveEmployedWorkers summaryRow, LiveEmployedWorkers avgRow);
	
}
