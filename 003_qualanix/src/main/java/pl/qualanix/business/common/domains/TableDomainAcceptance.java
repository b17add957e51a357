/*
 * Wraps a DestinyArray as a table domain whose rows carry accepted, acceptance_datetime,
 * id_sys_user and note. The getters read these fields from the inherited values with getPrimitive,
 * and the setters write them back with setParam under the same key.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;

public class TableDomainAcceptance extends DestinyTableDomain {

  /**
   * Only the array is passed up; no executor is taken, unlike the positioned domains.
   */
  public TableDomainAcceptance(DestinyArray array) {
    super(array);
  }

  public DestinyPrimitive accepted() {
    return values.getPrimitive("accepted");
  }

  public void setAccepted(DestinyPrimitive value) {
    values.setParam("accepted", value);
  }

  public DestinyPrimitive acceptanceDatetime() {
    return values.getPrimitive("acceptance_datetime");
  }

  public void setAcceptanceDatetime(DestinyPrimitive value) {
    values.setParam("acceptance_datetime", value);
  }

  public DestinyPrimitive idSysUser() {
    return values.getPrimitive("id_sys_user");
  }

  public void setIdSysUser(DestinyPrimitive value) {
    values.setParam("id_sys_user", value);
  }

  public DestinyPrimitive note() {
    return values.getPrimitive("note");
  }

  public void setNote(DestinyPrimitive value) {
    values.setParam("note", value);
  }

}
