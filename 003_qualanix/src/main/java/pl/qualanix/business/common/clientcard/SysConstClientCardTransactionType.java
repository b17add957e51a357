/*
 * Type id constants for client card transactions, as longs.
 */
package pl.qualanix.business.common.clientcard;

public class SysConstClientCardTransactionType {

    public static final long ZWYKLA = 8589935830L;

    public static final long AWARYJNA = 8589935831L;
}
