/*
 * Named ids for book numeration range entries, declared on a SysConstItem subclass that wraps row
 * values and an executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstBookNumerationRange extends SysConstItem {
	public static final long MIESIECZNA = 8589934954L;
	public static final long ROCZNA = 8589934955L;

	public SysConstBookNumerationRange(DestinyMap values, DestinyExecutor executor) {
		super(values, executor);
	}
}
