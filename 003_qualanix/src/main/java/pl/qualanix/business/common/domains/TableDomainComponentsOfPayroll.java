/*
 * Table domain over a DestinyArray whose rows carry a payroll component id, a value, a multiplier
 * and a dont_count field. Each pair of accessors reads and writes one key of the inherited values
 * with getPrimitive and setParam. This class does not combine value and multiplier in any way.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;

public class TableDomainComponentsOfPayroll extends DestinyTableDomain {

  public TableDomainComponentsOfPayroll(DestinyArray array) {
    super(array);
  }

  public DestinyPrimitive idComponentsOfPayroll() {
    return values.getPrimitive("id_components_of_payroll");
  }

  public void setIdComponentsOfPayroll(DestinyPrimitive value) {
    values.setParam("id_components_of_payroll", value);
  }

  public DestinyPrimitive value() {
    return values.getPrimitive("value");
  }

  public void setValue(DestinyPrimitive value) {
    values.setParam("value", value);
  }

  public DestinyPrimitive multiplier() {
    return values.getPrimitive("multiplier");
  }

  public void setMultiplier(DestinyPrimitive value) {
    values.setParam("multiplier", value);
  }

  public DestinyPrimitive dontCount() {
    return values.getPrimitive("dont_count");
  }

  public void setDontCount(DestinyPrimitive value) {
    values.setParam("dont_count", value);
  }
}
