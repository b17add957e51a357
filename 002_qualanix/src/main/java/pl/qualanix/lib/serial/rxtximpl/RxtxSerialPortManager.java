package pl.qualanix.lib.serial.rxtximpl;

import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import pl.qualanix.lib.serial.DestinySerialPortIdentifier;
import pl.qualanix.lib.serial.DestinySerialPortManager;

public class RxtxSerialPortManager implements DestinySerialPortManager {

	/**
	 * Only serial ports are listed; parallel and other port types are skipped.
	 */
	@Override
	public List<DestinySerialPortIdentifier> getAvailablePorts() {
		List<DestinySerialPortIdentifier> ports = new ArrayList<DestinySerialPortIdentifier>();
		Enumeration<?> identifiers = CommPortIdentifier.getPortIdentifiers();
		while (identifiers.hasMoreElements()) {
			CommPortIdentifier identifier = (CommPortIdentifier) identifiers.nextElement();
			if (identifier.getPortType() == CommPortIdentifier.PORT_SERIAL) {
				ports.add(new RxtxSerialPortIdentifier(identifier));
			}
		}
		return ports;
	}

	/**
	 * Returns null when no port has this name, e.g. "COM1" or "/dev/ttyS0".
	 */
	@Override
	public DestinySerialPortIdentifier findPortByName(String portName) {
		try {
			return new RxtxSerialPortIdentifier(CommPortIdentifier.getPortIdentifier(portName));
		} catch (NoSuchPortException e) {
			return null;
		}
	}

}
