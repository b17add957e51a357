/*
 * Named ids for book column entries, declared on a SysConstItem subclass that wraps row values
 * with an executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstBookColumns extends SysConstItem {
	/**
	 * PRZYCHODY is the only id in this class that falls outside the run of consecutive ids used by
	 * the other constants.
	 */
	public static final long PRZYCHODY = 8589934605L;
	public static final long POZOSTALE_PRZYCHODY = 8589934593L;
	public static final long ZAKUP_TOWAROW_I_MATERIALOW = 8589934594L;
	public static final long KOSZTY_UBOCZNE_ZAKUPU = 8589934595L;
	public static final long WYNAGRODZENIA = 8589934596L;
	public static final long POZOSTALE_KOSZTY = 8589934597L;
	public static final long WOLNA = 8589934598L;

	public SysConstBookColumns(DestinyMap values, DestinyExecutor executor) {
		super(values, executor);
	}
}
