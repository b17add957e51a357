/*
 * Base for fiscal printer drivers that reach the printer either through a TCP socket or through a
 * serial port found via RXTX, and expose the link as byte streams. connect must run first to
 * create the socket or open the port; open then builds the input and output streams, and on a
 * serial port sets the line parameters, after which send, read and readFully use those streams and
 * close releases them. Text is converted with a charset looked up by name, first from the DOS
 * charset provider and then from the JVM, and cached until the name changes.
 */
package pl.qualanix.lib.fiscalprinters;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.Arrays;

import pl.qualanix.lib.charset.DOSCharsetProvider;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.fiscalprinters.exceptions.DriverIoException;
import pl.qualanix.lib.serial.DestinySerialPort;
import pl.qualanix.lib.serial.DestinySerialPortIdentifier;
import pl.qualanix.lib.serial.DestinySerialPortManager;
import pl.qualanix.lib.serial.exceptions.DestinySerialIoException;
import pl.qualanix.lib.serial.rxtximpl.RxtxSerialPortManager;
import pl.qualanix.lib.utils.serialio.ByteArrayBuilder;
import pl.qualanix.lib.utils.text.StringUtils;

/**
 * Abstrakcyjna klasa na której bazują sterowniki drukarek fiskalnych(porty komunikacji z drukarką)
 */
public abstract class FiscalPrinterDriverAbs implements FiscalPrinterDriver {

    /**
     * Czas oczekiwania na port przed rzuceniem wyjątkiem
     */
    private static final int DEFAULT_WAITTIME_TO_OPENPORT = 5000;

    /**
     * Rozmiar buforu odczytu znaków ze strumienia
     */
    private static final int INPUT_BUFFER_SIZE = 128;

    /**
     * Set only on the serial path; socket is set only on the TCP path, and isTCPConnection chooses
     * the branch in open and readFully.
     */
    protected DestinySerialPortManager portManager;
    protected DestinySerialPort port;
    protected Socket socket;
    protected boolean isTCPConnection = false;

    protected InputStream input;
    protected OutputStream output;
    protected DOSCharsetProvider dosCharsetProvider = new DOSCharsetProvider();
    protected String stringCharset = "CP-896";
    /**
     * Cache for getCharset, rebuilt whenever its name no longer matches stringCharset.
     */
    protected Charset charset;


    @Override
    public void connect(String portName) throws DriverIoException {
        connect(portName, getClass().getName(), DEFAULT_WAITTIME_TO_OPENPORT);
    }

    @Override
    public void connect(String portName, String appId, int timeout) throws DriverIoException {

        // A name starting with TCP or IP is read as the prefix followed by four dot-separated
        // address parts and an optional ":port"; any other name is treated as a serial port.
        if(portName.startsWith("TCP") || portName.startsWith("IP")) {
            isTCPConnection = true;
            String ip = extractPortIp(portName);
            int portNo = extractPortNo(portName);
            try {
                socket = new Socket(ip, portNo);
                // The one-second read timeout keeps reads from blocking indefinitely; read turns
                // the timeout into -1.
                socket.setSoTimeout(1000);
            } catch (IOException e) {
                throw new DriverIoException(e.getMessage(), e);
            }

        }else{
            portManager = new RxtxSerialPortManager();
            // An unknown serial name fails here, before any open is attempted.
            DestinySerialPortIdentifier portIdentifier = portManager.findPortByName(portName);
            if (portIdentifier == null)
                throw new DriverIoException("Nie znaleziono portu o nazwie: " + portName);

            try {
                port = portIdentifier.open(appId, timeout);
            } catch (DestinySerialIoException e) {
                throw new DriverIoException(e.getMessage(), e);
            }
        }
    }

    /**
     * Exactly four dot-separated parts are required. The first, which carries the TCP or IP
     * prefix, goes through StringUtils.leaveOnlyNumbersFromString, and the fourth loses everything
     * from its first colon.
     */
    private String extractPortIp(String portName) throws DriverIoException{
        String[] parts = portName.split("\\.");
        if (parts.length != 4)
            throw new DriverIoException("Nieprawidłowy adres IP");

        String[] partWithPort = parts[3].split(":");

        return StringUtils.leaveOnlyNumbersFromString(parts[0])+"."+parts[1]+"."+parts[2]+"."+partWithPort[0];
    }

    /**
     * Without a colon the port is 6001; otherwise the text between the first and second colon is
     * parsed, and non-numeric text throws NumberFormatException.
     */
    private int extractPortNo(String portName){
        String[] parts = portName.split(":");
        if(parts.length<=1)
            return 6001;

        return Integer.valueOf(parts[1]);
    }


