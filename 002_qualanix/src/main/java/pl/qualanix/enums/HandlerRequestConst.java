package pl.qualanix.enums;

public class HandlerRequestConst {
    
    public enum Type {

        NA, INSERT, UPDATE, DELETE, SAVE, SELECT, COMMIT, EXECUTE, SELECT_AND_LOCK, UNLOCK, GET, PRINT
    }

    public enum SpecialType {

        UNDELETE,
    }

    /**
     * BEFORE_ and AFTER_ pairs exist for update, insert, delete and select. The last six states
     * have no such pairs, and COMMIT has no BEFORE_ or AFTER_ form.
     */
    public enum ProcessingState {

        BEFORE_UPDATE, AFTER_UPDATE,
        BEFORE_INSERT, AFTER_INSERT,
        BEFORE_DELETE, AFTER_DELETE,
        BEFORE_SELECT, AFTER_SELECT,
        SELECT, UPDATE, COMMIT, INSERT, DELETE, PS_BEFORE
    }

    public enum OrderType {
        OPTION,
        COMMAND;
    }
    
}
