/*
 * Checked exception for content that cannot be read as the expected signed format. It is kept
 * separate from SignedVerifyException so callers can tell malformed data from a failed signature.
 */
package pl.qualanix.business.common.zus.declaration.decrypt.exception;

/**
 * Problemy z deszyfrowaniem danych
 * 
 *
 */
public class SignedDecryptorException extends Exception {
	private static final long serialVersionUID = 1L;

	public SignedDecryptorException() {
	}

	/**
	 * Passes both flags straight to Exception; with writableStackTrace false, no stack trace is
	 * filled in.
	 */
	public SignedDecryptorException(String message, Throwable cause,
			boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public SignedDecryptorException(String s, Throwable throwable) {
		super(s, throwable);
	}

	public SignedDecryptorException(String s) {
		super(s);
	}

	public SignedDecryptorException(Throwable throwable) {
		super(throwable);
	}

}
