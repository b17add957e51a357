/*
 * Table of additional-condition positions whose accessors forward to the
 * TableDomainAdditionalConditionsPos currently held in the inherited wrapped field. Each getter
 * and setter here is a one-line delegation, so a read or write touches only whichever position the
 * base class has wrapped at the time of the call.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyPositionedTableDomain;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainAdditionalConditions extends DestinyPositionedTableDomain<TableDomainAdditionalConditionsPos> {

  public TableDomainAdditionalConditions(DestinyArray array, DestinyExecutor executor) {
    super(array, executor);
  }

  public void setIdComponentsOfPayroll(DestinyPrimitive value) {
    wrapped.setIdComponentsOfPayroll(value);
  }

  public DestinyPrimitive idComponentsOfPayroll() {
    return wrapped.idComponentsOfPayroll();
  }

  public void setValue(DestinyPrimitive value) {
    wrapped.setValue(value);
  }

  public DestinyPrimitive value() {
    return wrapped.value();
  }
}
