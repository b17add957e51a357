/*
 * Table of income tax summary rows, whose accessors act on the row held in the inherited wrapped
 * field rather than on the table's own data. A row can be looked up by its sum calculation method
 * id, either as null when nothing matches or as a row built by createWrapped(null). Every other
 * method passes straight through to the same-named method on the wrapped
 * TableDomainIncomeTaxSummaryPos, so the field keys live only in that row class.
 */
package pl.qualanix.business.common.domains;

import com.google.common.base.Predicate;

import pl.qualanix.business.common.sysconst.SysConstSumCalculationMethod;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.domains.DestinyPositionedTableDomain;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainIncomeTaxSummary extends DestinyPositionedTableDomain<TableDomainIncomeTaxSummaryPos> {

    public TableDomainIncomeTaxSummary(DestinyArray array, DestinyExecutor executor) {
        super(array, executor);
    }

    /**
     * Hands a Guava Predicate to the inherited getFirstByCriteriaOrNull and returns that call's
     * result unchanged. For example, asking for 2 can only select a row whose
     * idSumCalculationMethod().asLong() equals 2.
     */
    public TableDomainIncomeTaxSummaryPos getPosByIdSumCalculationMethodOrNull(final long idSumCalculationMethod) {
        return getFirstByCriteriaOrNull(new Predicate<TableDomainIncomeTaxSummaryPos>() {
            @Override
            public boolean apply(TableDomainIncomeTaxSummaryPos input) {
                // The null check rejects null entries before asLong is called on them; the
                // parameter is final so the anonymous class can capture it.
                return input != null && input.idSumCalculationMethod().asLong() == idSumCalculationMethod;
            }
        });
    }

    /**
     * Lets callers skip the null check: a match is returned as is, and a miss yields the object
     * createWrapped builds from a null argument.
     */
    public TableDomainIncomeTaxSummaryPos getPosByIdSumCalculationMethodOrEmpty(final long idSumCalculationMethod) {
        TableDomainIncomeTaxSummaryPos result = getPosByIdSumCalculationMethodOrNull(idSumCalculationMethod);
        if (result == null){
            return createWrapped(null);
        }

        return result;
    }

    /**
     * All accessors from here on touch only the currently wrapped row, not the row found by the
     * lookup methods above.
     */
    public DestinyPrimitive idSumCalculationMethod() {
        return wrapped.idSumCalculationMethod();
    }

    public void setIdSumCalculationMethod(DestinyPrimitive value) {
        wrapped.setIdSumCalculationMethod(value);
    }

    /**
     * Passes along the row's DestinyGlobalException; the row caches the loaded method, so repeated
     * calls through this table reuse it.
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

    /**
     * The row stores this under "costs", which differs from the "cost" key used by the full
     * accounting summary row.
     */
    public DestinyPrimitive costs() {
        return wrapped.costs();
    }

    public void setCosts(DestinyPrimitive value) {
        wrapped.setCosts(value);
    }

    public DestinyPrimitive profit() {
        return wrapped.profit();
    }

    public void setProfit(DestinyPrimitive value) {
        wrapped.setProfit(value);
    }

    public DestinyPrimitive loss() {
        return wrapped.loss();
    }

    public void setLoss(DestinyPrimitive value) {
        wrapped.setLoss(value);
    }

    public DestinyPrimitive zus51() {
        return wrapped.zus51();
    }

    public void setZus51(DestinyPrimitive value) {
        wrapped.setZus51(value);
    }

    public DestinyPrimitive zus53() {
        return wrapped.zus53();
    }

    public void setZus53(DestinyPrimitive value) {
        wrapped.setZus53(value);
    }

    public DestinyPrimitive taxBase() {
        return wrapped.taxBase();
    }

    public void setTaxBase(DestinyPrimitive value) {
        wrapped.setTaxBase(value);
    }

    public DestinyPrimitive fullTax() {
        return wrapped.fullTax();
    }

    public void setFullTax(DestinyPrimitive value) {
        wrapped.setFullTax(value);
    }

    public DestinyPrimitive zus52() {
        return wrapped.zus52();
    }

    public void setZus52(DestinyPrimitive value) {
        wrapped.setZus52(value);
    }

    public DestinyPrimitive finalTax() {
        return wrapped.finalTax();
    }

    public void setFinalTax(DestinyPrimitive value) {
        wrapped.setFinalTax(value);
    }

    public DestinyPrimitive taxToPay() {
        return wrapped.taxToPay();
    }

    public void setTaxToPay(DestinyPrimitive value) {
        wrapped.setTaxToPay(value);
    }

    public DestinyPrimitive taxAdvances() {
        return wrapped.taxAdvances();
    }

    public void setTaxAdvances(DestinyPrimitive value) {
        wrapped.setTaxAdvances(value);
    }
}
