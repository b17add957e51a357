/*
 * Typed accessors for one row of a full accounting summary, each reading or writing one named
 * entry in the values map inherited from DestinyTableDomainPosition. Every getter returns the
 * stored DestinyPrimitive for its key, and every setter writes into that same map under the same
 * key. The row carries a sum calculation method id, income, cost and profit or loss.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomainPosition;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainFullAccountingSummaryPos extends DestinyTableDomainPosition {

    public TableDomainFullAccountingSummaryPos(DestinyMap values, DestinyExecutor executor) {
        super(values, executor);
    }

    /**
     * Reads the hyphenated key "id_sys_const_list-sum_calculation_method", which the income tax
     * summary row also uses, so its setter below must keep the exact same spelling.
     */
    public DestinyPrimitive idSumCalculationMethod() {
        return values.getPrimitive("id_sys_const_list-sum_calculation_method");
    }

    public void setIdSumCalculationMethod(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-sum_calculation_method", value);
    }

    public DestinyPrimitive income() {
        return values.getPrimitive("income");
    }

    public void setIncome(DestinyPrimitive value) {
        values.setParam("income", value);
    }

    public DestinyPrimitive cost() {
        return values.getPrimitive("cost");
    }

    public void setCost(DestinyPrimitive value) {
        values.setParam("cost", value);
    }

    /**
     * Stored under "profit_or_loss"; nothing here derives it from income and cost, so callers set
     * it themselves.
     */
    public DestinyPrimitive profitOrLoss() {
        return values.getPrimitive("profit_or_loss");
    }

    public void setProfitOrLoss(DestinyPrimitive value) {
        values.setParam("profit_or_loss", value);
    }
}
