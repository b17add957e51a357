/*
 * Pairs an executed SQL string with its DestinyMap result and that result's size; the only output
 * is toString.
 */
package pl.qualanix.lib.utils.db.executor;

import pl.qualanix.lib.dataobjects.DestinyMap;

public class QueryExecutionResult {

    private String sql;

    private int resultSize;

    private DestinyMap result;

    public QueryExecutionResult(String sql, DestinyMap results) {
        this.sql = sql;
        // The size is taken once here, so later changes to the map don't update it; a null results
        // argument throws NullPointerException.
        this.resultSize = results.size();
        this.result = results;
    }

    @Override
    public String toString() {
        return "QueryExecutionResult{" +
                "sql='" + sql + '\'' +
                ", resultSize=" + resultSize +
                ", result=" + result +
                '}';
    }
}
