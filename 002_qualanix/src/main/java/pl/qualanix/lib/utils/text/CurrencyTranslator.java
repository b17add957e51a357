/*
 * Spells the whole part of a decimal amount in Polish, English or German words and appends the
 * cents as digits over 100. _translate splits the amount, and translate walks the integer three
 * digits at a time from the lowest group. Each group is built from the LICZBY and GRUPY tables and
 * getTens, then put in front of the result. The language code comes from the inherited
 * getLanguageCode(). Only PL, EN and DE have table entries; any other code makes a lookup return
 * null and the call throw NullPointerException.
 */
package pl.qualanix.lib.utils.text;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *        (String)
 *        EN english
 *        PL polish
 *        DE deytsch
 *
 *        Tłumaczy liczbę  na zapis słowny
 */
public class CurrencyTranslator extends Translator
{
    /**
     * Indexed first by digit 0-9, then by column: units, teens (row 3 gives 13), tens, hundreds.
     * Row 0 is all empty strings, so a zero digit adds nothing, and every word ends with a space.
     */
    static Map<String, List<List<String>>> LICZBY;
    /**
     * Indexed by three-digit group (0 units, 1 thousands, and so on). Each entry holds three
     * forms, picked by jedPrzyj in translate. EN and DE list groups 0-3 only, so they spell
     * amounts below 1E12.
     */
    static Map<String, List<List<String>>> GRUPY;
    /**
     * The word joining the spelled amount to the cents, one per language.
     */
    static Map<String, List<String>>       ADDITIONAL;
    static
    {
        Map<String, List<String>>       additionalMap = new HashMap<String, List<String>>();
        additionalMap.put("PL", Arrays.asList("i"));
        additionalMap.put("EN", Arrays.asList("and"));
        additionalMap.put("DE", Arrays.asList("und"));
        ADDITIONAL = Collections.unmodifiableMap(additionalMap);

        Map<String, List<List<String>>> liczbyMap = new HashMap<String, List<List<String>>>();
        liczbyMap.put(
                "PL",
                Arrays.asList( // [jednostki:0, nascie:1, dziesiatki:2, setki:3]
                        Arrays.asList("", "", "", ""), // pomijanie
                        Arrays.asList("jeden ", "jedenaście ", "dziesięć ", "sto "),
                        Arrays.asList("dwa ", "dwanaście ", "dwadzieścia ", "dwieście "),
                        Arrays.asList("trzy ", "trzynaście ", "trzydzieści ", "trzysta "),
                        Arrays.asList("cztery ", "czternaście ", "czterdzieści ", "czterysta "),
                        Arrays.asList("pięć ", "piętnaście ", "pięćdziesiąt ", "pięćset "),
                        Arrays.asList("sześć ", "szesnaście ", "sześćdziesiąt ", "sześćset "),
                        Arrays.asList("siedem ", "siedemnaście ", "siedemdziesiąt ", "siedemset "),
                        Arrays.asList("osiem ", "osiemnaście ", "osiemdziesiąt ", "osiemset "),
                        Arrays.asList("dziewięć ", "dziewiętnaście ", "dziewięćdziesiąt ", "dziewięćset ")
                )
        );
        liczbyMap.put(
                "EN",
                Arrays.asList(// [jednostki:0, nascie:1, dziesiatki:2, setki:3]
                        Arrays.asList("", "", "", ""), // pomijanie
                        Arrays.asList("one ",    "eleven ",   "ten ",     "one hundred "),
                        Arrays.asList("two ",    "twelve ",   "twenty ",  "two hundred "),
                        Arrays.asList("three ",  "thirteen ", "thirty ",  "three hundred "),
                        Arrays.asList("four ",   "fourteen ", "forty ",   "four hundred "),
                        Arrays.asList("five ",   "fifteen ",  "fifty ",   "five hundred "),
                        Arrays.asList("six ",    "sixteen ",  "sixty ",   "six hundred "),
                        Arrays.asList("seven ",  "seventeen ","seventy ", "seven hundred "),
                        Arrays.asList("eight ",  "eighteen ", "eighty ",  "eight hundred "),
                        Arrays.asList("nine ",   "nineteen ", "ninety ",  "nine hundred ")
                )
        );
        liczbyMap.put(
                "DE",
                Arrays.asList(// [jednostki:0, nascie:1, dziesiatki:2, setki:3]
                        Arrays.asList("", "", "", ""), // pomijanie
                        Arrays.asList("ein ",    "elf ",    "zehn ",     "ein hundert "),
                        Arrays.asList("zwei ",    "zwölf ",   "zwanzig ",  "zwei hundert "),
                        Arrays.asList("drei ",   "dreizehn ", "dreißig ",  "drei hundert "),
                        Arrays.asList("vier ",   "vierzehn ", "vierzig ",   "vier hundert "),
                        Arrays.asList("fünf ",   "fünfzehn ",  "fünfzig ",   "fünf hundert "),
                        Arrays.asList("sechs ",    "sechzehn ",  "sechzig ",   "sechs hundert "),
                        Arrays.asList("sieben ",  "siebzehn ","siebzig ", "sieben hundert "),
                        Arrays.asList("acht ",  "achtzehn ", "achtzig ",  "acht hundert "),
                        Arrays.asList("neun ",   "neunzehn ", "neunzig ",  "neun hundert ")
                )
        );
        LICZBY = Collections.unmodifiableMap(liczbyMap);

        Map<String, List<List<String>>> grupyMap = new HashMap<String, List<List<String>>>();
        grupyMap.put(
                "PL",
                Arrays.asList(
                        Arrays.asList("", "", ""),
                        Arrays.asList("tysiąc ", "tysiące ", "tysięcy "),     // 1E3
                        Arrays.asList("milion ", "miliony ", "milionów "),    // 1E6
                        Arrays.asList("miliard ", "miliardy ", "miliardów "), // 1E9
                        Arrays.asList("bilion ", "biliony ", "bilionów "),    // 1E12
                        Arrays.asList("biliard ", "biliardy ", "biliardów "),  // 1E15
                        Arrays.asList("trylion ", "tryliony ", "tryliardów ")  // 1E18
                )
        );
        grupyMap.put(
                "EN",
                Arrays.asList(
                        Arrays.asList("", "", ""),
                        Arrays.asList("thousand ", "thousand ", "thousand "),   // 1E3
                        Arrays.asList("million ", "million ", "million "),      // 1E6
                        Arrays.asList("billion ", "billion ", "billion ")       // 1E9
                )
        );
        grupyMap.put(
                "DE",
                Arrays.asList(
                        Arrays.asList("", "", ""),
                        Arrays.asList("tausend ", "tausend ", "tausend "),  // 1E3
                        Arrays.asList("million ", "million ", "million "),      // 1E6
                        Arrays.asList("milliarde ", "milliarden ", "milliarden ")       // 1E9
                )
        );
        GRUPY = Collections.unmodifiableMap(grupyMap);
    }




