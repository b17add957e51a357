/*
 * Option handler for bank transfers that forwards business processing of every request to one
 * BankTransferBusiness instance.
 */
package pl.qualanix.business.common.banktransfer;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class BankTransferHandler extends BaseOptionHandler {

	/**
	 * Created once per handler and reused for every call.
	 */
	private BankTransferBusiness bankTransferBusiness = new BankTransferBusiness();

	@Override
	public void runBusiness(HandlerResponse response) throws DestinyGlobalException {

		this.bankTransferBusiness.run(response.request);

	}

}
