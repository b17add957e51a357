package pl.qualanix.lib.utils.db.statement.where;

/**
 * Operators of the where elements. As in StatementConst.WhereOperator, each text is padded with
 * spaces so that it can be concatenated between the field and the value (IS_NULL and IS_NOT_NULL
 * take no value, so they get a leading space only). AND and OR join two where elements.
 */
public enum Operator {

    EQUAL(" = "),
    DIFFERENT_THAN(" <> "),
    GREATER(" > "),
    GREATER_OR_EQUAL(" >= "),
    LESS(" < "),
    LESS_OR_EQUAL(" <= "),
    LIKE(" like "),
    IN(" in"),
    NOT_IN(" not in"),
    IS_NULL(" is NULL"),
    IS_NOT_NULL(" is not NULL"),
    AND(" and "),
    OR(" or ");
    // /////////////////////////////
    // Implementation
    // /////////////////////////////
    private String operatorAsString;

    public String asString() {
        return operatorAsString;
    }

    private Operator(String operator) {
        operatorAsString = operator;
    }
}
