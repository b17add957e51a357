/*
 * Typed wrapper over the anw_fleet_risk_code option, exposing its name, due_days,
 * limit_exceed_margin and limit_exceed_percent entries. Each getter reads, and each matching
 * setter writes, the same key in the inherited values map, so a getter returns what its setter
 * stored.
 */
package pl.qualanix.plugins.anwimimport.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class AnwFleetRiskCode extends DestinyOption {

    public DestinyPrimitive limitExceedMargin() {
        return values.getPrimitive("limit_exceed_margin");
    }
	public void setLimitExceedMargin(DestinyPrimitive value) {
        values.setParam("limit_exceed_margin",value);
    }

    public DestinyPrimitive limitExceedPercent() {
        return values.getPrimitive("limit_exceed_percent");
    }
	public void setLimitExceedPercent(DestinyPrimitive value) {
        values.setParam("limit_exceed_percent",value);
    }

    public DestinyPrimitive dueDays() {
        return values.getPrimitive("due_days");
    }
	public void setDueDays(DestinyPrimitive value) {
        values.setParam("due_days",value);
    }

    /**
     * Passes the data map and executor straight to DestinyOption; every accessor here works on the
     * values map that base class holds.
     */
    public AnwFleetRiskCode(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
    
    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }
	public void setName(DestinyPrimitive value) {
        values.setParam("name",value);
    }
    
    /**
     * Returned to the DestinyOption base as this type's option name.
     */
    @Override
    public String getOptionName() 
    {
        return "anw_fleet_risk_code";
    }
}
