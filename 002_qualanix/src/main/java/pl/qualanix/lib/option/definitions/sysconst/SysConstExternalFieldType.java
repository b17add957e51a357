/*
 * Holds three external field type ids as long constants.
 */
package pl.qualanix.lib.option.definitions.sysconst;

public class SysConstExternalFieldType
{
    public static final long NUMERIC_18_4 = 235;
    public static final long DATE = 232;
    public static final long SMALLINT = 278;
}
