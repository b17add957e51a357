/*
 * Computes currency amounts at fixed precision: the share of a total value that falls to one part
 * of a quantity, VAT from gross or net amounts, and a settlement amount converted by an exchange
 * rate. Each clearing method returns a running total minus what was already counted. When callers
 * feed each result back as the next "before" value, the increments add up exactly to the rounded
 * full total, with no leftover cent.
 */
package pl.qualanix.lib.utils.math;

import pl.qualanix.lib.dataobjects.DestinyDecimal;

public class MathCurrencyUtils {

    /**
     * Example: before 2, just 3, price 1.5 gives 7.50 minus 3.00, so 4.50.
     */
    public static DestinyDecimal countClearingProportion(DestinyDecimal quantityBefore, DestinyDecimal quantityJust, DestinyDecimal price) {
        DestinyDecimal tot = quantityBefore.add(quantityJust);
        tot = tot.multiply(price, 2);
        DestinyDecimal before = quantityBefore.multiply(price, 2);
        return tot.subtract(before);
    }

    public static DestinyDecimal countClearingProportion(DestinyDecimal qtyTotal, DestinyDecimal valueTotal, DestinyDecimal qtyBefore, DestinyDecimal valueBefore, DestinyDecimal qtyToAssign) {
        DestinyDecimal qtyBeforeWithAct = qtyBefore.add(qtyToAssign);
        // Dividing at precision 10 first keeps the ratio fine. When qtyBefore plus qtyToAssign
        // equals qtyTotal, the ratio is 1 and the full valueTotal is reached. In main's third
        // call, 75/100 × 4.01 = 3.0075 before precision 2 is applied, then 2.01 is subtracted.
        DestinyDecimal valueTotalBefore = qtyBeforeWithAct.divide(qtyTotal, 10).multiply(valueTotal, 2);
        return valueTotalBefore.subtract(valueBefore);
    }

    public static void main(String[] args) {
        DestinyDecimal value = countClearingProportion(new DestinyDecimal("100"), new DestinyDecimal("4.01"),
                new DestinyDecimal("0"), new DestinyDecimal("0"), new DestinyDecimal("25"));
        DestinyDecimal value1 = countClearingProportion(new DestinyDecimal("100"), new DestinyDecimal("4.01"),
                new DestinyDecimal("25"), new DestinyDecimal("1"), new DestinyDecimal("25"));
        DestinyDecimal value2 = countClearingProportion(new DestinyDecimal("100"), new DestinyDecimal("4.01"),
                new DestinyDecimal("50"), new DestinyDecimal("2.01"), new DestinyDecimal("25"));
        System.out.println(value.toCurrencyString());
        System.out.println(value1.toCurrencyString());
        System.out.println(value2.toCurrencyString());
    }

    public static DestinyDecimal countGrossVat(DestinyDecimal gross, DestinyDecimal vatRate) {
        DestinyDecimal vatGrossRate = vatRate.add(DestinyDecimal.ONE);
        // This is the VAT contained in a gross amount: 123 at rate 0.23 gives 123 − 100 = 23.
        return gross.subtract(gross.divide(vatGrossRate,2));
    }
    
    public static DestinyDecimal countNetVat(DestinyDecimal net, DestinyDecimal vatRate) {
        return net.multiply(vatRate,2);
    }

    public static DestinyDecimal grossVatCount(DestinyDecimal totValue, DestinyDecimal vatRate, int precition) {
        DestinyDecimal vat = DestinyDecimal.ONE.add(vatRate);
        DestinyDecimal net = totValue.divide(vat, precition);
        return totValue.subtract(net);
    }

    public static DestinyDecimal netVatCount(DestinyDecimal netValue, DestinyDecimal vatRate, int precition) {
        return netValue.multiply(vatRate, precition);
    }

    public static DestinyDecimal countClearingSettlementProportion(DestinyDecimal beforeClearedValue, DestinyDecimal clearedValue, DestinyDecimal beforeClearedPLN, DestinyDecimal multiply, DestinyDecimal exchRate) {

        // A zero divisor is replaced by 1 so the division below can run.
        if (multiply.isEqual(0)) {
            multiply = new DestinyDecimal(1);
        }

        DestinyDecimal totPLN = beforeClearedValue.add(clearedValue).multiply(exchRate);
        totPLN = totPLN.divide(multiply, 2);
        return totPLN.subtract(beforeClearedPLN);
    }
}
