/*
 * Checks that a date range lookup on a HistoricalDataObject loaded with two dated versions returns
 * the version in force at the range's start.
 */
package pl.qualanix.lib.dataobjects;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Map;

import org.joda.time.DateTime;
import org.junit.Test;

public class HistoricalDataObjectTest {

    /**
     * Builds one version in the form passed to load: a change_date and a value.
     */
    private static DestinyMap version(DateTime changeDate, String value) {
        return new DestinyMap()
                .setParam("change_date", new DestinyPrimitive(changeDate))
                .setParam("value", new DestinyPrimitive(value));
    }

    @Test
    public void rangeOnTheFirstVersionDateGivesThatVersion() throws Exception {
        DateTime first = new DateTime(2020, 1, 1, 0, 0, 0);
        DestinyArray versions = new DestinyArray();
        versions.add(version(first, "a"));
        versions.add(version(new DateTime(2020, 6, 1, 0, 0, 0), "b"));
        HistoricalDataObject parameter = new HistoricalDataObject("rate");
        parameter.load(versions);

        // A range that starts and ends on the first change date must include that date and nothing
        // later. Exactly one entry, the one holding "a", comes back.
        Map<DateTime, DestinyMap> inRange = parameter.valuesForDateRange(first, first);

        assertEquals(1, inRange.size());
        assertEquals("a", new ArrayList<>(inRange.values()).get(0).getPrimitive("value").asString());
    }
}
