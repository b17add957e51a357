/*
 * Option handler for pos-relation records; its business step hands the request to a single
 * PosRelationBusiness instance, created with the handler and reused on every call.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class PosRelationHandler extends BaseOptionHandler {

	PosRelationBusiness posRelationBusiness = new PosRelationBusiness();
	
	@Override
	public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
		posRelationBusiness.run(response.request);
	}

}
