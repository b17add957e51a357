/*
 * Declares five long identifiers as constants; the constructor only forwards its data and executor
 * to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstZusNotificationTyp extends SysConstItem {
	/**
	 * The five values are consecutive.
	 */
	public static final long ZUA = 8589935419l;
	public static final long ZZA = 8589935420l;
	public static final long ZIUA = 8589935421l;
	public static final long ZCNA = 8589935422l;
	public static final long ZWUA = 8589935423l;
	
    public SysConstZusNotificationTyp(final DestinyMap aData, final DestinyExecutor aExecutor) {
        super(aData, aExecutor);
    }
}
