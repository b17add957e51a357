/*
 * Holds long id constants for payment types, so code can compare a stored payment-type id against
 * fixed values.
 */
package pl.qualanix.business.common.settlement;

public class SysConstPaymentType {
    public static final long GOTOWKA = 8589934755l;
    public static final long PRZELEW = 8589934756l;
    public static final long KARTA = 8589934757l;
    public static final long KOMPENSATA = 8589934758l;
    public static final long ONLINE = 8589935848l;
    
    
}
