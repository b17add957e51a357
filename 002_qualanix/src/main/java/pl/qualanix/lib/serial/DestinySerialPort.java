/*
 * Exposes an open serial port as a pair of byte streams, with settings for the line and a way to
 * close it.
 */
package pl.qualanix.lib.serial;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import pl.qualanix.lib.serial.exceptions.DestinySerialIoException;

public interface DestinySerialPort {
    /**
     * Failures to apply the line settings come out as DestinySerialIoException, while close alone
     * throws a plain IOException.
     */
    void setSerialPortParams(int baudBase, int dataBits, int stopBits, int parity) throws DestinySerialIoException;
    InputStream getInputStream() throws DestinySerialIoException;
    OutputStream getOutputStream() throws DestinySerialIoException;
    void close() throws IOException;
}
