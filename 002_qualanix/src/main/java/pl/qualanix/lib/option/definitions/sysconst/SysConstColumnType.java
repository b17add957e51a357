/*
 * Names five column type ids and wraps one column type row through SysConstItem.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstColumnType extends SysConstItem
{
    public static final long OPTYMALNA = 62;
    public static final long MAKSYMALNA_SZEROKOSC = 63;
    public static final long PROCENTOWA = 64;
    /**
     * WSKAZANA (84) and DOPUSZCZALNA_SZEROKOSC (216) lie outside the 62 to 64 run of the first
     * three ids.
     */
    public static final long WSKAZANA = 84;
    public static final long DOPUSZCZALNA_SZEROKOSC = 216;

    public SysConstColumnType(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }
}
