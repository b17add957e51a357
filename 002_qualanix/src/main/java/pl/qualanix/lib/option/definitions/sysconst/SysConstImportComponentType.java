/*
 * Names six import component type ids and wraps one such row through SysConstItem.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstImportComponentType extends SysConstItem
{
    public static final long OPCJA = 299L;
    public static final long DOMENTA_ZLOZONA = 300L;
    public static final long ELEMENT = 301L;
    public static final long GRUPA = 302L;
    public static final long DEFINICJA = 303L;
    /**
     * PUSTY is 353, apart from the 299 to 303 run of the other five.
     */
    public static final long PUSTY = 353L;

    public SysConstImportComponentType(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }

}
