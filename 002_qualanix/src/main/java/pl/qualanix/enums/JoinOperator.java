/*
 * Maps each join kind to the SQL keyword text that asString returns; the private constructor
 * stores that text once for each constant.
 */
package pl.qualanix.enums;

/**
 * Join kinds for StatementJoinBuilder. Each text is padded with spaces so that the table name can
 * be appended right after it.
 */
public enum JoinOperator {

    JOIN(" join "),
    LEFT_JOIN(" left join ");
    // /////////////////////////////
    // Implementation
    // /////////////////////////////
    private String operatorAsString;

    public String asString() {
        return operatorAsString;
    }

    private JoinOperator(String operator) {
        operatorAsString = operator;
    }
}
