/*
 * Gives lazy, cached access to one KeyStore and looks up X.509 certificates and private-key
 * entries in it. Every public lookup first calls loadKeyStore, which builds the store once through
 * getKeyStore and fills it through refreshKeyStore. Later calls reuse the same keyStore field. The
 * store type comes from keyStoreType unless the signing.keystore system property is set, in which
 * case a PKCS12 file is read instead. Lookups return null for missing or non-X.509 entries and
 * wrap checked security exceptions in SignException.
 */
package pl.qualanix.lib.signing.certificates;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStore.PrivateKeyEntry;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import pl.qualanix.enums.KeyStoreType;
import pl.qualanix.lib.signing.exceptions.InvalidCertificateException;
import pl.qualanix.lib.signing.exceptions.SignException;

public class CertificateKeyStoreManager {

    /**
     * Read only by the first loadKeyStore call. Setting it after the store has been built changes
     * what getKeyStoreType returns but not the cached keyStore.
     */
    protected KeyStoreType keyStoreType = KeyStoreType.WINDOWS_KEYSTORE_MY;
    /**
     * Null until the first lookup; loadKeyStore treats null as meaning not yet loaded.
     */
    protected KeyStore keyStore;

    public KeyStoreType getKeyStoreType() {
        return keyStoreType;
    }

    /**
     * Returns this so calls can be chained, for example new
     * CertificateKeyStoreManager().setKeyStoreType(t).getAllX509Certificates().
     */
    public CertificateKeyStoreManager setKeyStoreType(
            KeyStoreType keyStoreType) {
        this.keyStoreType = keyStoreType;
        return this;
    }

    /**
     * Builds and loads the store only while keyStore is null, so it is read once per manager. The
     * field must be assigned before refreshKeyStore runs, because that method loads into the
     * field. Call refreshKeyStore directly to reload the store.
     */
    protected void loadKeyStore() throws SignException {
        if (keyStore == null) {
            keyStore = getKeyStore(keyStoreType);
            refreshKeyStore();
        }
    }

    /**
     * Loads with no stream and no password, so the contents come from the provider rather than a
     * file, unless the system property signing.keystore names a PKCS12 file (password
     * signing.keystore.password, default "changeit"). Calling this before loadKeyStore has set
     * keyStore throws NullPointerException.
     */
    public void refreshKeyStore() throws SignException {
        String keyStoreFile = System.getProperty("signing.keystore");
        try {
            if (keyStoreFile == null) {
                keyStore.load(null, null);
            } else {
                // Try-with-resources closes the file even if load throws. A missing file or a
                // wrong password surfaces as IOException and is then wrapped in SignException.
                try (InputStream in = new FileInputStream(keyStoreFile)) {
                    keyStore.load(in, System.getProperty("signing.keystore.password", "changeit").toCharArray());
                }
            }
        } catch (CertificateException e) {
            throw new SignException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new SignException(e);
        } catch (IOException e) {
            throw new SignException(e);
        }
    }

    /**
     * Type and provider name both come from the enum, or the store is PKCS12 when the system
     * property signing.keystore is set. An unknown type or provider surfaces as SignException.
     */
    protected KeyStore getKeyStore(KeyStoreType keyStoreType)
            throws SignException {
        KeyStore ks = null;
        try {
            if (System.getProperty("signing.keystore") != null) {
                return KeyStore.getInstance("PKCS12");
            }
            ks = KeyStore.getInstance(keyStoreType.GetTypeName(),
                    keyStoreType.getProviderName());
        } catch (KeyStoreException e) {
            throw new SignException(e);
        } catch (NoSuchProviderException e) {
            throw new SignException(e);
        }
        return ks;
    }

    /**
     * Returns false for null, for secret-key or trusted-certificate entries, and for private-key
     * entries whose leaf certificate is not X.509.
     */
    public static boolean isX509CertWithPrivateKeyEntry(KeyStore.Entry entry) {
        if (entry instanceof PrivateKeyEntry) {
            PrivateKeyEntry privateKeyEntry = (PrivateKeyEntry) entry;
            Certificate cert = privateKeyEntry.getCertificate();
            if (cert instanceof X509Certificate) {
                return true;
            }
        }
        return false;
    }

    public static boolean isX509Certificate(Certificate certificate) {
        return certificate instanceof X509Certificate;
    }

    /**
     * Reads the entry with the fixed password "changeit". Returns null when the alias is absent or
     * its entry is not a private key with an X.509 certificate. A key that cannot be recovered
     * with that password is wrapped in SignException.
     */
    public PrivateKeyEntry getX509PrivateKeyEntryByAlias(String alias)
            throws SignException, InvalidCertificateException {
        this.loadKeyStore();
        KeyStore.Entry entry = null;
        try {
            KeyStore.ProtectionParameter protectionParameter = null;
            protectionParameter = new KeyStore.PasswordProtection("changeit".toCharArray());
            entry = this.keyStore.getEntry(alias, protectionParameter);
            if (entry == null) {
                return null;
            }
            if (!isX509CertWithPrivateKeyEntry(entry)) {
                return null;
            }
            PrivateKeyEntry privateKeyEntry = (PrivateKeyEntry) entry;
            return privateKeyEntry;
        } catch (KeyStoreException e) {
            throw new SignException(e);
        } catch (UnrecoverableEntryException e) {
            throw new SignException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new SignException(e);
        }
    }

