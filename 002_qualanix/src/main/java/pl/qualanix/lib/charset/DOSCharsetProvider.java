/*
 * Registers one single-byte charset with Java's CharsetProvider service, and both charsets() and
 * charsetForName hand out the same shared instance. DOSCharset converts each byte on its own.
 * Values below 0x80 map to the char with the same code, and higher values index a 128-entry table.
 * The encoder reverses this through a map built once from that table in the constructor. Encoding
 * stops at the first char that has no byte and leaves the input positioned on it, so the caller's
 * CharsetEncoder error action decides what happens to that char.
 */
package pl.qualanix.lib.charset;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.spi.CharsetProvider;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Supplies the 8-bit Polish DOS code page "CP-896" that the fiscal printers use (the Mazovia
 * layout): bytes below 0x80 are ASCII, the upper half is code page 437 with the Polish letters
 * put in place of some of its accented letters: Ą 0x8F, Ć 0x95, Ę 0x90, Ł 0x9C, Ń 0xA5, Ó 0xA3,
 * Ś 0x98, Ź 0xA0, Ż 0xA1 and ą 0x86, ć 0x8D, ę 0x91, ł 0x92, ń 0xA4, ó 0xA2, ś 0x9E, ź 0xA6, ż 0xA7.
 */
public class DOSCharsetProvider extends CharsetProvider {

    private static final String CP896 = "CP-896";

    /**
     * The array must hold exactly 128 entries in byte order, because the decoder indexes it with b
     * - 0x80; with fewer entries a high byte would throw ArrayIndexOutOfBoundsException. Each row
     * comment gives the byte of that row's first entry.
     */
    private static final Charset CHARSET_CP896 = new DOSCharset(CP896, new char[] {
            '\u00C7', '\u00FC', '\u00E9', '\u00E2', '\u00E4', '\u00E0', '\u0105', '\u00E7', // 0x80
            '\u00EA', '\u00EB', '\u00E8', '\u00EF', '\u00EE', '\u0107', '\u00C4', '\u0104', // 0x88
            '\u0118', '\u0119', '\u0142', '\u00F4', '\u00F6', '\u0106', '\u00FB', '\u00F9', // 0x90
            '\u015A', '\u00D6', '\u00DC', '\u00A2', '\u0141', '\u00A5', '\u015B', '\u0192', // 0x98
            '\u0179', '\u017B', '\u00F3', '\u00D3', '\u0144', '\u0143', '\u017A', '\u017C', // 0xA0
            '\u00BF', '\u2310', '\u00AC', '\u00BD', '\u00BC', '\u00A1', '\u00AB', '\u00BB', // 0xA8
            '\u2591', '\u2592', '\u2593', '\u2502', '\u2524', '\u2561', '\u2562', '\u2556', // 0xB0
            '\u2555', '\u2563', '\u2551', '\u2557', '\u255D', '\u255C', '\u255B', '\u2510', // 0xB8
            '\u2514', '\u2534', '\u252C', '\u251C', '\u2500', '\u253C', '\u255E', '\u255F', // 0xC0
            '\u255A', '\u2554', '\u2569', '\u2566', '\u2560', '\u2550', '\u256C', '\u2567', // 0xC8
            '\u2568', '\u2564', '\u2565', '\u2559', '\u2558', '\u2552', '\u2553', '\u256B', // 0xD0
            '\u256A', '\u2518', '\u250C', '\u2588', '\u2584', '\u258C', '\u2590', '\u2580', // 0xD8
            '\u03B1', '\u00DF', '\u0393', '\u03C0', '\u03A3', '\u03C3', '\u00B5', '\u03C4', // 0xE0
            '\u03A6', '\u0398', '\u03A9', '\u03B4', '\u221E', '\u03C6', '\u03B5', '\u2229', // 0xE8
            '\u2261', '\u00B1', '\u2265', '\u2264', '\u2320', '\u2321', '\u00F7', '\u2248', // 0xF0
            '\u00B0', '\u2219', '\u00B7', '\u221A', '\u207F', '\u00B2', '\u25A0', '\u00A0', // 0xF8
    });

