/*
 * Gives typed read and write access to one position's country_code, tin, value and id_customer
 * fields in the DestinyMap handed to the constructor. Each getter reads with getPrimitive and each
 * setter writes with setParam under the same string key, so a value set here is what the matching
 * getter returns next.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomainPosition;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class BaseTableDomainInsideCommunityPos extends DestinyTableDomainPosition {

  /**
   * The map and executor go straight to the position base class, which holds the values every
   * accessor here uses.
   */
  public BaseTableDomainInsideCommunityPos(DestinyMap values, DestinyExecutor executor) {
    super(values, executor);
  }

  public DestinyPrimitive countryCode() {
    return values.getPrimitive("country_code");
  }

  public void setCountryCode(DestinyPrimitive value) {
    values.setParam("country_code", value);
  }

  public DestinyPrimitive tin() {
    return values.getPrimitive("tin");
  }

  public void setTin(DestinyPrimitive value) {
    values.setParam("tin", value);
  }

  public DestinyPrimitive value() {
    return values.getPrimitive("value");
  }

  public void setValue(DestinyPrimitive value) {
    values.setParam("value", value);
  }

  public DestinyPrimitive idCustomer() {
    return values.getPrimitive("id_customer");
  }

  public void setIdCustomer(DestinyPrimitive value) {
    values.setParam("id_customer", value);
  }

}
