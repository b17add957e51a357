/*
 * Named ids for bailiff type entries, declared on a SysConstItem subclass that wraps row values
 * and an executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstBailiffType extends SysConstItem {
	public static final long ID_ALIMENTY = 8589935811L;
	public static final long ID_NORMAL_BAILIFF_50 = 8589935812L;

	public SysConstBailiffType(DestinyMap values, DestinyExecutor executor) {
		super(values, executor);
	}
}
