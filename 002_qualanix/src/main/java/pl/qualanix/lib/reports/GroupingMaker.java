/*
 * Groups rows by a key from a GroupingProvider and folds aggregate fields, summed or counted, into
 * one row per key. Set a provider and the aggregate fields first, then feed rows through
 * accumulate or execute; groups keep the order in which their keys first appear. The first row
 * seen for a key is itself stored as the group row and is changed in place as later rows are
 * added, so the caller's input rows are modified.
 */
package pl.qualanix.lib.reports;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.enums.GroupingHint;
import pl.qualanix.enums.ReportsConst.AggregateFunction;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;

public class GroupingMaker<T> {

    /**
     * Maps each key to its group row in insertion order; in this class the values are the caller's
     * own first rows, not copies.
     */
    protected Map<T, DestinyMap> groupingMap;

    protected GroupingProvider<T> groupingProvider;
    /**
     * Applied in the order added; a function the switch in doAggregate does not handle leaves the
     * group unchanged.
     */
    protected List<AggregateField> aggregateFieldList = new ArrayList<AggregateField>(1);

    /**
     * One aggregated column with its function and a hint; the two-argument constructor uses NONE.
     */
    private static class AggregateField {
        public final String fieldName;
        public final AggregateFunction function;
        public final GroupingHint hint;

        private AggregateField(String fieldName, AggregateFunction function) {
            this.fieldName = fieldName;
            this.function = function;
            this.hint = GroupingHint.NONE;
        }

        private AggregateField(String fieldName, AggregateFunction function, GroupingHint hint) {
            this.fieldName = fieldName;
            this.function = function;
            this.hint = hint;
        }

    }

    public GroupingProvider getGroupingProvider() {
        return groupingProvider;
    }

    public void setGroupingProvider(GroupingProvider<T> groupingProvider) {
        this.groupingProvider = groupingProvider;
    }

    public void addAggregateField(String fieldName, AggregateFunction function) {
        aggregateFieldList.add(new AggregateField(fieldName, function));
    }

    public void addAggregateField(String fieldName, AggregateFunction function, GroupingHint hint) {
        aggregateFieldList.add(new AggregateField(fieldName, function, hint));
    }

    public void addSumAggregateFields(String... fieldNames) {
        for (String s : fieldNames) {
            aggregateFieldList.add(new AggregateField(s, AggregateFunction.SUM));
        }
    }

    public GroupingMaker() {
        groupingMap = new LinkedHashMap<T, DestinyMap>();
    }

    /**
     * Also drops the provider, so setGroupingProvider must be called again, or the next accumulate
     * or accumulateValue throws a NullPointerException.
     */
    public void clear() {
        groupingProvider = null;
        aggregateFieldList.clear();
        groupingMap.clear();
    }

    /**
     * Every value in the map is read as a row map; the keys are ignored.
     */
    public void accumulate(DestinyMap values) throws DestinyGlobalException {
        for (DestinyObject object : values.getMapValues().values()) {
            DestinyMap rowMap = object.asMapObject();
            accumulateValue(rowMap);
        }

    }

    public void accumulate(DestinyArray values) throws DestinyGlobalException {
        for (int i = 0; i < values.size(); i++) {
            DestinyMap rowMap = values.getMap(i);
            accumulateValue(rowMap);
        }
    }

    public void accumulate(List<? extends DestinyOption> values) throws DestinyGlobalException {
        for (DestinyOption option : values) {
            accumulateValue(option.getValues());
        }
    }

    /**
     * A null key leaves the row out of every group.
     */
    public void accumulateValue(DestinyMap rowMap) throws DestinyGlobalException {
        T groupingKey = groupingProvider.getGroupingValue(rowMap);
        if (groupingKey != null) {
            DestinyMap groupRow = groupingMap.get(groupingKey);
            if (groupRow == null) {
                initRow(rowMap);
                groupingMap.put(groupingKey, rowMap);
            } else {
                aggregateRows(groupRow, rowMap);
            }
        }


    }

    /**
     * Returns the live map without clearing it, for results built up over several accumulate
     * calls; the execute overloads that take input clear it first, so rows from earlier calls are
     * lost.
     */
    public Map<T, DestinyMap> execute() {
        return groupingMap;
    }

    public Map<T, DestinyMap> execute(DestinyMap values) throws DestinyGlobalException {
        groupingMap.clear();
        accumulate(values);
        return groupingMap;
    }

    public Map<T, DestinyMap> execute(DestinyArray values) throws DestinyGlobalException {
        groupingMap.clear();
        accumulate(values);

        return groupingMap;
    }

    public Map<T, DestinyMap> execute(List<? extends DestinyOption> values) throws DestinyGlobalException {
        groupingMap.clear();
        accumulate(values);
        return groupingMap;
    }


    /**
     * The first row counts as one, so its COUNT fields are overwritten with 1 whatever they held;
     * SUM fields keep the row's own value as the starting total.
     */
    protected void initRow(DestinyMap row) {
        // ustawia wartosc pol countowalnych na 1
        for (AggregateField aggField : aggregateFieldList) {
            if (aggField.function == AggregateFunction.COUNT) {
                // no need to aggregate at this point

                row.setParam(aggField.fieldName, new DestinyPrimitive(1l));
            }
        }
    }

    protected void aggregateRows(DestinyMap groupRow, DestinyMap row) {
        for (AggregateField aggField : aggregateFieldList) {
            doAggregate(groupRow, row, aggField);
        }
    }

    protected void doAggregate(DestinyMap groupRow, DestinyMap row, AggregateField aggField) {
        DestinyPrimitive groupValue = groupRow.getPrimitive(aggField.fieldName);
        DestinyPrimitive rowValue = row.getPrimitive(aggField.fieldName);

        switch (aggField.function) {
            case SUM:
                // Unless PRESERVE_TYPE is set, the running total is turned into a BigDecimal
                // through its string form, or into "0" when it is empty, before adding; for
                // example a long 5 and a row value of 3 are summed as BigDecimal 5 plus 3.
                if (aggField.hint != GroupingHint.PRESERVE_TYPE) {
                    if (!groupValue.isBigDecimal()) {
                        if (groupValue.hasValue()) {
                            groupValue = new DestinyPrimitive(new BigDecimal(groupValue.asString()));
                        } else {
                            groupValue = new DestinyPrimitive("0");
                        }
                    }
                }
                groupRow.setParam(aggField.fieldName, groupValue.sumWith(rowValue));
                break;
            case COUNT:
                // Adds one for each row, whatever the row's own field holds. For example, a group
                // at 1 gives 2.
                long count = 1l;
                groupRow.setParam(aggField.fieldName, groupValue.sumWith(new DestinyPrimitive(count)));
                break;
        }
    }


}
