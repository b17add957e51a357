package pl.qualanix.lib.fiscalprinters;

import java.io.Closeable;
import java.nio.charset.Charset;

import pl.qualanix.lib.fiscalprinters.exceptions.DriverIoException;

/**
 * Byte-level transport to a printer, either a serial port or a TCP socket. Text is turned into
 * bytes with the charset named by setStringCharset.
 */
public interface FiscalPrinterDriver extends Closeable {
    /**
     * Poida zestawić połączenie podanym portem
     * @param portName Nazwa portu
     * @throws DriverIoException
     */
    void connect(String portName) throws DriverIoException;

    /**
     * Metoda łącząca się z portem
     * @param portName Nazwa portu
     * @param appName Nazwa aplikacji
     * @param waitTimeToOpenPort Czas oczekiwania na otrzymanie połączenia
     * @throws DriverIoException
     */
    void connect(String portName, String appName, int waitTimeToOpenPort) throws DriverIoException;

    /**
     * Otwiera port szeregowy
     * @param baudBase Parametr baudBase
     * @param dataBits Ilość bitów danych
     * @param stopBits Liczba bitów stopu
     * @param parity Liczba bitów parzystości
     * @throws DriverIoException
     */
    void open(int baudBase, int dataBits, int stopBits, int parity) throws DriverIoException;

    /**
     * Wysyła dane do drukarki
     * @param data Tablica bajtów do wysłania
     * @throws DriverIoException
     */
    void send(byte[] data) throws DriverIoException;

    /**
     * Wysyła dane do drukarki
     * @param data bajt do wysłania
     * @throws DriverIoException
     */
    void send(byte data) throws DriverIoException;

    /**
     * Odczytuje bajt z drukarki
     * @return Odczytany bajt
     * @throws DriverIoException
     */
    int read() throws DriverIoException;

    /**
     * Odczytuje całe dane wysłane przez drukarkę
     * @throws DriverIoException
     */
    byte[] readFully() throws DriverIoException;

    /**
     * getStringCharset returns only the name. getCharset returns the Charset resolved from that
     * name.
     */
    String getStringCharset();
    void setStringCharset(String stringCharset);

    Charset getCharset();
}
