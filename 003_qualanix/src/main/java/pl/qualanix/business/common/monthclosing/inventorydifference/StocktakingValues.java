/*
 * Holds opening and end stocktaking values; both stay zero unless set.
 */
package pl.qualanix.business.common.monthclosing.inventorydifference;

import java.math.BigDecimal;

public class StocktakingValues {
    public BigDecimal opening = BigDecimal.ZERO;
    public BigDecimal end = BigDecimal.ZERO;
}
