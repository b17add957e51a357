package pl.qualanix.lib.fiscalprinters;

import java.io.Closeable;

import pl.qualanix.lib.fiscalprinters.datastructures.Receipt;
import pl.qualanix.lib.fiscalprinters.exceptions.DriverIoException;
import pl.qualanix.lib.fiscalprinters.exceptions.OrderException;

/**
 * A fiscal printer model built on a FiscalPrinterDriver. The driver must be connected before open,
 * because open uses the port or socket that connect sets up. close releases the driver.
 */
public interface FiscalPrinter extends Closeable {

    /**
     * Łączy się ze wskazanym portem
     * @param portName Nazwa portu
     * @param waitTimeToOpenPort Czas oczekiwania na nawiązanie połączenia
     * @throws DriverIoException
     */
    void connect(String portName, int waitTimeToOpenPort) throws DriverIoException;

    /**
     * Otwiera port szeregowy i ustawia parametry połączenia
     * @param baudBase
     * @param dataBits
     * @param stopBits
     * @param parity
     * @throws DriverIoException
     */
    void open(int baudBase, int dataBits, int stopBits, int parity) throws DriverIoException;

    /**
     * Wykonywane po nawiązaniu połączenia
     * @throws DriverIoException
     */
    void afterConnect() throws DriverIoException, OrderException;

    /**
     * The driver that owns the port or socket; FiscalPrinterAbs sends every port and charset call
     * through it.
     */
    FiscalPrinterDriver getDriver();

    /**
     * Ustawia nową wartość kodowania znaków
     * @param charsetName Nazwa zestawu znaków
     */
    void setCharset(String charsetName);

    /**
     * Zwraca używane kodowanie znaków
     * @return
     */
    String getCharset();

    /**
     * Drukuje paragon
     * @param receipt
     */
    void printReceipt(Receipt receipt) throws DriverIoException, OrderException;
}
