/*
 * Option handler that runs a new FixedAssetHistoryLinkBusiness for each request it receives,
 * passing the request through unchanged.
 */
package pl.qualanix.business.common.fixedassets;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class FixedAssetHistoryLinkHandler extends BaseOptionHandler {

  @Override
  public void runBusiness(HandlerResponse resp) throws DestinyGlobalException {
    new FixedAssetHistoryLinkBusiness().run(resp.request);
  }
}
