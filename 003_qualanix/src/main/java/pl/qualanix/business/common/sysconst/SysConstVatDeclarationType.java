/*
 * Declares three long identifiers as constants; the constructor only forwards its data and
 * executor to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstVatDeclarationType extends SysConstItem {
    /**
     * The three values are consecutive.
     */
    public static final long MIESIECZNA = 8589934818l;
    public static final long KWARTALNA = 8589934819l;
    public static final long D = 8589934820l;

    public SysConstVatDeclarationType(final DestinyMap aData, final DestinyExecutor aExecutor) {
        super(aData, aExecutor);
    }
}
