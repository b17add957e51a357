/*
 * Names two ids of a SysConstItem dictionary as boxed Long constants; the constructor only
 * forwards to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstTaskInternalState extends SysConstItem {

    /**
     * Being Long objects, == between two Long values compares references, while == against a
     * primitive long unboxes and compares the numbers.
     */
    public final static Long ZEWNETRZNE = 8589935306L;
    public final static Long WEWNETRZNE = 8589935307L;


    public SysConstTaskInternalState(DestinyMap data,
                                     DestinyExecutor executor) {
        super(data, executor);
    }
}
