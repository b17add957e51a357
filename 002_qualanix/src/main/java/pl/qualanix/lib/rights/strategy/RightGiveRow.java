/*
 * Grants a single row when its id appears in the user's give-row list for this option.
 */
package pl.qualanix.lib.rights.strategy;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.rights.RightStrategy;
import pl.qualanix.lib.rights.Rights;
import pl.qualanix.lib.rights.RightsManager;
import pl.qualanix.lib.rights.RightsResult;
import pl.qualanix.lib.user.DestinyUserContext;

public class RightGiveRow implements RightStrategy {

	@Override
	public Long getRightStrategyId() {
		return RightsManager.RIGHT_GIVE_ROW;
	}

	@Override
	public RightsResult handle(RightsResult result, DestinyUserContext context,
			SysOption optionDef, DestinyMap row, Rights rights) {
		// An option-wide grant already allows every row, so the list is not checked.
		if(result.optionRightType.equals(RightsResult.OptionRightType.ALL)){
			return result;
		}
		// With no give-row entry for this option, the result is returned as it came.
		if(rights.getRowRightsForOption(this.getRightStrategyId(), optionDef.id().asLong()) == null){
			return result;
		}
		
		// The row map must hold an id primitive, which is matched against ids read from
		// sys_row_user.
		boolean hasRowInRights = rights.getRowRightsForOption(this.getRightStrategyId(), optionDef.id().asLong()).contains(row.getPrimitive("id").asLong());
		// jeśli operacja jest na wierszu i jego id występuje w prawach do tego typu operacji na konkretnym typie encji 
		// czyli nie wildcard tylko dookreślony obiekt	
		if(	hasRowInRights 
			&& !result.optionRightType.equals(RightsResult.OptionRightType.NOT_DETERMINED)){
			
			// YES also needs the option flag to be set earlier in the loop, and it stops the loop.
			result.result = RightsResult.ResultType.YES;
		}else{
			// Left undetermined so the manager goes on to the following strategies.
			result.result = RightsResult.ResultType.NOT_DETERMINED;
		}
		return result;
	}

}
