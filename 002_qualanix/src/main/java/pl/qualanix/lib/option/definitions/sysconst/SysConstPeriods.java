/*
 * Lists fixed codes for the period lengths day, week, month, quarter and year as SysConstItem
 * constants, running consecutively from 111 to 115.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstPeriods extends SysConstItem {

	/* dzien */
	public static final long DZIEN = 111l;
	/* tydzien */
	public static final long TYDZIEN = 112l;
	 /* miesiac */
	public static final long MIESIAC = 113l;
	/* kwartal */
	public static final long KWARTAL = 114l;
	/* rok */
	public static final long ROK = 115l;
	
	public SysConstPeriods(DestinyMap data,DestinyExecutor executor) {
		super(data,executor);
	}
}
