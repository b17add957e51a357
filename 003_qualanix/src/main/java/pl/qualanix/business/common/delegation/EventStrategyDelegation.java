/*
 * Economic event strategy for delegations that adds nothing to EconomicsEventStrategy; it only
 * passes the definition and user context to the superclass constructor.
 */
package pl.qualanix.business.common.delegation;

import pl.qualanix.business.common.economicsevents.strategies.EconomicsEventStrategy;
import pl.qualanix.business.common.options.EconomicsEventDef;
import pl.qualanix.lib.user.DestinyUserContext;

public class EventStrategyDelegation extends EconomicsEventStrategy {

	public EventStrategyDelegation(EconomicsEventDef definition, DestinyUserContext context) {
		super(definition, context);
	}

}
