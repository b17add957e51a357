/*
 * Supplies padded SQL text fragments for building WHERE clauses, along with a row-visibility
 * choice keyed on rowStatus.
 */
package pl.qualanix.enums;

public class StatementConst {
    public static enum RowsVisibility {
        ALL,        // ignore rowStatus            
        NOT_DELETED, // rowStatus = 1
        CUSTOM,
        DELETED // rowStatus = 0
    }
    
    
    public enum WhereOperator {

        /**
         * Each fragment carries its own surrounding spaces, so it can be placed straight between a
         * column and a value. IS_NULL and IS_NOT_NULL have only a leading space and take no
         * right-hand operand.
         */
        GREATER_OR_EQUAL(" >= "),
        LESS_OR_EQUAL(" <= "),
        GREATER(" > "),
        LESS(" < "),
        EQUAL(" = "),
        IS_NULL(" is NULL"),
        IS_NOT_NULL(" is not NULL"),
        DIFFERENT_THAN(" <> "),
        /**
         * BETWEEN gives only the keyword; the caller must add both bounds and the joining and.
         */
        BETWEEN(" BETWEEN ");
        // /////////////////////////////
        // Implementation
        // /////////////////////////////
        private String operatorAsString;

        public String asString() {
            return operatorAsString;
        }

        private WhereOperator(String operator) {
            operatorAsString = operator;
        }
    }

    /**
     * Padded connectives for combining conditions; IN is kept here with AND and OR and, like them,
     * is only the keyword.
     */
    public enum WhereConditionOperator {

        AND(" and "),
        OR(" or "),
        IN(" in ");
        // /////////////////////////////
        // Implementation
        // /////////////////////////////
        private String operatorAsString;

        public String asString() {
            return operatorAsString;
        }

        private WhereConditionOperator(String operator) {
            operatorAsString = operator;
        }
    }
    
}
