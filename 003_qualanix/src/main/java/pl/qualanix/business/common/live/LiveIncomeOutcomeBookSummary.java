/*
 * Holds one row of the live income and outcome book summary as an option named
 * "live_income_outcome_book_summary". Every accessor pair reads or writes one key of the inherited
 * values map, so a getter returns whatever the matching setter last stored under the same key. The
 * summary handler builds one of these per month, fills it from the month's company summary, and
 * passes its values map on as a response row.
 */
package pl.qualanix.business.common.live;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class LiveIncomeOutcomeBookSummary extends DestinyOption {

    /**
     * Passes the map and executor to DestinyOption, which owns the values map. The handler passes
     * null data and fills every field afterwards through the setters.
     */
    public LiveIncomeOutcomeBookSummary(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        // This string is the option identifier the framework matches this row type against, so
        // changing it detaches the row from its option definition.
        return "live_income_outcome_book_summary";
    }

    /**
     * Getter and setter share the key "good_purchase"; a mismatch in either key string would make
     * the value written by the handler unreadable through this accessor.
     */
    public DestinyPrimitive goodPurchase() {
        return values.getPrimitive("good_purchase");
    }

    public void setGoodPurchase(DestinyPrimitive value) {
        values.setParam("good_purchase", value);
    }

    public DestinyPrimitive payment() {
        return values.getPrimitive("payment");
    }

    public void setPayment(DestinyPrimitive value) {
        values.setParam("payment", value);
    }

    public DestinyPrimitive otherIncome() {
        return values.getPrimitive("other_income");
    }

    public void setOtherIncome(DestinyPrimitive value) {
        values.setParam("other_income", value);
    }

    public DestinyPrimitive costPurchase() {
        return values.getPrimitive("cost_purchase");
    }

    public void setCostPurchase(DestinyPrimitive value) {
        values.setParam("cost_purchase", value);
    }

    public DestinyPrimitive income() {
        return values.getPrimitive("income");
    }

    public void setIncome(DestinyPrimitive value) {
        values.setParam("income", value);
    }

    /**
     * Total income for the month, copied from the book summary; profit is derived from it together
     * with tot_cost.
     */
    public DestinyPrimitive totIncome() {
        return values.getPrimitive("tot_income");
    }

    public void setTotIncome(DestinyPrimitive value) {
        values.setParam("tot_income", value);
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

    public DestinyPrimitive cost() {
        return values.getPrimitive("cost");
    }

    public void setCost(DestinyPrimitive value) {
        values.setParam("cost", value);
    }

    /**
     * Key of the row. The handler stores a year and month pair built from the month being
     * summarised.
     */
    public DestinyPrimitive monthYear() {
        return values.getPrimitive("month_year");
    }

    public void setMonthYear(DestinyPrimitive value) {
        values.setParam("month_year", value);
    }

    /**
     * The handler fills this with tot_income minus tot_cost, or with zero when the month has no
     * book summary.
     */
    public DestinyPrimitive profit() {
        return values.getPrimitive("profit");
    }

    public void setProfit(DestinyPrimitive value) {
        values.setParam("profit", value);
    }

    /**
     * Opening stocktaking value. The handler sets it only for January rows, or to zero when the
     * month has no book summary.
     */
    public DestinyPrimitive stocktakingBo() {
        return values.getPrimitive("stocktaking_bo");
    }

    public void setStocktakingBo(DestinyPrimitive value) {
        values.setParam("stocktaking_bo", value);
    }

    /**
     * Closing stocktaking value, set only for December rows or as zero for months without a book
     * summary.
     */
    public DestinyPrimitive stocktakingEnd() {
        return values.getPrimitive("stocktaking_end");
    }

    public void setStocktakingEnd(DestinyPrimitive value) {
        values.setParam("stocktaking_end", value);
    }

    public DestinyPrimitive inventoryDiff() {
        return values.getPrimitive("inventory_diff");
    }

    public void setInventoryDiff(DestinyPrimitive value) {
        values.setParam("inventory_diff", value);
    }

    /**
     * Profit adjusted by the inventory difference in December and equal to plain profit in other
     * months that have a book summary.
     */
    public DestinyPrimitive profitWithInfDiff() {
        return values.getPrimitive("profit_with_inf_diff");
    }

    public void setProfitWithInfDiff(DestinyPrimitive value) {
        values.setParam("profit_with_inf_diff", value);
    }

    public DestinyPrimitive tax() {
        return values.getPrimitive("tax");
    }

    public void setTax(DestinyPrimitive value) {
        values.setParam("tax", value);
    }

}
