/*
 * Chooses the simple-condition subclass that matches an operator and converts the value to the
 * shape that subclass needs.
 */
package pl.qualanix.lib.utils.db.statement.where;

import pl.qualanix.lib.dataobjects.DestinyObject;

public class WhereElementFactory {

    private WhereElementFactory() {
    }

    public static WhereElementSimple createSimple(Operator operator, String field, DestinyObject value) {
        switch (operator) {
            case IN:
            case NOT_IN:
                // IN and NOT_IN read the value as an array, and the comparison operators read it
                // as a primitive. IS_NULL and IS_NOT_NULL ignore the value, so null is allowed
                // there, as Where.isNullOrZero passes. Any other operator, such as AND or OR,
                // returns null.
                return new WhereElementIn(field, operator, value.asArray());
            case IS_NULL:
            case IS_NOT_NULL:
                return new WhereElementIsNull(field, operator);
            case GREATER:
            case LESS:
            case LESS_OR_EQUAL:
            case EQUAL:
            case GREATER_OR_EQUAL:
            case DIFFERENT_THAN:
            case LIKE:
                return new WhereElementComparison(field, operator, value.asPrimitive());
            default:
                return null;
        }
    }
}