    @Override
    protected String _translate(String value)
    {
        // longValue drops the fraction, and CENTS truncates too. For "1234.567", INTPART is 1234;
        // the fraction 0.567 times 100 is 56.7, so CENTS is 56. A non-numeric string makes new
        // BigDecimal throw NumberFormatException.
        BigDecimal number = new BigDecimal(value);
        final long INTPART = number.longValue();
        final int CENTS   = number.subtract(new BigDecimal(INTPART)).multiply(new BigDecimal(100)).intValue();

        // translate ends with a space, so EN and 1234.567 read "one thousand two hundred thirty
        // four and 56/100".
        return  this.translate(INTPART, this.getLanguageCode()) + ADDITIONAL.get(this.getLanguageCode()).get(0) + " " + CENTS +"/100";
    }

    private String translate(long number, String lang)
    {
        // jednostki | nastki | dziesiatki | setki = [jed, nas, dzi, set]
        String sign = "";
        int  setki, dziesiatki, jednostki;
        int  nasty;
        int  jedPrzyj; // indeks formy nazwy grupy
        int  grupa = 0;
        // The sign is taken once here. Below, Math.abs turns the negative remainders that % gives
        // into digits, and number /= 1000 keeps its sign until it reaches zero, so -1500 spells as
        // "minus " plus the words for 1500.
        sign = number < 0 ? "minus " : "";

        // Zero needs its own word because the loop skips all-zero groups and would return an empty
        // string.
        if (0 == number)
        {
            return sign + ("DE".equals(lang) ? "null " : "zero ");
        }

        String result = new String();
        do
        {
            // These are the digits of the lowest group still in number; 234 gives setki 2,
            // dziesiatki 3, jednostki 4.
            setki      = (int) Math.abs(number % 1000 / 100);
            dziesiatki = (int) Math.abs(number % 100 / 10);
            jednostki  = (int) Math.abs(number % 10);

            // 11 to 19 move into nasty and clear the tens and units, so the teen word replaces
            // both. 10 stays as dziesiatki 1 and uses the tens word.
            if (dziesiatki == 1 && jednostki > 0)
            {
                nasty = jednostki;
                dziesiatki = jednostki = 0;
            }
            else
            {
                nasty = 0;
            }

            // Chooses the group-word form. A lone 1 takes form 0 (tysiąc). A 1 after other digits,
            // as in 21 or 101, takes form 2. A units digit of 2-4 takes form 1, so 22 gives
            // tysiące. Units 0 and 5-9 take form 2, and so do teens, since they clear jednostki.
            switch (jednostki)
            {
                case 1:
                {
                    jedPrzyj = (setki + dziesiatki + nasty > 0) ? 2 : 0;
                    break;
                }
                case 2:
                case 3:
                case 4:
                {
                    jedPrzyj = 1;
                    break;
                }
                default:
                {
                    jedPrzyj = 2;
                    break;
                }
            }

            final StringBuilder tmpResult = new StringBuilder();


            // An all-zero group adds nothing, not even its group word, so PL 1000000 gives "jeden
            // milion " with no word for the empty thousands.
            if (setki + dziesiatki + nasty + jednostki > 0)
            {
                tmpResult.append(LICZBY.get(lang).get(setki).get(3));
                tmpResult.append(this.getTens(dziesiatki, nasty, jednostki));
                tmpResult.append(GRUPY.get(lang).get(grupa).get(jedPrzyj));
                // Groups come lowest first, so each is put in front. For EN 1234, the first pass
                // gives "two hundred thirty four " and the second puts "one thousand " before it.
                result = tmpResult.toString() + result;
            }

            // grupa picks the GRUPY row for the next pass, and the division drops the group just
            // spelled.
            grupa++;
            number/=1000;

        }
        while (number != 0);

        return sign + result.toString();
    }

