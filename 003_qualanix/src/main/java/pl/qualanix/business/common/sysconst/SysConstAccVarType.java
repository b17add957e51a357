/*
 * Named ids for account variable type entries, declared on a SysConstItem subclass that wraps row
 * values with an executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstAccVarType extends SysConstItem {
	/**
	 * These are primitive long, unlike the boxed Long constants in SysConstAccType.
	 */
	public static final long PRZYCHODY = 8589935162L;
	public static final long KOSZTY = 8589935163L;
	public static final long AKTYWA = 8589935164L;
	public static final long PASYWA = 8589935165L;
	public static final long AKTYWNO_PASYWNE = 8589935248L;

	public SysConstAccVarType(DestinyMap values, DestinyExecutor executor) {
		super(values, executor);
	}
}
