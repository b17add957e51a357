/*
 * Option handler for money positions that forwards each business run to its own MoneyPosBusiness.
 */
package pl.qualanix.business.common.kbi;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class MoneyPosHandler extends BaseOptionHandler {
	
	/**
	 * One instance per handler, so the settlement tables captured in a before phase are still
	 * there in the after phase.
	 */
	private MoneyPosBusiness moneyPosBusiness;
	
	public MoneyPosHandler() {
		super();
		this.moneyPosBusiness = new MoneyPosBusiness();
	}
	
	@Override
	public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
		this.moneyPosBusiness.run(response.request);
	}
}
