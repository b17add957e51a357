/*
 * Holds one id as a long constant on a SysConstItem subclass; the constructor passes
 * applicationData and executor to the base as given.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstKodWyrejestrZus extends SysConstItem
{
    public static final long USTANIE_TYTULU_DO_UBEZPIECZENIA = 8589935424L;

    public SysConstKodWyrejestrZus(DestinyMap applicationData, DestinyExecutor executor) {
        super(applicationData, executor);
    }
}
