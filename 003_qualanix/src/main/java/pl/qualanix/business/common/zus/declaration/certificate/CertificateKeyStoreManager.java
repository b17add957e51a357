/*
 * Looks up signing certificates and their private keys in a JCA KeyStore that is loaded lazily,
 * once per instance. Every lookup method first calls loadKeyStore, which creates the store through
 * getKeyStore and fills it through refreshKeyStore only while the keyStore field is still null, so
 * later lookups reuse the same store. The system property signing.keystore switches both creation
 * and loading from the configured provider store to a PKCS12 file, and getEntryPassword picks the
 * matching password. Single-item lookups return null when nothing matches, and checked JCA and I/O
 * exceptions are wrapped in CertificateKeyStoreException.
 */
package pl.qualanix.business.common.zus.declaration.certificate;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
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

import pl.qualanix.business.common.zus.declaration.certificate.exception.CertificateKeyStoreException;
import pl.qualanix.lib.signing.certificates.CertificateUtils;

public class CertificateKeyStoreManager {	
	/**
	 * Serves as the default store-file password in refreshKeyStore and as the entry password in
	 * getEntryPassword.
	 */
	private String 					keyStorePassword = "changeit";
	/**
	 * Read only by the first loadKeyStore call, so changing it after the store is cached has no
	 * effect on lookups.
	 */
	protected KeyStoreType 			keyStoreType = KeyStoreType.WINDOWS_KEYSTORE_MY;
	/**
	 * Null until the first lookup; it is never reset afterwards, so it caches the store for the
	 * instance's lifetime.
	 */
	protected KeyStore				keyStore;

	public String getKeyStorePassword() {
		return keyStorePassword;
	}
	public void setKeyStorePassword(String keyStorePassword) {
		this.keyStorePassword = keyStorePassword;
	}
	
	public KeyStoreType getKeyStoreType() {
		return keyStoreType;
	}
	/**
	 * Returns this so the setter can be chained after construction.
	 */
	public CertificateKeyStoreManager setKeyStoreType(KeyStoreType keyStoreType) {
		this.keyStoreType = keyStoreType;
		return this;
	}	
	
	/**
	 * getKeyStore must assign the field before refreshKeyStore runs, because refresh calls load on
	 * the field itself.
	 */
	protected void loadKeyStore() throws CertificateKeyStoreException{
		if (this.keyStore == null){
			this.keyStore = CertificateKeyStoreManager.this.getKeyStore(keyStoreType);
			refreshKeyStore();
		}
	}
	
	/**
	 * keyStore must already be set by loadKeyStore. A null stream with a null password makes the
	 * provider read its own backing store; the system property signing.keystore names a PKCS12
	 * file instead (password signing.keystore.password, default keyStorePassword).
	 */
	public void refreshKeyStore() throws CertificateKeyStoreException{
		String keyStoreFile = System.getProperty("signing.keystore");
        try {
			if (keyStoreFile == null) {
				this.keyStore.load(null,null);			
			} else {
				// try-with-resources closes the file after load, also when load throws.
				try (InputStream in = new FileInputStream(keyStoreFile)) {
					this.keyStore.load(in, System.getProperty("signing.keystore.password", this.keyStorePassword).toCharArray());
				}
			}
		} catch (CertificateException e) {			
			throw new CertificateKeyStoreException(e);
		} catch (NoSuchAlgorithmException e) {
			throw new CertificateKeyStoreException(e);
		} catch (IOException e) {
			throw new CertificateKeyStoreException(e);
		}
	}
	
	protected KeyStore getKeyStore(KeyStoreType keyStoreType) throws CertificateKeyStoreException  {
		KeyStore ks = null ;
        try {
			// This branch ignores keyStoreType entirely, so the signing.keystore property takes
			// precedence over setKeyStoreType.
			if (System.getProperty("signing.keystore") != null) {
				return KeyStore.getInstance("PKCS12");
			}
			// With the default WINDOWS_KEYSTORE_MY this asks provider SunMSCAPI for type
			// Windows-MY; an absent provider gives NoSuchProviderException, wrapped below.
			ks = KeyStore.getInstance(keyStoreType.GetTypeName(), keyStoreType.getProviderName());			
		} catch (KeyStoreException e) {
			throw new CertificateKeyStoreException(e);
		} catch (NoSuchProviderException e) {
			throw new CertificateKeyStoreException(e);
		}
		
		return ks;		
		
	}
	
