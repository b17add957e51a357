package pl.qualanix.lib.utils.converters;

import java.util.Base64;

public class Base64Binary {

    /**
     * Plain Base64 on one line, as xsd:base64Binary values (e.g. XAdES digests) are written.
     */
    public static String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
