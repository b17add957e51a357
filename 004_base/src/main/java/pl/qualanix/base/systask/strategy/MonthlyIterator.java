/*
 * Supplies one-month steps to ExactPeriodIterator, which walks forward with incPeriod and backs
 * off with decPeriod when it places the first occurrence relative to minDate.
 */
package pl.qualanix.base.systask.strategy;

import org.joda.time.ReadWritableDateTime;

import pl.qualanix.base.systask.TableDomainPeriodicityPos;

public class MonthlyIterator extends ExactPeriodIterator {

    public MonthlyIterator(TableDomainPeriodicityPos periodicityPos) {
        super(periodicityPos);
    }

    @Override
    public void incPeriod(ReadWritableDateTime dateTime) {
        dateTime.addMonths(1);
    }
    
    @Override
    public void decPeriod(ReadWritableDateTime dateTime) {
        dateTime.addMonths(-1);
    }


}
