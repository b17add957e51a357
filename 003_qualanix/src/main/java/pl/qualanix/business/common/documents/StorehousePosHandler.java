/*
 * Hands each handler response's request to a new StorehousePosBusiness, which runs the position's
 * rules.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class StorehousePosHandler extends BaseOptionHandler {
  public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
    new StorehousePosBusiness().run(response.request);
  }

}
