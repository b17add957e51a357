package pl.qualanix.lib.signing.exceptions;

/**
 * Checked exception for a failed signing step. The signers wrap the underlying crypto or XML
 * exception in it.
 */
public class SignException extends Exception {

	public SignException(String message) {
		super(message);
	}

	public SignException(Throwable cause) {
		super(cause);
	}

}
