/*
 * The two Edek action kinds: SEND_TO_SERVICE and RETRIEVE_UPO.
 */
package pl.qualanix.enums;

public enum EdekActionType {
    SEND_TO_SERVICE, RETRIEVE_UPO;
}
