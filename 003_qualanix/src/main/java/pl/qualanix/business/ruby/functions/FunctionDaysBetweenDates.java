/*
 * Counts the days between two dates passed as the first two arguments, returning 0 when either one
 * cannot be used as a date.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.ruby.RubyFunction;

/**
 * Function returns days between two dates
 * 
 *
 */
public class FunctionDaysBetweenDates implements RubyFunction {
	
	@Override
	public Object run(Object... objects) throws DestinyGlobalException {
		DestinyPrimitive date1 = new DestinyPrimitive(objects[0]);
		DestinyPrimitive date2 = new DestinyPrimitive(objects[1]);
		
		return FunctionDaysBetweenDates.getDaysBetweenDates(date1, date2);
	}

	/**
	 * Shared static helper, so other code can get the same day count without going through run.
	 */
	public static long getDaysBetweenDates(DestinyPrimitive date1, DestinyPrimitive date2) throws DestinyGlobalException {

		// A value that is not a date yields 0 rather than an exception.
		if (!date1.isDate() || !date2.isDate())
			return 0;
		
		// A date equal to the date-time produced from an empty primitive is also treated as
		// missing and gives 0.
		if (date1.asDateTime().compareTo(new DestinyPrimitive("").asDateTime()) == 0 || date2.asDateTime().compareTo(new DestinyPrimitive("").asDateTime()) == 0)
			return 0;

		return DateTimeUtils2.getDaysBetween(date1.asDateTime(), date2.asDateTime());
	}
}
