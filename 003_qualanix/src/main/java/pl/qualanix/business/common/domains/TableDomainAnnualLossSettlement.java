/*
 * Table domain over a DestinyArray exposing a year and a value per row, each read with
 * getPrimitive and written with setParam under the key matching its accessor name.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;

public class TableDomainAnnualLossSettlement extends DestinyTableDomain {

  public TableDomainAnnualLossSettlement(DestinyArray array) {
    super(array);
  }

  public DestinyPrimitive year() {
    return values.getPrimitive("year");
  }

  public void setYear(DestinyPrimitive value) {
    values.setParam("year", value);
  }

  public DestinyPrimitive value() {
    return values.getPrimitive("value");
  }

  public void setValue(DestinyPrimitive value) {
    values.setParam("value", value);
  }
}
