/*
 * Holds a state-kind enum and the string keys naming company, connection, server and feature-flag
 * properties; the key string, not the constant name, is the value a lookup matches.
 */
package pl.qualanix.enums;

public class DestinyManagerMeta{
    /**
     * Defines three state kinds: connector, server and web.
     */
    public static enum DestinyState {
            CONNECTOR_STATE,
            SERVER_STATE,
            WEB_STATE
    };
    
    public static String PROPERTY_COMPANY_ID = "companyId";
    public static String PROPERTY_COMPANY_NAME = "companyName";
    public static String PROPERTY_CONNECTOR_DB_ID = "connectorDbId";
    
    
    /**
     * The server-address, user-database host, port and password keys follow.
     */
    public static String PROPERTY_SERVER_URL = "serverUrl";
    public static String PROPERTY_USER_DATABASE_HOST = "userDbHost";
    public static String PROPERTY_USER_DATABASE_PORT = "userDbPort";
    public static String PROPERTY_USER_PASSWD = "serverPasswd";
    public static String PROPERTY_IS_DEMO = "demo";
    /**
     * From here down the key strings are lower case with underscores rather than the camelCase
     * used above, so a lookup must use the exact string each constant holds.
     */
    public static String IS_DB_TO_REG = "db_to_reg";
    public static String IS_EXISTING_DB = "db_exist";
    public static String PROPERTY_HAS_BLOB = "has_blob";
    public static String HAS_MESSAGES_TO_SEND = "has_msg_to_send";
    public static String HAS_SYS_ROW_STATUS = "has_sys_row_status";
    public static String DISABLE_ROW_DELETE_SAFETY = "disable_row_delete_safety";
    public static String DISABLE_STOREHOUSE_BUSINESS = "disable_storehouse_business";
    
}
