/*
 * Static text helpers: counting substrings, parsing parameter text, e-mail validation, random
 * passwords from fixed character sets, Base64 and URL encoding, character filtering, padding and
 * currency formatting. The methods share no state except the two markers that
 * splitScriptParameters uses to pull out bracketed parameters before it splits on commas. No
 * method depends on another having been called first.
 */
package pl.qualanix.lib.utils.text;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.commons.validator.routines.EmailValidator;

import java.util.Base64;

public class StringUtils {

    //<editor-fold desc="Fields">
    private static final String STRINGPATTERN_START = "<#";
    private static final String STRINGPATTERN_END = "#>";
    //</editor-fold>

    //<editor-fold desc="Public static methods">

    public static int countSubstring(String what, String where) {
        int count = 0;
        int index = 0;
        while (index >= 0) {
            index = where.indexOf(what, index);
            if (index >= 0) {
                ++count;
                ++index;
            }
        }
        return count;
    }

    /**
     * Takes the text between the first "(" and the first ")" and splits it on commas, trimming
     * each part. "sum(a, b)" gives [a, b], "f()" gives a single empty string, and text without "("
     * gives an empty list.
     */
    public static List<String> getTextMethodInvocationParams(String method) {
        List<String> params = new ArrayList<>();

        int start = method.indexOf("(") + 1;
        int end = method.indexOf(")");

        if (start > 0 && end > 0) {
            String fields = method.substring(start, end);
            String[] splitted = fields.split(",");
            for (String s : splitted) {
                params.add(s.trim());
            }
        }

        return params;
    }

    /**
     * s must be non-empty, since setCharAt at index 0 throws otherwise.
     */
    public static String capitalize(String s) {
        StringBuilder strBuilder = new StringBuilder(s);
        strBuilder.setCharAt(0, Character.toUpperCase(strBuilder.charAt(0)));
        return strBuilder.toString();
    }

    /**
     * Re-reads the bytes of source, taken in fromEncoding, as text in toEncoding; an unknown
     * encoding name returns source unchanged.
     */
    public static String getDecoded(String source, String fromEncoding, String toEncoding) {
        String s = null;
        try {
            s = new String(source.getBytes(fromEncoding), toEncoding);
        } catch (UnsupportedEncodingException e) {
            return source;
        }
        return s;
    }

