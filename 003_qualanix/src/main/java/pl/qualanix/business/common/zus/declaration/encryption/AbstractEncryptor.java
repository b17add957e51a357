/*
 * Holds the X.509 certificate for Encryptor implementations and leaves both encrypt methods to
 * subclasses.
 */
package pl.qualanix.business.common.zus.declaration.encryption;

import java.security.cert.X509Certificate;

/**
 * Lekka implementacja interfejsu {@link Encryptor} - dostarcza obsługi getterów-setterów
 * 
 *
 */
public abstract class AbstractEncryptor implements Encryptor {
	/**
	 * Null until setCertificate is called; subclasses read it through getCertificate.
	 */
	protected X509Certificate certificate;
	
	@Override
	public X509Certificate getCertificate() {
		return certificate;
	}

	@Override
	public void setCertificate(X509Certificate certificate) {
		this.certificate = certificate;
	}
}
