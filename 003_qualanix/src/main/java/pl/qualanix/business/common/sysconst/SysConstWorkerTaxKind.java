/*
 * Declares four consecutive identifiers as boxed Long constants, which are compared by value only
 * through equals or unboxing; the constructor forwards its data and executor to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstWorkerTaxKind extends SysConstItem {
	public static final Long STANDARD_PROGRESIVE = 8589935766l;
	public static final Long COMMON_WITH_PARTNER = 8589935767l;
	public static final Long FIRST_RATE = 8589935768l;
	public static final Long SECOND_RATE = 8589935769l;
	
	public SysConstWorkerTaxKind(final DestinyMap aData, final DestinyExecutor aExecutor) {
    	super(aData, aExecutor);
    }
}
