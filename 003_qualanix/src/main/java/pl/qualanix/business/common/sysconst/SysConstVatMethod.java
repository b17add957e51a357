/*
 * Declares five long identifiers as constants; the constructor only forwards its data and executor
 * to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstVatMethod extends SysConstItem {
    /**
     * The five values run consecutively, starting at BEZ_VAT.
     */
    public static final long BEZ_VAT = 8589934681l;
    public static final long VAT_KLASYCZNIE_MIES = 8589934682l;
    public static final long VAT_KLASYCZNIE_KWART = 8589934683l;
    public static final long VAT_KASOWO_MIES = 8589934684l;
    public static final long VAT_KASOWO_KWART = 8589934685l;

    public SysConstVatMethod(final DestinyMap aData, final DestinyExecutor aExecutor) {
        super(aData, aExecutor);
    }
}
