/*
 * Groups the rows of a lower level into the rows of this level. executeLevel reads the prior
 * level's data and buckets each row under a string key. It adds the sum fields into the bucket
 * row, keeps the original row in the bucket's child_rows array, and then lets each PutDataIntoRows
 * enrich the grouped rows. Keys come from joined group-field values, or for the option-driven type
 * from a foreign-key lookup in rows loaded with SQLUtils. makeResponse walks from this level down
 * through the priorLevel links and turns the tree into one map, with ids taken from the shared
 * AgregateWay counter.
 */
package pl.qualanix.lib.reportbi;

import java.util.ArrayList;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.RowInfo;
import pl.qualanix.lib.utils.sql.SQLUtils;

public class AgregateLevel {

    /**
     * Key under which each grouped row stores the source rows that fell into it; makeResponse and
     * makeChildRows recurse through this array.
     */
    private final String CHILD_ROWS = "child_rows";
    private AgregateLevelType agregateType;
    public boolean firstVisibleLevel;
    public AgregateLevel (AgregateLevelType agregateType) {
        this.agregateType = agregateType;
    }
    public ArrayList<String> fieldsToSum = new ArrayList<String>();
    public ArrayList<String> fieldsToGroup = new ArrayList<String>();
    public ArrayList<String> fieldsToSort = new ArrayList<String>();
    public boolean rowOnTop = false;
    int level;
    /**
     * Row-state value written into each new grouped row when positive; WorkContextToBI fills it
     * from SysConstReportRowState.getLevel.
     */
    public long idLookControl;
    /**
     * Rows of this level keyed by group key; for the source level the caller sets this map
     * directly instead of computing it.
     */
    public DestinyMap data = new DestinyMap();
    public boolean sendDataToResponse = true;
    /**
     * zestaw tabel, które chcemy dołączyc do danych
     */
    public ArrayList<PutDataIntoRows> putDataIntoRows = new ArrayList<PutDataIntoRows>();
    public PutDataIntoRows groupDataFromPriorRows;
    /**
     * Set by AgregateWay.addLevel; executeLevel and makeResponse both read its context, field name
     * or id counter, so it must be set first.
     */
    AgregateWay agregateWay;
    private AgregateLevel priorLevel;
    /**
     * Created on first use and shared by every grouped row of this level.
     */
    private DestinyPrimitive lookControlValue;

    /**
     * priorLevel is stored for later use by makeResponse; a SOURCE_DATA level has no branch here
     * and keeps the data it was given.
     */
    public void executeLevel(AgregateLevel priorLevel) throws DestinyGlobalException {
        this.priorLevel = priorLevel;
        switch (agregateType) {
            case GROUP:
                agregateRows(priorLevel);
                break;
            case GROUP_CREATE_FROM_OPTION:
                createLevelFromOption(priorLevel);
                break;
        }
        for (PutDataIntoRows onePut : putDataIntoRows) {
            onePut.fillData(agregateWay.context, data);

        }
    }


    private void createLevelFromOption(AgregateLevel priorLevel) throws DestinyGlobalException {
        // Loads the prior option rows for the distinct foreign keys into optionPriorLevel, keyed
        // by id, which getGroupKeyFromRow reads for each row.
        DestinyArray ids = BIReportUtils.getUniqueValuesFromMap(priorLevel.data, priorIdFKFieldName);
        optionPriorLevel = SQLUtils.getTableRowWhereIdIn(agregateWay.context, priorOptionName, ids);
        ids = BIReportUtils.getUniqueValuesFromMap(optionPriorLevel, fieldNameFromPriorOptionToAgregate);
        if (ids.hasValue()) {
            ids.add(new DestinyPrimitive(0));
            optionThisLevel = SQLUtils.getTableRowWhereIdIn(agregateWay.context, optionNameThisLevel, ids);
        } else {
            DestinyMap row = new DestinyMap();
            row.setParam("", new DestinyPrimitive(0));
            optionThisLevel = new DestinyMap();
            optionThisLevel.setParam("0", row);
        }
        agregateRows(priorLevel);
    }

    private void agregateRows(AgregateLevel priorLevel) {
        // Rows are handled in map order, so the first row of each group decides the field values
        // copied into the group row.
        for (int i = 0; i < priorLevel.data.size(); i++) {
            agregateRow(priorLevel.data.getValue(i).asMapObject());
        }
    }

    private void agregateRow(DestinyMap row) {
        String key = getGroupKeyFromRow(row);
        DestinyMap agregateRow = data.getMapParam(key);
        // A missing or empty bucket means this key has not been seen yet at this level.
        if (agregateRow == null || !agregateRow.hasValue()) {
            agregateRow = addNewAgreateRow(key, row);
        }
        addChild(row, agregateRow);
        sumRow(row, agregateRow);
    }


    private void addChild(DestinyMap row, DestinyMap agregateRow) {
        agregateRow.getArrayParam(CHILD_ROWS).add(row);
    }

    /**
     * Adds each sum field of the source row to the bucket's running total, skipping fields the row
     * lacks; rows with amount 10 and 5 leave 15 on the group row.
     */
    private void sumRow(DestinyMap row, DestinyMap agregateRow) {
        for (String field : fieldsToSum) {
            DestinyPrimitive value = row.getPrimitive(field);
            if (value != null) {
                DestinyDecimal agrValue = agregateRow.getDecimal(field);
                agregateRow.setParam(field, new DestinyPrimitive(agrValue.add(value.asDD())));
            }
        }

    }