    /**
     * Scans every alias in enumeration order and returns the first private-key entry whose
     * certificate's SHA-1 thumbprint equals the argument, ignoring letter case in the hex digits.
     * Returns null when nothing matches or when thumbprint is null.
     */
    public PrivateKeyEntry getX509PrivateKeyEntryByThumbprint(String thumbprint)
            throws SignException, InvalidCertificateException {
        this.loadKeyStore();
        KeyStore.Entry entry = null;
        PrivateKeyEntry privateKeyEntry = null;

        KeyStore.ProtectionParameter protectionParameter = null;
        protectionParameter = new KeyStore.PasswordProtection("changeit".toCharArray());
        try {
            for (Enumeration<String> aliases = this.keyStore.aliases(); aliases.hasMoreElements(); ) {
                String alias = aliases.nextElement();
                try {
                    // A KeyStoreException thrown here is caught by the handler below, so the outer
                    // KeyStoreException catch only sees failures from aliases().
                    entry = this.keyStore.getEntry(alias, protectionParameter);
                } catch (Exception e) {
                    // some keystores reject a password, retry without protection
                    try {
                        // If this retry also fails, the first exception is the one wrapped, so the
                        // reported cause is the password-protected attempt.
                        entry = this.keyStore.getEntry(alias, null);
                    } catch (Exception e2) {
                        throw new SignException(e);
                    }
                }
                // A null entry, or any entry that is not a private key, fails this test and the
                // scan moves on to the next alias.
                if (isX509CertWithPrivateKeyEntry(entry)) {
                    privateKeyEntry = (PrivateKeyEntry) entry;
                    X509Certificate x509Cert = (X509Certificate) privateKeyEntry
                            .getCertificate();
                    String certThumbprint = CertificateUtils.getThumbPrint(x509Cert);
                    if (certThumbprint.equalsIgnoreCase(thumbprint)) {
                        return privateKeyEntry;
                    }
                }
            }
            return null;
        } catch (KeyStoreException e) {
            throw new SignException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new SignException(e);
        } catch (CertificateEncodingException e) {
            throw new SignException(e);
        }
    }

    /**
     * Needs no password. For a private-key entry this yields its leaf certificate. Returns null
     * when the alias is absent or the certificate is not X.509.
     */
    public X509Certificate getX509CertificateByAlias(String alias)
            throws SignException {
        this.loadKeyStore();
        try {
            Certificate cert = this.keyStore.getCertificate(alias);
            if (cert == null) {
                return null;
            }
            if (!(cert instanceof X509Certificate)) {
                return null;
            }
            X509Certificate x509Certificate = (X509Certificate) cert;
            return x509Certificate;
        } catch (KeyStoreException e) {
            throw new SignException(e);
        }
    }

    /**
     * Collects X.509 certificates from all aliases in enumeration order. Aliases with no
     * certificate give null, which the instanceof test drops. An empty store yields an empty list,
     * not null.
     */
    public List<X509Certificate> getAllX509Certificates() throws SignException {
        this.loadKeyStore();
        List<X509Certificate> result = new ArrayList<X509Certificate>();
        try {
            for (Enumeration<String> aliases = this.keyStore.aliases(); aliases.hasMoreElements(); ) {
                String alias = aliases.nextElement();
                Certificate certificate = keyStore.getCertificate(alias);
                if (isX509Certificate(certificate)) {
                    result.add((X509Certificate) certificate);
                }
            }
        } catch (KeyStoreException e) {
            throw new SignException(e);
        }
        return result;
    }

    /**
     * Returns the alias of the first entry whose certificate matches the argument, or null when
     * none does.
     */
    public String getAliasForCertificate(Certificate certificate)
            throws SignException {
        this.loadKeyStore();
        try {
            return this.keyStore.getCertificateAlias(certificate);
        } catch (KeyStoreException e) {
            throw new SignException(e);
        }
    }

    /**
     * Unlike getAllX509Certificates, this keeps any certificate type and passes the raw
     * getCertificate result to the filter. That result is null for an alias without a certificate,
     * so the filter must handle null.
     */
    public List<Certificate> getCertificates(CertificateFilter filter) throws SignException {
        this.loadKeyStore();
        List<Certificate> result = new ArrayList<Certificate>();
        try {
            for (Enumeration<String> aliases = this.keyStore.aliases(); aliases.hasMoreElements(); ) {
                String alias = aliases.nextElement();
                Certificate certificate = keyStore.getCertificate(alias);
                if (filter.accept(certificate)) {
                    result.add(certificate);
                }
            }
        } catch (KeyStoreException e) {
            throw new SignException(e);
        }
        return result;
    }
}
