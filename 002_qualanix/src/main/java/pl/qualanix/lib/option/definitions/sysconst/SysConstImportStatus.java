/*
 * Holds the three import status ids, 398 to 400, as long constants.
 */
package pl.qualanix.lib.option.definitions.sysconst;

public class SysConstImportStatus
{
    public static final long IMPORTED = 398L;
    public static final long SKIPPED = 399L;
    public static final long ERROR = 400L;
}
