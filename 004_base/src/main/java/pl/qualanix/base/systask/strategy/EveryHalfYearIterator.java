/*
 * Supplies six-month steps to ExactPeriodIterator, which walks forward with incPeriod and backs
 * off with decPeriod when it places the first occurrence relative to minDate.
 */
package pl.qualanix.base.systask.strategy;

import org.joda.time.ReadWritableDateTime;

import pl.qualanix.base.systask.TableDomainPeriodicityPos;

public class EveryHalfYearIterator extends ExactPeriodIterator {

    public EveryHalfYearIterator(TableDomainPeriodicityPos periodicityPos) {
        super(periodicityPos);
    }

    @Override
    public void incPeriod(ReadWritableDateTime dateTime) {
        dateTime.addMonths(6);
    }

    @Override
    public void decPeriod(ReadWritableDateTime dateTime) {
        dateTime.addMonths(-6);
    }

}
