/*
 * Subclass of SysConstItem with no constants or methods of its own; the constructor hands the data
 * map and executor to the superclass, so all behaviour comes from there.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstPriceListType extends SysConstItem {


    public SysConstPriceListType(DestinyMap data,
                                 DestinyExecutor executor) {
        super(data, executor);
    }
}
