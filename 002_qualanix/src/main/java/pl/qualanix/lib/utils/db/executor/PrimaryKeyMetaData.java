/*
 * Stores one row of primary-key metadata in a key-to-value map filled through setValue, with typed
 * getters reading the upper-case column labels used by JDBC DatabaseMetaData.getPrimaryKeys.
 */
package pl.qualanix.lib.utils.db.executor;

import java.util.HashMap;
import java.util.Map;

public class PrimaryKeyMetaData {

    private Map<String, Object> values = new HashMap<>();

    public void setValue(String key, Object value) {
        values.put(key, value);
    }

    public String getTableCat() {
        return (String) values.get("TABLE_CAT");
    }

    public String getTableSchem() {
        return (String) values.get("TABLE_SCHEM");
    }

    public String getTableName() {
        return (String) values.get("TABLE_NAME");
    }

    public String getColumnName() {
        return (String) values.get("COLUMN_NAME");
    }

    /**
     * Unboxes the stored value, so a missing KEY_SEQ throws NullPointerException and a non-Integer
     * value throws ClassCastException.
     */
    public int getKeySeq() {
        return (Integer) values.get("KEY_SEQ");
    }

    public String getPkName() {
        return (String) values.get("PK_NAME");
    }

}
