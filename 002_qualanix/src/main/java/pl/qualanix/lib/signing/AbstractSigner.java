/*
 * Holds the certificate and private key shared by all signers, plus helpers for digests and error
 * conversion. setPrivateKeyEntry must run before any sign call, since subclasses read both values
 * through the getters. sign(InputStream, OutputStream) wraps the stream in a StreamResult and
 * passes it to the subclass's sign(InputStream, StreamResult).
 */
package pl.qualanix.lib.signing;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.xml.transform.stream.StreamResult;

import pl.qualanix.lib.exceptions.DestinyException;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.signing.exceptions.InvalidCertificateException;
import pl.qualanix.lib.signing.exceptions.SignException;
import pl.qualanix.lib.utils.converters.Base64Binary;

public abstract class AbstractSigner implements Signer {
	/**
	 * Both fields stay null until setPrivateKeyEntry succeeds, and they are always set together.
	 */
	private X509Certificate cert;
	private PrivateKey privateKey;
	
	/**
	 * Never returns normally; the exception's message becomes the text of a new Error inside
	 * DestinyGlobalException.
	 */
	protected void throwGlobalException(DestinyException exception) throws DestinyGlobalException{
		throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(exception.getExceptionMessage()));
	}

	/**
	 * Hashes the bytes with SHA-1 and returns the 20-byte digest Base64-encoded, giving a
	 * 28-character string.
	 */
	protected String getBase64DigestValue(byte[] bytes) throws NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance("SHA-1");
		byte[] digest = md.digest(bytes);
		return Base64Binary.encode(digest);
	}

	@Override
	public void setPrivateKeyEntry(KeyStore.PrivateKeyEntry pke) throws InvalidCertificateException {
		Certificate cert = pke.getCertificate();
		// A certificate that is not X509 is rejected before any field changes, so an earlier
		// certificate and key stay in place.
		if (cert instanceof X509Certificate) {
			this.cert = (X509Certificate) cert;
			privateKey = pke.getPrivateKey();
		}
		else
			throw new InvalidCertificateException(
					"Nieprawid\u0142owy certyfikat! Wymagany jest certyfikat X509");
	}

	@Override
	public X509Certificate getCertificate() {
		return cert;
	}

	@Override
	public PrivateKey getPrivateKey() {
		return privateKey;
	}

	@Override
	public void sign(InputStream inputStream, OutputStream outputStream) throws SignException {
		sign(inputStream, new StreamResult(outputStream));
	}
}
