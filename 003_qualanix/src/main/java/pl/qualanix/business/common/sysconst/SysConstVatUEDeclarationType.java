/*
 * Declares two long identifiers as constants; the constructor only forwards its data and executor
 * to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstVatUEDeclarationType  extends SysConstItem {
    /**
     * The two values are consecutive.
     */
    public static final long MIESIECZNA = 8589934891l;
    public static final long KWARTALNA = 8589934892l;

    public SysConstVatUEDeclarationType(final DestinyMap aData, final DestinyExecutor aExecutor){

        super(aData, aExecutor);
    }
}
