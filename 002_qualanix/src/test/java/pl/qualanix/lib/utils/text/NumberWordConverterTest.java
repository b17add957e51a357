/*
 * Checks that NumberWordConverter in CURRENCY mode spells the whole part of an amount in Polish,
 * English or German words and adds the fraction as hundredths after the language's conjunction.
 */
package pl.qualanix.lib.utils.text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberWordConverterTest {

    private final NumberWordConverter converter = new NumberWordConverter(NumberWordConverter.TRANSLATION_MODE.CURRENCY);

    @Test
    public void polishAmountInWords() {
        assertEquals("tysiąc dwieście trzydzieści cztery i 56/100", converter.translate("PL", "1234.56"));
        assertEquals("dwa miliony dwa tysiące dwadzieścia dwa i 05/100", converter.translate("PL", "2002022.05"));
        // The fraction is cut to two digits, not rounded: .999 gives 00/100 and the whole part
        // stays 112345.
        assertEquals("sto dwanaście tysięcy trzysta czterdzieści sześć i 00/100", converter.translate("PL", "112345.999"));
    }

    @Test
    public void englishAmountInWords() {
        // A negative amount starts with minus, and a single decimal digit counts as tenths, so .5
        // becomes 50/100.
        assertEquals("minus twenty-one thousand fifteen and 50/100", converter.translate("EN", "-21015.5"));
        // A zero whole part is spelled out rather than left out.
        assertEquals("zero and 07/100", converter.translate("EN", "0.07"));
    }

    @Test
    public void germanAmountInWords() {
        assertEquals("zwei milliarde und 00/100", converter.translate("DE", "2000000000"));
        assertEquals("null und 07/100", converter.translate("DE", "0.07"));
    }
}
