/*
 * Rejects closing a summary unless its status id equals one specific value. On a match it returns
 * SUCCESS; otherwise it returns an ERROR result with a Polish message. It only reads the summary
 * and never changes or saves it.
 */
package pl.qualanix.business.common.closingengine.summary.steps;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.closingengine.summary.BaseCloseableSummaryOption;
import pl.qualanix.business.common.closingengine.summary.SummaryContextAbs;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Verification step that verifies if given summary month is closable.
 * Follows assumption that only not-closed countable summary is closable. 
 * @param <T> type for step context
 */
public class VerifyClosableMonthStep <T extends SummaryContextAbs> implements SummaryStep<T>{

	@Override
	public long getPriority() {
	  return 0l;
	}

	@Override
	public StepCategory getCategory() {
		return StepCategory.VERIFICATION;
	}

	@Override
	public StepResult execute(
		DestinyUserContext userContext,	
		T stepContext) throws DestinyGlobalException {
		BaseCloseableSummaryOption summary = stepContext.getSummary();		
	       // Checked before the general test so that this one status gets the longer message,
	       // which also asks the user to recompute the summary; without it the second check would
	       // still reject it, but with the shorter text.
	       if (summary.idCompanySummaryStatus().asLong() == 8589934844l){
	             return new StepResult(this,"Można zamknąc jedynie otwarty miesiąc. Należy ponownie wyliczyć podsumowanie.", StepResultType.ERROR);
	       }

		    if (summary.idCompanySummaryStatus().asLong() != 8589934842l){
			     return new StepResult(this,"Można zamknąc jedynie otwarty miesiąc", StepResultType.ERROR);
		    }
		    
			return new StepResult(this, StepResultType.SUCCESS);
	}

}
