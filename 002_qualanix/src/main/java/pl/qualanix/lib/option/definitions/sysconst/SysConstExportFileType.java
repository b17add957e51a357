/*
 * Names the TEKSTOWY, XML and DBF export file type ids and wraps one file type row through
 * SysConstItem.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstExportFileType extends SysConstItem
{
    public static final long TEKSTOWY = 212L;
    public static final long XML = 213L;
    public static final long DBF = 332L;

    public SysConstExportFileType(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }
}
