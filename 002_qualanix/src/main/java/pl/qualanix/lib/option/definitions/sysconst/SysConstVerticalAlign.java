/*
 * Codes for the vertical alignments top, middle and bottom, numbered 66 to 68, with no behaviour
 * beyond SysConstItem.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstVerticalAlign extends SysConstItem {

	/* gora */
	public static final long GORA = 66l;
	/* srodek */
	public static final long SRODEK = 67l;
	/* dol */
	public static final long DOL = 68l;
	
	
	public SysConstVerticalAlign(DestinyMap data,DestinyExecutor executor) {
		super(data,executor);
	}
}
