/*
 * Option handler for amortization documents that hands every request to one
 * FixedAssetAmortDocBusiness, created with the handler and reused on each runBusiness call.
 */
package pl.qualanix.business.common.fixedassets;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class FixedAssetAmortDocHandler extends BaseOptionHandler {

  FixedAssetAmortDocBusiness amortDocBusiness;

  public FixedAssetAmortDocHandler() {
    amortDocBusiness = new FixedAssetAmortDocBusiness();
  }

  @Override
  public void runBusiness(HandlerResponse resp) throws DestinyGlobalException {
    amortDocBusiness.run(resp.request);
  }
}
