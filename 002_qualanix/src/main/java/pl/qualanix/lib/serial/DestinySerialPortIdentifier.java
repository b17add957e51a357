/*
 * Opens a serial port by name, with an application name and timeout.
 */
package pl.qualanix.lib.serial;

import pl.qualanix.lib.serial.exceptions.DestinySerialIoException;

public interface DestinySerialPortIdentifier {
    DestinySerialPort open(String appName, int timeout) throws DestinySerialIoException;
}
