/*
 * Carries only a message and no cause, and being checked it must be declared or caught by every
 * caller that closes or unlocks.
 */
package pl.qualanix.business.common.closingengine.exceptions;

/**
 * Checked exception for a summary that cannot be closed or unlocked. The message is shown to the
 * user as it is.
 */
public class ClosingException extends Exception {

	private static final long serialVersionUID = 1L;

	public ClosingException(String message) {
		super(message);
	}
}
