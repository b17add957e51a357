/*
 * Formats a number as text with a given count of decimal places, HALF_UP rounding, and chosen
 * decimal and grouping separators. run unpacks the script arguments and formatCurrency does the
 * formatting. It uses a DecimalFormat from the default locale and overrides only its separators,
 * grouping and fraction digits.
 */
package pl.qualanix.ruby.functions;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.util.Locale;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.ruby.RubyFunction;

public class FormatPrecision implements RubyFunction {
    public static final int MINIMUM_FRACTION_DIGITS = 2;
    public static final String FRACTION_SEPARATOR = ",";
    public static final String GROUPING_SEPARATOR = " ";

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        String fractSep = FRACTION_SEPARATOR;
        String groupSep = GROUPING_SEPARATOR;
        // The separators must arrive as Strings and the precision as a Long, or the casts throw
        // ClassCastException.
        if (arguments.length > 2)
            fractSep = (String)arguments[2];
        if (arguments.length > 3)
            groupSep = (String)arguments[3];
        return formatCurrency((Number)arguments[0],((Long)arguments[1]).intValue(), fractSep, groupSep);
    }

    /**
     * Example with the defaults and a locale that groups by three: 1234567.891 at precision 2 is
     * rounded to 1234567.89 and printed as "1 234 567,89".
     */
    public Object formatCurrency(Number number, int precision, String fractionSeparator, String groupingSeparator) {
        BigDecimal asDecimal = new BigDecimal(number.doubleValue());
        // A negative precision skips this rounding; the format then uses no minimum fraction
        // digits and the locale's maximum.
        if (precision >= 0) asDecimal = asDecimal.setScale(precision, RoundingMode.HALF_UP);

        NumberFormat nf = DecimalFormat.getNumberInstance(Locale.getDefault());
        DecimalFormat df = (DecimalFormat) nf;
        DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();
        // Only the first character of each separator is used. An empty fraction separator throws
        // StringIndexOutOfBoundsException.
        symbols.setDecimalSeparator(fractionSeparator.charAt(0));
        if (groupingSeparator.length() > 0)
            symbols.setGroupingSeparator(groupingSeparator.charAt(0));
        else
            df.setGroupingUsed(false);
        df.setDecimalFormatSymbols(symbols);
        // Makes 2.5 at precision 2 print as "2,50" rather than "2,5".
        df.setMinimumFractionDigits(precision);
        df.setRoundingMode(RoundingMode.HALF_UP);

        StringBuffer sb = new StringBuffer();
        StringBuffer format = df.format(asDecimal.doubleValue(), sb, new FieldPosition(0));
        return format.toString();
    }
}
