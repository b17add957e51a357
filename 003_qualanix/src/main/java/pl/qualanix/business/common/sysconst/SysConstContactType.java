/*
 * Named ids for contact type entries, declared on a SysConstItem subclass that wraps row values
 * and an executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstContactType extends SysConstItem {
	public static final long OSOBISTE = 8589934705L;
	public static final long NOTATKA = 8589934720L;
	public static final long TELEFONICZNE = 8589934721L;
	public static final long LIST = 8589934847L;

	public SysConstContactType(DestinyMap values, DestinyExecutor executor) {
		super(values, executor);
	}
}
