/*
 * Wraps one type-of-benefit record holding a start date, an end date and a benefit type
 * identifier, each read and written as a DestinyPrimitive under a fixed key.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;

public class TableDomainTypeOfBenefit extends DestinyTableDomain {
    
    public TableDomainTypeOfBenefit(DestinyArray array) {
        super(array);
    }
    
    public DestinyPrimitive date() {
        return this.values.getPrimitive("date");
    }

    public void setDate(DestinyPrimitive value) {
        this.values.setParam("date", value);
    }

    public DestinyPrimitive dateEnd() {
        return this.values.getPrimitive("date_end");
    }

    public void setDateEnd(DestinyPrimitive value) {
        this.values.setParam("date_end", value);
    }
    
    public DestinyPrimitive idTypeOfBenefit() {
        return this.values.getPrimitive("id_sys_const_list-type_of_benefit");
    }
    
    /**
     * Writes the same key that idTypeOfBenefit reads.
     */
    public void seIdTypeOfBenefit(DestinyPrimitive value) {
        this.values.setParam("id_sys_const_list-type_of_benefit", value);
    }
    
}
