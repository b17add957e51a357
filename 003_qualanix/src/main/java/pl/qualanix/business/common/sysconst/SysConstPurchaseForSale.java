/*
 * Names three long ids of a SysConstItem dictionary; the constructor only forwards to
 * SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstPurchaseForSale extends SysConstItem {


        /**
         * The values do not follow declaration order: MIESZANA, declared last, holds the id
         * between OPODATKOWANA and ZWOLNIONA, so compare by name and never assume an order.
         */
        public static final long OPODATKOWANA = 8589934659L;
        public static final long ZWOLNIONA = 8589934661L;
    public static final long MIESZANA = 8589934660L;


    public SysConstPurchaseForSale(DestinyMap data,
                                   DestinyExecutor executor) {
        super(data, executor);
    }
}
