/*
 * A single additional-conditions position that reads and writes id_components_of_payroll and value
 * in the DestinyMap given to the constructor. TableDomainAdditionalConditions forwards its
 * accessors to this class, so the keys used here are the ones that table reads and writes.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomainPosition;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainAdditionalConditionsPos extends DestinyTableDomainPosition {

  public TableDomainAdditionalConditionsPos(DestinyMap values, DestinyExecutor executor) {
    super(values, executor);
  }

  public void setIdComponentsOfPayroll(DestinyPrimitive value) {
    values.setParam("id_components_of_payroll", value);
  }

  public DestinyPrimitive idComponentsOfPayroll() {
    return values.getPrimitive("id_components_of_payroll");
  }

  public void setValue(DestinyPrimitive value) {
    values.setParam("value", value);
  }

  public DestinyPrimitive value() {
    return values.getPrimitive("value");
  }

}
