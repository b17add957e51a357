/*
 * A nested enum names two report aggregate functions, SUM and COUNT.
 */
package pl.qualanix.enums;

public class ReportsConst {
    public static enum AggregateFunction {
        SUM,
        COUNT
    }
}
