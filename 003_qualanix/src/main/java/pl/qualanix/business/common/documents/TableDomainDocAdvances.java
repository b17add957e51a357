/*
 * Gives typed read and write access to one advance-document row that is stored in a DestinyArray.
 * Each getter reads a named parameter from the inherited values array, and each setter writes the
 * same name back into that array. The row holds links to sale, purchase and economic-event
 * documents and to a position relation, plus a number, a date, a currency and amounts.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;

public class TableDomainDocAdvances extends DestinyTableDomain {
  /**
   * The array is handed to the superclass, and every accessor below reads and writes through it
   * under its parameter name.
   */
  public TableDomainDocAdvances(DestinyArray values) {
    super(values);
  }


  public DestinyPrimitive idSaleDoc(){
    return values.getPrimitive("id_sale_doc");
  }

  public void setIdSaleDoc(DestinyPrimitive value){
    values.setParam("id_sale_doc", value);
  }

  public DestinyPrimitive idPosRelation(){
    return values.getPrimitive("id_pos_relation");
  }

  public void setIdPosRelation(DestinyPrimitive value){
    values.setParam("id_pos_relation", value);
  }

  public DestinyPrimitive value(){
    return values.getPrimitive("value");
  }

  /**
   * Prefers the currency amount. For example, if value_curr is 50 and value is 200, it returns 50,
   * and if value_curr has no value, it returns 200.
   */
  public DestinyPrimitive getValueForPosRelation(){
    if (valueCurr().hasValue())
      return valueCurr();
    else
      return value();
  }


  public DestinyPrimitive docNo(){
    return values.getPrimitive("doc_no");
  }

  public void setDocNo(DestinyPrimitive value){
    values.setParam("doc_no", value);
  }

  public DestinyPrimitive dateDoc(){
    return values.getPrimitive("date_doc");
  }

  public void setDateDoc(DestinyPrimitive value){
    values.setParam("date_doc", value);
  }


  public DestinyPrimitive idCurrency(){
    return values.getPrimitive("id_currency");
  }

  public void setIdCurrency(DestinyPrimitive value){
    values.setParam("id_currency", value);

  }
  /**
   * Writes under "value", the same key that value() reads.
   */
  public void setValue(DestinyPrimitive value){
    values.setParam("value", value);
  }

  public DestinyPrimitive valueCurr(){
    return values.getPrimitive("value_curr");

  }

  /**
   * Writes under "value_curr", so a value set here takes precedence in getValueForPosRelation.
   */
  public void setValueCurr(DestinyPrimitive value){
    values.setParam("value_curr", value);
  }

  public DestinyPrimitive idPurchaseDoc() {
    return values.getPrimitive("id_purchase_doc");
  }
  public void setIdPurchaseDoc(DestinyPrimitive value){
    values.setParam("id_purchase_doc", value);
  }

  public DestinyPrimitive idEconomicsEventDoc() {
    return values.getPrimitive("id_economics_event_doc");
  }
  public void setIdEconomicsEventDoc(DestinyPrimitive value){
    values.setParam("id_economics_event_doc", value);
  }


}
