/*
 * Static helpers that drive an AgregateWay and prepare row maps: they run the levels in order,
 * build the response from the top level, collect distinct field values, pivot rows and number rows
 * again.
 */
package pl.qualanix.lib.reportbi;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.reportbi.pivot.PivotRowToColumn;

public class BIReportUtils {
    /**
     * The first level is never executed because it holds the source data; each later level groups
     * the level before it.
     */
    public static void executeCreateLevels (AgregateWay agregateWay) throws DestinyGlobalException {
        agregateWay.setFirstVisibleLevel();
        AgregateLevel priorLevel = null;
        int i = 0;
        for (AgregateLevel level : agregateWay.levels) {
            if (i > 0) {
                level.executeLevel(priorLevel);
            }
            i++;
            priorLevel = level;
        }
    }

    public static DestinyMap makeResponse (AgregateWay agregateWay) {
        // The last level is the root, so the list must not be empty.
        AgregateLevel level = agregateWay.levels.get(agregateWay.levels.size()-1);
        return level.makeResponse();
    }


    /**
     * Removes duplicates by the string form of the value, so 3, 3, 7 gives two entries, 3 and 7;
     * every row must hold the field.
     */
    public static DestinyArray getUniqueValuesFromMap(DestinyMap data, String fieldName) {
        DestinyMap result = new DestinyMap();
        int i = 0;
        for (i = 0; i < data.size(); i++) {
            DestinyMap row = data.getValue(i).asMapObject();
            result.setParam(row.getPrimitive(fieldName).asString(), row.getPrimitive(fieldName));
        }
        DestinyArray resultArray = new DestinyArray();
        for (i = 0; i < result.size(); i++) {
            resultArray.add(result.getValue(i).asPrimitive());
        }
        return resultArray;
    }

    public static void pivot(DestinyMap data, PivotRowToColumn pivot) throws DestinyGlobalException {
        for (int i = 0; i < data.size(); i++) {
            DestinyMap row = data.getValue(i).asMapObject();
            pivot.pivotRow(row);

        }
    }

    /**
     * Puts the same row objects under new keys 1, 2, 3 and so on, in iteration order.
     */
    public static DestinyMap makeId (DestinyMap data) {
        DestinyMap result = new DestinyMap();
        long id=1;
        for (int i = 0; i < data.size(); i++) {
            DestinyMap row = data.getValue(i).asMapObject();
            result.setParam(String.valueOf(id++), row);

        }
        return result;
    }
}
