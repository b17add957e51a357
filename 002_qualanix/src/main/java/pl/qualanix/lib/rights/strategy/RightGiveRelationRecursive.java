/*
 * Strategy registered under the recursive give-relation right type id from RightsManager.
 */
package pl.qualanix.lib.rights.strategy;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.rights.RightStrategy;
import pl.qualanix.lib.rights.Rights;
import pl.qualanix.lib.rights.RightsManager;
import pl.qualanix.lib.rights.RightsResult;
import pl.qualanix.lib.user.DestinyUserContext;

public class RightGiveRelationRecursive implements RightStrategy{

	@Override
	public Long getRightStrategyId() {
		return RightsManager.RIGHT_GIVE_REL_RECURSIVE;
	}

	@Override
	public RightsResult handle(RightsResult result,
			DestinyUserContext context, SysOption optionDef,
			DestinyMap row, Rights rights) {
		
		// Returns the result untouched, so holding this right type never changes the verdict or
		// the flags.
		return result;
	}
}
