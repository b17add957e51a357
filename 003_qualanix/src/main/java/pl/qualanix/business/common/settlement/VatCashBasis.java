/*
 * Wraps one row of a table domain, exposing its vat_value and vat_rate columns through getters and
 * setters that read and write the inherited values object.
 */
package pl.qualanix.business.common.settlement;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;

public class VatCashBasis extends DestinyTableDomain {
    //constructor
    public VatCashBasis(DestinyArray values) {
        super(values);
    }
    
    //columns    
    public DestinyPrimitive vatValue(){
        return values.getPrimitive("vat_value");        
    }
    
    /**
     * Writes the same vat_value key that vatValue() reads, so a later vatValue() call returns this
     * value.
     */
    public void setvatValue(DestinyPrimitive value){
        values.setParam("vat_value", value);
    }
    
    public DestinyPrimitive vatRate(){
        return values.getPrimitive("vat_rate");        
    }
    
    public void setVatRate(DestinyPrimitive value){
        values.setParam("vat_rate", value);
    }
}
