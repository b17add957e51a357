/*
 * Computes MD5 or SHA-256 hex digests of strings or bytes, checks a string against an MD5 hex
 * value, and derives one weighted mod-10 check digit from a sequence of numeric or letter codes.
 * The checksum code 0 or 1 selects the algorithm and matches the two constants. String inputs
 * become bytes through the platform default charset.
 */
package pl.qualanix.lib.utils.checksum;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.digest.DigestUtils;

import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class ChecksumUtils {
    
    public static final int CHECKSUM_TYPE_MD5 = 0;
    /**
     * SHA-256 hash
     */
    public static final int CHECKSUM_TYPE_SHA256 = 1;
    private static final String[] CHECKSUM_TYPES = {"MD5", "SHA-256"};
    
    DestinyLogger logger = DestinyLoggerFactory.getLogger();
    
    @Deprecated
    public String getChecksum(String data, int checksumCode) {
        return getChecksum(data.getBytes(), checksumCode);
    }

    public String getChecksumFullLength(String data, int checksumCode) {
        return getChecksumFullLength(data.getBytes(), checksumCode);
    }
    
    @Deprecated
    public String getChecksum(byte[] data, int checksumCode) {
        // The code indexes CHECKSUM_TYPES directly, so a value outside 0..1 throws
        // ArrayIndexOutOfBoundsException.
        String checksumType = CHECKSUM_TYPES[checksumCode];
        String hashSum = "";
        if (data != null) {
            try {
                MessageDigest md5 = MessageDigest.getInstance(checksumType);
                md5.update(data);
                // Signum 1 keeps the digest positive, and toString(16) drops leading zero digits,
                // so the text can be shorter than the 32 or 64 characters getChecksumFullLength
                // returns.
                BigInteger hash = new BigInteger(1, md5.digest());
                hashSum = hash.toString(16);
            } catch (NoSuchAlgorithmException ex) {
                logger.debug("Wyjątek podczas obliczania sumy kontrolnej", ex);
            }
        }
        return hashSum;
    }

    public String getChecksumFullLength(byte[] data, int checksumCode) {
        String hashSum = "";
        if (data != null) {
            // An unknown code reaches the default and returns an empty string, just as null data
            // does.
            switch (checksumCode) {
                case CHECKSUM_TYPE_MD5:
                    hashSum = DigestUtils.md5Hex(data);
                    break;
                case CHECKSUM_TYPE_SHA256:
                    hashSum = DigestUtils.sha256Hex(data);
                    break;
                default:    
                    break;
            }
        }
        return hashSum;
    }
    
    public Boolean isChecksumOk(String checksum, String data) {
        String hashSum = "";
        Boolean result = true;
        // Null data skips the comparison and reports true; otherwise the lowercase, unpadded MD5
        // hex of the data must equal checksum exactly.
        if (data != null) {
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                md5.update(data.getBytes());
                BigInteger hash = new BigInteger(1, md5.digest());
                hashSum = hash.toString(16);
            } catch (NoSuchAlgorithmException ex) {
                logger.debug("Wyjątek podczas sprawdzania sumy kontrolnej", ex);
            }
            if (hashSum.equals(checksum)) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }
    
    public static int getIntChecksumFromNumerString(String[] code, int weight1, int weight2) {
        StringBuilder transformedCode = new StringBuilder();
        for (int i=0; i<code.length; i++) {
            try {
                transformedCode.append(Integer.valueOf(code[i]));
            } catch (Exception e) {
                int charValue = code[i].charAt(0);
                transformedCode.append(String.format("%02d", charValue-65));
            }
        }
        // Each character of the joined digits becomes one int; codes "1" and "B" give 1, 0, 1.
        String[] splittedTransformed = transformedCode.toString().split("");
        int[] arrayOfInts = new int[splittedTransformed.length];
        for (int i=0; i<splittedTransformed.length; i++) {
            String splittedString = splittedTransformed[i];
            arrayOfInts[i] = Integer.valueOf(splittedString);
        }
        return getChecksum(arrayOfInts, weight1, weight2);
    }
    
    private static int getChecksum(int[] code, int weight1, int weight2) {
        int sum1 = 0, sum2 = 0;
        // Odd 1-based positions are weighted by weight1 and even ones by weight2; with 1, 0, 1 and
        // weights 3 and 1, sum1 is 6, sum2 is 0 and the result is 6.
        for (int i=1; i<=code.length; i++) 
            if (i%2 == 0) 
                sum2 += code[i-1]*weight2; 
            else 
                sum1 += code[i-1]*weight1;
        int result = (sum1+sum2)%10;
        return result;
    }
}
