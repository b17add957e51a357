/*
 * Checked exception for a signature check that failed on data whose format was read correctly.
 * Every constructor only forwards to the matching Exception constructor.
 */
package pl.qualanix.business.common.zus.declaration.decrypt.exception;

/**
 * Sprawdzenie podpisu danych się nie powiodło
 * 
 *
 */
public class SignedVerifyException extends Exception {
	private static final long serialVersionUID = 1L;

	public SignedVerifyException() {
	}

	public SignedVerifyException(String message, Throwable cause,
			boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public SignedVerifyException(String s, Throwable throwable) {
		super(s, throwable);
	}

	public SignedVerifyException(String s) {
		super(s);
	}

	public SignedVerifyException(Throwable throwable) {
		super(throwable);
	}

}
