/*
 * Marks a summary as finished. It takes the summary from the step context, writes a fixed status
 * id and the current time as the close date, then persists it with the caller's user context. It
 * makes no checks of its own and returns SUCCESS once save returns.
 */
package pl.qualanix.business.common.closingengine.summary.steps;

import org.joda.time.DateTime;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.closingengine.summary.BaseCloseableSummaryOption;
import pl.qualanix.business.common.closingengine.summary.SummaryContextAbs;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class SummarySetClosedStep <T extends SummaryContextAbs> implements SummaryStep<T>{

	

	@Override
	public long getPriority() {
	  // Sits just below Long.MAX_VALUE, far above the 0 and 100000 returned by the two
	  // verification steps in this package.
	  return Long.MAX_VALUE - 100000l;
	}

	@Override
	public StepCategory getCategory() {
		return StepCategory.BUSINESS;
	}

	@Override
	public StepResult execute(
		DestinyUserContext userContext,	
		T stepContext) throws DestinyGlobalException {
		
		BaseCloseableSummaryOption companySummary = stepContext.getSummary();
		companySummary.setIdCompanySummaryStatus(new DestinyPrimitive<Long>(8589934843l));
		// The close date is the JVM's current time in its default zone at the moment the step
		// runs, not a date taken from the summary's month.
		companySummary.setCloseDate(new DestinyPrimitive<DateTime>(DateTime.now()));
		companySummary.save(userContext);
			
		return new StepResult(this, StepResultType.SUCCESS);
	}

}
