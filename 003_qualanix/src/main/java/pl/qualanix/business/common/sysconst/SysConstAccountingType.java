/*
 * Named ids for accounting type entries, declared on a SysConstItem subclass that wraps row values
 * with an executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstAccountingType extends SysConstItem {
	public static final long KPIR = 8589934679L;
	public static final long PELNA = 8589934680L;
	public static final long RYCZALT = 8589934678L;

	public SysConstAccountingType(DestinyMap values, DestinyExecutor executor) {
		super(values, executor);
	}
}