    @Override
    public Iterator<Charset> charsets() {
        // Returns an iterator over a one-element immutable list, so this provider never offers any
        // other charset.
        return Collections.singletonList(CHARSET_CP896).iterator();
    }

    /**
     * Names are matched ignoring case. Any other name gives null.
     */
    @Override
    public Charset charsetForName(String charsetName) {
        // equalsIgnoreCase returns false for null, so a null name also gives null instead of
        // throwing.
        if (CP896.equalsIgnoreCase(charsetName)) {
            return CHARSET_CP896;
        }
        return null;
    }

    /**
     * Single-byte charset: ASCII below 0x80 and the given 128 characters for 0x80-0xFF.
     */
    private static class DOSCharset extends Charset {

        private final char[] upperHalf;
        /**
         * The map is filled from upperHalf in index order, so if a char appeared twice the later,
         * higher byte would overwrite the earlier one.
         */
        private final Map<Character, Byte> encodeMap = new HashMap<Character, Byte>();

        DOSCharset(String name, char[] upperHalf) {
            // A null alias array means no aliases, so charsetForName is the only lookup, and only
            // by the canonical name.
            super(name, null);
            this.upperHalf = upperHalf;
            for (int i = 0; i < upperHalf.length; i++) {
                // Index i becomes byte 0x80 + i, so index 0 gives 0x80 and index 127 gives 0xFF.
                // The cast makes these negative Java bytes, but out.put writes the same bit
                // pattern.
                encodeMap.put(upperHalf[i], (byte) (0x80 + i));
            }
        }

        @Override
        public boolean contains(Charset cs) {
            // Claims to contain only itself and US-ASCII, which matches the identity mapping for
            // bytes below 0x80.
            return cs == this || "US-ASCII".equals(cs.name());
        }

        @Override
        public CharsetDecoder newDecoder() {
            // Both the average and the maximum chars per byte are 1.0, because every byte yields
            // exactly one char.
            return new CharsetDecoder(this, 1.0f, 1.0f) {
                @Override
                protected CoderResult decodeLoop(ByteBuffer in, CharBuffer out) {
                    while (in.hasRemaining()) {
                        // Output space is checked before a byte is read, so no input is consumed
                        // on OVERFLOW and the next call resumes at the same byte.
                        if (!out.hasRemaining()) {
                            return CoderResult.OVERFLOW;
                        }
                        // Masking turns the signed byte into 0..255, so byte 0x90 (-112 as a Java
                        // byte) gives 144 and indexes upperHalf[16].
                        int b = in.get() & 0xFF;
                        out.put(b < 0x80 ? (char) b : upperHalf[b - 0x80]);
                    }
                    // UNDERFLOW tells the caller that all input was used; no byte can be
                    // malformed, so decoding never reports an error.
                    return CoderResult.UNDERFLOW;
                }
            };
        }

        @Override
        public CharsetEncoder newEncoder() {
            return new CharsetEncoder(this, 1.0f, 1.0f) {
                @Override
                protected CoderResult encodeLoop(CharBuffer in, ByteBuffer out) {
                    while (in.hasRemaining()) {
                        char c = in.get();
                        // Chars below 0x80 are cast directly. Any other char, including one in
                        // 0x80..0xFF that is missing from the table, goes through the map and
                        // gives null when absent.
                        Byte b = c < 0x80 ? Byte.valueOf((byte) c) : encodeMap.get(c);
                        if (b == null) {
                            // Steps back one position so the unmappable char stays at the input
                            // position, as CoderResult.unmappableForLength(1) requires for the
                            // error action to skip or replace it.
                            in.position(in.position() - 1);
                            return CoderResult.unmappableForLength(1);
                        }
                        if (!out.hasRemaining()) {
                            // The char has already been read, so the position is moved back to let
                            // the next call encode it once output space is free.
                            in.position(in.position() - 1);
                            return CoderResult.OVERFLOW;
                        }
                        out.put(b);
                    }
                    return CoderResult.UNDERFLOW;
                }

                @Override
                public boolean canEncode(char c) {
                    // Uses the same test as encodeLoop, so the answer agrees with what encoding
                    // would do without running the encoder.
                    return c < 0x80 || encodeMap.containsKey(c);
                }
            };
        }
    }
}
