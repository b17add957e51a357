package pl.qualanix.enums;

/**
 * SQL data Types
 */
public enum SQLDataType {
    /* field could be null or empty/null string*/
    STRING,
    
    /* field could be null */
    LONG,
    
    /* field could be null */
    NUMBER,
    /**
     * DATE has no _NOT_NULL counterpart, unlike STRING, LONG, NUMBER and BOOLEAN.
     */
    DATE,
    BOOLEAN,
    
    
    /* field couldn't be empty/null string*/
    STRING_NOT_NULL,
    
    /* field couldn't be null */
    LONG_NOT_NULL,
    
    /* field couldn't be null */
    NUMBER_NOT_NULL,
    
    /* field couldn't be null */
    BOOLEAN_NOT_NULL
}
