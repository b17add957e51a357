/*
 * Named ids for account type entries, declared on a SysConstItem subclass that wraps row values
 * and an executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstAccountType extends SysConstItem {
	/**
	 * The constant names repeat those in SysConstAccType but the ids differ, so do not mix the two
	 * classes.
	 */
	public static final Long BILANSOWO_PODATKOWY = 8589934702L;
	public static final Long BILANSOWY = 8589934703L;
	public static final Long PODATKOWY = 8589934704L;
	public static final Long POZABIL = 8589935059L;

	public SysConstAccountType(DestinyMap values, DestinyExecutor executor) {
		super(values, executor);
	}
}
