/*
 * Live option handler for delivery valuations whose select step adds nothing to the base handler.
 */
package pl.qualanix.business.common.storehouse_new.options;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class LiveDeliveryValuationHandler extends BaseLiveOptionHandler {

  @Override
  public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {
    return super.beforeSelect(response);
  }
}
