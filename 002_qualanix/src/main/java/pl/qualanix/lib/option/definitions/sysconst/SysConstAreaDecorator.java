/*
 * Names three area decorator ids, one of them BRAK, and wraps one decorator row through the
 * SysConstItem constructor.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstAreaDecorator extends SysConstItem
{
    public static final long PASEK_TYTULU = 226L;
    public static final long LINIA_Z_TYTULEM = 227L;
    public static final long BRAK = 228L;

    public SysConstAreaDecorator(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }
}
