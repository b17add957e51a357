/*
 * Describes one selected column: its name, an optional result alias, an aggregation function that
 * defaults to NONE, and a system-field flag.
 */
package pl.qualanix.lib.utils.db.statement;

public class OptionField {
    private String fieldName;
    private String alias;

    private boolean systemField;

    private AggregationFunction function = AggregationFunction.NONE;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public AggregationFunction getFunction() {
        return function;
    }

    public void setFunction(AggregationFunction function) {
        this.function = function;
    }

    /**
     * Leaves function at NONE and systemField false.
     */
    public OptionField(String fieldName, String alias) {
        this.fieldName = fieldName;
        this.alias = alias;
    }

    public OptionField(String fieldName, String alias, AggregationFunction function) {
        this(fieldName, alias);
        this.function = function;
    }

    public boolean isSystemField() {
        return systemField;
    }

    public void setSystemField(boolean systemField) {
        this.systemField = systemField;
    }

    /**
     * Returns the label the column has in the result: the alias when it is non-null and non-empty,
     * otherwise the field name, e.g. alias "" with field "price" gives "price".
     */
    public String getResultSetFieldName() {
        return alias != null && !alias.isEmpty() ? alias : fieldName;
    }
}
