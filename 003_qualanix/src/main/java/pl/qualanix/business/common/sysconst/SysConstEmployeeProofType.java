/*
 * Declares three consecutive long identifiers for employee proof types. The constructor simply
 * forwards its DestinyMap and DestinyExecutor to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstEmployeeProofType extends SysConstItem {
    public static final long ZATRUDNIENIE = 8589935229L;
    public static final long ZAROBKI_ZA_MIESIAC = 8589935230L;
    public static final long ZAROBKI_DATA_WYPLATY = 8589935231L;

    public SysConstEmployeeProofType(DestinyMap data, DestinyExecutor de) {
        super(data, de);
    }
}
