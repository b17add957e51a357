/*
 * Checks that a COUNT aggregate in GroupingMaker counts the rows in each group, keyed by
 * id_task_prototype.
 */
package pl.qualanix.lib.reports;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;

import pl.qualanix.enums.ReportsConst.AggregateFunction;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class GroupingMakerTest {

    private static DestinyMap row(long prototype, long count) {
        DestinyMap row = new DestinyMap();
        row.setParam("id_task_prototype", new DestinyPrimitive(prototype));
        row.setParam("count", new DestinyPrimitive(count));
        return row;
    }

    @Test
    public void countIsTheNumberOfRowsWhateverTheRowsHold() throws Exception {
        GroupingMaker<Long> groupingMaker = new GroupingMaker<Long>();
        groupingMaker.setGroupingProvider(new IdGroupingValueProvider("id_task_prototype"));
        // COUNT is put on a field that also holds numbers, so the result shows whether those
        // values are used.
        groupingMaker.addAggregateField("count", AggregateFunction.COUNT);
        DestinyArray rows = new DestinyArray();
        rows.addMapParam(row(7, 5));
        rows.addMapParam(row(7, 5));
        rows.addMapParam(row(7, 5));
        rows.addMapParam(row(8, 2));

        Map<Long, DestinyMap> grouped = groupingMaker.execute(rows);

        // Group 7 has three rows, each holding count 5. The result is 3, not 5 or 15.
        assertEquals(3L, grouped.get(7L).getPrimitive("count").asLong());
        // Group 8 has one row holding 2, which gives 1.
        assertEquals(1L, grouped.get(8L).getPrimitive("count").asLong());
    }
}
