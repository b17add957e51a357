/*
 * Holds the ids of four adjust behaviors as long constants; the class keeps no state.
 */
package pl.qualanix.lib.option.definitions.sysconst;

public class SysConstAdjustBehavior
{
    public static final long NORMAL_FIELD = 265L;
    public static final long SOURCE_READONLY = 266L;
    public static final long BEFORE_AFTER_VALUE = 269L;
    public static final long ADJUST = 270L;
}
