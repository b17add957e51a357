package pl.qualanix.lib.signing.exceptions;

/**
 * Checked exception for a certificate that cannot be used for signing, e.g. one that is not X509.
 */
public class InvalidCertificateException extends Exception {

	public InvalidCertificateException(String message) {
		super(message);
	}

}
