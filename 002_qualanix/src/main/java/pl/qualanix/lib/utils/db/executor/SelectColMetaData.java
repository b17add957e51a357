/*
 * Holds one result column's name, label and database type name; setters store values unchecked and
 * getters return them, so a field never set reads as null.
 */
package pl.qualanix.lib.utils.db.executor;

/**
 * Metadane kolumny wyniku zapytania SELECT (z ResultSetMetaData).
 */
public class SelectColMetaData {
    private String name;
    private String label;
    private String typeName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
