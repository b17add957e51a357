/*
 * Checks which history entry FixedAssetHistoryFinder returns for a month when entries exist both
 * before and after it. Each entry is a FixedAssetHistory built from a values map with an id, a
 * date and the same change-type key.
 */
package pl.qualanix.business.common.fixedassets;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.joda.time.DateTime;
import org.junit.Test;

import pl.qualanix.business.common.options.FixedAssetHistory;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

/**
 * The history entry that applies to a month, as the depreciation run loads it.
 */
public class FixedAssetHistoryFinderTest {

    /**
     * Every entry gets the same change-type key, and the second constructor argument is left null.
     */
    private static FixedAssetHistory openingBalance(long id, String date) {
        DestinyMap values = new DestinyMap();
        values.setParam("id", new DestinyPrimitive(id));
        values.setParam("date", new DestinyPrimitive(date));
        values.setParam("id_sys_const_list-fixed_asset_change_type", new DestinyPrimitive(8589934852L));
        return new FixedAssetHistory(values, null);
    }

    /** An opening balance of a later month does not stand for an earlier month's state. */
    @Test
    public void monthTakesNoOpeningBalanceOfALaterMonth() throws Exception {
        FixedAssetHistoryFinder finder = new FixedAssetHistoryFinder(Arrays.asList(
                openingBalance(1L, "2024-01-10"), openingBalance(2L, "2024-03-05")));

        // Asking for the month between the two entries gives id 1. Asking for the third month
        // gives id 2 even though that entry is dated after the 1st, so the whole month counts, not
        // only its first day.
        assertEquals(1L, finder.loadForMonthYear(new DestinyPrimitive(new DateTime(2024, 2, 1, 0, 0))).id().asLong());
        assertEquals(2L, finder.loadForMonthYear(new DestinyPrimitive(new DateTime(2024, 3, 1, 0, 0))).id().asLong());
    }
}
