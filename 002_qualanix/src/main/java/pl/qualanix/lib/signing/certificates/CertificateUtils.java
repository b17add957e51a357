/*
 * Static, stateless helpers for X.509 certificates and keys. They compute the SHA-1 thumbprint
 * used by CertificateKeyStoreManager's thumbprint lookup and build a Polish text list of a
 * certificate's key-usage flags. They also read a certificate file and an RSA PKCS#8 private-key
 * file. Checked crypto failures are either declared or rethrown as CertificateException.
 */
package pl.qualanix.lib.signing.certificates;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

import pl.qualanix.lib.utils.converters.ConvertUtils;

public class CertificateUtils
{

    private CertificateUtils() {
        /** utility class, not meant to be instantiated */
    }

    /**
     * Returns the SHA-1 thumbprint of the certificate as a hex string.
     */
    public static String getThumbPrint(X509Certificate cert)
        throws NoSuchAlgorithmException, CertificateEncodingException
    {
        // Hashes the certificate's whole DER encoding from getEncoded, giving a 20-byte digest
        // that is then turned into hex.
        MessageDigest md = MessageDigest.getInstance("SHA-1");

        byte[] digest = md.digest(cert.getEncoded());

        return ConvertUtils.byteArrayToHexString(digest);
    }

    public static String getKeyUsageAsString(X509Certificate cert)
    {
        /*
         * digitalSignature(0), nonRepudiation(1), keyEncipherment(2),
         * dataEncipherment(3), keyAgreement(4), keyCertSign(5), cRLSign(6),
         * encipherOnly(7), decipherOnly(8)
         */
        boolean[] checks = cert.getKeyUsage();
        // Labels are appended in bit order 0 to 8, with ", " only between them. For example, bits
        // 0 and 2 set give "Podpis cyfrowy, Szyfrowanie klucza". A certificate without the key
        // usage extension makes getKeyUsage return null, and the result is an empty string.
        StringBuilder builder = new StringBuilder();
        if (checks != null) {
            if (checks[0]) {
                builder.append("Podpis cyfrowy");
            }
            if (checks[1]) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append("Bez powtórzeń");
            }
            if (checks[2]) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append("Szyfrowanie klucza");
            }
            if (checks[3]) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append("Szyfrowanie danych");
            }
            if (checks[4]) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append("Uzgadnianie klucza");
            }
            if (checks[5]) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append("Weryfikacja certyfikatów");
            }
            if (checks[6]) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append("Weryfikacja list CRL");
            }
            if (checks[7]) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append("Tylko szyfrowanie");
            }
            if (checks[8]) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append("Tylko odszyfrowywanie");
            }
        }

        return builder.toString();
    }

    public static X509Certificate loadX509CertificateFromFile(File f) throws CertificateException, IOException {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        // The stream is closed in the finally block whether or not parsing succeeds. Only the
        // first certificate in the file is read.
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(f));
        try {
            return (X509Certificate) cf.generateCertificate(in);
        } finally {
            in.close();
        }
    }

    public static PrivateKey loadPkcs8PrivateKeyFromFile(File f) throws CertificateException, IOException {
        RandomAccessFile raf = new RandomAccessFile(f, "r");
        // Reads the whole file as raw DER PKCS#8 bytes. PEM text is not decoded here and would be
        // rejected as an invalid key spec.
        byte[] buf = new byte[(int)raf.length()];
        raf.readFully(buf);
        raf.close();
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buf);
        try {
            // Only RSA keys are accepted. A key of another algorithm, or malformed bytes, surfaces
            // as a CertificateException wrapping InvalidKeySpecException.
            KeyFactory kf = KeyFactory.getInstance("RSA");
            return kf.generatePrivate(keySpec);
        } catch (InvalidKeySpecException e) {
            throw new CertificateException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new CertificateException(e);
        }
    }
}
