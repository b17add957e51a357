/*
 * Table domain over a DestinyArray giving, per row, a VAT rate id, a purchase date, net, VAT and
 * total purchase amounts, and a purchase type id. Every accessor reads or writes one key of the
 * inherited values with getPrimitive or setParam. The class does not compute tot_purchase from
 * net_purchase and vat_purchase, so all three are stored as given.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;

public class TableDomainDocumentInVatPurchase extends DestinyTableDomain {

  public TableDomainDocumentInVatPurchase(DestinyArray array) {
    super(array);
  }

  public DestinyPrimitive idVatRate() {
    return values.getPrimitive("id_vat_rate");
  }

  public void setIdVatRate(DestinyPrimitive value) {
    values.setParam("id_vat_rate", value);
  }

  public DestinyPrimitive vatPurchaseDate() {
    return values.getPrimitive("vat_purchase_date");
  }

  public void setVatPurchaseDate(DestinyPrimitive value) {
    values.setParam("vat_purchase_date", value);
  }

  public DestinyPrimitive netPurchase() {
    return values.getPrimitive("net_purchase");
  }

  public void setNetPurchase(DestinyPrimitive value) {
    values.setParam("net_purchase", value);
  }

  public DestinyPrimitive vatPurchase() {
    return values.getPrimitive("vat_purchase");
  }

  public void setVatPurchase(DestinyPrimitive value) {
    values.setParam("vat_purchase", value);
  }

  public DestinyPrimitive totPurchase() {
    return values.getPrimitive("tot_purchase");
  }

  public void setTotPurchase(DestinyPrimitive value) {
    values.setParam("tot_purchase", value);
  }

  /**
   * The purchase type is kept under id_sys_const_list-vat_reg_purchase_type, a key that differs
   * from the accessor name.
   */
  public DestinyPrimitive registryPurchaseType() {
    return values.getPrimitive("id_sys_const_list-vat_reg_purchase_type");
  }

  public void setRegistryPurchaseType(DestinyPrimitive value) {
    values.setParam("id_sys_const_list-vat_reg_purchase_type", value);
  }

}
