/*
 * A SysConstItem subclass with no constants of its own; its constructor just passes appData and
 * executor to the base.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstFuelKind extends SysConstItem
{

    public SysConstFuelKind(DestinyMap appData, DestinyExecutor executor) {
        super(appData, executor);
    }

}
