package pl.qualanix.business.common.zus.payment;

import java.math.BigDecimal;

/**
 * All amounts default to zero, so sums over instances built with the no-argument constructor need
 * no null checks. The four-argument constructor stores its values as given.
 */
public class ZusPayment {

    public BigDecimal zus51PaidValue = BigDecimal.ZERO;
    public BigDecimal zus52PaidValue = BigDecimal.ZERO;
    /**
     * Wartość zus52 jaka została wypłacona, ale którą należy odjąć od zus51
     * (Raz delegowanie, raz urlop) + Wartosć zus51 wypłacona
     */
    public BigDecimal zus52PaidValueToDeduct = BigDecimal.ZERO;
    public BigDecimal zus53PaidValue = BigDecimal.ZERO;

    public ZusPayment() {
    }
    
    public ZusPayment(BigDecimal zus51PaidValue, BigDecimal zus52PaidValue, BigDecimal zus52PaidValueToDeduct, BigDecimal zus53PaidValue) {
        this.zus51PaidValue = zus51PaidValue;
        this.zus52PaidValue = zus52PaidValue;
        this.zus52PaidValueToDeduct = zus52PaidValueToDeduct;
        this.zus53PaidValue = zus53PaidValue;
    }
}
