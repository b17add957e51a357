/*
 * Drives CommandMakeFiscal's private sendToFiscal through reflection against stub printer servers
 * speaking the Novitus XML and Posnet protocols, then inspects what each stub recorded as printed.
 * print starts a stub on a free local port, sends to it and always stops it afterwards.
 * assertPrinted checks the response and the single printed receipt text. The failure cases
 * override the stubs' closeReceipt, send a total that disagrees with the lines, or use a port
 * nothing listens on.
 */
package pl.qualanix.business.common.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.ServerSocket;

import org.junit.Test;

import pl.qualanix.business.common.options.FiscalPrinters;
import pl.qualanix.enums.DiscountType;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.fiscalprinters.SysConstFiscalPrinterProtocol;
import pl.qualanix.lib.fiscalprinters.datastructures.Receipt;
import pl.qualanix.lib.fiscalprinters.datastructures.ReceiptItem;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.stubs.fiscalprinter.FiscalPrinterStub;
import pl.qualanix.stubs.fiscalprinter.NovitusXmlPrinterStub;
import pl.qualanix.stubs.fiscalprinter.PosnetPrinterStub;

/**
 * make_fiscal's printing step (CommandMakeFiscal.sendToFiscal: connect to the port named
 * "TCP127.0.0.1:port", open, set up, print the receipt) through each printer driver against a
 * stand-in printer on 127.0.0.1.
 */
public class CommandMakeFiscalPrinterTest {

    /** Two lines, the second with a 10% discount, as getReceipt builds them: 37.50 + 18.00 = 55.50. */
    private static Receipt receipt(String total) {
        // The total comes from the argument, not from summing the lines, which lets
        // wrongTotalIsRefused pass 60.00 against lines worth 55.50.
        Receipt receipt = new Receipt();
        receipt.setTotal(new DestinyDecimal(total));
        receipt.setCashNumber("0");
        receipt.setCashier("00");
        receipt.getItems().add(new ReceiptItem(DiscountType.PERCENT_DISCOUNT, "", "Kawa ziarnista", 3, "szt", 'A',
                new DestinyDecimal("12.50"), new DestinyDecimal("37.50"), new DestinyDecimal(0)));
        receipt.getItems().add(new ReceiptItem(DiscountType.PERCENT_DISCOUNT, "", "Herbata", 2, "szt", 'B',
                new DestinyDecimal("10.00"), new DestinyDecimal("20.00"), new DestinyDecimal("10")));
        return receipt;
    }

    /**
     * Port 0 lets the stub bind any free port, and the returned number goes into the port string.
     * The finally block stops the stub even when the call throws, so no server is left running
     * into the next test.
     */
    private static HandlerResponse print(FiscalPrinterStub printer, Long protocol, Receipt receipt) throws Exception {
        int port = printer.start(0);
        try {
            return sendToFiscal(port, protocol, receipt);
        } finally {
            printer.stop();
        }
    }

    /**
     * sendToFiscal is private, hence getDeclaredMethod and setAccessible. The options row carries
     * only the TCP-prefixed host and port plus the protocol id. Anything the method throws arrives
     * wrapped in InvocationTargetException.
     */
    private static HandlerResponse sendToFiscal(int port, Long protocol, Receipt receipt) throws Exception {
        DestinyMap row = new DestinyMap();
        row.setParam("port", new DestinyPrimitive("TCP127.0.0.1:" + port));
        row.setParam("id_sys_const_list-fiscal_printer_protocol", new DestinyPrimitive(protocol));
        Method sendToFiscal = CommandMakeFiscal.class.getDeclaredMethod("sendToFiscal", FiscalPrinters.class, Receipt.class, String.class);
        sendToFiscal.setAccessible(true);
        return (HandlerResponse) sendToFiscal.invoke(new CommandMakeFiscal(), new FiscalPrinters(row, null), receipt, "1");
    }

