/*
 * Routes every completed insert, update and delete of an absence to AbsenceBusiness. Each
 * after-hook creates a new business object and passes it the original request, whose type then
 * selects the branch taken. No state is kept between calls.
 */
package pl.qualanix.business.common.absence;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

/**
 * This class handles all absence actions,
 * calls appropriated action in {@linkplain AbsenceBusiness}
 * 
 *
 */

public class AbsenceHandler extends BaseOptionHandler{

	@Override
	public void afterInsert(HandlerResponse response) throws DestinyGlobalException {
		AbsenceBusiness business = new AbsenceBusiness();
		business.run(response.request);
	}

	@Override
	public void afterDelete(HandlerResponse response) throws DestinyGlobalException {
		AbsenceBusiness business = new AbsenceBusiness();
		business.run(response.request);
	}

	@Override
	public void afterUpdate(HandlerResponse response) throws DestinyGlobalException {
		AbsenceBusiness business = new AbsenceBusiness();
		business.run(response.request);
	}
}
