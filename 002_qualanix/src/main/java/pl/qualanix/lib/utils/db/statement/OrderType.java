/*
 * Sort directions whose toString yields the SQL keyword padded with spaces, which getOrderBySql
 * appends directly.
 */
package pl.qualanix.lib.utils.db.statement;

public enum OrderType {
    ASC(" ASC "),
    DESC(" DESC ");

    private final String typeSql;

    private OrderType(final String typeSql) {
        this.typeSql = typeSql;
    }

    private String getTypeSql() {
        return typeSql;
    }

    @Override
    public String toString() {
        return getTypeSql();
    }
}
