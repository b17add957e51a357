/*
 * Checked exception thrown by the Kedu encoders. It wraps the I/O, signing, compression,
 * encryption or XML error from whichever stage failed, and its constructors delegate to Exception.
 */
package pl.qualanix.business.common.zus.declaration.shipment.exception;

public class KeduEncoderException extends Exception {

	private static final long serialVersionUID = 1L;

	public KeduEncoderException() {
	}

	public KeduEncoderException(String message, Throwable cause,
			boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public KeduEncoderException(String message, Throwable cause) {
		super(message, cause);
	}

	public KeduEncoderException(String message) {
		super(message);
	}

	public KeduEncoderException(Throwable cause) {
		super(cause);
	}

	
}
