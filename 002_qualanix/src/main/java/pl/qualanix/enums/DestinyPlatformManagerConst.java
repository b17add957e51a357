/*
 * Two nested enums, with no explicit codes, name the runtime platform kind and the role state,
 * from NONE to THIN_CONNECTOR.
 */
package pl.qualanix.enums;

public class DestinyPlatformManagerConst {
    public static enum PlatformType {
        PC,
        ANDROID,
        WEB       
    }
    
    public static enum PlatformState {
        NONE, 
        CONNECTOR,
        SEMI_CONNECTOR,
        SERVER,
        SEMI_SERVER,
        CLIENT,
        THIN_CONNECTOR
    };
}
