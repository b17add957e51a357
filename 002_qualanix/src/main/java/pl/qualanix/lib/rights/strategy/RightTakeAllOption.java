/*
 * Denies a whole option when its id is in the user's take-all list under option key 1.
 */
package pl.qualanix.lib.rights.strategy;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.rights.RightStrategy;
import pl.qualanix.lib.rights.Rights;
import pl.qualanix.lib.rights.RightsManager;
import pl.qualanix.lib.rights.RightsResult;
import pl.qualanix.lib.user.DestinyUserContext;

public class RightTakeAllOption implements RightStrategy{

	@Override
	public Long getRightStrategyId() {
		return RightsManager.RIGHT_TAKE_ALL_OPTION;
	}

	@Override
	public RightsResult handle(RightsResult result,
			DestinyUserContext context, SysOption optionDef,
			DestinyMap row, Rights rights) {
		
		if(rights.getRowRightsForOption(getRightStrategyId(), 1) != null
				&& rights.getRowRightsForOption(getRightStrategyId(), 1).contains(optionDef.id().asLong())){
			// Skipping TAKE_ROW avoids a row check once the option is denied. NONE makes the
			// manager answer NO unless a later strategy sets a verdict.
			result.rightsToOmmit.add(RightsManager.RIGHT_TAKE_ROW);
			result.optionRightType = RightsResult.OptionRightType.NONE;
		}
		
		return result;
	}
	
}
