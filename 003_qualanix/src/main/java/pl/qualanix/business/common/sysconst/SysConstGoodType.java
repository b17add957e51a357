/*
 * Holds four good-type ids as long constants on a SysConstItem subclass that forwards its
 * constructor arguments.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstGoodType extends SysConstItem
{
    public static final long TOWAR = 8589934673L;
    public static final long USLUGA = 8589934674L;
    public static final long PRODUKT = 8589934675L;
    /**
     * MATERIAL (8589935048) does not follow PRODUKT (8589934675) numerically, so the four values
     * are not a contiguous range.
     */
    public static final long MATERIAL = 8589935048L;


    public SysConstGoodType(DestinyMap appData, DestinyExecutor executor) {
        super(appData, executor);
    }

}
