/*
 * Named ids for accident rate type entries, declared on a SysConstItem subclass that wraps row
 * values and an executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstAccidentRateType extends SysConstItem {
	public static final long STAWKA_INDYWIDUALNA = 8589934981L;
	public static final long STAWKA_STANDARDOWA_PONIZEJ_10_PRACOWNIKOW = 8589935019L;

	public SysConstAccidentRateType(DestinyMap values, DestinyExecutor executor) {
		super(values, executor);
	}
}
