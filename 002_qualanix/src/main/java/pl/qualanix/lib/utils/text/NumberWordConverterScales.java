/*
 * Holds per-language tables of number-scale words and looks them up. The static block fills a map
 * from the language codes EN, PL and DE to arrays of ScaleUnit, then wraps that map read-only.
 * Each ScaleUnit pairs an integer key with one or more word forms. Scale.getName scans the array
 * for the language's code and takes the first unit whose key equals the given exponent. It picks a
 * form by index: either the enum's ordinal (SHORT 0, LONG 1) or, when given a numeric string, the
 * Polish agreement rule. An exponent with no match yields an empty string.
 */
package pl.qualanix.lib.utils.text;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NumberWordConverterScales {

    /**
     * Reassigned once, at the end of the static block, to the read-only view; Scale reads it for
     * every lookup.
     */
    private static Map<String, ScaleUnit[]> SCALE_UNITS = new HashMap<String, ScaleUnit[]>();

    static {
        // Filled as a local map and published only after all three languages are in.
        Map<String, ScaleUnit[]> units = new HashMap<String, ScaleUnit[]>();

        // first name: short scale, second name: long scale
        units.put("EN", new ScaleUnit[]{
                new ScaleUnit(63, "vigintillion", "decilliard"),
                new ScaleUnit(60, "novemdecillion", "decillion"),
                new ScaleUnit(57, "octodecillion", "nonilliard"),
                new ScaleUnit(54, "septendecillion", "nonillion"),
                new ScaleUnit(51, "sexdecillion", "octilliard"),
                new ScaleUnit(48, "quindecillion", "octillion"),
                new ScaleUnit(45, "quattuordecillion", "septilliard"),
                new ScaleUnit(42, "tredecillion", "septillion"),
                new ScaleUnit(39, "duodecillion", "sextilliard"),
                new ScaleUnit(36, "undecillion", "sextillion"),
                new ScaleUnit(33, "decillion", "quintilliard"),
                new ScaleUnit(30, "nonillion", "quintillion"),
                new ScaleUnit(27, "octillion", "quadrilliard"),
                new ScaleUnit(24, "septillion", "quadrillion"),
                new ScaleUnit(21, "sextillion", "trilliard"),
                new ScaleUnit(18, "quintillion", "trillion"),
                new ScaleUnit(15, "quadrillion", "billiard"),
                new ScaleUnit(12, "trillion", "billion"),
                new ScaleUnit(9, "billion", "milliard"),

                new ScaleUnit(6, "million", "million"),
                new ScaleUnit(3, "thousand", "thousand"),
                new ScaleUnit(2, "hundred", "hundred"),

                new ScaleUnit(-1, "tenth", "tenth"),
                new ScaleUnit(-2, "hundredth", "hundredth"),
                new ScaleUnit(-3, "thousandth", "thousandth"),

                new ScaleUnit(-4, "ten-thousandth", "ten-thousandth"),
                new ScaleUnit(-5, "hundred-thousandth", "hundred-thousandth"),
                new ScaleUnit(-6, "millionth", "millionth"),
                new ScaleUnit(-7, "ten-millionth", "ten-millionth"),
                new ScaleUnit(-8, "hundred-millionth", "hundred-millionth"),
                new ScaleUnit(-9, "billionth", "milliardth"),
                new ScaleUnit(-10, "ten-billionth", "ten-milliardth"),
                new ScaleUnit(-11, "hundred-billionth", "hundred-milliardth"),
                new ScaleUnit(-12, "trillionth", "billionth"),
                new ScaleUnit(-13, "ten-trillionth", "ten-billionth"),
                new ScaleUnit(-14, "hundred-trillionth", "hundred-billionth"),
                new ScaleUnit(-15, "quadrillionth", "billiardth"),
                new ScaleUnit(-16, "ten-quadrillionth", "ten-billiardth"),
                new ScaleUnit(-17, "hundred-quadrillionth", "hundred-billiardth"),
                new ScaleUnit(-18, "quintillionth", "trillionth"),
                new ScaleUnit(-19, "ten-quintillionth", "ten-trillionth"),
                new ScaleUnit(-20, "hundred-quintillionth", "hundred-trillionth"),
                new ScaleUnit(-21, "sextillionth", "trilliardth"),
                new ScaleUnit(-22, "ten-sextillionth", "ten-trilliardth"),
                new ScaleUnit(-23, "hundred-sextillionth", "hundred-trilliardth"),
                new ScaleUnit(-24, "septillionth", "quadrillionth"),
                new ScaleUnit(-25, "ten-septillionth", "ten-quadrillionth"),
                new ScaleUnit(-26, "hundred-septillionth", "hundred-quadrillionth")
        });
        // For the powers 9, 6 and 3, index 0 holds the nominative singular, 1 the genitive plural
        // and 2 the nominative plural, which getSubNameIndex selects between. The entries keyed
        // 200 to 900 store the hundreds value itself as the key, so a lookup with 300 finds
        // "trzysta", while key 2 gives "sto".
        units.put("PL", new ScaleUnit[]{
                new ScaleUnit(9, "miliard", "miliardów", "miliardy"),
                new ScaleUnit(6, "milion", "milionów", "miliony"),
                new ScaleUnit(3, "tysiąc", "tysięcy", "tysiące"),
                new ScaleUnit(900, "dziewięćset", "sto"),
                new ScaleUnit(800, "osiemset", "sto"),
                new ScaleUnit(700, "siedemset", "sto"),
                new ScaleUnit(600, "sześćset", "sto"),
                new ScaleUnit(500, "pięćset", "sto"),
                new ScaleUnit(400, "czterysta", "sto"),
                new ScaleUnit(300, "trzysta", "sto"),
                new ScaleUnit(200, "dwieście", "sto"),
                new ScaleUnit(2, "sto", "sto"),
                new ScaleUnit(-1, "dziesiętnych"),
                new ScaleUnit(-2, "setnych"),
                new ScaleUnit(-3, "tysięcznych")
        });
        // The units keyed 9 to 2 carry a single form, so only index 0 exists for them and index 1
        // throws ArrayIndexOutOfBoundsException; the fractional units repeat the same word for
        // indexes 0 and 1.
        units.put("DE", new ScaleUnit[]{
                new ScaleUnit(9, "milliarde"),
                new ScaleUnit(6, "million"),
                new ScaleUnit(3, "tausend"),
                new ScaleUnit(2, "hundert"),
                new ScaleUnit(-1, "zehntel", "zehntel"),
                new ScaleUnit(-2, "hundertstel", "hundertstel"),
                new ScaleUnit(-3, "tausendstel", "tausendstel")
        });

        // After this, put or remove on the map throws UnsupportedOperationException, so the set of
        // languages is fixed.
        SCALE_UNITS = Collections.unmodifiableMap(units);
    }

    /**
     * The ordinals double as indexes into ScaleUnit names, so the constant order must match the
     * order the names are listed in: for EN at exponent 9, SHORT gives "billion" and LONG gives
     * "milliard".
     */
    public enum Scale {
        SHORT, LONG;

        /**
         * Chooses the form from the numeric text rather than from the scale. The language code
         * must be one of the map's keys, because the loop iterates whatever array the map returns
         * for it.
         */
        public String getName(int exponent, CurrencyWordConverterLanguage lang, String value) {
            for (ScaleUnit unit : SCALE_UNITS.get(lang.getLangCode())) {
                if (unit.getExponent() == exponent) {
                    return unit.getName(getSubNameIndex(lang, value));
                }
            }
            return "";
        }

        /**
         * Same scan as the overload above, but the form is indexed by ordinal, e.g. EN at exponent
         * -9 gives "billionth" for SHORT and "milliardth" for LONG.
         */
        public String getName(int exponent, CurrencyWordConverterLanguage lang) {
            for (ScaleUnit unit : SCALE_UNITS.get(lang.getLangCode())) {
                if (unit.getExponent() == exponent) {
                    return unit.getName(this.ordinal());
                }
            }
            return "";
        }

        /**
         * The Polish branch works on the trailing digits of value. Endings 12, 13 and 14 give 1,
         * other endings 2, 3 or 4 give 2, and everything else gives 1. So "22" and "1002" pick
         * "tysiące", while "12" and "5" pick "tysięcy". Index 0 comes only from the ordinal path
         * that other languages use.
         */
        private int getSubNameIndex(CurrencyWordConverterLanguage lang, String value) {
            if (lang.getLangCode() == "PL") {
                // Tested before the single-digit endings so that 12 to 14 do not fall into the 2,
                // 3, 4 case.
                if (value.endsWith("11") || value.endsWith("12") || value.endsWith("13") || value.endsWith("14")) {
                    return 1;
                }
                if (value.endsWith("2") || value.endsWith("3") || value.endsWith("4")) {
                    return 2;
                }
                return 1;
            }

            return this.ordinal();
        }
    }

    /**
     * Its fields are set only in the constructor, and the private constructor means only the
     * enclosing class creates units.
     */
    public static class ScaleUnit {

        private int exponent;
        private String[] names;

        private ScaleUnit(int exponent, String... names) {
            this.exponent = exponent;
            this.names = names;
        }

        public int getExponent() {
            return exponent;
        }

        /**
         * An index beyond the number of names given throws ArrayIndexOutOfBoundsException.
         */
        public String getName(int index) {
            return names[index];
        }
    }
}
