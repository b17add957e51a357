/*
 * Names four import file format ids and wraps one format row through SysConstItem.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstImportFileFormat extends SysConstItem
{
    public static final long XML = 298L;
    public static final long CSV = 351L;
    public static final long TABLICA = 352L;
    /**
     * XML is 298, CSV and TABLICA 351 and 352, EDI 527, so match exact values.
     */
    public static final long EDI = 527L;

    public SysConstImportFileFormat(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }
}
