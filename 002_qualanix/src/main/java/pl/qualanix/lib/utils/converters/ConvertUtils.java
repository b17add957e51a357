package pl.qualanix.lib.utils.converters;

import org.apache.commons.codec.binary.Hex;

public class ConvertUtils {

    /**
     * Two lower-case hex digits per byte, e.g. {0x0A, (byte) 0xFF} gives "0aff".
     */
    public static String byteArrayToHexString(byte[] bytes) {
        return Hex.encodeHexString(bytes);
    }
}
