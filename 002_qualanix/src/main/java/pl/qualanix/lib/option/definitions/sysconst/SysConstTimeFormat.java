/*
 * Fixed time format codes over SysConstItem: HH_MM for the hh:mm pattern and SHORT_H_MM with the
 * next code, 238.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstTimeFormat extends SysConstItem {

	/* hh:mm */
	public static final long HH_MM = 237l;

	public static final long SHORT_H_MM = 238l;
	
	public SysConstTimeFormat(DestinyMap data,DestinyExecutor executor) {
		super(data,executor);
	}
}
