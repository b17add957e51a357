/*
 * Reads the minimum fixed asset value parameter, meaning the value and its change date, both taken
 * from the loaded map under fixed keys.
 */
package pl.qualanix.business.common.config;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.sysconfig.SysConfigObject;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConfigMinFixAssVal extends SysConfigObject {

	public SysConfigMinFixAssVal(DestinyExecutor executor) {
		super(executor);
	}

	@Override
	protected Long getParamId() {
		return 8589934649L;
	}

	public DestinyPrimitive value() {
		return paramValues.asMapObject().getPrimitive("value");
	}

	public DestinyPrimitive changeDate() {
		return paramValues.asMapObject().getPrimitive("change_date");
	}

}
