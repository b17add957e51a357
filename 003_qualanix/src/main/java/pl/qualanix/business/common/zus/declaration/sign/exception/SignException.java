/*
 * Checked exception for signing failures: signers wrap library exceptions as its cause, and
 * CmsSigner also raises it with a message for XML input.
 */
package pl.qualanix.business.common.zus.declaration.sign.exception;

/**
 * Błąd podczas podpisywania danych
 * 
 *
 */
public class SignException extends Exception {
	private static final long serialVersionUID = 1L;

	public SignException() {
	}

	public SignException(String message, Throwable cause) {
		super(message, cause);
	}

	public SignException(String message) {
		super(message);
	}

	public SignException(Throwable cause) {
		super(cause);
	}

}
