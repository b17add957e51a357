/*
 * Row change kinds carry the long ids 275, 276 and 277.
 */
package pl.qualanix.enums;

public enum RowChangeType {
    INSERT(275),
    UPDATE(276),
    DELETE(277);
    
    private long id;
    
    private RowChangeType(long id) {
        this.id = id;
    }
    
    public long getId() {
        return id;
    }
}
