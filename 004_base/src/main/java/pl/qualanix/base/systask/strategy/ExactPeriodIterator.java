/*
 * Base for iterators with a fixed step, where subclasses define only incPeriod and decPeriod. init
 * resumes from the previous occurrence, or steps from firstDate to the last date strictly before
 * minDate. Each calcNext adds one step and ignores maxDate.
 */
package pl.qualanix.base.systask.strategy;

import org.joda.time.DateTime;
import org.joda.time.MutableDateTime;
import org.joda.time.ReadWritableDateTime;
import org.joda.time.ReadableDateTime;

import pl.qualanix.base.systask.TableDomainPeriodicityPos;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public abstract class ExactPeriodIterator extends PeriodIteratorAbs {

    public ExactPeriodIterator(TableDomainPeriodicityPos periodicityPos) {
        super(periodicityPos);
    }
    
    public abstract void incPeriod(ReadWritableDateTime dateTime);
    public abstract void decPeriod(ReadWritableDateTime dateTime);

    @Override
    public void init(DateTime prevOccurrence, ReadableDateTime minDate) throws DestinyGlobalException {
        if (prevOccurrence != null) {
            iterDate = new MutableDateTime(prevOccurrence);
        } else {
            // Example, monthly, firstDate 15 Jan and minDate 1 Apr: the loop steps to 15 Apr and
            // backs off to 15 Mar, so calcNext yields 15 Apr. With firstDate 15 May, the second
            // loop also ends on 15 Mar.
            iterDate = new MutableDateTime(periodicityPos.firstDate().asDateTime());
            if (iterDate.isBefore(minDate)) {
                while (iterDate.isBefore(minDate)) {
                    incPeriod(iterDate);
                }
                decPeriod(iterDate);
            } else {
                while (!iterDate.isBefore(minDate)) {
                    decPeriod(iterDate);
                }
            }
        }
    }

    @Override
    public void calcNext(ReadableDateTime maxDate) {
        incPeriod(iterDate);
    }

}
