/*
 * Holds five dismissal-mode ids as long constants on a SysConstItem subclass whose constructor
 * forwards both arguments.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstModeOfDismissal extends SysConstItem
{
    public static final long POROZUMIENIE          = 8589934717L;
    /**
     * The last four values run from 8589934723 to 8589934726; POROZUMIENIE sits apart at
     * 8589934717, six below.
     */
    public static final long WYP_PRACOWNIK         = 8589934723L;
    public static final long WYP_PRACODAWCA        = 8589934724L;
    public static final long DYSCYPLINARNIE        = 8589934725L;
    public static final long UPLYW_CZASU           = 8589934726L;

    public SysConstModeOfDismissal(DestinyMap appData, DestinyExecutor executor) {
        super(appData, executor);
    }

}
