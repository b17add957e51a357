/*
 * Describes one unit of a steps run: the manager filters steps by category, orders them by
 * priority and passes each one the user context and the shared context.
 */
package pl.qualanix.business.common.closingengine;

import pl.qualanix.enums.StepCategory;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public interface SummaryStep<T extends StepsContext>{
	public long getPriority();
	public StepCategory getCategory();
	public StepResult execute(DestinyUserContext userContext, T context) throws DestinyGlobalException;
}
