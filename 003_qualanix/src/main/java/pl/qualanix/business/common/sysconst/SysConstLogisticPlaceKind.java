/*
 * Holds one logistic-place kind id, ODBIORCA_PALIWA, as a long constant on a SysConstItem subclass
 * that forwards its constructor arguments to the base.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstLogisticPlaceKind extends SysConstItem
{
    public static final long ODBIORCA_PALIWA = 8589935452L;

    public SysConstLogisticPlaceKind(DestinyMap appData, DestinyExecutor executor) {
        super(appData, executor);
    }

}
