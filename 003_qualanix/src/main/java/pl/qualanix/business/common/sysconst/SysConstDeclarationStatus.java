/*
 * Declares two consecutive long identifiers for declaration status. The constructor only forwards
 * its DestinyMap and DestinyExecutor to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstDeclarationStatus extends SysConstItem {
    public static final long OTWARTA = 8589935001L;
    public static final long ZAMKNIETA = 8589935002L;
    public SysConstDeclarationStatus(DestinyMap data, DestinyExecutor de) {
        super(data, de);
    }
}
