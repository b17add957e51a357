/*
 * Groups fixed long ids for access device types as public constants.
 */
package pl.qualanix.lib.option.definitions;

public class SysConstAuthAccessDeviceType {
    public static final long COMPUTER = 532;
    public static final long MOBILE = 533;

    public static final long IP = 531;
}
