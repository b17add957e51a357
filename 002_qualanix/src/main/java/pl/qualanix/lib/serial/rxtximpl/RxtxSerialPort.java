/*
 * Adapts an RXTX SerialPort to the DestinySerialPort interface by handing every call straight to
 * the wrapped port. Checked RXTX exceptions from configuration and stream access come back as
 * DestinySerialIoException, keeping the original message and cause. close alone lets IOException
 * through unchanged.
 */
package pl.qualanix.lib.serial.rxtximpl;

import gnu.io.SerialPort;
import gnu.io.UnsupportedCommOperationException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import pl.qualanix.lib.serial.DestinySerialPort;
import pl.qualanix.lib.serial.exceptions.DestinySerialIoException;

public class RxtxSerialPort implements DestinySerialPort {

	private SerialPort port;
	
	public RxtxSerialPort(SerialPort port) {
		this.port = port;
	}
	
	@Override
	public void setSerialPortParams(int baudBase, int dataBits, int stopBits, int parity) throws DestinySerialIoException {
		try {
			port.setSerialPortParams(baudBase, dataBits, stopBits, parity);
		} catch (UnsupportedCommOperationException e) {
			throw new DestinySerialIoException(e.getMessage(), e);
		}
	}

	@Override
	public InputStream getInputStream() throws DestinySerialIoException  {
		try {
			return port.getInputStream();
		} catch (IOException e) {
			throw new DestinySerialIoException(e.getMessage(), e);
		}
	}

	@Override
	public OutputStream getOutputStream() throws DestinySerialIoException {
		try {
			return port.getOutputStream();
		} catch (IOException e) {
			throw new DestinySerialIoException(e.getMessage(), e);
		}
	}

	/**
	 * Unlike the other methods, nothing is converted here.
	 */
	@Override
	public void close() throws IOException {
		port.close();
	}

}
