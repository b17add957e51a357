/*
 * Holds seven legal-form ids as long constants on a SysConstItem subclass whose constructor only
 * forwards appData and executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstLawForm extends SysConstItem
{
    /**
     * The seven values fill 8589934686 to 8589934692 with no gaps but are declared out of numeric
     * order; JEDNOOSOBOWA is the highest.
     */
    public static final long JEDNOOSOBOWA    = 8589934692L;
    public static final long SP_AKCYJNA      = 8589934689L;
    public static final long SP_CYWILNA      = 8589934686L;
    public static final long SP_JAWNA        = 8589934687L;
    public static final long SP_KOMANDYTOWA  = 8589934690L;
    public static final long SP_Z_O_O        = 8589934688L;
    public static final long STOWARZYSZENIE  = 8589934691L;


    public SysConstLawForm(DestinyMap appData, DestinyExecutor executor) {
        super(appData, executor);
    }

}
