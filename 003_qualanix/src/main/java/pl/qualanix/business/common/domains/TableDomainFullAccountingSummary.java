/*
 * Holds accounting-summary rows as TableDomainFullAccountingSummaryPos positions keyed by a sum
 * calculation method id. Lookups return the matching position, or either null or an empty position
 * when none matches. The remaining accessors forward to the inherited wrapped position.
 */
package pl.qualanix.business.common.domains;

import com.google.common.base.Predicate;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyPositionedTableDomain;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainFullAccountingSummary extends DestinyPositionedTableDomain<TableDomainFullAccountingSummaryPos> {

    public TableDomainFullAccountingSummary(DestinyArray valuesArray, DestinyExecutor executor) {
        super(valuesArray, executor);
    }

    /**
     * Uses the inherited getFirstByCriteriaOrNull with a Guava predicate. The predicate skips null
     * positions and compares idSumCalculationMethod(), read as a long, with the argument.
     */
    public TableDomainFullAccountingSummaryPos getPosByIdSumCalculationMethodOrNull(final long idSumCalculationMethod) {
        return getFirstByCriteriaOrNull(new Predicate<TableDomainFullAccountingSummaryPos>() {
            @Override
            public boolean apply(final TableDomainFullAccountingSummaryPos input) {
                return input != null && input.idSumCalculationMethod().asLong() == idSumCalculationMethod;
            }
        });
    }
    
    /**
     * When no position matches, returns createWrapped(null) instead of null. That position is
     * built from no data, so its fields hold whatever such an empty position yields.
     */
    public TableDomainFullAccountingSummaryPos getPosByIdSumCalculationMethodOrEmpty(long idSumCalculationMethod) {
        final TableDomainFullAccountingSummaryPos result = getPosByIdSumCalculationMethodOrNull(idSumCalculationMethod);
        return result == null ? createWrapped(null) : result;
    }
    
    public DestinyPrimitive idSumCalculationMethod() {
        return wrapped.idSumCalculationMethod();
    }

    public void setIdSumCalculationMethod(DestinyPrimitive value) {
        wrapped.setIdSumCalculationMethod(value);
    }
    
    /**
     * income, cost and profitOrLoss are forwarded separately, and profitOrLoss is not computed
     * from income and cost here.
     */
    public DestinyPrimitive income() {
        return wrapped.income();
    }

    public void setIncome(DestinyPrimitive value) {
        wrapped.setIncome(value);
    }
    
    public DestinyPrimitive cost() {
        return wrapped.cost();
    }

    public void setCost(DestinyPrimitive value) {
        wrapped.setCost(value);
    }
    
    public DestinyPrimitive profitOrLoss() {
        return wrapped.profitOrLoss();
    }

    public void setProfitOrLoss(DestinyPrimitive value) {
        wrapped.setProfitOrLoss(value);
    }
}
