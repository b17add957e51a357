/*
 * Named ids for book numeration method entries, declared on a SysConstItem subclass that wraps row
 * values and an executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstBookNumerationMethod extends SysConstItem {
	public static final long PRZY_ZAMYKANIU_MIESIACA_WG_DATY = 8589934886L;
	public static final long PRZY_ZAMYKANIU_MIESIACA_WG_KOLEJNOSCI_WPISU = 8589934887L;

	public SysConstBookNumerationMethod(DestinyMap values, DestinyExecutor executor) {
		super(values, executor);
	}
}
