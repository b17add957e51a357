/*
 * Supplies three-month steps to ExactPeriodIterator, which walks forward with incPeriod and backs
 * off with decPeriod when it places the first occurrence relative to minDate.
 */
package pl.qualanix.base.systask.strategy;

import org.joda.time.ReadWritableDateTime;

import pl.qualanix.base.systask.TableDomainPeriodicityPos;

public class QuarterlyIterator extends ExactPeriodIterator {

    public QuarterlyIterator(TableDomainPeriodicityPos periodicityPos) {
        super(periodicityPos);
    }

    @Override
    public void incPeriod(ReadWritableDateTime dateTime) {
        dateTime.addMonths(3);
    }

    @Override
    public void decPeriod(ReadWritableDateTime dateTime) {
        dateTime.addMonths(-3);
    }

}