    /**
     * DE puts the units first and, when there are tens, joins them with "und", trimming the space
     * after the unit, so 21 gives "einundzwanzig " and 3 "drei ". The other languages give tens,
     * teens, units.
     */
    private String getTens(int dziesiatki, int nasty, int jednostki)
    {
        String s = "";

        // getTens reads getLanguageCode() rather than the lang passed to translate. The two agree
        // because _translate passes that same code.
        if (this.getLanguageCode().equals("DE"))
        {
            s += LICZBY.get(this.getLanguageCode()).get(jednostki).get(0);

            if(jednostki > 0 && dziesiatki > 0)
            {
                s = s.trim();
                s += "und";
            }

            // When nasty is set, dziesiatki and jednostki are 0 and their entries are empty, so a
            // group writes either the teen word or the tens and units words, never both.
            s += LICZBY.get(this.getLanguageCode()).get(dziesiatki).get(2);
            s += LICZBY.get(this.getLanguageCode()).get(nasty).get(1);
        }
        else
        {
            s += LICZBY.get(this.getLanguageCode()).get(dziesiatki).get(2);
            s += LICZBY.get(this.getLanguageCode()).get(nasty).get(1);
            s += LICZBY.get(this.getLanguageCode()).get(jednostki).get(0);
        }

        return s;
    }
}
