/*
 * Holds the extra words "and", "minus" and "zero" for PL, EN and DE. They are built once in the
 * static block into an unmodifiable map keyed by language code. get looks up one word for a
 * language object and a token.
 */
package pl.qualanix.lib.utils.text;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NumberWordConverterAddtional
{
    public static enum ADDITIONAL_TOKENS
    {
        AND,
        MINUS,
        ZERO
    }

    /**
     * The outer map is unmodifiable. The inner maps are private and are read only through get.
     */
    private static final Map<String, Map<ADDITIONAL_TOKENS, String>> TOKENS;

    static
    {
        Map<String, Map<ADDITIONAL_TOKENS, String>> tokensMap = new HashMap<String, Map<ADDITIONAL_TOKENS, String>>();
        tokensMap.put("EN", getEnglish());
        tokensMap.put("PL", getPolish());
        tokensMap.put("DE", getGerman());
        TOKENS = Collections.unmodifiableMap(tokensMap);
    }

    private static Map<ADDITIONAL_TOKENS, String> getEnglish()
    {
        Map<ADDITIONAL_TOKENS, String> english = new HashMap<ADDITIONAL_TOKENS, String>();
        english.put(ADDITIONAL_TOKENS.AND, "and");
        english.put(ADDITIONAL_TOKENS.MINUS, "minus");
        english.put(ADDITIONAL_TOKENS.ZERO, "zero");
        return english;
    }

    private static Map<ADDITIONAL_TOKENS, String> getPolish()
    {
        Map<ADDITIONAL_TOKENS, String> polish = new HashMap<ADDITIONAL_TOKENS, String>();
        polish.put(ADDITIONAL_TOKENS.AND, "i");
        polish.put(ADDITIONAL_TOKENS.MINUS, "minus");
        polish.put(ADDITIONAL_TOKENS.ZERO, "zero");
        return polish;
    }

    private static Map<ADDITIONAL_TOKENS, String> getGerman()
    {
        Map<ADDITIONAL_TOKENS, String> polish = new HashMap<ADDITIONAL_TOKENS, String>();
        polish.put(ADDITIONAL_TOKENS.AND, "und");
        polish.put(ADDITIONAL_TOKENS.MINUS, "minus");
        polish.put(ADDITIONAL_TOKENS.ZERO, "null");
        return polish;
    }

    /**
     * Returns "" when the language code or the token has no entry, so the result is never null.
     * lang must not be null, since its getLangCode is called.
     */
    public static String get(CurrencyWordConverterLanguage lang, ADDITIONAL_TOKENS token)
    {
        if (!TOKENS.containsKey(lang.getLangCode()))
        {
            return "";
        }
        Map<ADDITIONAL_TOKENS, String> tokensMap = TOKENS.get(lang.getLangCode());
        if (!tokensMap.containsKey(token))
        {
            return "";
        }
        return tokensMap.get(token);
    }
}
