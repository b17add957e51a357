/*
 * Base of the per-language settings used by NumberWordConverter: separators, tens order and
 * hundreds spelling, with defaults that subclasses override. The static block registers one
 * instance each of the PL, DE and EN subclasses under their getLangCode, and get returns null for
 * any other code.
 */
package pl.qualanix.lib.utils.text;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class CurrencyWordConverterLanguage
{
    private static final String UNION_SEPARATOR = "-";
    /**
     * Public, static and not final, so all languages share one scale and a change applies to every
     * language.
     */
    public static NumberWordConverterScales.Scale SCALE = NumberWordConverterScales.Scale.SHORT;
    public static enum TENS_ORDER
    {
        NATURAL,
        REVERSE
    }

    public String getTensUnitSeparator()
    {
        return "-";
    }

    public abstract String getLangCode();

    public TENS_ORDER getTensOrder()
    {
        return TENS_ORDER.NATURAL;
    }

    static Map<String, CurrencyWordConverterLanguage> languages = new HashMap<String, CurrencyWordConverterLanguage>();

    static
    {
        Map<String, CurrencyWordConverterLanguage> map = new HashMap<String, CurrencyWordConverterLanguage>();
        CurrencyWordConverterLanguage lang = new CurrencyWordConverterLanguagePL();
        map.put(lang.getLangCode(), lang);
        lang = new CurrencyWordConverterLanguageDE();
        map.put(lang.getLangCode(), lang);
        lang = new CurrencyWordConverterLanguageEN();
        map.put(lang.getLangCode(), lang);
        languages = Collections.unmodifiableMap(map);
    }

    public static CurrencyWordConverterLanguage get(String code)
    {

        return languages.get(code);
    }

    /**
     * Joins the unit name for the hundreds digit (300 passes 3 to unitProcessor), the tens-unit
     * separator and the scale name for exponent.
     */
    public String getHundrets(int exponent, int number, NumberWordConverter.UnitProcessor unitProcessor)
    {
        String s = new String();
        s += unitProcessor.getName(number / 100);
        s += this.getTensUnitSeparator();
        s += SCALE.getName(exponent, this);
        return s;
    }

    public String getUnionSeparator()
    {
        return UNION_SEPARATOR;
    }
}
