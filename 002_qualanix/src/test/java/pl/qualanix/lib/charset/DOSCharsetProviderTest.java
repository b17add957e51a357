/*
 * Checks the single-byte charset that DOSCharsetProvider hands out by name. Polish text must
 * round-trip, lower-case letters must map to fixed codes, the canonical name is upper case, and an
 * unknown name gives null.
 */
package pl.qualanix.lib.charset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.Charset;

import org.junit.Test;

public class DOSCharsetProviderTest {

    @Test
    public void polishLettersRoundTrip() {
        Charset charset = new DOSCharsetProvider().charsetForName("cp-896");
        String text = "Zażółć gęślą jaźń ĄĆĘŁŃÓŚŹŻ";

        byte[] bytes = text.getBytes(charset);
        // Equal lengths show that every character is written as exactly one byte. The round trip
        // below then shows none was replaced.
        assertEquals(text.length(), bytes.length);
        assertArrayEquals(new byte[]{(byte) 0x86, (byte) 0x8D, (byte) 0x91, (byte) 0x92, (byte) 0xA4, (byte) 0xA2,
                (byte) 0x9E, (byte) 0xA6, (byte) 0xA7}, "ąćęłńóśźż".getBytes(charset));
        assertEquals(text, new String(bytes, charset));
        // Asked for "cp-896", the charset reports its name in upper case.
        assertEquals("CP-896", charset.name());
        assertNull(new DOSCharsetProvider().charsetForName("CP-852"));
    }
}
