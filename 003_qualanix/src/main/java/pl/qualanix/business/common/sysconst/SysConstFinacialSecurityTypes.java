/*
 * Adds nothing to SysConstItem: its only member is a constructor passing both arguments to the
 * base.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstFinacialSecurityTypes extends SysConstItem {

    public SysConstFinacialSecurityTypes(DestinyMap data, DestinyExecutor de) {
        super(data, de);
    }
}
