/*
 * SysConstItem subclass with no codes of its own that only forwards construction, so it behaves
 * exactly like a plain item.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstPathType extends SysConstItem {

	public SysConstPathType(DestinyMap data,DestinyExecutor executor) {
		super(data,executor);
	}
}
