/*
 * Groups three fixed long ids for device verification statuses as public constants.
 */
package pl.qualanix.lib.option.definitions;

public class SysConstDeviceVerificationStatus {
    public static final long OCZEKUJE = 508;
    public static final long ZWERYFIKOWANE = 509;
    public static final long ZABLOKOWANE = 510;
}
