/*
 * Status id constants for client card transactions, held as long values.
 */
package pl.qualanix.business.common.clientcard;

public class SysConstClientCardTransactionStatus {

    public static final long ROZPOCZETA = 8589935807L;

    public static final long ZAKONCZONA = 8589935808L;

    public static final long ANULOWANA = 8589935809L;

    public static final long ZAFAKTUROWANA = 8589935810L;
}
