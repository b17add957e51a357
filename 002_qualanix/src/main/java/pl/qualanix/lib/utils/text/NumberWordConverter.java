package pl.qualanix.lib.utils.text;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import pl.qualanix.lib.utils.text.NumberWordConverterAddtional.ADDITIONAL_TOKENS;

/**
 * Writes a number in words in the language passed to translate ("PL", "EN" or "DE"). The integer
 * part is read in three-digit groups named by NumberWordConverterScales. In CURRENCY mode the
 * amount is rounded to 2 places and the cents follow as a fraction, like in CurrencyTranslator,
 * e.g. EN "12.5" gives "twelve and 50/100".
 */
public class NumberWordConverter extends Translator
{
    public static enum TRANSLATION_MODE
    {
        CURRENCY
    }

    /**
     * Gives the word for a number from 1 to 19 in one language.
     */
    public static interface UnitProcessor
    {
        String getName(int number);
    }

    private static final String SEPARATOR = " ";

    /**
     * Index 0 is unused; 1-19 are the units and teens.
     */
    private static final Map<String, String[]> UNITS;
    /**
     * Index 0 and 1 are unused; 2-9 are twenty to ninety.
     */
    private static final Map<String, String[]> TENS;

    static
    {
        Map<String, String[]> units = new HashMap<String, String[]>();
        units.put("PL", new String[]{"", "jeden", "dwa", "trzy", "cztery", "pięć", "sześć", "siedem", "osiem", "dziewięć",
                "dziesięć", "jedenaście", "dwanaście", "trzynaście", "czternaście", "piętnaście", "szesnaście",
                "siedemnaście", "osiemnaście", "dziewiętnaście"});
        units.put("EN", new String[]{"", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine",
                "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen",
                "seventeen", "eighteen", "nineteen"});
        units.put("DE", new String[]{"", "ein", "zwei", "drei", "vier", "fünf", "sechs", "sieben", "acht", "neun",
                "zehn", "elf", "zwölf", "dreizehn", "vierzehn", "fünfzehn", "sechzehn",
                "siebzehn", "achtzehn", "neunzehn"});
        UNITS = Collections.unmodifiableMap(units);

        Map<String, String[]> tens = new HashMap<String, String[]>();
        tens.put("PL", new String[]{"", "", "dwadzieścia", "trzydzieści", "czterdzieści", "pięćdziesiąt",
                "sześćdziesiąt", "siedemdziesiąt", "osiemdziesiąt", "dziewięćdziesiąt"});
        tens.put("EN", new String[]{"", "", "twenty", "thirty", "forty", "fifty",
                "sixty", "seventy", "eighty", "ninety"});
        tens.put("DE", new String[]{"", "", "zwanzig", "dreißig", "vierzig", "fünfzig",
                "sechzig", "siebzig", "achtzig", "neunzig"});
        TENS = Collections.unmodifiableMap(tens);
    }

    private final TRANSLATION_MODE mode;

    public NumberWordConverter(TRANSLATION_MODE mode)
    {
        this.mode = mode;
    }

    /**
     * value is a plain decimal such as "1234.56". Example PL: "1234.56" gives "tysiąc dwieście
     * trzydzieści cztery i 56/100".
     */
    @Override
    protected String _translate(String value)
    {
        CurrencyWordConverterLanguage lang = CurrencyWordConverterLanguage.get(this.getLanguageCode());
        BigDecimal number = new BigDecimal(value);
        if (mode == TRANSLATION_MODE.CURRENCY)
        {
            number = number.setScale(2, RoundingMode.HALF_UP);
        }

        StringBuilder result = new StringBuilder();
        if (number.signum() < 0)
        {
            result.append(NumberWordConverterAddtional.get(lang, ADDITIONAL_TOKENS.MINUS)).append(SEPARATOR);
            number = number.negate();
        }

        BigInteger integerPart = number.toBigInteger();
        result.append(getIntegerName(integerPart, lang));

        if (mode == TRANSLATION_MODE.CURRENCY)
        {
            int cents = number.subtract(new BigDecimal(integerPart)).movePointRight(2).intValue();
            result.append(SEPARATOR).append(NumberWordConverterAddtional.get(lang, ADDITIONAL_TOKENS.AND));
            result.append(SEPARATOR).append(String.format("%02d/100", cents));
        }
        return result.toString();
    }

    /**
     * Groups are named from the highest down and empty groups are left out, so 1000005 gives
     * "one million five". In PL a group equal to 1 is given by its scale name alone ("tysiąc").
     */
    private String getIntegerName(BigInteger number, CurrencyWordConverterLanguage lang)
    {
        if (number.signum() == 0)
        {
            return NumberWordConverterAddtional.get(lang, ADDITIONAL_TOKENS.ZERO);
        }

        String digits = number.toString();
        StringBuilder result = new StringBuilder();
        int groupCount = (digits.length() + 2) / 3;
        for (int i = groupCount - 1; i >= 0; i--)
        {
            int end = digits.length() - 3 * i;
            int group = Integer.parseInt(digits.substring(Math.max(0, end - 3), end));
            if (group == 0)
            {
                continue;
            }
            int exponent = 3 * i;
            if (result.length() > 0)
            {
                result.append(SEPARATOR);
            }
            if (exponent == 0)
            {
                result.append(getGroupName(group, lang));
            }
            else if (group == 1 && "PL".equals(lang.getLangCode()))
            {
                result.append(CurrencyWordConverterLanguage.SCALE.getName(exponent, lang));
            }
            else
            {
                result.append(getGroupName(group, lang)).append(SEPARATOR)
                        .append(CurrencyWordConverterLanguage.SCALE.getName(exponent, lang, String.valueOf(group)));
            }
        }
        return result.toString();
    }

    /**
     * Names a number from 1 to 999: the hundreds from the language, then the tens and units in the
     * language's order, e.g. EN 347 "three-hundred forty-seven", DE 21 "einundzwanzig".
     */
    private String getGroupName(int number, final CurrencyWordConverterLanguage lang)
    {
        final String[] units = UNITS.get(lang.getLangCode());
        String[] tens = TENS.get(lang.getLangCode());
        UnitProcessor unitProcessor = new UnitProcessor()
        {
            @Override
            public String getName(int unit)
            {
                return units[unit];
            }
        };

        StringBuilder result = new StringBuilder();
        if (number >= 100)
        {
            result.append(lang.getHundrets(2, number, unitProcessor));
        }

        int rest = number % 100;
        if (rest == 0)
        {
            return result.toString();
        }
        if (result.length() > 0)
        {
            result.append(SEPARATOR);
        }

        if (rest < 20)
        {
            result.append(unitProcessor.getName(rest));
        }
        else if (rest % 10 == 0)
        {
            result.append(tens[rest / 10]);
        }
        else if (lang.getTensOrder() == CurrencyWordConverterLanguage.TENS_ORDER.REVERSE)
        {
            result.append(unitProcessor.getName(rest % 10)).append(lang.getTensUnitSeparator())
                    .append(NumberWordConverterAddtional.get(lang, ADDITIONAL_TOKENS.AND))
                    .append(lang.getTensUnitSeparator()).append(tens[rest / 10]);
        }
        else
        {
            result.append(tens[rest / 10]).append(lang.getUnionSeparator()).append(unitProcessor.getName(rest % 10));
        }
        return result.toString();
    }
}
