/*
 * Option handler for decree positions that runs each business request through the
 * DecreePosBusiness instance it holds.
 */
package pl.qualanix.business.common.decree.handlers;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class DecreePosHandler extends BaseOptionHandler
{
	/**
	 * One business object per handler instance, reused for every request it handles.
	 */
	DecreePosBusiness decreePosBusiness = new DecreePosBusiness();
	
	@Override
	public void runBusiness(HandlerResponse response) throws DestinyGlobalException
	{
		decreePosBusiness.run(response.request);
	}
}
