/*
 * Stand-in for a Posnet fiscal printer (Thermal protocol) reached over TCP/IP, a device not
 * present here: only the orders and status requests the program's Posnet driver sends.
 */
package pl.qualanix.stubs.fiscalprinter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

/**
 * Frames are ESC P, the order, two lowercase hex digits of 0xff XOR every order byte, ESC \. An
 * order is its numeric parameters (';' between), a two-character code, then text fields (CR after
 * each) and amounts ('/' after each). Served orders: #e error mode, $h open receipt, $l receipt
 * line, $e with first parameter 1 close receipt (text: code; amounts: payment, total), $e with 0
 * cancel receipt, #n last error (answered ESC P 1#E code ESC \). Status requests are single bytes:
 * ENQ (0x05) is answered with 0x60 plus bit 3 fiscal, bit 2 last order done, bit 1 transaction
 * open, bit 0 last transaction done; DLE (0x10) with 0x70 plus bit 2 online. Text is read as
 * single bytes; Polish letters of the printer's code page show as other characters in the
 * journal.
 */
public class PosnetPrinterStub extends FiscalPrinterStub {

    private static final int ESC = 0x1b;

    public PosnetPrinterStub(File journal) {
        super(journal);
    }

    @Override
    protected void serve(InputStream in, OutputStream out) throws IOException {
        int b;
        while ((b = in.read()) != -1) {
            if (b == 0x05) {
                out.write(enq());
                out.flush();
            } else if (b == 0x10) {
                out.write(0x74);
                out.flush();
            } else if (b == ESC && in.read() == 'P') {
                ByteArrayOutputStream frame = new ByteArrayOutputStream();
                int previous = -1;
                while ((b = in.read()) != -1) {
                    if (previous == ESC && b == '\\') {
                        break;
                    }
                    if (previous != -1) {
                        frame.write(previous);
                    }
                    previous = b;
                }
                byte[] reply = order(frame.toByteArray());
                if (reply != null) {
                    out.write(reply);
                    out.flush();
                }
            }
        }
    }

    private synchronized int enq() {
        int status = 0x60 | 0x08;
        if (lastCommandOk) status |= 0x04;
        if (duringTransaction) status |= 0x02;
        if (lastTransactionOk) status |= 0x01;
        return status;
    }

    private byte[] order(byte[] frame) throws IOException {
        if (frame.length < 4) {
            fail(ERR_FRAME);
            return null;
        }
        int check = 0xff;
        for (int i = 0; i < frame.length - 2; i++) {
            check ^= frame[i] & 0xff;
        }
        String sent = new String(frame, frame.length - 2, 2, StandardCharsets.ISO_8859_1);
        if (!String.format("%02x", check).equals(sent)) {
            fail(ERR_FRAME);
            return null;
        }
        String body = new String(frame, 0, frame.length - 2, StandardCharsets.ISO_8859_1);
        int codeAt = 0;
        while (codeAt < body.length() && (Character.isDigit(body.charAt(codeAt)) || body.charAt(codeAt) == ';')) {
            codeAt++;
        }
        if (codeAt + 2 > body.length()) {
            fail(ERR_UNKNOWN_COMMAND);
            return null;
        }
        String[] params = body.substring(0, codeAt).split(";");
        String code = body.substring(codeAt, codeAt + 2);
        String rest = body.substring(codeAt + 2);
        switch (code) {
            case "#e":
                synchronized (this) {
                    errorMode = Integer.parseInt(params[0]);
                }
                ok();
                return null;
            case "#n":
                long error;
                synchronized (this) {
                    error = lastError;
                }
                return ("\u001bP1#E" + error + "\u001b\\").getBytes(StandardCharsets.ISO_8859_1);
            case "$h":
                openReceipt();
                return null;
            case "$l":
                line(params, rest);
                return null;
            case "$e":
                if ("1".equals(params[0])) {
                    String[] texts = rest.split("\r", -1);
                    String[] amounts = texts[texts.length - 1].split("/", -1);
                    closeReceipt(amounts.length > 1 ? decimal(amounts[1]) : null, "kod " + texts[0]);
                } else {
                    cancelReceipt();
                }
                return null;
            default:
                fail(ERR_UNKNOWN_COMMAND);
                return null;
        }
    }

    /** params: line number [; discount type]; rest: name CR count[ unit] CR PTU/price/gross/[discount/] */
    private void line(String[] params, String rest) {
        String[] fields = rest.split("\r", -1);
        if (fields.length < 3) {
            fail(ERR_LINE);
            return;
        }
        String[] count = fields[1].split(" ", 2);
        String[] amounts = fields[2].split("/", -1);
        BigDecimal quantity = decimal(count[0]);
        BigDecimal price = amounts.length > 1 ? decimal(amounts[1]) : null;
        BigDecimal gross = amounts.length > 2 ? decimal(amounts[2]) : null;
        BigDecimal discount = amounts.length > 4 && !amounts[3].isEmpty() ? decimal(amounts[3]) : BigDecimal.ZERO;
        int discountType = params.length > 1 ? Integer.parseInt(params[1]) : 0;
        if (quantity == null || price == null || gross == null || discount == null) {
            fail(ERR_LINE);
            return;
        }
        addLine(fields[0], quantity, count.length > 1 ? count[1].trim() : "", amounts[0], price, gross, discount,
                discountType == 2 || discountType == 4, discountType == 3 || discountType == 4);
    }
}
