/*
 * Named ids for car ownership kind entries, declared on a SysConstItem subclass that wraps row
 * values with an executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstCarsOwnKind extends SysConstItem {
	public static final long WLASNY_W_FIRMIE = 8589934613L;
	public static final long WYNAJETY = 8589934614L;
	public static final long LEASING = 8589934615L;
	public static final long WLASCICIELA = 8589935058L;

	public SysConstCarsOwnKind(DestinyMap values, DestinyExecutor executor) {
		super(values, executor);
	}
}
