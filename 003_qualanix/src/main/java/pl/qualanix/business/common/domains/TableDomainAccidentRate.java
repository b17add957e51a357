/*
 * Historical table domain over a DestinyArray whose rows carry an accident rate type id and a
 * rate. The type id is stored under the key id_sys_const_list-accident_rate_type, so the accessor
 * name and the stored key differ, while rate is read and written under rate.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyHistoricalTableDomain;

public class TableDomainAccidentRate extends DestinyHistoricalTableDomain {

  public TableDomainAccidentRate(DestinyArray array) {
    super(array);
  }

  public DestinyPrimitive idAccidentRateType() {
    return values.getPrimitive("id_sys_const_list-accident_rate_type");
  }

  public void setIdAccidentRateType(DestinyPrimitive value) {
    values.setParam("id_sys_const_list-accident_rate_type", value);
  }

  public DestinyPrimitive rate() {
    return values.getPrimitive("rate");
  }

  public void setRate(DestinyPrimitive value) {
    values.setParam("rate", value);
  }

}
