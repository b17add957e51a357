/*
 * Typed accessors for one income tax summary row, backed by the inherited values map. Each numeric
 * figure, from income and costs through the ZUS amounts, tax base and tax amounts to tax advances,
 * is a getter and setter pair on its own key. A single method goes beyond the map: it turns the
 * stored sum calculation method id into a loaded SysConstSumCalculationMethod and caches it in
 * this row.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.business.common.sysconst.SysConstSumCalculationMethod;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomainPosition;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainIncomeTaxSummaryPos extends DestinyTableDomainPosition {

    /**
     * Null until the first call to sumCalculationMethod(), then kept for the life of this row.
     */
    private SysConstSumCalculationMethod sumCalculationMethod;

    public TableDomainIncomeTaxSummaryPos(DestinyMap values, DestinyExecutor executor) {
        super(values, executor);
    }

    public DestinyPrimitive idSumCalculationMethod() {
        return values.getPrimitive("id_sys_const_list-sum_calculation_method");
    }

    public void setIdSumCalculationMethod(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-sum_calculation_method", value);
    }

    /**
     * Loads lazily: on first use it builds a SysConstSumCalculationMethod with a null first
     * argument and this row's executor, then calls getById with the id stored in the map. The id
     * in effect at that first call decides the result for all later calls, because a later
     * setIdSumCalculationMethod does not clear the cache.
     */
    public SysConstSumCalculationMethod sumCalculationMethod() throws DestinyGlobalException {
        if (sumCalculationMethod == null) {
            // The field is assigned before getById runs, so if getById throws, later calls find it
            // non-null and return that object without loading again.
            this.sumCalculationMethod = new SysConstSumCalculationMethod(null, executor);
            this.sumCalculationMethod.getById(idSumCalculationMethod());
        }

        return this.sumCalculationMethod;
    }

    public DestinyPrimitive income() {
        return values.getPrimitive("income");
    }

    public void setIncome(DestinyPrimitive value) {
        values.setParam("income", value);
    }

    public DestinyPrimitive costs() {
        return values.getPrimitive("costs");
    }

    public void setCosts(DestinyPrimitive value) {
        values.setParam("costs", value);
    }

    public DestinyPrimitive profit() {
        return values.getPrimitive("profit");
    }

    public void setProfit(DestinyPrimitive value) {
        values.setParam("profit", value);
    }

    public DestinyPrimitive loss() {
        return values.getPrimitive("loss");
    }

    public void setLoss(DestinyPrimitive value) {
        values.setParam("loss", value);
    }

    /**
     * The ZUS entries use the keys "zus_51", "zus_52" and "zus_53", each with an underscore before
     * the number.
     */
    public DestinyPrimitive zus51() {
        return values.getPrimitive("zus_51");
    }

    public void setZus51(DestinyPrimitive value) {
        values.setParam("zus_51", value);
    }

    public DestinyPrimitive zus53() {
        return values.getPrimitive("zus_53");
    }

    public void setZus53(DestinyPrimitive value) {
        values.setParam("zus_53", value);
    }

    public DestinyPrimitive taxBase() {
        return values.getPrimitive("tax_base");
    }

    public void setTaxBase(DestinyPrimitive value) {
        values.setParam("tax_base", value);
    }

    public DestinyPrimitive fullTax() {
        return values.getPrimitive("full_tax");
    }

    public void setFullTax(DestinyPrimitive value) {
        values.setParam("full_tax", value);
    }

    public DestinyPrimitive zus52() {
        return values.getPrimitive("zus_52");
    }

    public void setZus52(DestinyPrimitive value) {
        values.setParam("zus_52", value);
    }

    public DestinyPrimitive finalTax() {
        return values.getPrimitive("final_tax");
    }

    public void setFinalTax(DestinyPrimitive value) {
        values.setParam("final_tax", value);
    }

    public DestinyPrimitive taxToPay() {
        return values.getPrimitive("tax_to_pay");
    }

    public void setTaxToPay(DestinyPrimitive value) {
        values.setParam("tax_to_pay", value);
    }

    public DestinyPrimitive taxAdvances() {
        return values.getPrimitive("tax_advances");
    }

    public void setTaxAdvances(DestinyPrimitive value) {
        values.setParam("tax_advances", value);
    }
}
