/*
 * Holds a fraction as numerator and denominator columns, adds two fractions into a new domain, and
 * converts one to a DestinyDecimal.
 */
package pl.qualanix.business.common.domains;

import java.math.BigDecimal;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;

public class TableDomainFraction extends DestinyTableDomain {
    
    public TableDomainFraction(final DestinyArray valuesArray) {
        super(valuesArray);
    }

    public DestinyPrimitive numerator() {
        return values.getPrimitive("numerator");
    }

    public void setNumerator(DestinyPrimitive value) {
        values.setParam("numerator", value);
    }

    public DestinyPrimitive denominator() {
        return values.getPrimitive("denominator");
    }

    public void setDenominator(DestinyPrimitive value) {
        values.setParam("denominator", value);
    }
    
    /**
     * Adds as longs without reducing the result. 1/2 + 1/3 goes through the cross-multiplying
     * branch to 5/6; 1/4 + 2/4 takes the equal-denominator branch to 3/4; 1/2 + 1/2 gives 2/2.
     * Products past the long range wrap around, as Java defines for long arithmetic. Neither
     * operand is changed.
     */
    public TableDomainFraction sum(TableDomainFraction f2) {
        long newNumerator = 0;
        long newDenominator = 0;
        
        if(this.denominator().asLong() != f2.denominator().asLong()) {
            newNumerator = 
                this.numerator().asLong() * f2.denominator().asLong() +
                f2.numerator().asLong() * this.denominator().asLong();
            newDenominator = this.denominator().asLong() * f2.denominator().asLong();
        } else {
            newNumerator = this.numerator().asLong() + f2.numerator().asLong();
            newDenominator = this.denominator().asLong();
        }
        
        // The result starts without source data, and newRow is called before the setters so they
        // have a row to write into.
        TableDomainFraction result = new TableDomainFraction(null);
        result.newRow();
        result.setNumerator(new DestinyPrimitive(newNumerator));
        result.setDenominator(new DestinyPrimitive(newDenominator));
        return result;
    }

    public DestinyDecimal asDestinyDecimal() {
       // A zero denominator yields zero instead of a division, so 3/0 converts to 0.
       if(this.denominator().asBigDecimal().compareTo(BigDecimal.ZERO) == 0) {
           return new DestinyDecimal(BigDecimal.ZERO);
       } else {
           DestinyDecimal numerator = this.numerator().asDD();
           DestinyDecimal denominator = this.denominator().asDD();
           
           return numerator.divide(denominator, 4);
       }       
    }
}
