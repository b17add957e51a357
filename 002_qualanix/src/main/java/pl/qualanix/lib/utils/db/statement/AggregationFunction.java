package pl.qualanix.lib.utils.db.statement;

/**
 * Aggregation of a selected field. The constant name (toString) is written as the SQL function
 * name, e.g. "SUM(o.value)"; NONE selects the field as it is.
 */
public enum AggregationFunction {
    NONE,
    SUM
}
