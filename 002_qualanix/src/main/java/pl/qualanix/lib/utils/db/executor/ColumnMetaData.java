/*
 * Holds one column's metadata as key/value pairs filled in through setValue, then reads it back
 * through typed getters. The keys are the column labels of the JDBC DatabaseMetaData.getColumns
 * result, such as TABLE_NAME, COLUMN_NAME and DATA_TYPE.
 */
package pl.qualanix.lib.utils.db.executor;

import java.util.HashMap;
import java.util.Map;

public class ColumnMetaData {
    /**
     * Keys are the JDBC column labels read by the getters; a key stored under any other spelling
     * is never read back.
     */
    private Map<String, Object> values;

    public ColumnMetaData() {
        values = new HashMap<>();
    }

    /** dodanie danej na podstawie {key,value} do listy metadanych kolumny*/
    public void setValue(String key, Object value) {
        // A repeated key overwrites the earlier value.
        values.put(key, value);
    }

    public String getTableCat() {
        return (String)values.get("TABLE_CAT");
    }

    public String getTableSchem() {
        return (String)values.get("TABLE_SCHEM");
    }
    public String getTableName() {
        return (String)values.get("TABLE_NAME");
    }
    public String getColumnName() {
        return (String)values.get("COLUMN_NAME");
    }
    public int getDataType() {
        // The int getters unbox the stored object, so a missing key throws NullPointerException
        // and a non-Integer value throws ClassCastException; the String getters return null for a
        // missing key.
        return (int)values.get("DATA_TYPE");
    }
    public String getTypeName() {
        return (String)values.get("TYPE_NAME");
    }
    public int getColumnSize() {
        return (int)values.get("COLUMN_SIZE");
    }
    public  int getDecimalDigits() {
        return (int)values.get("DECIMAL_DIGITS");
    }
    public  int getNumPrecRadix() {
        return (int)values.get("NUM_PREC_RADIX");
    }
    public  int getNullable() {
        return (int)values.get("NULLABLE");
    }
    public  String getScopeCatlog() {
        return (String)values.get("SCOPE_CATLOG");
    }
    public  String getScopeSchema() {
        return (String)values.get("SCOPE_SCHEMA");
    }
    public  String getScopeTable() {
        return (String)values.get("SCOPE_TABLE");
    }
    public  int getSourceDataType() {
        return (int)values.get("SOURCE_DATA_TYPE");
    }
    public  String getAutoincrement() {
        return (String)values.get("IS_AUTOINCREMENT");
    }
    public  String getRemarks() {
        return (String)values.get("REMARKS");
    }
    public  String getColumnDef() {
        return (String)values.get("COLUMN_DEF");
    }
    public  int getCharOctetLength() {
        return (int)values.get("CHAR_OCTET_LENGTH");
    }
    public  int getOrdinalPosition() {
        return (int)values.get("ORDINAL_POSITION");
    }
    public  String isNullable(){
        return (String)values.get("IS_NULLABLE");
    }
}
