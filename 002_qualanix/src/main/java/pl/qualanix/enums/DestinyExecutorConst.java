/*
 * Groups three nested enums naming sort order, statement action kind and executor kind; they carry
 * no data or behaviour beyond their constants.
 */
package pl.qualanix.enums;

public class DestinyExecutorConst {

    public static enum ORDER_TYPE {
        ASC,
        DESC
    };
    
    public static enum ACTION_TYPE {
        INSERT,
        UPDATE,
        SELECT,
        DELETE,
        RAW_SELECT,
        RAW_UPDATE,
        RAW_DELETE,
        COMMIT,
        ROLLBACK,
        PREPARED_STATEMENT
    };
    
    public static enum EXECUTOR_TYPE{
        DESTINY_PLATFORM,
        EXTERNAL       
    };
    
}
