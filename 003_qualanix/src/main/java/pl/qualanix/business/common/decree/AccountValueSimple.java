/*
 * Holds a debit (dt) and credit (ct) amount for one account. Each add method replaces its field
 * with the sum and returns the new total.
 */
package pl.qualanix.business.common.decree;

import pl.qualanix.lib.dataobjects.DestinyDecimal;

public class AccountValueSimple implements AccountValue {
    private DestinyDecimal dt;
    private DestinyDecimal ct;

    public AccountValueSimple(DestinyDecimal dt, DestinyDecimal ct) {
        this.dt = dt;
        this.ct = ct;
    }

    @Override
    public DestinyDecimal getCt() {
        return ct;
    }

    @Override
    public DestinyDecimal getDt() {
        return dt;
    }

    @Override
    public DestinyDecimal addToCt(DestinyDecimal value) {
        // If the constructor received a null ct, calling add on it throws NullPointerException.
        // The same holds for dt in addToDt.
        ct = ct.add(value);
        return ct;
    }

    @Override
    public DestinyDecimal addToDt(DestinyDecimal value) {
        dt = dt.add(value);
        return dt;
    }
}
