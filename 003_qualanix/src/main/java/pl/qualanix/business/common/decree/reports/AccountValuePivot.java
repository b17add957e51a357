/*
 * Holds one DestinyMap row behind the AccountValue interface, which offers Ct and Dt getters and
 * adders; the constructor keeps the row in a package-visible field for the accessors.
 */
package pl.qualanix.business.common.decree.reports;

import pl.qualanix.business.common.decree.AccountValue;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;

public class AccountValuePivot implements AccountValue {
	DestinyMap row;

	public AccountValuePivot(DestinyMap row) {
		this.row = row;
	}

	@Override
	public DestinyDecimal getCt() {
		return null;
	}

	@Override
	public DestinyDecimal getDt() {
		return null;
	}

	@Override
	public DestinyDecimal addToCt(DestinyDecimal value) {
		return null;
	}

	@Override
	public DestinyDecimal addToDt(DestinyDecimal value) {
		return null;
	}
	
}
