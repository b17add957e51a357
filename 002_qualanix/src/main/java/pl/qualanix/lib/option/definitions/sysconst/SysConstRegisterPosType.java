/*
 * Defines fixed codes for register position kinds over a plain SysConstItem: automatic, opening
 * balance and correction, numbered 223 to 225.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstRegisterPosType extends SysConstItem {

	/* automatycznie */
	public static final long AUTOMATYCZNIE = 223l;

	/* bilans otwarcia */
	public static final long BILANS_OTWARCIA = 224l;

	/* korekta */
	public static final long KOREKTA = 225l;
	
	public SysConstRegisterPosType(DestinyMap data,DestinyExecutor executor) {
		super(data,executor);
	}

}
