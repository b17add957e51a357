/*
 * Holds a single fixed long identifier for one order status value.
 */
package pl.qualanix.plugin.puesc.sent.option;

public class SysConstSentOrderStatus {
    
    public static final long DO_KONTROLI_CELNEJ = 8589935844l;
    
}
