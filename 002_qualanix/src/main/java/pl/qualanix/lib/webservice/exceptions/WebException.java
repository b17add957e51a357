/*
 * Checked exception wrapping the cause of a failed web service call.
 */
package pl.qualanix.lib.webservice.exceptions;

/**
 * Checked exception for a failed web service call: connection, encoding or (un)marshalling.
 */
public class WebException extends Exception {

	public WebException(Throwable cause) {
		super(cause);
	}

	/**
	 * Message-only constructor for subclasses that have no underlying exception.
	 */
	protected WebException(String message) {
		super(message);
	}

}
