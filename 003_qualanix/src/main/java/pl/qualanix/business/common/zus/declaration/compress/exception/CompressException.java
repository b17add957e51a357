/*
 * A checked exception for a failed data compression. Each constructor passes its message and cause
 * unchanged to Exception.
 */
package pl.qualanix.business.common.zus.declaration.compress.exception;

/**
 * Błąd kompresji danych
 * 
 *
 */
public class CompressException extends Exception {
	private static final long serialVersionUID = 1L;

	public CompressException() {
	}

	public CompressException(String message, Throwable cause) {
		super(message, cause);
	}

	public CompressException(String message) {
		super(message);
	}

	public CompressException(Throwable cause) {
		super(cause);
	}

}
