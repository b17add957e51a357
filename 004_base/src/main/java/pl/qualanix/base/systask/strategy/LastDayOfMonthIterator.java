/*
 * Yields the last day of each month. init places the cursor on the previous occurrence or a month
 * before minDate, and calcNext moves one month and then pins the day to that month's maximum.
 */
package pl.qualanix.base.systask.strategy;

import org.joda.time.DateTime;
import org.joda.time.MutableDateTime;
import org.joda.time.ReadableDateTime;

import pl.qualanix.base.systask.TableDomainPeriodicityPos;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class LastDayOfMonthIterator extends PeriodIteratorAbs {

    public LastDayOfMonthIterator(TableDomainPeriodicityPos periodicityPos) {
        super(periodicityPos);
    }

    @Override
    public void init(DateTime prevOccurrence, ReadableDateTime minDate) throws DestinyGlobalException {
        if(prevOccurrence != null) {
            iterDate = new MutableDateTime(prevOccurrence);
        }
        else  {
            iterDate = new MutableDateTime(minDate);
            iterDate.addMonths(-1);
        }
    }

    @Override
    public void calcNext(ReadableDateTime maxDate) {
        iterDate.addMonths(1);
        // Pinning undoes month-end clamping: from 31 Jan, addMonths gives 28 Feb, which is kept;
        // from there it gives 28 Mar, which is raised to 31.
        iterDate.setDayOfMonth(iterDate.dayOfMonth().getMaximumValue());        
    }

}
