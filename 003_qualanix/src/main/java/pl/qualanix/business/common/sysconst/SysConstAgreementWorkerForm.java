/*
 * Named ids for worker agreement form entries, declared on a SysConstItem subclass that wraps row
 * values and an executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstAgreementWorkerForm extends SysConstItem {
    public static final long UMOWA_O_PRACE = 8589934706L;
    public static final long UMOWA_ZLECENIE = 8589934707L;
    /**
     * SysConstBookTime also has a constant named UMOWA_O_DZIELO but with a different id, so refer
     * to it through this class.
     */
    public static final long UMOWA_O_DZIELO = 8589934708L;
    public static final long POWOLANIE = 8589935179L;
    public static final long RADA_NADZORCZA = 8589935510L;

    public SysConstAgreementWorkerForm(DestinyMap values, DestinyExecutor executor) {
        super(values, executor);
    }
}
