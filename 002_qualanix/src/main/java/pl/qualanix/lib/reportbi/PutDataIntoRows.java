/*
 * Enriches rows by copying fields from a table found through a foreign key. fillData collects the
 * distinct key values of the rows, loads the matching table rows through SQLUtils, and copies each
 * configured from/to field pair into every row. Pairs must be added with addDateFromTo before
 * fillData runs.
 */
package pl.qualanix.lib.reportbi;

import java.util.ArrayList;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.sql.SQLUtils;

public class PutDataIntoRows {
    public String dictionaryTableName;
    public String idDestinationFKName;
    private DestinyMap dictionaryTable;

    /**
     * One source field name and the destination field it is copied to.
     */
    private class DateFromTo {
        String fieldNameFrom;
        String fieldNameTo;
    }
    private ArrayList<DateFromTo> dateFromToArray = new ArrayList<DateFromTo>();

    public void addDateFromTo (String fieldNameFrom, String fieldNameTo) {
        DateFromTo el = new DateFromTo();
        el.fieldNameFrom = fieldNameFrom;
        el.fieldNameTo = fieldNameTo;
        dateFromToArray.add(el);
    }
    public void fillData(DestinyUserContext context, DestinyMap data) throws DestinyGlobalException {
        DestinyArray ids = BIReportUtils.getUniqueValuesFromMap(data, idDestinationFKName);
        dictionaryTable = SQLUtils.getTableRowWhereIdIn(context, dictionaryTableName, ids);
        for (int i = 0; i < data.size(); i++) {
            DestinyMap rowDest = data.getValue(i).asMapObject();
            DestinyPrimitive idDest = rowDest.getPrimitive(idDestinationFKName);
            // Each row's key value must match a loaded table row, since its fields are read with
            // no check.
            DestinyMap rowSource = dictionaryTable.getMapParam(idDest.asString());
            for(DateFromTo dateFromTo : dateFromToArray) {
                rowDest.setParam(dateFromTo.fieldNameTo, rowSource.getParam(dateFromTo.fieldNameFrom));
            }
        }
    }

}
