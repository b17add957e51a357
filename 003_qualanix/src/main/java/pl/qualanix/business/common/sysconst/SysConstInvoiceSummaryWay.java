/*
 * Holds four invoice-summary ids as long constants, consecutive from 8589935115 to 8589935118, on
 * a SysConstItem subclass that forwards its constructor arguments.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstInvoiceSummaryWay extends SysConstItem
{
    /**
     * NET_TITLE, GROSS_TITLE, NET_POS and GROSS_POS follow numeric order, each one above the last.
     */
    public static final long NET_TITLE         = 8589935115L;
    public static final long GROSS_TITLE       = 8589935116L;
    public static final long NET_POS           = 8589935117L;
    public static final long GROSS_POS         = 8589935118L;

    public SysConstInvoiceSummaryWay(DestinyMap appData, DestinyExecutor executor) {
        super(appData, executor);
    }

}
