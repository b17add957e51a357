/*
 * Runs a new CompanyShareSummaryBusiness on the original request after each insert, update or
 * delete. Its runFirst reads the request type and decides what to do. A fresh instance per event
 * means no state carries over between events.
 */
package pl.qualanix.business.common.companyshares;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CompanyShareSummaryHandler extends BaseOptionHandler {

	@Override
	public void afterInsert(HandlerResponse response)
			throws DestinyGlobalException {
		CompanyShareSummaryBusiness business = new CompanyShareSummaryBusiness();
		business.run(response.request);
	}

	@Override
	public void afterUpdate(HandlerResponse response)
			throws DestinyGlobalException {
		CompanyShareSummaryBusiness business = new CompanyShareSummaryBusiness();
		business.run(response.request);
	}

	@Override
	public void afterDelete(HandlerResponse response)
			throws DestinyGlobalException {
		CompanyShareSummaryBusiness business = new CompanyShareSummaryBusiness();
		business.run(response.request);
	}

}
