package pl.qualanix.business.ruby.functions;

import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.ruby.RubyFunction;

/**
 * Function entry point: args[0] is the base price and args[1] the margin in percent. An optional
 * args[2] overrides the default division precision of 10.
 */
public class FunctionCalcPriceWithMarginFromHundred implements RubyFunction {

    @Override
    public Object run(Object... args) throws DestinyGlobalException {
        DestinyDecimal basePrice = new DestinyPrimitive(args[0]).asDD();
        DestinyDecimal margin = new DestinyPrimitive(args[1]).asDD();
        int precision = 10;
        if (args.length > 2) {
            precision = new DestinyPrimitive(args[2]).asInt();
        }
        return calculatePrice(basePrice, margin, precision);
    }

    /**
     * Oblicza cenę z marżą liczoną od stu.
     * Dla marży większej od zera zwraca cenę wyjściową powiększoną o iloczyn procentu marży i ceny wyjściowej
     * podzielony przez procent ceny bez marży; w pozostałych przypadkach zwraca cenę wyjściową.
     * @param basePrice Cena wyjściowa.
     * @param margin Marża w procentach.
     * @param precision Precyzja dzielenia.
     * @return Cena wyjściowa + marża.
     */
    public static DestinyPrimitive calculatePrice(DestinyDecimal basePrice, DestinyDecimal margin, int precision) {
        // A zero base price returns at once, whatever the margin.
        if (basePrice.isEqualZero()) {
            return basePrice.toPrimitive();
        }
        if (margin.biggerThan(0)) {
            // This equals base * 100 / (100 - margin). Example: base 10 and margin 5 give 10 + 0.5
            // / 0.95 = 10.5263157895 at precision 10.
            DestinyDecimal marginPercent = margin.divide(100, precision);
            DestinyDecimal percentWithoutMargin = new DestinyDecimal(100).subtract(margin).divide(100, precision);
            DestinyDecimal calculatedMargin = marginPercent.multiply(basePrice).divide(percentWithoutMargin, precision);
            DestinyDecimal priceWithMargin =  basePrice.add(calculatedMargin);
            return priceWithMargin.toPrimitive();
        }
        // A margin of zero or less returns the base price unchanged.
        return basePrice.toPrimitive();
    }

    public static void main(String[] args) throws DestinyGlobalException {
        Object result = new FunctionCalcPriceWithMarginFromHundred().run("10", "5");
        System.out.println(result.toString());
    }
}
