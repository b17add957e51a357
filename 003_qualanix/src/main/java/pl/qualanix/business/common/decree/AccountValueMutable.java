/*
 * Implements AccountValue with two DestinyDecimalMutable totals that start at zero and change only
 * through addToCt and addToDt.
 */
package pl.qualanix.business.common.decree;

import java.math.BigDecimal;

import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;

public class AccountValueMutable implements AccountValue{
    
    private DestinyDecimalMutable dt = new DestinyDecimalMutable(BigDecimal.ZERO);
    private DestinyDecimalMutable ct = new DestinyDecimalMutable(BigDecimal.ZERO);

    /**
     * The getters return the held objects themselves, not copies.
     */
    public DestinyDecimal getCt() {
        return ct;
    }

    public DestinyDecimal getDt() {
        return dt;
    }

    public DestinyDecimal addToCt(DestinyDecimal value) {
        return this.ct.add(value);
    }

    public DestinyDecimal addToDt(DestinyDecimal value) {
        return this.dt.add(value);
    }

    
}
