/*
 * Lists available serial ports and finds one by port name.
 */
package pl.qualanix.lib.serial;

import java.util.List;

public interface DestinySerialPortManager {
    List<DestinySerialPortIdentifier> getAvailablePorts();
    DestinySerialPortIdentifier findPortByName(String portName);
}
