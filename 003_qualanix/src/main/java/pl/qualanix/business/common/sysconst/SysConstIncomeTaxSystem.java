/*
 * Holds two income-tax system ids, the adjacent values 8589934799 and 8589934800, as long
 * constants on a SysConstItem subclass that forwards its constructor arguments.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstIncomeTaxSystem extends SysConstItem
{
    public static final long LINIOWO      = 8589934799L;
    public static final long PROGRESYWNIE = 8589934800L;

    public SysConstIncomeTaxSystem(DestinyMap appData, DestinyExecutor executor) {
        super(appData, executor);
    }

}
