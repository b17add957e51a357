/*
 * Declares three long identifiers as constants; the constructor only forwards its data and
 * executor to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstVatUeMethod extends SysConstItem {
    /**
     * The three values are consecutive.
     */
    public static final long BEZ_VAT_UE = 8589934778l;
    public static final long MIESIECZNIE = 8589934779l;
    public static final long KWARTALNIE = 8589934780l;

    public SysConstVatUeMethod(final DestinyMap aData, final DestinyExecutor aExecutor){

        super(aData, aExecutor);
    }
}
