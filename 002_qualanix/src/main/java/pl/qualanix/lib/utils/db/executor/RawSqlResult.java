/*
 * Holds the rows of a raw SQL query as a DestinyArray, together with per-column SelectColMetaData.
 */
package pl.qualanix.lib.utils.db.executor;

import java.util.Collections;
import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyArray;

public class RawSqlResult {
    private DestinyArray rows;
    private List<SelectColMetaData> columns;

    public RawSqlResult(DestinyArray rows, List<SelectColMetaData> columns) {
        this.rows = rows;
        this.columns = columns;
    }

    /**
     * Gives an empty row array and an immutable empty column list, so callers can iterate without
     * null checks, but adding to that list throws UnsupportedOperationException.
     */
    public RawSqlResult()
    {
        this.rows = new DestinyArray();
        this.columns = Collections.emptyList();
    }

    public DestinyArray getRows() {
        return rows;
    }

    public List<SelectColMetaData> getColumns() {
        return columns;
    }
}
