/*
 * Checks a user's access to a company database by treating it as a row of the sys_database option.
 */
package pl.qualanix.lib.rights;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysDatabase;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.user.DestinyUserContext;

public class RightsUtils {
	public static Boolean hasRightToCompany(SysUser user, SysDatabase database, DestinyUserContext context) throws DestinyGlobalException{
		// Passing the user pins the check to that user rather than the logged-in one.
		RightsManager rightsManager = new RightsManager(user);
		return rightsManager.hasRightForRow(context, context.manager.optionsListByName().get("sys_database"), database.getValues());
	}
}
