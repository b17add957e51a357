/*
 * Checks that CurrencyTranslator writes out in English and Polish words amounts that exceed the
 * int range, with the fraction shown as hundredths.
 */
package pl.qualanix.lib.utils.text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CurrencyTranslatorTest {

    @Test
    public void amountAboveTwoBillionInWords() {
        assertEquals("three billion and 50/100", new CurrencyTranslator().translate("EN", "3000000000.50"));
        assertEquals("dwa miliardy pięćset milionów i 0/100", new CurrencyTranslator().translate("PL", "2500000000"));
    }
}
