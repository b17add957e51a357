/*
 * Names five export component type ids and wraps one component type row by passing data and
 * executor to SysConstItem.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstExportComponentType extends SysConstItem
{
    public static final long TEKST = 205L;
    public static final long LISTA = 206L;
    public static final long DEFINICJA = 229L;
    public static final long OPCJA = 258L;
    public static final long GRUPA = 263L;

    public SysConstExportComponentType(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }
}
