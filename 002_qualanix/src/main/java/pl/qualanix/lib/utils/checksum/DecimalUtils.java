/*
 * Parses decimal text that may use a comma, tests whether text parses as an int, and formats
 * BigDecimal values with a dot separator and no grouping.
 */
package pl.qualanix.lib.utils.checksum;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class DecimalUtils {

    public static BigDecimal getDecimal(String value) {
        // Only the separator is swapped, so "1,5" gives 1.5.
        return new BigDecimal(value.replace(",", "."));
    }

    public static boolean canBeInt(String value) {
        try {
            // Text outside the int range, with spaces, or null ends in the catch and gives false.
            Integer.valueOf(value);
            return true;
        } catch (Exception e) {

        }
        return false;
    }

    public static String formatToFourDot(BigDecimal decimal) {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        DecimalFormat df = new DecimalFormat("###0.00", decimalFormatSymbols);
        // Raising the minimum to 4 also raises the maximum, so 12.345678 formats as "12.3457" and
        // 1.5 as "1.5000".
        df.setMinimumFractionDigits(4);
        return df.format(decimal);
    }

    public static String formatToTwoDot(BigDecimal decimal) {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        DecimalFormat df = new DecimalFormat("###0.00", decimalFormatSymbols);
        df.setMinimumFractionDigits(2);
        return df.format(decimal);
    }
}
