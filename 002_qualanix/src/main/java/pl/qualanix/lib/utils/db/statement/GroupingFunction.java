/*
 * Callback that maps one StatementRow to a grouping key of type T.
 */
package pl.qualanix.lib.utils.db.statement;

public interface GroupingFunction<T> {
    T group(StatementRow row);
}
