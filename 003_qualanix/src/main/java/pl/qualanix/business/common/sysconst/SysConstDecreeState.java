/*
 * Declares eight long identifiers for decree states. The first six are consecutive values. The
 * constructor passes its DestinyMap and DestinyExecutor unchanged to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstDecreeState extends SysConstItem {
    public static final long DO_DEKRETACJI = 8589934992L;
    public static final long OTWARTY = 8589934993L;
    public static final long ANULOWANY = 8589934994L;
    public static final long ZADEKRETOWANY = 8589934995L;
    public static final long ZAKSIEGOWANY = 8589934996L;
    public static final long BLEDNY = 8589934997L;
    /**
     * This value and NOT_ACCOUNTING lie outside the consecutive block of the first six, so no
     * range check over that block includes them.
     */
    public static final long NIEAKTUALNY = 8589935194L;
    public static final long NOT_ACCOUNTING = 8589935557L;

    public SysConstDecreeState(DestinyMap data, DestinyExecutor de) {
        super(data, de);
    }
}
