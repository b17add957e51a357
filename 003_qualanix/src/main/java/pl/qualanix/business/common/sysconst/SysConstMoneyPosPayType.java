/*
 * Holds five pay-type ids as long constants on a SysConstItem subclass whose constructor forwards
 * appData and executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstMoneyPosPayType extends SysConstItem
{
    public static final long RECZNIE                     = 8589935052L;
    public static final long AUTOMATYCZNIE_WG_TERMINU    = 8589935053L;
    /**
     * The two later AUTOMATYCZNIE_ values (…217, …218) lie far from the first three (…052 to
     * …054), which include ZERUJ.
     */
    public static final long AUTOMATYCZNIE_WG_DATY_DOK   = 8589935217L;
    public static final long AUTOMATYCZNIE_WG_SORTOWANIA = 8589935218L;
    public static final long ZERUJ = 8589935054L;

    public SysConstMoneyPosPayType(DestinyMap appData, DestinyExecutor executor) {
        super(appData, executor);
    }

}
