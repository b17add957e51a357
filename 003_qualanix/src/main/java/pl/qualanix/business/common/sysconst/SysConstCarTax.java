/*
 * Named ids for car tax deduction entries, declared on a SysConstItem subclass that wraps row
 * values and an executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstCarTax extends SysConstItem {
	public static final long ODLICZENIE_100_PROCENT = 8589935260L;
	public static final long ODLICZENIE_50_PROCENT = 8589935261L;

	public SysConstCarTax(DestinyMap values, DestinyExecutor executor) {
		super(values, executor);
	}
}
