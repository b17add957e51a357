/*
 * Checks that MonthDaysIterator, built from a periodicity row whose month_days lists the 1st and
 * the 15th, steps through those days in order and then rolls over into the next month.
 */
package pl.qualanix.base.systask.strategy;

import static org.junit.Assert.assertEquals;

import org.joda.time.DateTime;
import org.junit.Test;

import pl.qualanix.base.systask.TableDomainPeriodicityPos;
import pl.qualanix.lib.dataobjects.DestinyMap;

public class MonthDaysIteratorTest {

    @Test
    public void nextCallMovesToTheFollowingMonthDay() throws Exception {
        DestinyMap values = new DestinyMap();
        values.setStringParam("month_days", "1,15");
        MonthDaysIterator iterator = new MonthDaysIterator(new TableDomainPeriodicityPos(values, null));
        DateTime maxDate = new DateTime(2024, 12, 31, 0, 0);
        // The start date is itself a listed day, so the first calcNext gives 1 March rather than
        // skipping it; maxDate at the end of the year stays after every expected date.
        iterator.init(null, new DateTime(2024, 3, 1, 0, 0));

        iterator.calcNext(maxDate);
        assertEquals(new DateTime(2024, 3, 1, 0, 0), iterator.getValue());
        iterator.calcNext(maxDate);
        assertEquals(new DateTime(2024, 3, 15, 0, 0), iterator.getValue());
        iterator.calcNext(maxDate);
        assertEquals(new DateTime(2024, 4, 1, 0, 0), iterator.getValue());
    }
}
