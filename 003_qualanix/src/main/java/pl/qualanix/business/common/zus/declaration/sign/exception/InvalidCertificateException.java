/*
 * Checked exception raised by setCertificate when a certificate is outside its validity period and
 * by CmsSigner when the certificate cannot be encoded; the constructors only forward to Exception.
 */
package pl.qualanix.business.common.zus.declaration.sign.exception;

/**
 * Certyfikat lub klucz prywatny nie nadaje się do złożenia podpisu
 * 
 *
 */
public class InvalidCertificateException extends Exception {
	private static final long serialVersionUID = 1L;

	public InvalidCertificateException() {
	}

	public InvalidCertificateException(String message, Throwable cause) {
		super(message, cause);
	}

	public InvalidCertificateException(String message) {
		super(message);
	}

	public InvalidCertificateException(Throwable cause) {
		super(cause);
	}

}
