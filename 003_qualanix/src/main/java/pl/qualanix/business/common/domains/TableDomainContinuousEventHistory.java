/*
 * Table domain over a DestinyArray whose rows describe an event by a note, a start_date and an
 * expiration_date. The getters read each key with getPrimitive and the setters write it with
 * setParam. The class does not check that the expiration date comes after the start date.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;

public class TableDomainContinuousEventHistory extends DestinyTableDomain {

  public TableDomainContinuousEventHistory(DestinyArray array) {
    super(array);
  }

  public DestinyPrimitive note() {
    return values.getPrimitive("note");
  }

  public void setNote(DestinyPrimitive value) {
    values.setParam("note", value);
  }

  public DestinyPrimitive startDate() {
    return values.getPrimitive("start_date");
  }

  public void setStartDate(DestinyPrimitive value) {
    values.setParam("start_date", value);
  }

  public DestinyPrimitive expirationDate() {
    return values.getPrimitive("expiration_date");
  }

  public void setExpirationDate(DestinyPrimitive value) {
    values.setParam("expiration_date", value);
  }

}
