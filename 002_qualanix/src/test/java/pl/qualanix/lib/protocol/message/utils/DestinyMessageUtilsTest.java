/*
 * Checks that compressData output, taken as ISO-8859-1 bytes, inflates with Inflater back to
 * exactly the UTF-8 input, Polish letters included.
 */
package pl.qualanix.lib.protocol.message.utils;

import static org.junit.Assert.assertArrayEquals;

import java.nio.charset.StandardCharsets;
import java.util.zip.Inflater;

import org.junit.Test;

public class DestinyMessageUtilsTest {

    @Test
    public void compressedDataInflatesBackToTheInput() throws Exception {
        byte[] input = "Faktura FV/1/12/2026, Zażółć gęślą jaźń; Faktura FV/1/12/2026".getBytes(StandardCharsets.UTF_8);

        Inflater inflater = new Inflater();
        // ISO-8859-1 maps each char from 0 to 255 to one byte, so the string gives back the raw
        // compressed bytes.
        inflater.setInput(DestinyMessageUtils.compressData(input).getBytes(StandardCharsets.ISO_8859_1));
        byte[] output = new byte[input.length];
        inflater.inflate(output);
        assertArrayEquals(input, output);
    }
}
