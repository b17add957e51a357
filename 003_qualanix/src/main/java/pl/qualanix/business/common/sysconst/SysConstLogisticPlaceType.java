/*
 * Holds three logistic-place type ids as long constants on a SysConstItem subclass that forwards
 * appData and executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstLogisticPlaceType extends SysConstItem
{
    public static final long DOSTAWY = 8589935388L;
    public static final long ODBIORY = 8589935389L;
    /**
     * DOSTAWY_ODBIORY is 8589935398, not the next value after ODBIORY's 8589935389.
     */
    public static final long DOSTAWY_ODBIORY = 8589935398L;


    public SysConstLogisticPlaceType(DestinyMap appData, DestinyExecutor executor) {
        super(appData, executor);
    }

}
