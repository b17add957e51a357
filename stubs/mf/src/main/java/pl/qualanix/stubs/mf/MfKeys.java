/*
 * Stand-in support for the Ministry of Finance stand-ins (e-Deklaracje gateway, e-dokumenty JPK
 * upload): the ministry's key pair and certificate, made at start (no key is kept in the tree). It
 * signs the UPO receipts, unwraps the JPK AES key and serves TLS for 127.0.0.1 and localhost.
 */
package pl.qualanix.stubs.mf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * A self-signed RSA 2048 certificate valid for one year. The trust store written by
 * writeTrustStore (PKCS12, password "changeit") is for the program's javax.net.ssl.trustStore;
 * the certificate file written by writeCertificate is the public key the program encrypts the JPK
 * AES key with.
 */
public class MfKeys {

    public static final String STORE_PASSWORD = "changeit";

    private final KeyPair keyPair;
    private final X509Certificate certificate;

    public MfKeys() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();
        X500Name name = new X500Name("CN=localhost, O=Ministerstwo Finansow (stand-in)");
        long now = System.currentTimeMillis();
        X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now),
                new Date(now - 60000L), new Date(now + 365L * 24 * 3600 * 1000), name, keyPair.getPublic());
        try {
            builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName[]{
                    new GeneralName(GeneralName.iPAddress, "127.0.0.1"),
                    new GeneralName(GeneralName.dNSName, "localhost")}));
            certificate = new JcaX509CertificateConverter().getCertificate(
                    builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate())));
        } catch (OperatorCreationException | IOException e) {
            throw new GeneralSecurityException(e);
        }
    }

    public X509Certificate certificate() {
        return certificate;
    }

    public KeyStore.PrivateKeyEntry privateKeyEntry() {
        return new KeyStore.PrivateKeyEntry(keyPair.getPrivate(), new X509Certificate[]{certificate});
    }

    public SSLContext serverContext() throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(null, null);
        keyStore.setKeyEntry("mf", keyPair.getPrivate(), STORE_PASSWORD.toCharArray(), new X509Certificate[]{certificate});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, STORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    public void writeTrustStore(File file) throws GeneralSecurityException, IOException {
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("mf-stand-in", certificate);
        try (OutputStream out = new FileOutputStream(file)) {
            trustStore.store(out, STORE_PASSWORD.toCharArray());
        }
    }

    public void writeCertificate(File file) throws GeneralSecurityException, IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(certificate.getEncoded());
        }
    }
}
