/*
 * Contract for one right type: its id, and a handler that updates a shared RightsResult while one
 * row of one option is being checked.
 */
package pl.qualanix.lib.rights;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;

public interface RightStrategy {
	public Long getRightStrategyId();
	public RightsResult handle(RightsResult result, DestinyUserContext context, SysOption optionDef, DestinyMap row, Rights rights);
}
