/*
 * Wraps one disability record with getter and setter pairs over keyed fields: the period (date,
 * date_end), the disability type identifier, a disability number, and the is_special_disease and
 * no_pfron values. Every accessor reads or writes the wrapped values map directly by key, with no
 * conversion, caching or validation. A getter therefore returns whatever primitive was last stored
 * under its key.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;

public class TableDomainTypeOfDisability extends DestinyTableDomain {
    
    public TableDomainTypeOfDisability(DestinyArray array) {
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
    
    public DestinyPrimitive idTypeOfDisability() {
        return this.values.getPrimitive("id_sys_const_list-type_of_disability");
    }
    
    /**
     * Writes the same key that idTypeOfDisability reads, so the two stay in step.
     */
    public void seIdTypeOfDisability(DestinyPrimitive value) {
        this.values.setParam("id_sys_const_list-type_of_disability", value);
    }
    
    public DestinyPrimitive disabilityNo() {
        return this.values.getPrimitive("disability_no");
    }

    public void setDisabilityNo(DestinyPrimitive value) {
        this.values.setParam("disability_no", value);
    }
    
    /**
     * Returns the raw stored primitive, not a boolean; the caller must interpret it.
     */
    public DestinyPrimitive isSpecialDisease() {
        return this.values.getPrimitive("is_special_disease");
    }

    public void setIsSpecialDisease(DestinyPrimitive value) {
        this.values.setParam("is_special_disease", value);
    }
    
    public DestinyPrimitive noPfron() {
        return this.values.getPrimitive("no_pfron");
    }

    public void setNoPfron(DestinyPrimitive value) {
        this.values.setParam("no_pfron", value);
    }
    
}
