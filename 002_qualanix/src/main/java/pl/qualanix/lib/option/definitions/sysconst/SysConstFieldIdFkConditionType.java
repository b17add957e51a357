/*
 * Holds the four id and foreign key condition type ids, 545 to 548, as long constants.
 */
package pl.qualanix.lib.option.definitions.sysconst;

public class SysConstFieldIdFkConditionType
{
    public final static long EQUALS = 545L;
    public static final long DIFFERENT = 546L;
    public static final long IS_NOT_NULL = 547L;
    public static final long IS_NULL = 548L;
}
