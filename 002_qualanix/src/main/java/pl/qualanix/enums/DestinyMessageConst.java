/*
 * Defines one nested enum of system message kinds, from ECHO and LOGIN through the synchronization
 * steps to REGISTER_COMPANY, with no explicit codes.
 */
package pl.qualanix.enums;

public class DestinyMessageConst {
    
    public enum SYSTEM_MESSAGE_TYPE {
        NONE,
        ECHO,
        LOGIN,
        ERROR,
        SYNCHRONIZE,
        SYNCHRONIZE_REPAIR,
        SYNCHRONIZE_INFO,
        SYNCHRONIZE_REQUEST,
        SYNCHRONIZATION_NEEDED,
        CONNECTOR_INIT,
        SYSTEM_COMMAND,
        GET_DB_LIST,
        LOGOUT,
        OPERATION,
        REGISTER_COMPANY
    };
}
