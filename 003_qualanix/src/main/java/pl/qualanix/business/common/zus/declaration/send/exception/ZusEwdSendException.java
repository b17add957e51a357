/*
 * Checked exception used by ZusEwdSender for failed calls. It wraps service faults and encoder,
 * decoder or digest errors as its cause, or carries only a message when the echo check fails.
 */
package pl.qualanix.business.common.zus.declaration.send.exception;

public class ZusEwdSendException extends Exception {
	private static final long serialVersionUID = 1L;

	public ZusEwdSendException() {
	}

	public ZusEwdSendException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public ZusEwdSendException(String message, Throwable cause) {
		super(message, cause);
	}

	public ZusEwdSendException(String message) {
		super(message);
	}

	public ZusEwdSendException(Throwable cause) {
		super(cause);
	}
}
