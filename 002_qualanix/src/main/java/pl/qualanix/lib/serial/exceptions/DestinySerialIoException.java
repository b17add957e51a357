/*
 * Checked exception for serial-port failures; it can carry a message, a cause, both or neither.
 */
package pl.qualanix.lib.serial.exceptions;

public class DestinySerialIoException extends Exception {

	public DestinySerialIoException() {
	}

	public DestinySerialIoException(String message) {
		super(message);
	}

	public DestinySerialIoException(String message, Throwable cause) {
		super(message, cause);
	}

	public DestinySerialIoException(Throwable cause) {
		super(cause);
	}

}
