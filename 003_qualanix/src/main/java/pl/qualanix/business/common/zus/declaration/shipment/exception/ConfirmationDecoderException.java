/*
 * Checked exception raised by the confirmation decoders. It wraps the decompression, decryption or
 * JAXB error from whichever stage failed, and its constructors only pass their arguments to
 * Exception.
 */
package pl.qualanix.business.common.zus.declaration.shipment.exception;

public class ConfirmationDecoderException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConfirmationDecoderException() {
	}

	public ConfirmationDecoderException(String message, Throwable cause,
			boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public ConfirmationDecoderException(String message, Throwable cause) {
		super(message, cause);
	}

	public ConfirmationDecoderException(String message) {
		super(message);
	}

	public ConfirmationDecoderException(Throwable cause) {
		super(cause);
	}

	

}
