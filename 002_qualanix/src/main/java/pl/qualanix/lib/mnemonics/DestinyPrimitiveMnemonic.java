/*
 * Computes a derived value, a "mnemonic", from a DestinyPrimitive by name, for example "day",
 * "asnumber" or "has_value". getMnemonic checks conversion names first, and several of these are
 * matched without regard to case. Names it does not recognise there fall through to date handling.
 * Dates are formatted with SimpleDateFormat patterns, and month-year values are split into their
 * parts. hasMnemonic checks a name only against a fixed list, and getMnemonic also handles names
 * that are not on it, such as asdatesql, asboolean, quarter and month_name.
 */
package pl.qualanix.lib.mnemonics;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

public class DestinyPrimitiveMnemonic {

    /**
     * The names are stored in lower case because hasMnemonic lower-cases its argument before the
     * lookup.
     */
    private static final List<String> mnemonics = new ArrayList<>(Arrays.asList("day", "month", "year", "yy", "asnumber", "asstring", "ascurrency", "ashundrets", "has_value", "hasvalue", "intvalue"));

    public DestinyPrimitiveMnemonic() {

    }

    public static Boolean hasMnemonic(String mnemonic) {
        // A null name throws here because toLowerCase is called on it.
        return mnemonics.contains(mnemonic.toLowerCase());
    }

    public DestinyPrimitive getMnemonic(DestinyPrimitive primitive, String mnemonicName) throws DestinyGlobalException {
        DestinyPrimitive value = primitive;

        if (mnemonicName.toLowerCase().equals("asnumber")) {
            return getAsNumber(primitive);

        } else if (mnemonicName.toLowerCase().equals("has_value") || mnemonicName.trim().toLowerCase().startsWith("has_value")) {
            if (primitive.hasValue()) {
                return new DestinyPrimitive("true");
            } else {
                return new DestinyPrimitive("false");
            }
        } else if (mnemonicName.replaceAll("_", "").equalsIgnoreCase("intvalue")) {
            return getAsInteger(primitive);
        } else if (mnemonicName.toLowerCase().equals("ashundrets")) {
            return getAsHundrets(primitive);

        } else if (mnemonicName.toLowerCase().equals("asstring")) {
            return getAsString(primitive);
        } else if (mnemonicName.toLowerCase().equals("asdatesql")) {
            // The date is wrapped in single quotes, so a date of 7 March 2024 gives '2024-03-07'.
            return new DestinyPrimitive("'" + primitive.asDateTime().toLocalDate().toString() + "'");
        } else if (mnemonicName.toLowerCase().equals("asboolean")) {
            return getAsBoolean(primitive);

        } else {
            // From here on, names are compared case-sensitively. If the primitive is neither a
            // date nor a month-year, or the name is not matched, value is still the input and is
            // returned unchanged.
            if (!primitive.isDate()) {
                if (primitive.isMonthYear()) {
                    if (mnemonicName.equals("month")) {
                        value = new DestinyPrimitive(primitive.getMonth());
                    } else if (mnemonicName.equals("year")) {
                        value = new DestinyPrimitive(primitive.getYear());
                    } else if (mnemonicName.equals("mmonth")) {
                        // Drops the first four digits of the integer form, so 202403 gives "03".
                        value = new DestinyPrimitive(String.valueOf(primitive.asInt()).substring(4));
                    } else if (mnemonicName.equals("quarter")) {
                        value = new DestinyPrimitive(DateTimeUtils2.getQuarterForDate(primitive.asDateTime()));
                    }
                }
            } else {
                // An empty pattern marks "no format matched". For a date input this returns its
                // string form rather than the original object.
                String dateFormatter = "";
                if (mnemonicName.equals("day")) {
                    dateFormatter = "dd";
                } else if (mnemonicName.equals("month")) {
                    dateFormatter = "MM";
                } else if (mnemonicName.equals("year")) {
                    dateFormatter = "yyyy";
                } else if (mnemonicName.equals("yy")) {
                    dateFormatter = "yy";
                } else if (mnemonicName.equals("month_name_up")) {
                    return new DestinyPrimitive(DateTimeUtils2.monthToString(primitive.asDateTime()).toUpperCase());
                    
                } else if (mnemonicName.equals("month_name")) {
                    return new DestinyPrimitive(DateTimeUtils2.monthToString(primitive.asDateTime()));
                }
                
                if (dateFormatter.equals("")) {
                    return new DestinyPrimitive(primitive.asString());
                } else {
                    SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatter);
                    // With the pattern "dd", a date of 2024-03-07 gives "07"; with "yy" it gives
                    // "24".
                    value = new DestinyPrimitive(dateFormat.format(primitive.asDate()));
                }

            }
            return value;
        }
    }
    
    /**
     * An empty or non-numeric value gives the text "0". Otherwise the number from asDD is cut to
     * an int with intValue.
     */
    private DestinyPrimitive getAsInteger(DestinyPrimitive primitive){
        if (primitive.hasValue() && primitive.canBeNumber()) {
            return new DestinyPrimitive(primitive.asDD().getValue().intValue());
        };
         return new DestinyPrimitive("0");
        
    }
    private DestinyPrimitive getAsBoolean(DestinyPrimitive primitive) {
        DestinyPrimitive destinyPrimitive = new DestinyPrimitive(false);
        boolean value = primitive.asBoolean();
        destinyPrimitive = new DestinyPrimitive(value);
        destinyPrimitive.setValue(value);
        return destinyPrimitive;
    }

    /**
     * A numeric zero becomes an empty string, so it prints as blank. Any other value is returned
     * as the same object, not as a copy.
     */
    private DestinyPrimitive getAsString(DestinyPrimitive primitive) {
        if (primitive.isNumber() && primitive.asDouble() == 0) {
            return new DestinyPrimitive("");
        }
        return primitive;

    }

    /**
     * Uses BigDecimal multiplication, so 12.34 becomes 1234.00 and keeps the scale of the input.
     */
    private DestinyPrimitive getAsHundrets(DestinyPrimitive primitive) {
        return new DestinyPrimitive(primitive.asBigDecimal().multiply(new BigDecimal(100)));

    }

    /**
     * Only an empty string form is replaced, and it becomes 0. Other values, including non-numeric
     * text, come back as the same object without conversion.
     */
    private DestinyPrimitive getAsNumber(DestinyPrimitive primitive) {
        if(primitive.asString().equals("")){
            return new DestinyPrimitive(0);
        }
        return primitive;
    }
}
