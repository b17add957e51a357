/*
 * Connects the option handler to the position logic: each runBusiness call builds a fresh
 * DmsPosBusiness and runs it on the request.
 */
package pl.qualanix.business.common.dms.options;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class DmsPosHandler extends BaseOptionHandler {

  public void runBusiness(HandlerResponse hr) throws DestinyGlobalException {
    DmsPosBusiness business = new DmsPosBusiness();
    business.run(hr.request);
  }
}
