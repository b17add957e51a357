/*
 * Checked exception for key-store failures; its constructors mirror Exception's, and
 * CertificateKeyStoreManager wraps the KeyStore, certificate, algorithm and I/O exceptions it
 * catches through the cause-only constructor.
 */
package pl.qualanix.business.common.zus.declaration.certificate.exception;

public class CertificateKeyStoreException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public CertificateKeyStoreException(){
		super();
	}

	public CertificateKeyStoreException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public CertificateKeyStoreException(String message, Throwable cause) {
		super(message, cause);
	}

	public CertificateKeyStoreException(String message) {
		super(message);
	}

	public CertificateKeyStoreException(Throwable cause) {
		super(cause);
	}


}
