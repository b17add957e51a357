/*
 * Handler for an option that approves every select, then appends three rows carrying fixed
 * id_worker values to the selected data. It hands business processing to HolidayReservesBusiness
 * with the incoming request.
 */
package pl.qualanix.business.common.absence;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class HolidayReservesHandler extends BaseOptionHandler {

  @Override
  public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {
    // No condition is checked, so selection always proceeds.
    return true;
  }

  @Override
  public HandlerResponse afterSelect(HandlerResponse response) throws DestinyGlobalException {

    // appends fixed worker rows to the selected data
    DestinyArray returnDataArray = response.data.getValuesAsArray();
    // Each row is a new map holding only id_worker, and the same variable is reused for all three
    // rows.
    DestinyMap row = new DestinyMap();
    row.setParam("id_worker", new DestinyPrimitive(4295401087696959l));
    returnDataArray.add(row);
    row = new DestinyMap();
    row.setParam("id_worker", new DestinyPrimitive(8594229559324l));
    returnDataArray.add(row);
    row = new DestinyMap();
    row.setParam("id_worker", new DestinyPrimitive(8594229559354l));
    returnDataArray.add(row);
    return response;
  }

  @Override
  public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
    // A new business object is created on every call.
    new HolidayReservesBusiness().run(response.request);
  }

}
