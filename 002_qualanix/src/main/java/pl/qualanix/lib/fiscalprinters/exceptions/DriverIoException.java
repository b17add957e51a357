/*
 * Checked exception used for printer I/O failures; the XML driver wraps output write and flush
 * errors in it.
 */
package pl.qualanix.lib.fiscalprinters.exceptions;

public class DriverIoException extends Exception {

	public DriverIoException() {
		super();
	}

	public DriverIoException(String message) {
		super(message);
	}

	public DriverIoException(String message, Throwable cause) {
		super(message, cause);
	}

	public DriverIoException(Throwable cause) {
		super(cause);
	}

}
