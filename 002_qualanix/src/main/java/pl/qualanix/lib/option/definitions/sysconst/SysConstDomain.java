/*
 * Names seventeen domain ids and wraps one domain row through SysConstItem.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstDomain extends SysConstItem
{
    /**
     * The ids are declared out of numeric order and with gaps, for example DOMAIN_ID is 2 but
     * listed after DOMAIN_FK at 3, so code must match exact values rather than ranges.
     */
    public static final long DOMAIN_STRING = 1L;
    public static final long DOMAIN_FK = 3L;
    public static final long DOMAIN_ID = 2L;
    public static final long DOMAIN_PASSWORD = 21L;
    public static final long DOMAIN_BOOLEAN = 4L;
    public static final long DOMAIN_INTEGER = 8L;
    public static final long DOMAIN_CURRENCY = 12L;
    public static final long DOMAIN_MEMO = 15L;
    public static final long DOMAIN_PARAM = 18L;
    public static final long DOMAIN_FK_PARENT = 36L;
    public static final long DOMAIN_PERCENT = 82L;
    /**
     * DOMAIN_SYS_CONST_FK (9) and DOMAIN_FK_PARENT (36) are separate from DOMAIN_FK (3), so a
     * check for DOMAIN_FK alone does not match them.
     */
    public static final long DOMAIN_SYS_CONST_FK = 9L;
    public static final long DOMAIN_DATE = 10L;
    public static final long DOMAIN_FREE_ROW = 109L;
    public static final long DOMAIN_DURATION = 161L;
    public static final long DOMAIN_TABLE = 16L;
    public static final long DOMAIN_OPTION = 100L;

    public SysConstDomain(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }
}
