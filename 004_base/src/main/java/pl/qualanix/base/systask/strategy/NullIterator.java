/*
 * Stands in for a periodicity that yields no dates. init and calcNext do nothing and getValue
 * always returns null, so the class holds no state and one instance can be shared.
 */
package pl.qualanix.base.systask.strategy;

import org.joda.time.DateTime;
import org.joda.time.ReadableDateTime;

import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class NullIterator implements PeriodIterator {

    @Override
    public void init(DateTime prevOccurrence, ReadableDateTime minDate) throws DestinyGlobalException {}

    @Override
    public void calcNext(ReadableDateTime maxDate) {}

    @Override
    public DateTime getValue() {
        return null;
    }

}
