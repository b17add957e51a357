/*
 * Contract shared by the signers in this package. A caller first sets a private-key entry, which
 * supplies the certificate and key. It then signs input read from a stream into either a
 * StreamResult or a plain OutputStream.
 */
package pl.qualanix.lib.signing;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.xml.transform.stream.StreamResult;

import pl.qualanix.lib.signing.exceptions.InvalidCertificateException;
import pl.qualanix.lib.signing.exceptions.SignException;

public interface Signer {
	public void sign(InputStream inputStream, StreamResult signResult) throws SignException;
	
	public void sign(InputStream inputStream, OutputStream signResult) throws SignException;
		
	/**
	 * Must be called before signing; implementations keep the certificate and private key from
	 * this entry.
	 */
	public void setPrivateKeyEntry(KeyStore.PrivateKeyEntry privateKeyEntry) throws InvalidCertificateException;

	public X509Certificate getCertificate();

	public PrivateKey getPrivateKey();
}
