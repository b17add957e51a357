/*
 * Checks that the week column pivotRow gives a row is among the columns addSumableFields lists for
 * the same date range. The row is dated on the range's last day, in a week that the week-based
 * calendar counts in the next year.
 */
package pl.qualanix.lib.reportbi.pivot;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.junit.Test;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.TableDomainGridColumns;

public class PivotDateToWeekTest {

    @Test
    public void rowOfTheLastWeekHasItsListedColumn() throws Exception {
        PivotDateToWeek pivot = new PivotDateToWeek();
        // Only the fields this test needs are set, directly: the date column and one value column,
        // "amount".
        pivot.dateColumnName = "date";
        DestinyMap column = new DestinyMap();
        column.setStringParam("field", "amount");
        pivot.valueColumns = new TableDomainGridColumns(null, null);
        pivot.valueColumns.newRow(column);
        // Wednesday 24 Dec 2025 to Tuesday 30 Dec 2025 (the end is exclusive); the 30th is in ISO
        // week 1 of 2026.
        pivot.setDateMinMax(new DateTime(2025, 12, 24, 0, 0), new DateTime(2025, 12, 31, 0, 0));
        ArrayList<String> columns = new ArrayList<String>();
        pivot.addSumableFields(columns);

        DestinyMap row = new DestinyMap();
        row.setParam("date", new DestinyPrimitive(new DateTime(2025, 12, 30, 0, 0)));
        row.setParam("amount", new DestinyPrimitive(10L));
        // pivotRow adds a key starting "_pvt:" to the row map itself.
        pivot.pivotRow(row);

        String rowColumn = null;
        for (Object key : row.getMapValues().keySet()) {
            if (((String) key).startsWith("_pvt:")) {
                rowColumn = (String) key;
            }
        }
        // Fails when the two methods name that week differently. The message shows the key and the
        // listed columns.
        assertTrue(rowColumn + " not in " + columns, columns.contains(rowColumn));
    }
}
