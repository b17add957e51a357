/*
 * Typed accessor over a prepayments_cost_amort record: an amount and a date, linked to a period
 * header and to one PrepaymentsCostPos. Getters and setters map straight onto keys of the
 * inherited values map. prepaymentsCostPos() loads the linked position through the same executor
 * on first use and keeps it for later calls.
 */
package pl.qualanix.business.common.prepayment;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class PrepaymentsCostAmort extends DestinyOption {

    public PrepaymentsCostAmort(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    public DestinyPrimitive idPeriodHeader() {
        return values.getPrimitive("id_period_header");
    }
    
    public void setIdPeriodHeader( DestinyPrimitive value) {
        values.setParam("id_period_header", value);
    }

    @Override
    public String getOptionName() {
        return "prepayments_cost_amort";
    }

    public DestinyPrimitive value() {
        return values.getPrimitive("value");
    }
    
    public void setValue( DestinyPrimitive value) {
        values.setParam("value", value);
    }

    public DestinyPrimitive date() {
        return values.getPrimitive("date");
    }
    
    public void setDate( DestinyPrimitive value) {
        values.setParam("date", value);
    }

    public DestinyPrimitive idPrepaymentCostPos() {
        // The stored key uses plural prepayments although the method name uses the singular.
        return values.getPrimitive("id_prepayments_cost_pos");
    }
    
    public void setIdPrepaymentCostPos( DestinyPrimitive value) {
        values.setParam("id_prepayments_cost_pos", value);
    }
    
    /**
     * Cache for the linked position. It is package-private and never cleared, so a later
     * setIdPrepaymentCostPos does not refresh it.
     */
    PrepaymentsCostPos prepaymentsCostPos = null;
    
    /**
     * The first call creates an empty position and loads it by the current id. Later calls return
     * that same object even if the id has changed since.
     */
    public PrepaymentsCostPos prepaymentsCostPos() throws DestinyGlobalException {
        if (prepaymentsCostPos == null) {
            prepaymentsCostPos = new PrepaymentsCostPos(null, executor);
            prepaymentsCostPos.get(idPrepaymentCostPos());
        }
        return prepaymentsCostPos;
    }
}
