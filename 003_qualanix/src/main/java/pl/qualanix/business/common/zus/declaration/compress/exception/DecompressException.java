/*
 * A checked exception for a failed data decompression. Each constructor passes its message and
 * cause unchanged to Exception.
 */
package pl.qualanix.business.common.zus.declaration.compress.exception;

/**
 * Błąd dekompresji danych
 * 
 *
 */
public class DecompressException extends Exception {
	private static final long serialVersionUID = 1L;

	public DecompressException() {
	}

	public DecompressException(String message, Throwable cause) {
		super(message, cause);
	}

	public DecompressException(String message) {
		super(message);
	}

	public DecompressException(Throwable cause) {
		super(cause);
	}

}
