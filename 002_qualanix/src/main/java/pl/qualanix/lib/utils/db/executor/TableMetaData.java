/*
 * Stores one row of table metadata in a string map filled through setValue, with getters reading
 * the upper-case column labels of JDBC DatabaseMetaData.getTables.
 */
package pl.qualanix.lib.utils.db.executor;

import java.util.HashMap;
import java.util.Map;

public class TableMetaData {
    private Map<String, String> values = new HashMap<>();

    public void setValue(String key, String value)
    {
        values.put(key, value);
    }

    public String getTableCat() {
        return values.get("TABLE_CAT");
    }

    public String getTableSchem() {
        return values.get("TABLE_SCHEM");
    }

    /**
     * Falls back to the lower-case key "table_name" when the upper-case key is absent, so rows
     * filled with lower-case labels still resolve; the other getters have no such fallback and
     * return null for an absent key.
     */
    public String getTableName() {
        if(values.containsKey("TABLE_NAME"))
            return values.get("TABLE_NAME");
        else return values.get("table_name");
    }

    public String getTableType() {
        return values.get("TABLE_TYPE");
    }

    public String getRemarks() {
        return values.get("REMARKS");
    }

    public String getTypeCat() {
        return values.get("TYPE_CAT");
    }

    public String getTypeSchem() {
        return values.get("TYPE_SCHEM");
    }

    public String getTypeName() {
        return values.get("TYPE_NAME");
    }

    public String getSelfReferencingColName() {
        return values.get("SELF_REFERENCING_COL_NAME");
    }

    public String getRefGeneration() {
        return values.get("REF_GENERATION");
    }
}
