/*
 * Holds two ids, adjacent at 8589934927 and 8589934928, as long constants on a SysConstItem
 * subclass that forwards its constructor arguments.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstPfronDocInfType extends SysConstItem
{
    public static final long ZGLOSZENIOWA = 8589934927L;
    public static final long AKTUALIZUJACA = 8589934928L;

    public SysConstPfronDocInfType(DestinyMap appData, DestinyExecutor executor) {
        super(appData, executor);
    }

}
