package pl.qualanix.lib.utils.crypto;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Symmetric XOR of the text with a cyclic key. encode returns the XOR-ed bytes as Base64 text,
 * decode takes that text back, so the same key restores the original.
 */
public class DestinyXorEncryption {

    public static String encode(String text, String key) {
        return Base64.getEncoder().encodeToString(xor(text.getBytes(StandardCharsets.UTF_8), key));
    }

    public static String decode(String text, String key) {
        return new String(xor(Base64.getDecoder().decode(text), key), StandardCharsets.UTF_8);
    }

    private static byte[] xor(byte[] textBytes, String key) {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        byte[] result = new byte[textBytes.length];
        int keyIndex = 0;
        for (int i = 0; i < textBytes.length; i++) {
            // the key repeats from its start when the text is longer than the key
            if ((keyIndex + 1) > keyBytes.length) {
                keyIndex = 0;
            }
            result[i] = (byte) (textBytes[i] ^ keyBytes[keyIndex]);
            keyIndex++;
        }
        return result;
    }
}
