/*
 * Carries a message, an optional cause and an error code that is set after construction, not
 * through a constructor.
 */
package pl.qualanix.lib.fiscalprinters.exceptions;

/**
 * Checked exception for an order the printer rejected or answered in an unexpected format. The
 * drivers store the printer's own error code in it, -1 when the code could not be read.
 */
public class OrderException extends Exception {

	/**
	 * Holds 0 until setErrorCode is called.
	 */
	private long errorCode;

	public OrderException(String message) {
		super(message);
	}

	public OrderException(String message, Throwable cause) {
		super(message, cause);
	}

	public void setErrorCode(long errorCode) {
		this.errorCode = errorCode;
	}

}
