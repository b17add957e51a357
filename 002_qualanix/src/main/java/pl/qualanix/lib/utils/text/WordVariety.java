/*
 * Picks a word form by the count's absolute value: 1 gives simple, 2 to 4 give twoFour, and
 * everything else, including 0, 12 and 22, gives multi.
 */
package pl.qualanix.lib.utils.text;

public class WordVariety {

    public static String getVarietyFromNumeral(long numeral, String simple, String twoFour, String multi) {

        if (numeral < 0) numeral = -numeral;

        if (numeral == 1L) {
            return simple;
        }
        if (numeral > 1L && numeral < 5L) {
            return twoFour;
        }
        return multi;
    }

}
