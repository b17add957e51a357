/*
 * One book summary row holding income and cost amounts, a free field and a sum calculation method
 * id, all stored in the DestinyMap passed to the constructor. The plain accessors read with
 * getPrimitive and write with setParam under snake_case keys. sumCalculationMethod turns the
 * stored id into a SysConstSumCalculationMethod using the executor from the base class.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.business.common.sysconst.SysConstSumCalculationMethod;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomainPosition;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainBookSummaryPos extends DestinyTableDomainPosition {

  /**
   * Filled lazily by sumCalculationMethod() and null until its first call.
   */
  private SysConstSumCalculationMethod sumCalculationMethod;

  public TableDomainBookSummaryPos(DestinyMap values, DestinyExecutor executor) {
    super(values, executor);
  }

  public DestinyPrimitive idSumCalculationMethod() {
    // The key carries the id_sys_const_list- prefix, unlike the accessor name;
    // sumCalculationMethod reads the id through this getter.
    return values.getPrimitive("id_sys_const_list-sum_calculation_method");
  }

  public void setIdSumCalculationMethod(DestinyPrimitive value) {
    values.setParam("id_sys_const_list-sum_calculation_method", value);
  }

  /**
   * On the first call this creates a SysConstSumCalculationMethod with the executor and loads it
   * by the current id. Later calls return that same object, so setting a new id afterwards does
   * not change what is returned. The field is assigned before getById runs, so if getById throws,
   * later calls return the created object without loading it again.
   */
  public SysConstSumCalculationMethod sumCalculationMethod() throws DestinyGlobalException {
    if (sumCalculationMethod == null) {
      sumCalculationMethod = new SysConstSumCalculationMethod(null, executor);
      sumCalculationMethod.getById(idSumCalculationMethod());
    }
    return sumCalculationMethod;
  }

  public DestinyPrimitive income() {
    return values.getPrimitive("income");
  }

  public void setIncome(DestinyPrimitive value) {
    values.setParam("income", value);
  }

  public DestinyPrimitive otherIncome() {
    return values.getPrimitive("other_income");
  }

  public void setOtherIncome(DestinyPrimitive value) {
    values.setParam("other_income", value);
  }

  public DestinyPrimitive totIncome() {
    return values.getPrimitive("tot_income");
  }

  public void setTotIncome(DestinyPrimitive value) {
    values.setParam("tot_income", value);
  }

  public DestinyPrimitive goodPurchase() {
    return values.getPrimitive("good_purchase");
  }

  public void setGoodPurchase(DestinyPrimitive value) {
    values.setParam("good_purchase", value);
  }

  public DestinyPrimitive costPurchase() {
    return values.getPrimitive("cost_purchase");
  }

  public void setCostPurchase(DestinyPrimitive value) {
    values.setParam("cost_purchase", value);
  }

  public DestinyPrimitive payment() {
    return values.getPrimitive("payment");
  }

  public void setPayment(DestinyPrimitive value) {
    values.setParam("payment", value);
  }

  public DestinyPrimitive cost() {
    return values.getPrimitive("cost");
  }

  public void setCost(DestinyPrimitive value) {
    values.setParam("cost", value);
  }

  public DestinyPrimitive totCost() {
    return values.getPrimitive("tot_cost");
  }

  public void setTotCost(DestinyPrimitive value) {
    values.setParam("tot_cost", value);
  }

  public DestinyPrimitive free() {
    return values.getPrimitive("free");
  }

  public void setFree(DestinyPrimitive value) {
    values.setParam("free", value);
  }

}
