/*
 * Table of book summary positions that can find a position by its sum calculation method id and
 * forwards field access to the TableDomainBookSummaryPos currently in wrapped.
 * getPosByIdSumCalculationMethodOrNull searches with a Guava Predicate through the inherited
 * getFirstByCriteriaOrNull. The OrEmpty variant builds on that search so that callers never
 * receive null. The remaining getters and setters delegate one to one, so they act on whichever
 * position the base class holds at the time.
 */
package pl.qualanix.business.common.domains;

import com.google.common.base.Predicate;

import pl.qualanix.business.common.sysconst.SysConstSumCalculationMethod;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.domains.DestinyPositionedTableDomain;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainBookSummary extends DestinyPositionedTableDomain<TableDomainBookSummaryPos> {

  public TableDomainBookSummary(DestinyArray array, DestinyExecutor executor) {
    super(array, executor);
  }

  /**
   * Matches rows whose idSumCalculationMethod().asLong() equals the argument and skips null
   * inputs. For example, with rows holding ids 3 and 5, an argument of 5 gives the row with 5 and
   * an argument of 7 gives null.
   */
  public TableDomainBookSummaryPos getPosByIdSumCalculationMethodOrNull(final long idSumCalculationMethod) {
    return getFirstByCriteriaOrNull(new Predicate<TableDomainBookSummaryPos>() {
      @Override
      public boolean apply(TableDomainBookSummaryPos input) {
        return input != null && input.idSumCalculationMethod().asLong() == idSumCalculationMethod;
      }
    });
  }

  public TableDomainBookSummaryPos getPosByIdSumCalculationMethodOrEmpty(final long idSumCalculationMethod) {
    TableDomainBookSummaryPos result = getPosByIdSumCalculationMethodOrNull(idSumCalculationMethod);
    // When nothing matches, createWrapped(null) supplies a position object built from a null map
    // instead of returning null; what that object's accessors then return depends on the base
    // class.
    if (result == null) {
      return createWrapped(null);
    }
    return result;
  }

  public void setFree(DestinyPrimitive value) {
    wrapped.setFree(value);
  }

  public DestinyPrimitive idSumCalculationMethod() {
    return wrapped.idSumCalculationMethod();
  }

  public void setIdSumCalculationMethod(DestinyPrimitive value) {
    wrapped.setIdSumCalculationMethod(value);
  }

  /**
   * Forwards to the wrapped position, which loads the constant on the first call and may throw
   * DestinyGlobalException from that load.
   */
  public SysConstSumCalculationMethod sumCalculationMethod() throws DestinyGlobalException {
    return wrapped.sumCalculationMethod();
  }

  public DestinyPrimitive income() {
    return wrapped.income();
  }

  public void setIncome(DestinyPrimitive value) {
    wrapped.setIncome(value);
  }

  public DestinyPrimitive otherIncome() {
    return wrapped.otherIncome();
  }

  public void setOtherIncome(DestinyPrimitive value) {
    wrapped.setOtherIncome(value);
  }

  public DestinyPrimitive totIncome() {
    return wrapped.totIncome();
  }

  public void setTotIncome(DestinyPrimitive value) {
    wrapped.setTotIncome(value);
  }

  public DestinyPrimitive goodPurchase() {
    return wrapped.goodPurchase();
  }

  public void setGoodPurchase(DestinyPrimitive value) {
    wrapped.setGoodPurchase(value);
  }

  public DestinyPrimitive costPurchase() {
    return wrapped.costPurchase();
  }

  public void setCostPurchase(DestinyPrimitive value) {
    wrapped.setCostPurchase(value);
  }

  public DestinyPrimitive payment() {
    return wrapped.payment();
  }

  public void setPayment(DestinyPrimitive value) {
    wrapped.setPayment(value);
  }

  public DestinyPrimitive cost() {
    return wrapped.cost();
  }

  public void setCost(DestinyPrimitive value) {
    wrapped.setCost(value);
  }

  public DestinyPrimitive totCost() {
    return wrapped.totCost();
  }

  public void setTotCost(DestinyPrimitive value) {
    wrapped.setTotCost(value);
  }

  public DestinyPrimitive free() {
    return wrapped.free();
  }
}
