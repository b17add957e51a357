/*
 * Typed wrapper over a stored option record named cust_service_valuation. Each getter reads one
 * named primitive from the inherited values map and each setter writes it back under the same key,
 * so these key strings must match the stored field names exactly. The record ties a good id and a
 * customer id to a date, a quantity, a value and a source month.
 */
package pl.qualanix.business.common.companies;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CustomerServiceValuation extends DestinyOption {

    public CustomerServiceValuation(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    public DestinyPrimitive idGood() {
        return values.getPrimitive("id_good");
    }
    
    public void setIdGood(DestinyPrimitive value) {
        values.setParam("id_good", value);
    }

    @Override
    public String getOptionName() {
        // This name is the one the inherited DestinyOption machinery uses to tell which stored
        // option these values belong to.
        return "cust_service_valuation";
    }

    public DestinyPrimitive idCustomer() {
        return values.getPrimitive("id_customer");
    }

    public void setIdCustomer(DestinyPrimitive value) {
        values.setParam("id_customer", value);
    }

    public DestinyPrimitive date() {
        return values.getPrimitive("date");
    }

    public void setDate(DestinyPrimitive value) {
        values.setParam("date", value);
    }

    public DestinyPrimitive quantity() {
        return values.getPrimitive("quantity");
    }

    public void setQuantity(DestinyPrimitive value) {
        values.setParam("quantity", value);
    }

    public DestinyPrimitive value() {
        return values.getPrimitive("value");
    }

    public void setValue(DestinyPrimitive value) {
        values.setParam("value", value);
    }

    /**
     * source_month is kept apart from date, and no code here checks that the two agree.
     */
    public DestinyPrimitive sourceMonth() {
        return values.getPrimitive("source_month");
    }

    public void setSourceMonth(DestinyPrimitive value) {
        values.setParam("source_month", value);
    }
}
