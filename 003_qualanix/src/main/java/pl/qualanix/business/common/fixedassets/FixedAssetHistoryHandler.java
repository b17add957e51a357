/*
 * Option handler for fixed-asset history. Each runBusiness call creates a fresh
 * FixedAssetHistoryBusiness and hands it the request, so no business object carries over between
 * requests.
 */
package pl.qualanix.business.common.fixedassets;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class FixedAssetHistoryHandler extends BaseOptionHandler {

  @Override
  public void runBusiness(HandlerResponse resp) throws DestinyGlobalException {
    FixedAssetHistoryBusiness fixedAssetHistoryBusiness = new FixedAssetHistoryBusiness();
    fixedAssetHistoryBusiness.run(resp.request);
  }
}