    /**
     * True only for a PrivateKeyEntry whose certificate is X.509; null and any other entry type
     * fail the instanceof check and give false.
     */
    public static boolean isX509CertWithPrivateKeyEntry(KeyStore.Entry entry) {    	
    	if (entry instanceof KeyStore.PrivateKeyEntry){
    		KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry)entry;	    	
			Certificate cert = privateKeyEntry.getCertificate();
			if (isX509Certificate(cert)) {
				return true;
			}			
    	}
        return false;        
    }	
    
    private static boolean isX509Certificate(Certificate certificate) {
        return certificate instanceof X509Certificate;
    }	

    /**
     * Example: with signing.keystore set and signing.keystore.password absent, keyStorePassword is
     * used; if the password property is present its value wins; without signing.keystore the
     * property is ignored.
     */
    private char[] getEntryPassword() {
        String password = System.getProperty("signing.keystore") != null
                ? System.getProperty("signing.keystore.password", this.keyStorePassword)
                : this.keyStorePassword;
        return password.toCharArray();
    }
	
    public KeyStore.PrivateKeyEntry getX509PrivateKeyEntry(String alias) throws CertificateKeyStoreException {
    	loadKeyStore();
        try {        	        	     

		    KeyStore.ProtectionParameter protectionParameter = null;
	    
		    protectionParameter = new KeyStore.PasswordProtection(getEntryPassword());
		    
		    
			// getEntry gives null for an unknown alias, which is returned as is; an existing entry
			// that is not an X.509 private-key entry also yields null.
			KeyStore.Entry entry = this.keyStore.getEntry(alias, protectionParameter);
			if (entry==null) return null;
	        
	        if (!isX509CertWithPrivateKeyEntry(entry))
	            return null;	       	              
	        
	        KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) entry;    		        	            	        
			return privateKeyEntry;		
			
		} catch (KeyStoreException e) {
			throw new CertificateKeyStoreException(e);			
		} catch (UnrecoverableEntryException e) {
			throw new CertificateKeyStoreException(e);
		} catch (NoSuchAlgorithmException e) {
			throw new CertificateKeyStoreException(e);
		}
    }	         
	
	
    /**
     * Scans aliases in the store's enumeration order and returns the first private-key entry whose
     * certificate thumbprint equals the argument ignoring case, or null when none matches.
     */
    public KeyStore.PrivateKeyEntry getX509PrivateKeyEntryByThumbprint(String thumbprint) throws CertificateKeyStoreException {
    	loadKeyStore();
		
		KeyStore.ProtectionParameter protectionParameter = null;
	    
	    protectionParameter = new KeyStore.PasswordProtection(getEntryPassword());	    

        try {

	        Enumeration<String> aliases = this.keyStore.aliases();
	        while (aliases.hasMoreElements()) {
	            String alias = aliases.nextElement();

	            
	            KeyStore.Entry entry = null;
	            try{ 
	            	// If the password-protected read fails, the entry is retried with no
	            	// protection parameter; only when both attempts fail is the first exception
	            	// wrapped and thrown, which ends the whole scan.
	            	entry = this.keyStore.getEntry(alias, protectionParameter); 
	            }catch (Exception e) {
	            	try {
	            		entry = this.keyStore.getEntry(alias, null);
	            	}catch (Exception e2) {
						throw new CertificateKeyStoreException(e);	//bledy rzucamy tylko dla glownego obiektu
	            	}	            	
	            }            
	            
	            // Null entries, trusted-certificate entries and non-X.509 key entries fall through
	            // here and the scan moves to the next alias.
	            if (isX509CertWithPrivateKeyEntry(entry)) {
	            	KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) entry; 
	           	            	
	                X509Certificate x509Cert = (X509Certificate) privateKeyEntry.getCertificate();
	            	String certThumbprint = CertificateUtils.getThumbPrint(x509Cert);
	            	if (certThumbprint.equalsIgnoreCase(thumbprint)){
	            		return privateKeyEntry;             
	            	}
	            }            
	        }
	        return null;
		} catch (KeyStoreException e) {
			throw new CertificateKeyStoreException(e);
		} catch (NoSuchAlgorithmException e) {
			throw new CertificateKeyStoreException(e);
		} catch (CertificateEncodingException e) {
			throw new CertificateKeyStoreException(e);
		}
    }		
    
    public X509Certificate getX509CertificateByAlias(String alias) throws CertificateKeyStoreException {
    	loadKeyStore();
        try {
			// getCertificate gives null for an unknown alias; a non-X.509 certificate also yields
			// null instead of an exception.
			Certificate cert = this.keyStore.getCertificate(alias);
			if (cert==null) return null;
	        
	        if (!(cert instanceof X509Certificate))
	            return null;        
	        
	        X509Certificate x509Cert = (X509Certificate) cert;
	        return x509Cert;
		} catch (KeyStoreException e) {
			throw new CertificateKeyStoreException(e);
		}
    }             
	
    public List<X509Certificate> getAllX509Certificates() throws CertificateKeyStoreException {
    	loadKeyStore();
        
        List<X509Certificate> result = new ArrayList<X509Certificate>();        
        try {
			Enumeration<String> aliases = this.keyStore.aliases();
			while (aliases.hasMoreElements()) {
			    String alias = aliases.nextElement();
			
                // An alias without a certificate gives null, which fails the instanceof check and
                // is skipped; an empty store yields an empty list.
                Certificate certificate = this.keyStore.getCertificate(alias);
                if (isX509Certificate(certificate)) {
                    result.add((X509Certificate) certificate);
                }            
			}            		
		} catch (KeyStoreException e) {
			throw new CertificateKeyStoreException(e);
		}        

        return result;
    }   
    
    
    public String getAliasForCertificate(Certificate certificate) throws CertificateKeyStoreException {
    	loadKeyStore();
        
    	try {    	
			// Yields the alias of a matching entry, or null when the store holds no such
			// certificate.
			return this.keyStore.getCertificateAlias(certificate);
		} catch (KeyStoreException e) {
			throw new CertificateKeyStoreException(e);
		}        
    }    
          

	
}
