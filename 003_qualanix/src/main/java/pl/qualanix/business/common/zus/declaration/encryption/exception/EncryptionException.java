/*
 * A checked exception for a failed data encryption. Each constructor passes its message and cause
 * unchanged to Exception.
 */
package pl.qualanix.business.common.zus.declaration.encryption.exception;

/**
 * Błąd szyfrowania danych
 * 
 *
 */
public class EncryptionException extends Exception {
	private static final long serialVersionUID = 1L;

	public EncryptionException() {
	}

	public EncryptionException(String message, Throwable cause) {
		super(message, cause);
	}

	public EncryptionException(String message) {
		super(message);
	}

	public EncryptionException(Throwable cause) {
		super(cause);
	}

}
