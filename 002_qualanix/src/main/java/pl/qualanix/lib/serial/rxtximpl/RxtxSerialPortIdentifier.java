/*
 * Opens the port named by an RXTX CommPortIdentifier and wraps the result in RxtxSerialPort, so
 * callers see only the Destiny interfaces.
 */
package pl.qualanix.lib.serial.rxtximpl;

import gnu.io.CommPortIdentifier;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;

import pl.qualanix.lib.serial.DestinySerialPort;
import pl.qualanix.lib.serial.DestinySerialPortIdentifier;
import pl.qualanix.lib.serial.exceptions.DestinySerialIoException;

public class RxtxSerialPortIdentifier implements DestinySerialPortIdentifier {

	private CommPortIdentifier identifier;
	
	public RxtxSerialPortIdentifier(CommPortIdentifier identifier) {
		this.identifier = identifier;
	}

	@Override
	public DestinySerialPort open(String appId, int timeOut) throws DestinySerialIoException {
		try {
			
			// The cast needs the identifier to name a serial port; any other port type throws
			// ClassCastException, which is not wrapped. A port already in use becomes
			// DestinySerialIoException.
			return new RxtxSerialPort((SerialPort) identifier.open(appId, timeOut));
			
		} catch (PortInUseException e) {
			throw new DestinySerialIoException(e.getMessage(), e);
		}
	}

}
