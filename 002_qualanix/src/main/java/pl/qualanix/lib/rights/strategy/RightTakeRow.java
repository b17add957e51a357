/*
 * Denies a single row when its id appears in the user's take-row list for this option.
 */
package pl.qualanix.lib.rights.strategy;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.rights.RightStrategy;
import pl.qualanix.lib.rights.Rights;
import pl.qualanix.lib.rights.RightsManager;
import pl.qualanix.lib.rights.RightsResult;
import pl.qualanix.lib.user.DestinyUserContext;

public class RightTakeRow implements RightStrategy{

	@Override
	public Long getRightStrategyId() {
		return RightsManager.RIGHT_TAKE_ROW;
	}

	@Override
	public RightsResult handle(RightsResult result,	DestinyUserContext context,
			SysOption optionDef, DestinyMap row, Rights rights) {
		
		// A take-all denial has already set NONE for the option, so the row list is skipped.
		if(result.optionRightType.equals(RightsResult.OptionRightType.NONE)){
			return result;
		}
		if(rights.getRowRightsForOption(this.getRightStrategyId(), optionDef.id().asLong()) == null){
			return result;
		}		
		if(rights.getRowRightsForOption(this.getRightStrategyId(), optionDef.id().asLong()).contains(row.getPrimitive("id").asLong())){
			// NO is definite, so the manager stops here and returns false.
			result.result = RightsResult.ResultType.NO;
		}else{
			// Unlisted rows stay open for the remaining strategies.
			result.result = RightsResult.ResultType.NOT_DETERMINED;			
		}
		
		return result;
	}
}
