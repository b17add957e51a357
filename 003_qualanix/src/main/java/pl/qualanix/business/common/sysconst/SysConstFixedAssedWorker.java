/*
 * Declares three consecutive identifiers as boxed Long and forwards its DestinyMap and
 * DestinyExecutor to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstFixedAssedWorker  extends SysConstItem{
	public static final Long UZYTKUJE = 8589935546L;
	public static final Long ODPOWIEDZIALNA = 8589935547L;
	public static final Long UZYTKUJE_I_ODPOWIEDZIALNA = 8589935548L;
	
	public SysConstFixedAssedWorker(DestinyMap data, DestinyExecutor de) {
		super(data, de);
	}

}
