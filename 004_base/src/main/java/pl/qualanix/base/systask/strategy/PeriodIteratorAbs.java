/*
 * Holds the periodicity record and the mutable cursor that subclasses move; the cursor stays null
 * until init runs. getValue returns an immutable DateTime copy, so later calcNext calls don't
 * alter a value already read.
 */
package pl.qualanix.base.systask.strategy;

import org.joda.time.DateTime;
import org.joda.time.MutableDateTime;

import pl.qualanix.base.systask.TableDomainPeriodicityPos;

public abstract class PeriodIteratorAbs implements PeriodIterator {
    protected TableDomainPeriodicityPos periodicityPos;
    protected MutableDateTime iterDate;
    
    public PeriodIteratorAbs(TableDomainPeriodicityPos periodicityPos) {
        this.periodicityPos = periodicityPos;
    }

    @Override
    public DateTime getValue() {
        return iterDate.toDateTime();
    }

}