    private static void assertPrinted(FiscalPrinterStub printer, HandlerResponse response) {
        // The failure message joins answerMsg and errorMessage so a refused print shows why.
        assertTrue(String.valueOf(response.answerMsg) + " " + response.errorMessage, response.success);
        // Exactly one receipt must reach the printer, so printing twice fails here as well as
        // printing nothing.
        assertEquals(1, printer.printed().size());
        String text = printer.printed().get(0);
        assertTrue(text, text.contains("Kawa ziarnista"));
        // The summary line must show the sum the lines add up to, 55.50, written with a dot.
        assertTrue(text, text.contains("SUMA PLN 55.50"));
    }

    /**
     * The timeout bounds a test whose socket exchange stops answering.
     */
    @Test(timeout = 60000)
    public void novitusPrintsTheReceipt() throws Exception {
        NovitusXmlPrinterStub printer = new NovitusXmlPrinterStub(null);
        assertPrinted(printer, print(printer, SysConstFiscalPrinterProtocol.NOVITUS_XML, receipt("55.50")));
    }

    @Test(timeout = 60000)
    public void posnetPrintsTheReceipt() throws Exception {
        PosnetPrinterStub printer = new PosnetPrinterStub(null);
        assertPrinted(printer, print(printer, SysConstFiscalPrinterProtocol.POSNET, receipt("55.50")));
    }

    /**
     * A printer that ends the receipt at once as a failed transaction (out of transaction mode at
     * the first status read) is reported as a failure, not taken as printed.
     */
    @Test(timeout = 60000)
    public void failedTransactionIsReported() throws Exception {
        // Instead of closing normally, this stub cancels the receipt and reports ERR_TOTAL. The
        // driver therefore sees the printer out of transaction mode at its first status read, and
        // that must come back as success false.
        NovitusXmlPrinterStub novitus = new NovitusXmlPrinterStub(null) {
            @Override
            protected synchronized void closeReceipt(BigDecimal total, String footer) {
                cancelReceipt();
                fail(ERR_TOTAL);
            }
        };
        HandlerResponse response = print(novitus, SysConstFiscalPrinterProtocol.NOVITUS_XML, receipt("55.50"));
        assertFalse(String.valueOf(response.answerMsg), response.success);

        // The same failure is repeated on the Posnet driver, which reads the printer state through
        // its own protocol.
        PosnetPrinterStub posnet = new PosnetPrinterStub(null) {
            @Override
            protected synchronized void closeReceipt(BigDecimal total, String footer) {
                cancelReceipt();
                fail(ERR_TOTAL);
            }
        };
        response = print(posnet, SysConstFiscalPrinterProtocol.POSNET, receipt("55.50"));
        assertFalse(String.valueOf(response.answerMsg), response.success);
    }

    /**
     * The printer refuses a total that differs from its lines; the receipt is cancelled, not printed.
     * A printer that cannot be reached is reported in the error the thin path shows the user.
     */
    @Test(timeout = 60000)
    public void wrongTotalIsRefused() throws Exception {
        NovitusXmlPrinterStub printer = new NovitusXmlPrinterStub(null);
        // Lines worth 55.50 are sent against a total of 60.00. The printer refuses, nothing is
        // recorded as printed and the response is a failure.
        HandlerResponse response = print(printer, SysConstFiscalPrinterProtocol.NOVITUS_XML, receipt("60.00"));
        assertFalse(response.success);
        assertEquals(0, printer.printed().size());

        // Binding port 0 and closing the socket at once yields a port with nothing listening for
        // now, so the connection attempt is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        response = sendToFiscal(closedPort, SysConstFiscalPrinterProtocol.NOVITUS_XML, receipt("55.50"));
        assertFalse(response.success);
        // Only the start of the error text is checked, so whatever detail follows the
        // connection-failure sentence may vary.
        assertTrue(String.valueOf(response.errorMessage), String.valueOf(response.errorMessage).startsWith("Nie udało się połączenie z drukarką."));
    }
}
