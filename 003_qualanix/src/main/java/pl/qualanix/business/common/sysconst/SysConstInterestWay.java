/*
 * Holds three ids as long constants on a SysConstItem subclass that forwards appData and executor
 * to its base.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/** Sposób naliczania odsetek */
public class SysConstInterestWay extends SysConstItem
{
    public static final long USTAWOWY_HANDLOWY      = 8589935529L;
    public static final long PODATKOWY              = 8589935530L;
    /**
     * USTAWOWY is 8589935532, two past PODATKOWY, so the three values are not contiguous.
     */
    public static final long USTAWOWY = 8589935532L;

    public SysConstInterestWay(DestinyMap appData, DestinyExecutor executor) {
        super(appData, executor);
    }

}
