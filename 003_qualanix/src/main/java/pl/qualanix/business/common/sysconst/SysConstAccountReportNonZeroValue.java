/*
 * Named ids for the non-zero value choices of an account report, declared on a SysConstItem
 * subclass that wraps row values with an executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstAccountReportNonZeroValue extends SysConstItem {

	public static final long NO_BALANSE_TURNOVER_ZERO = 8589935511L;
	
	public static final long NO_TURNOVER_ZERO = 8589935512L;
	
	public static final long NO_BALANSE_ZERO = 8589935513L;
	
	public static final long ALL_ZERO = 8589935514L;
	
	public SysConstAccountReportNonZeroValue(DestinyMap values, DestinyExecutor executor) {
		super(values, executor);
	}
}
