/*
 * Mutable holder of per-month ZUS amounts, flags and day counts. Every BigDecimal starts at zero,
 * and the ints and booleans start at 0 and false.
 */
package pl.qualanix.business.common.zus.payment;

import java.math.BigDecimal;

public class ZusValidity {

    public BigDecimal basicZus51 = BigDecimal.ZERO;
    public BigDecimal basicZus52 = BigDecimal.ZERO;
    public BigDecimal basicZus53 = BigDecimal.ZERO;
    public BigDecimal zusEmeryt = BigDecimal.ZERO;
    public BigDecimal zusRent = BigDecimal.ZERO;
    public BigDecimal zusChor = BigDecimal.ZERO;
    public BigDecimal zusWyp = BigDecimal.ZERO;
    public boolean zus52;
    public BigDecimal zus52value = BigDecimal.ZERO;
    public BigDecimal zus53value = BigDecimal.ZERO;
    public int zus51Days;
    public int zus53Days;
    public int daysInMonth;
    /**
     * jesli nie ma sobie ozsobnego pitemu, ciagle choroby to true
     */
    public boolean jestChorobowe;

    /**
     * True only when zus51Days is positive, so a zero or negative count gives false. isAnyZus53
     * follows the same rule for zus53Days.
     */
    public boolean isAnyZus51() {
        return (zus51Days > 0);
    }

    public boolean isAnyZus53() {
        return (zus53Days > 0);
    }

}
