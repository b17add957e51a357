/*
 * Subclasses the system constant item without adding members; the constructor forwards data and
 * executor unchanged to the superclass.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstRight extends SysConstItem {

    public SysConstRight(DestinyMap data, DestinyExecutor executor) {
        super(data,executor);
    }


}
