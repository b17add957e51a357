/*
 * Declares three consecutive long identifiers as constants; the constructor only forwards its data
 * and executor to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstZusRaportType extends SysConstItem {
	public static final long RCA = 8589934832l;
	public static final long RSA = 8589934833l;
	public static final long RZA = 8589934834l;
	
    public SysConstZusRaportType(final DestinyMap aData, final DestinyExecutor aExecutor) {
        super(aData, aExecutor);
    }
}
