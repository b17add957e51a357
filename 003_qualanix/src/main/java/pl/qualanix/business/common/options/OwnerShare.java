/*
 * Holds an owner_share record with a change date and a shares table, and can resolve which shares
 * apply on a given date. sharesForDate reads every owner_share record through getAllAsArray and
 * lets HistoricalDataObject pick the map for the date. It then wraps that map in a new OwnerShare
 * so it can reuse shares().
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.domains.TableDomainShares;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.dataobjects.HistoricalDataObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class OwnerShare extends DestinyOption {

  public OwnerShare(DestinyMap data, DestinyExecutor executor) {
    super(data, executor);
  }
  
  public OwnerShare(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
    super(executor, id);
  }

  public DestinyPrimitive changeDate() {
    return values.getPrimitive("change_date");
  }
  
  public void setChangeDate(DestinyPrimitive value) {
    values.setParam("change_date", value);
  }
  
  public TableDomainShares shares() {
    return new TableDomainShares(values.getArrayParam("shares"));
  }
  
  /**
   * Writes back the array that value.getArray returns under the shares key, so the table is stored
   * as a plain array.
   */
  public void setShares(TableDomainShares value) {
    values
      .setParam(
        "shares", 
        value.getArray()
      );
  }
  
  public TableDomainShares sharesForDate(DestinyPrimitive date) throws DestinyGlobalException {
    // This local values shadows the inherited field, so the method works on the full record list
    // and not on this object's own map.
    DestinyArray values = this.getAllAsArray();
    HistoricalDataObject historicalDataObject = new HistoricalDataObject("owner_share");
    DestinyMap result = historicalDataObject.loadForDate(date, values);
    return new OwnerShare(result, executor).shares();
  }
  
  
  @Override
  public String getOptionName() {
    return "owner_share";
  }
}
