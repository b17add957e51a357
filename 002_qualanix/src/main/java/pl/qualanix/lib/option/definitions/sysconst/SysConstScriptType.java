/*
 * Tells row-level scripts apart from general ones with two fixed codes, 32 and 33, on top of
 * SysConstItem.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstScriptType extends SysConstItem {

	/* dla wiersza */
	public static final long DLA_WIERSZA = 32l;
	/* ogolny */
	public static final long OGOLNY = 33l;
	
	public SysConstScriptType(DestinyMap data,DestinyExecutor executor) {
		super(data,executor);
	}
}
