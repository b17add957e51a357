/*
 * Contract for date generators: call init once to place the cursor, then each calcNext advances it
 * and getValue reads the current date.
 */
package pl.qualanix.base.systask.strategy;

import org.joda.time.DateTime;
import org.joda.time.ReadableDateTime;

import pl.qualanix.lib.exceptions.DestinyGlobalException;

public interface PeriodIterator {

        public void init(DateTime prevOccurrence, ReadableDateTime minDate) throws DestinyGlobalException;
        public void calcNext(ReadableDateTime maxDate);
        public DateTime getValue();

    }
