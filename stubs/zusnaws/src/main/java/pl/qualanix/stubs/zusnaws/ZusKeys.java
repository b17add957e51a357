/*
 * Stand-in support for the ZUS NawsUslugi stand-in: the ZUS key pair and certificate. The program
 * encrypts KEDU shipments for this certificate (alias PE-2-ZUS-PT in its certificate store) and the
 * stand-in signs its confirmations with the key.
 */
package pl.qualanix.stubs.zusnaws;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Made fresh (RSA 2048, self-signed, valid one year) or loaded from a PKCS12 file (alias
 * PE-2-ZUS-PT, password changeit) so the certificate survives restarts. No key is kept in the tree.
 */
public class ZusKeys {

    public static final String ALIAS = "PE-2-ZUS-PT";
    public static final String STORE_PASSWORD = "changeit";

    private final PrivateKey privateKey;
    private final X509Certificate certificate;

    public ZusKeys() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keyPair = generator.generateKeyPair();
        X500Name name = new X500Name("CN=" + ALIAS + ", O=ZUS (stand-in)");
        long now = System.currentTimeMillis();
        try {
            certificate = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now),
                    new Date(now - 60000L), new Date(now + 365L * 24 * 3600 * 1000), name, keyPair.getPublic())
                    .build(new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate())));
        } catch (OperatorCreationException e) {
            throw new GeneralSecurityException(e);
        }
        privateKey = keyPair.getPrivate();
    }

    private ZusKeys(PrivateKey privateKey, X509Certificate certificate) {
        this.privateKey = privateKey;
        this.certificate = certificate;
    }

    /** Loads the store, or makes new keys and writes the store and the certificate (DER) beside it. */
    public static ZusKeys loadOrCreate(File store, File certificateFile) throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        if (store.isFile()) {
            try (InputStream in = new FileInputStream(store)) {
                keyStore.load(in, STORE_PASSWORD.toCharArray());
            }
            return new ZusKeys((PrivateKey) keyStore.getKey(ALIAS, STORE_PASSWORD.toCharArray()), (X509Certificate) keyStore.getCertificate(ALIAS));
        }
        ZusKeys keys = new ZusKeys();
        keyStore.load(null, null);
        keyStore.setKeyEntry(ALIAS, keys.privateKey, STORE_PASSWORD.toCharArray(), new X509Certificate[]{keys.certificate});
        try (OutputStream out = new FileOutputStream(store)) {
            keyStore.store(out, STORE_PASSWORD.toCharArray());
        }
        try (OutputStream out = new FileOutputStream(certificateFile)) {
            out.write(keys.certificate.getEncoded());
        }
        return keys;
    }

    public PrivateKey privateKey() {
        return privateKey;
    }

    public X509Certificate certificate() {
        return certificate;
    }
}