    @Override
    public void open(int baudBase, int dataBits, int stopBits, int parity) throws DriverIoException {
        // Over TCP the serial line parameters passed in are not used.
        if(isTCPConnection){
            try {
                input = new BufferedInputStream(socket.getInputStream());
                // The TCP output is buffered, which is why send flushes after each write; the
                // serial output stream below is used directly.
                output = new BufferedOutputStream(socket.getOutputStream());
            } catch (IOException e) {
                throw new DriverIoException(e);
            }
        }else {

            try {
                port.setSerialPortParams(baudBase, dataBits, stopBits, parity);
            } catch (DestinySerialIoException e) {
                throw new DriverIoException(e);
            }

            try {
                input = new BufferedInputStream(port.getInputStream());
                output = port.getOutputStream();
            } catch (DestinySerialIoException e) {
                throw new DriverIoException(e);
            }
        }
    }

    @Override
    public void send(byte[] data) throws DriverIoException {
        try {
            output.write(data);
            output.flush();
        } catch (IOException e) {
            throw new DriverIoException(e);
        }
    }

    @Override
    public void send(byte data) throws DriverIoException {
        try {
            output.write(data);
            output.flush();
        } catch (IOException e) {
            throw new DriverIoException(e);
        }
    }

    @Override
    public int read() throws DriverIoException {
        try {
            // Returns the next byte as 0 to 255, or -1 when no more data comes.
            return input.read();
        } catch (java.net.SocketTimeoutException e) {
            // Over TCP a read timeout ends the data, as -1 does on a serial port.
            return -1;
        } catch (IOException e) {
            throw new DriverIoException(e);
        }
    }

    @Override
    public byte[] readFully() throws DriverIoException {

        // Over TCP only the bytes already available are taken in one read, so the result can be
        // empty if the reply has not arrived yet; on a serial port it keeps reading in 128-byte
        // chunks until the stream returns -1.
        ByteArrayBuilder dataBuilder = new ByteArrayBuilder();

        try {
            if(isTCPConnection) {
                if (input.available() > 0) {
                    byte[] buffer = new byte[input.available()];
                    int len = input.read(buffer);
                    if (len != -1)
                        dataBuilder.write(buffer, 0, len);
                }
            }else {
                byte[] buffer = new byte[INPUT_BUFFER_SIZE];
                int len;
                while ((len = input.read(buffer)) != -1) {
                    dataBuilder.write(buffer, 0, len);
                }
            }
        } catch (IOException e) {
            throw new DriverIoException(e);
        }

        return dataBuilder.toByteArray();
    }

    @Override
    public String getStringCharset() {
        return stringCharset;
    }

    @Override
    public void setStringCharset(String stringCharset) {
        this.stringCharset = stringCharset;
    }

    @Override
    public Charset getCharset() {
        // The name is compared case-insensitively, so changing only letter case keeps the cached
        // charset; a name unknown to the DOS provider falls back to Charset.forName, which throws
        // for unsupported names.
        if (charset == null || !charset.name().equalsIgnoreCase(stringCharset)) {
            charset = dosCharsetProvider.charsetForName(stringCharset);
            if (charset == null) {
                charset = Charset.forName(stringCharset);
            }
        }
        return charset;
    }

    protected byte[] stringToBytes(String value) {
        // A null string encodes to an empty array.
        if (value == null)
            return new byte[0];
        return value.getBytes(getCharset());
    }

    /**
     * Truncates the encoded bytes, not characters: 10 bytes with maxLength 8 keep the first 8, and
     * shorter arrays are returned as they are.
     */
    protected byte[] stringToBytes(String value, int maxLength) {
        byte[] bytes = stringToBytes(value);
        if (bytes.length > maxLength)
            return Arrays.copyOf(bytes, maxLength);
        return bytes;
    }

    protected String bytesToString(byte[] bytes) {
        return new String(bytes, getCharset());
    }

    /**
     * A null value counts as zero.
     */
    protected boolean isZeroOrNull(DestinyDecimal value) {
        return value == null || value.isEqualZero();
    }

    /**
     * Each resource is closed only if it was created, so close can be called after a partial
     * connect on either path.
     */
    @Override
    public void close() throws IOException {
        if (input != null)
            input.close();

        if (output != null)
            output.close();

        if (port != null)
            port.close();

        if(socket != null)
            socket.close();
    }
}
