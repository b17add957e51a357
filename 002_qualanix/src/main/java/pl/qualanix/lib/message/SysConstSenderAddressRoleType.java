/*
 * Holds sender address role ids as long constants, with no SysConstItem base and no constructor of
 * its own.
 */
package pl.qualanix.lib.message;

public class SysConstSenderAddressRoleType {
    public static final long SENT_EMAIL = 8589935665L;
    public static final long WINDYKACJA_MAIL = 8589935662L;
    public static final long SENT_SMS = 8589935666L;
    public static final long SENT_EMAIL_CARRIER = 8589935669L;
    public static final long COPY = 502L;
}
