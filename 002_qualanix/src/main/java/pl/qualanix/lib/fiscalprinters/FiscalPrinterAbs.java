/*
 * Printer base that forwards connect, open and charset calls to the driver a subclass returns from
 * getDriver, passing its own class name as the application name on connect. afterConnect does
 * nothing unless overridden, and close skips a null driver.
 */
package pl.qualanix.lib.fiscalprinters;

import java.io.IOException;

import pl.qualanix.lib.fiscalprinters.exceptions.DriverIoException;
import pl.qualanix.lib.fiscalprinters.exceptions.OrderException;

public abstract class FiscalPrinterAbs implements FiscalPrinter {

    @Override
    public void connect(String portName, int waitTimeToOpenPort) throws DriverIoException {
        getDriver().connect(portName, getClass().getName(), waitTimeToOpenPort);
    }

    @Override
    public void open(int baudBase, int dataBits, int stopBits, int parity) throws DriverIoException {
        getDriver().open(baudBase, dataBits, stopBits, parity);
    }

    @Override
    public void afterConnect() throws DriverIoException, OrderException {

    }

    @Override
    public void setCharset(String charsetName) {
        getDriver().setStringCharset(charsetName);
    }

    @Override
    public String getCharset() {
        return getDriver().getStringCharset();
    }

    @Override
    public void close() throws IOException {
        FiscalPrinterDriver driver = getDriver();
        if (driver != null)
            driver.close();
    }
}
