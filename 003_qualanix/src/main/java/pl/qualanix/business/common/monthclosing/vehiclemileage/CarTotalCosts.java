/*
 * Holds one car's summed mileage value and summed expenses, and derives the amount to deduct from
 * them.
 */
package pl.qualanix.business.common.monthclosing.vehiclemileage;

import java.math.BigDecimal;

public class CarTotalCosts {

    public final BigDecimal vehicleMileage;
    public final BigDecimal carExpenses;

    public CarTotalCosts(BigDecimal vehicleMileage, BigDecimal carExpenses) {
        this.vehicleMileage = vehicleMileage;
        this.carExpenses = carExpenses;
    }

    /**
     * Returns the smaller of the two totals, and carExpenses on a tie. For example, mileage 300
     * against expenses 500 gives 300.
     */
    public BigDecimal getValueToDeduct() {
        return vehicleMileage.compareTo(carExpenses) < 0 ? vehicleMileage : carExpenses;
    }
}
