/*
 * Named ids for account type entries, declared on a SysConstItem subclass that wraps one row's
 * values and an executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstAccType extends SysConstItem {
	/**
	 * SysConstAccountType has the same constant names but different ids, so take the class that
	 * matches the list the value comes from.
	 */
	public static final Long BILANSOWO_PODATKOWY = 8589935119L;
	public static final Long BILANSOWY = 8589935120L;
	public static final Long PODATKOWY = 8589935121L;
	public static final Long POZABIL = 8589935122L;

	public SysConstAccType(DestinyMap values, DestinyExecutor executor) {
		super(values, executor);
	}
}
