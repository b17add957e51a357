/*
 * Named ids for car type entries, declared on a SysConstItem subclass that wraps row values and an
 * executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstCarsType extends SysConstItem {
	/**
	 * The ids skip a value between OSOBOWY and Z_KRATKA, so they cannot be derived by counting up
	 * from the first one.
	 */
	public static final long OSOBOWY = 8589934650L;
	public static final long Z_KRATKA = 8589934652L;
	public static final long CIEZAROWY_DO_3_5_TONY = 8589934653L;
	public static final long CIEZAROWY_OD_3_5_DO_12_TON = 8589934654L;
	public static final long CIEZAROWY_PONAD_12_TON = 8589934655L;

	public SysConstCarsType(DestinyMap values, DestinyExecutor executor) {
		super(values, executor);
	}
}