    /**
     * Lists separated by commas or semicolons are split, and each part is checked recursively; one
     * invalid part makes the whole result false.
     */
    public static boolean validateEmailAddress(final String address) {
        if (!address.contains(";") && !address.contains(",")) {
            return EmailValidator.getInstance().isValid(address);
        } else {
            String[] addressSplitted = address.split("[,;]");
            for (String splitted : addressSplitted) {
                boolean result = validateEmailAddress(splitted);
                if (!result) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * The separator is added only once the builder holds text, so leading empty strings add none:
     * ["", "a", "b"] with "," gives "a,b".
     */
    public static String stringFromArray(String[] array, String separator) {
        StringBuilder sb = new StringBuilder();

        for (String s : array) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(s);
        }

        return sb.toString();
    }

    /**
     * The result can exceed maxLength by the three dots: "abcdef" with 3 gives "abc...".
     */
    public static String shortenStirng(String s, int maxLength) {
        if (s.length() <= maxLength) {
            return s;
        }


        return s.substring(0, maxLength) + "...";
    }

    /**
     * Each character is drawn independently and uniformly from chars with SecureRandom; chars must
     * be non-empty, because nextInt(0) throws.
     */
    private static String generatePassword(int size, String chars) {
        StringBuilder sb = new StringBuilder();

        Random r = new SecureRandom();

        for (int i = 0; i < size; i++) {
            sb.append(chars.toCharArray()[r.nextInt(chars.length())]);
        }

        return sb.toString();
    }

    public static String generatePasswordNumber(int size) {
        // Digits 1 to 9 only; 0 is not included.
        String chars = "123456789";

        return generatePassword(size, chars);
    }

    public static String generatePasswordString(int size) {
        // Leaves out 0, 1, I, O, Q and l.
        String chars = "!#%+23456789:=?@ABCDEFGHJKLMNPRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
        return generatePassword(size, chars);
    }

    public static String generatePasswordAlphanumeric(int size) {
        // Same letters as the set above, plus 0 and 1, without symbols.
        String chars = "0123456789ABCDEFGHJKLMNPRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
        return generatePassword(size, chars);
    }

    public static String removeNewLineCharacters(String source) {
        return source.replaceAll("\r", "").replaceAll("\n", "");
    }

    public static String encodeToBase64Url(String textToEncode) {
        // Standard Base64 output can contain +, / and =, which the URL encoding then escapes; the
        // text's bytes use the platform default charset.
        return encodeToUrl(Base64.getEncoder().encodeToString(textToEncode.getBytes()));
    }

    public static String encodeToUrl(String textToEncode) {
        return URLEncoder.encode(textToEncode);
    }

    public static String decodeFromBase64UrlEncode(String encoded) {
        try {
            // URL-decodes first, reversing encodeToBase64Url. The MIME decoder skips characters
            // outside the Base64 alphabet, and input it rejects is returned unchanged.
            return new String(Base64.getMimeDecoder().decode(URLDecoder.decode(encoded)));
        } catch (IllegalArgumentException e) {
            return encoded;
        }
    }

    /**
     * Drops only letters, so digits, separators and spaces stay: "12,5 zł" gives "12,5 ".
     */
    public static String removeAlphabeticsFromNumber(String source) {
        StringBuilder sb = new StringBuilder();
        char[] chars = source.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (!Character.isAlphabetic(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String padLeft(String text, String padText, int limit) {
        return org.apache.commons.lang3.StringUtils.leftPad(text, limit, padText);
    }

    public static String padRight(String text, String padText, int limit) {
        return org.apache.commons.lang3.StringUtils.rightPad(text, limit, padText);
    }

    public static String padAndCut(String text, int limit) {
        return padAndCut(text, limit, true);
    }

    /**
     * Longer text is cut to limit, and shorter text is padded with spaces to exactly limit, on the
     * right when right is true: "abc" with 5 gives "abc  ".
     */
    public static String padAndCut(String text, int limit, boolean right) {
        if (text.length() > limit) {
            return text.substring(0, limit);
        }
        if (text.length() == limit) {
            return text;
        }
        if (right) {
            return org.apache.commons.lang3.StringUtils.rightPad(text, limit);
        }
        return org.apache.commons.lang3.StringUtils.leftPad(text, limit);
    }

    public static String leaveOnlyNumbersFromString(String source) {
        StringBuilder sb = new StringBuilder();
        char[] chars = source.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (Character.isDigit(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Returns the text before the first letter, minus one trailing comma or dot: "12,50zł" gives
     * "12,50" and "12,zł" gives "12". Text starting with a letter gives "", and text with no
     * letter is returned whole.
     */
    public static String cutStringToFirstAlphabetic(String source) {
        char[] chars = source.toCharArray();
        int index = -1;
        for (int i = 0; i < chars.length; i++) {
            if (Character.isAlphabetic(chars[i])) {
                index = i;
                break;
            }
        }
        if (index > -1) {
            String tmp = source.substring(0, index);
            chars = tmp.toCharArray();
            if (chars.length > 0 && (chars[chars.length - 1] == ',' || chars[chars.length - 1] == '.')) {
                return tmp.substring(0, tmp.length() - 1);
            } else {
                return tmp;
            }

        }

        return source;
    }

    private static DecimalFormat getDecimalFormat() {
        // A new instance is made on each call, because DecimalFormat instances are not
        // synchronized. It uses the default locale's separators and grouping, with exactly two
        // decimals.
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        return df;
    }

    public static String formatCurrencyPrintZl(BigDecimal value) {
        return formatCurrencyPrint(value) + " zł";
    }

    public static String formatCurrencyPrint(BigDecimal value) {
        if (value != null) {
            return getDecimalFormat().format(value);
        }
        // Null prints as zero, with a comma as the decimal separator.
        return "0,00";
    }

    /**
     * Prepends charToInsert once per character missing up to size: "7", "0", 3 gives "007". A
     * multi-character charToInsert makes the result longer than size.
     */
    public static String fillChars(String sourceString, String charToInsert, int size) {
        StringBuilder sb = new StringBuilder(sourceString);
        for (int i = sourceString.length(); i < size; i++) {
            sb.insert(0, charToInsert);
        }
        return sb.toString();
    }

    /**
     * null gives false.
     */
    public static boolean emptyOrZero(String value) {
        return "".equals(value) || "0".equals(value);
    }

    /**
     * First pulls out every <# ... #> block, trimmed and without its markers, then splits what
     * remains on commas. Blank pieces and "" are dropped, and the other pieces are kept untrimmed.
     * For example, a, <#x,y#>, b gives [x,y, a, " b"], with blocks always placed first.
     */
    public static String[] splitScriptParameters(String paramString) {
        List<String> paramsListAsStrings = new ArrayList<>();

        int index = 0;
        while (index > -1) {
            // The search restarts from the beginning because each found block is removed from
            // paramString. An opening marker with no closing marker ends the extraction.
            index = paramString.indexOf(STRINGPATTERN_START);
            if (index > -1) {
                int indexEnd = paramString.indexOf(STRINGPATTERN_END, index);
                if (indexEnd > -1) {
                    String substring = paramString.substring(index, indexEnd + STRINGPATTERN_END.length());
                    // replace removes every identical occurrence at once, so repeated blocks yield
                    // a single entry.
                    paramString = paramString.replace(substring, "");
                    paramsListAsStrings.add(substring.replace(STRINGPATTERN_START, "").replace(STRINGPATTERN_END, "").trim());
                } else {
                    index = -1;
                }
            }
        }

        String[] splittedByComma = paramString.split(",");
        for (String s : splittedByComma) {
            if (!"".equals(s.trim()) && !"\"\"".equals(s.trim())) {
                paramsListAsStrings.add(s);
            }
        }

        return paramsListAsStrings.toArray(new String[paramsListAsStrings.size()]);
    }

    //</editor-fold>
}
