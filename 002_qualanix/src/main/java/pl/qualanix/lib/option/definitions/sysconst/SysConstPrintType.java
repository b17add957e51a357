/*
 * Gives fixed codes for print kinds over a plain SysConstItem: printing for an option, for a row,
 * or freely.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstPrintType extends SysConstItem {

	/* do opcji */
	public static final long DO_OPCJI = 43l;
	/* do wiersza */
	public static final long DO_WIERSZA = 44l;
	/* dowolny */
	public static final long DOWOLNY = 50l;
	
	public SysConstPrintType(DestinyMap data,DestinyExecutor executor) {
		super(data,executor);
	}
}
