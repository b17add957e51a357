/*
 * Named ids for budget realized row type entries, declared on a SysConstItem subclass that wraps
 * row values and an executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstBudgetRealizedRowType extends SysConstItem {
	/**
	 * These are boxed Long, so compare them with equals rather than ==.
	 */
	public static final Long PLAN = 8589935703L;
	public static final Long WYKONANIE = 8589935704L;
	public static final Long PROCENT_REALIZACJI = 8589935705L;

	public SysConstBudgetRealizedRowType(DestinyMap values, DestinyExecutor executor) {
		super(values, executor);
	}
}
