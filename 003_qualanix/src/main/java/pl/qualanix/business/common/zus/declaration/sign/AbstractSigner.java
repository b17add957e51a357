/*
 * Stores the certificate and private key that subclasses sign with, and maps the key to a JCA
 * algorithm name; both fields start null and must be set before any signing.
 */
package pl.qualanix.business.common.zus.declaration.sign;

import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import pl.qualanix.business.common.zus.declaration.sign.exception.InvalidCertificateException;

/**
 * Lekka implementacja interfejsu {@link Signer} - przechowuje certyfikat i klucz prywatny
 * 
 *
 */
public abstract class AbstractSigner implements Signer {
	protected X509Certificate certificate;
	protected PrivateKey privateKey;

	/**
	 * Przyjmuje tylko certyfikat ważny w chwili ustawienia.
	 */
	@Override
	public void setCertificate(X509Certificate certificate) throws InvalidCertificateException {
		try {
			// checkValidity checks against the current time, and the field is assigned only after
			// it passes, so a rejected certificate leaves the previous one in place.
			certificate.checkValidity();
		} catch (CertificateException e) {
			throw new InvalidCertificateException(e);
		}
		this.certificate = certificate;
	}

	@Override
	public void setPrivateKey(PrivateKey privateKey) {
		this.privateKey = privateKey;
	}

	/**
	 * Algorytm podpisu JCA dla klucza prywatnego: SHA256 z RSA albo ECDSA.
	 */
	protected String signatureAlgorithm() {
		// Any key algorithm other than EC gets SHA256withRSA; if no key has been set, this line
		// throws NullPointerException.
		return "EC".equals(privateKey.getAlgorithm()) ? "SHA256withECDSA" : "SHA256withRSA";
	}
}
