/*
 * Declares five long identifiers for how a decree definition is sourced. The last two values lie
 * outside the first three's consecutive run, and the constructor only forwards to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstDecreeDefType  extends SysConstItem {
    public static final long NA_KONTO = 8589934970L;
    public static final long DEFINICJA = 8589934971L;
    public static final long DEFINICJA_ZE_SKRYPTU = 8589934972L;
    public static final long Z_POZYCJI = 8589935047L;
    public static final long Z_OPCJI = 8589935525L;

    public SysConstDecreeDefType(DestinyMap data, DestinyExecutor de) {
        super(data, de);
    }
}
