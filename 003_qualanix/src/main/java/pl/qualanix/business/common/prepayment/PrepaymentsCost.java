/*
 * Typed accessor over a prepayments_cost option record. Each getter and setter reads or writes one
 * named key in the inherited values map: cost, name, description and the id of the owning
 * prepayments group. Loading and saving come from DestinyOption, and nothing here checks the
 * values.
 */
package pl.qualanix.business.common.prepayment;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class PrepaymentsCost extends DestinyOption {

    public PrepaymentsCost(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "prepayments_cost";
    }

    public DestinyPrimitive cost() {
        return values.getPrimitive("cost");
    }
    
    public void setCost( DestinyPrimitive value) {
        values.setParam("cost", value);
    }

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }
    
    public void setName( DestinyPrimitive value) {
        values.setParam("name", value);
    }

    public DestinyPrimitive description() {
        return values.getPrimitive("description");
    }
    
    public void setDescription( DestinyPrimitive value) {
        values.setParam("description", value);
    }

    /**
     * Holds the id of a PrepaymentsGroup record. This class neither loads nor checks that group.
     */
    public DestinyPrimitive idPrepaymentsGroup() {
        return values.getPrimitive("id_prepayments_group");
    }
    
    public void setIdPrepaymentsGroup( DestinyPrimitive value) {
        values.setParam("id_prepayments_group", value);
    }
}
