/*
 * Historical table domain over a DestinyArray holding two ids per row: cars own kind and car tax.
 * Both are stored under keys with the id_sys_const_list- prefix, which the getters read with
 * getPrimitive and the setters write with setParam.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyHistoricalTableDomain;

public class TableDomainCarTaxSettings extends DestinyHistoricalTableDomain {

  public TableDomainCarTaxSettings(DestinyArray array) {
    super(array);
  }

  public DestinyPrimitive idCarsOwnKind() {
    return values.getPrimitive("id_sys_const_list-cars_own_kind");
  }

  public void setIdCarsOwnKind(DestinyPrimitive value) {
    values.setParam("id_sys_const_list-cars_own_kind", value);
  }

  public DestinyPrimitive idCarTax() {
    return values.getPrimitive("id_sys_const_list-car_tax");
  }

  public void setIdCarTax(DestinyPrimitive value) {
    values.setParam("id_sys_const_list-car_tax", value);
  }

}
