/*
 * Holds a statement's rows and options, looks options up by name or alias, and turns one option's
 * data into an array or keyed map. Grouping calls a GroupingFunction for each row and merges rows
 * that share a key by accumulating the registered aggregate fields. groupBy builds plain
 * DestinyMap groups, while groupByOption builds StatementRow groups keyed per option. Aggregate
 * fields must be registered before grouping, because they are the only values carried into merged
 * rows.
 */
package pl.qualanix.lib.utils.db.statement;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPair;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class StatementResult {
    protected List<StatementRow> rows;
    /**
     * The field names and functions, per option, that grouping accumulates; clearAggregateFields
     * empties it for reuse.
     */
    protected Map<Option, List<DestinyPair<String, AggregationFunction>>> aggregateFieldsByOption = new HashMap<>();
    protected List<Option> options;

    public StatementResult(final List<StatementRow> rows, final List<Option> options) {
        this.rows = rows;
        this.options = options;
    }

    public List<StatementRow> getRows() {
        return rows;
    }

    public List<Option> getOptions() {
        return options;
    }

    public boolean isEmpty() {
        return rows.size() == 0;
    }

    /**
     * Matches case-insensitively and returns the first match in options order, or null when none
     * matches.
     */
    public Option getFirstOptionByName(final String name) {
        return Iterables.tryFind(options, new Predicate<Option>() {
            @Override
            public boolean apply(Option option) {
                return option.getName().equalsIgnoreCase(name);
            }
        }).orNull();
    }

    public Option getOptionByAlias(final String alias) {
        return Iterables.tryFind(options, new Predicate<Option>() {
            @Override
            public boolean apply(Option option) {
                return option.getAlias().equalsIgnoreCase(alias);
            }
        }).orNull();
    }

    public void addAggregateField(final Option option, final String field, final AggregationFunction function) {
        List<DestinyPair<String, AggregationFunction>> aggFields = aggregateFieldsByOption.get(option);
        if (aggFields == null) {
            aggFields = new ArrayList<>();
            aggregateFieldsByOption.put(option, aggFields);
        }
        aggFields.add(new DestinyPair<>(field, function));
    }

    public void addSumField(final Option option, final String field) {
        addAggregateField(option, field, AggregationFunction.SUM);
    }

    public void clearAggregateFields() {
        aggregateFieldsByOption.clear();
    }

    /**
     * Only SUM acts: it adds data into result in place, so 10 and 5 leave result at 15. Every
     * other function leaves result unchanged.
     */
    protected void aggregateData(final DestinyPrimitive result, final DestinyPrimitive data, final AggregationFunction function) {
        switch (function) {
            case SUM:
                result.setNewNumericValue(result.asDD().add(data.asDD()).getValue());
                break;
            default:
                break;
        }
    }

    /**
     * Values are keyed by field name alone, so the same field name under two options accumulates
     * into one entry.
     */
    private void aggregateRowData(final DestinyMap resultRow, final StatementRow row) {
        for (final Option option : aggregateFieldsByOption.keySet()) {
            final DestinyMap rowData = row.getData(option);
            if (rowData != null) {
                final List<DestinyPair<String, AggregationFunction>> aggFields = aggregateFieldsByOption.get(option);
                for (final DestinyPair<String, AggregationFunction> aggField : aggFields) {
                    final DestinyPrimitive resultValue = resultRow.getPrimitive(aggField.getFirst());
                    final DestinyPrimitive rowValue = rowData.getPrimitive(aggField.getFirst());
                    aggregateData(resultValue, rowValue, aggField.getSecond());
                    resultRow.setParam(aggField.getFirst(), resultValue);
                }
            }
        }
    }

    /**
     * Values are stored per option, and a missing accumulated value starts at zero; rows with 3
     * and then 4 give 0+3=3, then 3+4=7.
     */
    private void aggregateStatementRowData(final StatementRow resultRow, final StatementRow row) {
        for (final Option option : aggregateFieldsByOption.keySet()) {
            final DestinyMap rowData = row.getData(option);
            if (rowData != null) {
                final List<DestinyPair<String, AggregationFunction>> aggFields = aggregateFieldsByOption.get(option);
                for (final DestinyPair<String, AggregationFunction> aggField : aggFields) {
                    DestinyPrimitive resultValue = resultRow.getPrimitiveFromData(option, aggField.getFirst());
                    if (resultValue == null) {
                        resultValue = new DestinyPrimitive(BigDecimal.ZERO);
                    }
                    final DestinyPrimitive rowValue = rowData.getPrimitive(aggField.getFirst());
                    aggregateData(resultValue, rowValue, aggField.getSecond());
                    resultRow.addDataObjectToOption(option, aggField.getFirst(), resultValue);
                }
            }
        }
    }

    /**
     * A null key skips the row; the first row for a key creates that key's accumulating map.
     */
    protected <T> void groupBy(final Map<T, DestinyMap> result, final GroupingFunction<T> func, final StatementRow row) {
        final T group = func.group(row);
        if (group != null) {
            DestinyMap resultRow = result.get(group);
            if (resultRow == null) {
                resultRow = new DestinyMap();
                result.put(group, resultRow);
            }
            aggregateRowData(resultRow, row);
        }
    }

    protected <T> void groupByOption(final Map<T, StatementRow> result, final GroupingFunction<T> func, final StatementRow row) {
        final T group = func.group(row);
        if (group != null) {
            StatementRow resultRow = result.get(group);
            if (resultRow == null) {
                resultRow = new StatementRow();
                result.put(group, resultRow);
            }
            aggregateStatementRowData(resultRow, row);
        }
    }

    public <T> Map<T, DestinyMap> groupBy(final GroupingFunction<T> func) {
        final Map<T, DestinyMap> result = new HashMap<>();
        for (final StatementRow row : rows) {
            groupBy(result, func, row);
        }
        return result;
    }

    public <T> Map<T, StatementRow> groupByOption(final GroupingFunction<T> func) {
        final Map<T, StatementRow> result = new HashMap<>();
        for (final StatementRow row : rows) {
            groupByOption(result, func, row);
        }
        return result;
    }

    /**
     * Accumulates into a map the caller supplies, so calls on several results can add into the
     * same groups.
     */
    public <T> void groupBy(final GroupingFunction<T> func, final Map<T, DestinyMap> groupResult) {
        for (final StatementRow row : rows) {
            groupBy(groupResult, func, row);
        }
    }

    /**
     * Rows without data for the option are grouped under the empty string.
     */
    public Map<String, DestinyMap> groupByField(final Option option, final String fieldName) {
        return groupBy(new GroupingFunction<String>() {
            @Override
            public String group(StatementRow row) {
                DestinyMap data = row.getData(option);
                if (data != null) {
                    return data.getPrimitive(fieldName).asString();
                }
                return "";
            }
        });
    }

    /**
     * Adds one entry per row, in row order, holding whatever getData returns for the option.
     */
    public DestinyArray toArray(final Option option) {
        final DestinyArray result = new DestinyArray();
        final List<StatementRow> rows = getRows();
        for (final StatementRow row : rows) {
            result.add(row.getData(option));
        }
        return result;
    }

    public DestinyMap toMap(final Option option) {
        return toMap(option, "id");
    }

    /**
     * Keys each row's option data by the string form of its key field; rows with equal keys
     * overwrite, so the last one stays.
     */
    public DestinyMap toMap(final Option option, final String key) {
        final DestinyMap result = new DestinyMap();
        final List<StatementRow> rows = getRows();
        for (final StatementRow row : rows) {
            result.setParam(row.getData(option).getPrimitiveAsString(key), row.getData(option));
        }
        return result;
    }
}
