/*
 * Wraps one system-constant row by passing its data and executor to SysConstItem, and exposes four
 * fixed long ids that other code can compare stored values against.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstZusZlecType extends SysConstItem
{
    public static final long SPOLECZNE_BEZ_CHOROBOWEGO = 8589935026L;
    public static final long SPOLECZNE_Z_CHOROBOWYM = 8589935027L;
    public static final long PRACUJE_TYLKO_ZDROWOTNE = 8589935028L;
    public static final long STUDENT_BEZ_ZUS = 8589935029L;
    
    /**
     * Adds no logic of its own; the parent class holds the row data and the executor.
     */
    public SysConstZusZlecType(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
}
