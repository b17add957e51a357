/*
 * Supplies two-week steps to ExactPeriodIterator, which walks forward with incPeriod and backs off
 * with decPeriod when it places the first occurrence relative to minDate.
 */
package pl.qualanix.base.systask.strategy;

import org.joda.time.ReadWritableDateTime;

import pl.qualanix.base.systask.TableDomainPeriodicityPos;

public class EveryTwoWeeksIterator extends ExactPeriodIterator {

    public EveryTwoWeeksIterator(TableDomainPeriodicityPos periodicityPos) {
        super(periodicityPos);
    }

    @Override
    public void incPeriod(ReadWritableDateTime dateTime) {
        dateTime.addWeeks(2);
    }

    @Override
    public void decPeriod(ReadWritableDateTime dateTime) {
        dateTime.addWeeks(-2);
    }

}
