/*
 * Reads the mixed VAT value and its change date from the loaded parameter map. mixedVatFraction in
 * SysConfigCompanyBiz divides the value by 100 to get a fraction.
 */
package pl.qualanix.business.common.config;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.sysconfig.SysConfigObject;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConfigVatMixed extends SysConfigObject {

	public SysConfigVatMixed(DestinyExecutor executor) {
		super(executor);
	}

	@Override
	protected Long getParamId() {
		return 8589934629L;
	}

	public DestinyPrimitive value() {
		return paramValues.asMapObject().getPrimitive("value");
	}

	public DestinyPrimitive changeDate() {
		return paramValues.asMapObject().getPrimitive("change_date");
	}
}
