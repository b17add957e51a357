/*
 * Holds the two adjust type ids as long constants.
 */
package pl.qualanix.lib.option.definitions.sysconst;

public class SysConstAdjustType
{
    public static final long ONE_DOC = 8589935460L;
    public static final long CUMMULATIVE = 8589935461L;

}