    private DestinyMap addNewAgreateRow(String key, DestinyMap row) {
        DestinyMap result = new DestinyMap();
        // Only levels other than the first visible one mark their grouped rows as summary rows
        // through RowInfo.
        if (!firstVisibleLevel) {
            RowInfo rowInfo = RowInfo.getRowInfoFromRow(result);
            rowInfo.makeRowIsSummary();
        }


        result.setParam(CHILD_ROWS, new DestinyArray());
        if (idLookControl > 0 && ! "".equals(agregateWay.lookControlFieldName)) {
            if (lookControlValue == null) {
                lookControlValue = new DestinyPrimitive(idLookControl);
            }
            result.setParam(agregateWay.lookControlFieldName, lookControlValue);
        }
        // GROUP copies the grouping fields from the first row of the bucket; the option-driven
        // type stores the key itself under finalFieldNameForIdThisLevel.
        switch (agregateType) {
            case GROUP:
                for (String field : fieldsToGroup) {
                    DestinyPrimitive value = row.getPrimitive(field);
                    if (value != null) {
                        result.setParam(field, value);
                    }
                }
                break;
            case GROUP_CREATE_FROM_OPTION:
                result.setParam(finalFieldNameForIdThisLevel, new DestinyPrimitive(key));
                break;
        }



        data.setParam(key, result);
        return result;
    }

    private final String separator = "^";
    private final String emptyString = "_";
    public String priorOptionName;
    public String priorIdFKFieldName;
    public String fieldNameFromPriorOptionToAgregate;
    public String finalFieldNameForIdThisLevel;
    public String optionNameThisLevel;
    private DestinyMap optionThisLevel;
    private DestinyMap optionPriorLevel;

    /**
     * For GROUP, joins the group-field values with ^ and writes _ for a missing or empty value, so
     * region N with city absent gives N^_. For the option-driven type the key is a field of the
     * optionPriorLevel row found by the row's foreign key.
     */
    private String getGroupKeyFromRow(DestinyMap row) {
        String result = "";
        switch (agregateType) {
            case GROUP:
                for (String field : fieldsToGroup) {
                    DestinyPrimitive value = row.getPrimitive(field);
                    if (value != null && value.hasValue()) {
                        if (!"".equals(result)) {
                            result += separator;
                        }
                        result += value.asString();
                    } else {
                        if (!"".equals(result)) {
                            result += separator;
                        }

                        result += emptyString;
                    }
                }
                break;
            case GROUP_CREATE_FROM_OPTION:
                DestinyPrimitive idPriorLevel = row.getPrimitive(priorIdFKFieldName);
                DestinyMap rowPriorLevel = optionPriorLevel.getMapParam(idPriorLevel.asString());
                result = rowPriorLevel.getPrimitive(fieldNameFromPriorOptionToAgregate).asString();
                break;
        }
        return result;
    }

    /**
     * Numbers the rows depth-first: with rowOnTop a group row gets its id before its children,
     * otherwise after them. Children are expanded only when the prior level sends data to the
     * response. Example: one group with two visible source rows and rowOnTop false gives ids 1 and
     * 2 to the children and 3 to the group.
     */
    public DestinyMap makeResponse() {
        DestinyMap result = new DestinyMap();
        for (int i = 0; i < data.size(); i++) {
            DestinyMap levelRow = data.getValue(i).asMapObject();

            if (rowOnTop) {
                int id = agregateWay.getNewId();
                levelRow.setParam("order_no", new DestinyPrimitive(id));
                result.setParam(String.valueOf(id), levelRow);
            }
            if (priorLevel != null && priorLevel.sendDataToResponse) {
                priorLevel.makeChildRows(levelRow.getArrayParam(CHILD_ROWS), result);
            }
            if (!rowOnTop) {
                int id = agregateWay.getNewId();
                levelRow.setParam("order_no", new DestinyPrimitive(id));
                result.setParam(String.valueOf(id), levelRow);
            }
        }
        return result;
    }

    /**
     * Runs on the prior level, so that level's own rowOnTop and priorLevel decide where its rows
     * go and whether to go deeper; recursion stops at a level with no prior level.
     */
    private void makeChildRows(DestinyArray rowArray, DestinyMap result) {
        for (int i = 0; i < rowArray.size(); i++) {
            DestinyMap levelRow = rowArray.getValue(i).asMapObject();

            if (rowOnTop) {
                int id = agregateWay.getNewId();
                levelRow.setParam("order_no", new DestinyPrimitive(id));
                result.setParam(String.valueOf(id), levelRow);

            }
            if (priorLevel != null && priorLevel.sendDataToResponse) {
                priorLevel.makeChildRows(levelRow.getArrayParam(CHILD_ROWS), result);
            }
            if (!rowOnTop) {
                int id = agregateWay.getNewId();
                levelRow.setParam("order_no", new DestinyPrimitive(id));
                result.setParam(String.valueOf(id), levelRow);
            }
        }
    }
}
