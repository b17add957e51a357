/*
 * Builds checksummed command frames for a fiscal printer, writes them to an inherited output
 * stream, and reads back status bytes and numeric error codes. Each public operation assembles an
 * order body in a ByteArrayBuilder from decimal ids, amounts, text fields and CR, ';' or '/'
 * separators. sendOrder then wraps the body as start marker, body, two-digit XOR hex checksum and
 * end marker, and writes and flushes it. Open, item, cancel, payment, deposit and mode orders are
 * followed by a status-byte query, and a cleared last-command bit leads to a readLastError order
 * and an OrderException carrying the code. Receipt-closing orders skip that check and instead poll
 * status until the printer leaves the transaction state, cancelling the receipt when a valid error
 * code is read.
 */
package pl.qualanix.lib.fiscalprinters.posnet.driver;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.List;

import pl.qualanix.enums.CloseDiscountType;
import pl.qualanix.enums.DepositServiceActionType;
import pl.qualanix.enums.DiscountDescType;
import pl.qualanix.enums.ErrorHandlingMode;
import pl.qualanix.enums.ItemDiscountType;
import pl.qualanix.enums.PaymentFormActionType;
import pl.qualanix.enums.PaymentType;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.fiscalprinters.FiscalPrinterDriverAbs;
import pl.qualanix.lib.fiscalprinters.exceptions.DriverIoException;
import pl.qualanix.lib.fiscalprinters.exceptions.OrderException;
import pl.qualanix.lib.utils.serialio.ByteArrayBuilder;
import pl.qualanix.lib.utils.serialio.SerialPortUtils;

/**
 * Relies on the inherited output stream and on the send, read, readFully, stringToBytes,
 * bytesToString and isZeroOrNull helpers for all byte I/O and text encoding.
 */
@SuppressWarnings("WeakerAccess")
public class PosnetFiscalPrinterDriver extends FiscalPrinterDriverAbs {

    /**
     * Pause in milliseconds in checkLastTransactionAfterClose, taken before the first status poll
     * and again on each loop pass.
     */
    public static final int SLEEP_CHECK_CLOSE_LAST_TRANS = 100;
    /**
     * Pause in milliseconds before each single-byte read in readEnqStatus and between retries in
     * readLastError, so one readEnqStatus call takes at least two of these pauses (200 ms).
     */
    public static final int SLEEP_READ_ENQ_STATUS = 100;
    /**
     * Caps the additional footer lines in the CloseReceiptData close; the other close overloads
     * cap at the literal 3, the same value, and drop any extra lines without error.
     */
    public static final int MAX_ADDITIONAL_LINES = 3;

    //printer frame constants
    private static final byte ESC = 0x1b;
    private static final byte SEP_CR = 0x0d; //separator CR
    private static final byte SEP_SLASH = 0x2f; //separator slash /
    private static final byte SEP_SEMICOLON = 0x3b; //separator semicolon ;
    /**
     * Every order opens with ESC 'P' and closes with ESC '\'. The start marker is left out of the
     * checksum, while the end marker comes after it; see finalizeOrder.
     */
    private static final byte[] ORDER_START_FRAME = new byte[]{ESC, 'P'};
    private static final byte[] ORDER_END_FRAME = new byte[]{ESC, '\\'};

    /**
     * Formats every Number and DestinyDecimal that passes through numberToString: at most two
     * fraction digits, no grouping and '.' as the decimal point. For example, 12.5 gives "12.5",
     * 7.0 gives "7" and 1234567.891 gives "1234567.89". The one static instance is shared by all
     * driver instances.
     */
    protected static final DecimalFormat decimalFormat;

    static {
        // Only the decimal separator is overridden; other symbols, such as the minus sign, still
        // come from the default locale.
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        otherSymbols.setDecimalSeparator('.');

        decimalFormat = new DecimalFormat("#######.##", otherSymbols);
    }

    /**
     * Decoded from the last byte the printer returns to the request in readEnqStatus. The trailing
     * comments count each flag's order from the highest used bit, bit 3, down to bit 0.
     */
    public static class EnqStatus {
        public boolean isFiscalState; //= first in order
        public boolean isLastCommandSuccessful;//= second in order
        public boolean isDuringTransaction;//= third in order
        public boolean isLastTransactionSuccessful;//= forth in order
    }

    /**
     * Decoded from one byte returned by readDleStatus: bit 2 is online, bit 1 is paper or power,
     * and bit 0 is driver or mechanism, matching the ordering comments from the highest used bit
     * down.
     */
    public static class DleStatus {
        public boolean isOnline; //= third in order
        public boolean isNoPaperOrNoEnergy;//= second in order
        public boolean isDriverOrMechanismError;//= first in order
    }

    /**
     * Checksums the whole array; order framing uses the ranged overload instead, so that the start
     * marker stays out.
     */
    protected byte[] calculateChecksum(byte[] toChecksum) {
        return calculateChecksum(toChecksum, 0, toChecksum.length);
    }

    /**
     * An interruption is printed and not rethrown, so the caller continues as though the full
     * pause had elapsed, and the thread's interrupted flag stays cleared.
     */
    private void sleep(long milis) {
        try {
            Thread.sleep(milis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * XORs the bytes of the range into a seed of 0xff and returns the low eight bits as two
     * lowercase ASCII hex digits. For example, bytes 0x01 and 0x02 give 0xff^0x01=0xfe, then
     * 0xfe^0x02=0xfc, so the result is the bytes of "fc". An empty range returns "ff".
     */
    protected byte[] calculateChecksum(byte[] toChecksum, int off, int len) {

        //XOR of all bytes starting from frame start
        int check = 0xff;
        for (int i = off; i < off + len; i++) {
            // Java bytes are signed, so a byte of 0x80 or above sign-extends and sets the upper 24
            // bits of check; the substring step below removes them. For example, 0xff ^ (byte)0x80
            // is 0xffffff7f, hex "ffffff7f", which is trimmed to "7f".
            check ^= toChecksum[i];
        }

        //to hex
        String resStr = Integer.toHexString(check);

        // Values below 0x10 produce a single hex digit (0x05 gives "5"), so the value is padded to
        // "05" and the checksum is always two characters.
        while (resStr.length() < 2) {
            resStr = "0" + resStr;
        }

        if (resStr.length() > 2) {
            resStr = resStr.substring(resStr.length() - 2);
        }

        byte[] result = resStr.getBytes();

        return result;
    }


    /**
     * Must be written first in an order, so that finalizeOrder can skip exactly
     * ORDER_START_FRAME.length bytes when checksumming.
     */
    protected void initOrder(ByteArrayBuilder orderBody) {
        orderBody.write(ORDER_START_FRAME);
    }

    /**
     * The checksum covers everything written after the start marker, which is the order body, and
     * is appended before the end marker. A body of bytes 0x01 0x02 becomes ESC P 0x01 0x02 'f' 'c'
     * ESC \.
     */
    protected void finalizeOrder(ByteArrayBuilder orderBody) {
        byte[] bytes = orderBody.toByteArray();
        byte[] checksum = calculateChecksum(bytes, ORDER_START_FRAME.length, bytes.length - ORDER_START_FRAME.length);
        orderBody.write(checksum);
        orderBody.write(ORDER_END_FRAME);
    }

    /**
     * Queries the status byte and treats the order as failed only when the last-command flag is
     * clear. The error code stays -1 when readLastError throws and may be 0 when its reply is
     * slow; the OrderException is thrown in every such case.
     */
    protected void checkLastOrderStatus() throws DriverIoException, OrderException {
        EnqStatus enqStatus = readEnqStatus();
        if (!enqStatus.isLastCommandSuccessful) {
            long errCode = -1;

            try {
                // readLastError sends its own order with checking disabled, so this call cannot
                // recurse back into checkLastOrderStatus.
                errCode = readLastError();
            } catch (Exception ignored) {
            }

            OrderException orderException = new OrderException("Bład podczas wykonywania rozkazu na drukarce. Kod błędu: " + errCode);
            orderException.setErrorCode(errCode);
            throw orderException;
        }
    }

    /**
     * Wraps a raw body in start marker, checksum and end marker, writes it to the inherited output
     * stream and flushes so the printer receives it at once. An IOException becomes
     * DriverIoException; an OrderException can come only from the optional status check
     * afterwards.
     */
    protected void sendOrder(byte[] orderBodyBuilder, boolean checkForErrors) throws DriverIoException, OrderException {

        ByteArrayBuilder orderBuilder = new ByteArrayBuilder();

        initOrder(orderBuilder);
        orderBuilder.write(orderBodyBuilder);
        finalizeOrder(orderBuilder);
        try {
            orderBuilder.writeTo(output);
            output.flush();
        } catch (IOException e) {
            throw new DriverIoException(e);
        }

        // Close orders pass false and poll status themselves in checkLastTransactionAfterClose,
        // and readLastError passes false so that error reporting triggers no further status check.
        if (checkForErrors) {
            checkLastOrderStatus();
        }
    }

    protected void sendOrder(ByteArrayBuilder orderBody, boolean checkForErrors) throws DriverIoException, OrderException {
        sendOrder(orderBody.toByteArray(), checkForErrors);
    }

    /**
     * A null value yields zero bytes, which leaves an empty field between separators, such as
     * "//".
     */
    protected byte[] numberToBytes(Number value) {
        String text = (value == null) ? "" : numberToString(value);
        return stringToBytes(text);
    }

    /**
     * Follows the same null rule as the Number overload and formats the wrapped value obtained
     * from getValue.
     */
    protected byte[] numberToBytes(DestinyDecimal value) {
        String text = (value == null) ? "" : numberToString(value.getValue());
        return stringToBytes(text);
    }

    /**
     * Integers are sent as decimal ASCII digits; for example, 42 gives "42" and -3 gives "-3".
     */
    protected byte[] intToBytes(int value) {
        return stringToBytes(String.valueOf(value));
    }


    /**
     * Rounds to two decimals with the shared decimalFormat; see that field's comment for examples.
     */
    protected String numberToString(Number value) {
        return decimalFormat.format(value);
    }

    /**
     * Count and unit share one field, joined by a space after digits are stripped from the unit.
     * For example, 2.5 with "kg" gives "2.5 kg", and 3 with "" gives "3". countMU must not be
     * null, because isEmpty is called on it.
     */
    protected byte[] itemCountToByte(Number count, String countMU) {

        String countString = numberToString(count);

        if (countMU.isEmpty()) {
            return stringToBytes(countString);
        } else {
            return stringToBytes(countString + " " + verifyMU(countMU));
        }
    }

    /**
     * The cast keeps the low eight bits of the char: an ASCII letter such as 'A' becomes 0x41,
     * while characters above 0xff lose their upper bits.
     */
    protected byte PTUToByte(char PTU) {
        return (byte) PTU;
    }

    /**
     * Flags are sent as the ASCII digits '1' and '0', not as raw 1 and 0 bytes.
     */
    protected byte booleanToByte(boolean value) {
        if (value) {
            return '1';
        } else {
            return '0';
        }
    }

    /**
     * Searches for the start marker followed by the expected answer code, and for the end marker,
     * then returns the bytes between the end of that prefix and the end marker. With answer code
     * C, a reply ESC P C x y ESC \ returns x y. If either marker is missing, an OrderException
     * listing the raw bytes is thrown.
     */
    protected byte[] getOrderData(byte[] answer, byte[] answerCode) throws OrderException {
        byte[] orderStart = SerialPortUtils.concatArrays(ORDER_START_FRAME, answerCode);
        int orderStartIndex = SerialPortUtils.find(orderStart, answer);
        int orderEndIndex = SerialPortUtils.find(ORDER_END_FRAME, answer);

        if (orderStartIndex == -1 || orderEndIndex == -1) {
            throw new OrderException("Nieprawidłowy format otrzymanej wiadomości :" + Arrays.toString(answer));
        }

        return Arrays.copyOfRange(answer, orderStartIndex + orderStart.length, orderEndIndex);
    }

    /**
     * Sends a one-byte status request, then keeps reading one byte every 100 ms until read returns
     * -1. Any bytes queued earlier are consumed this way, and only the newest status byte is
     * decoded. The first read is taken as the answer when no later byte arrives.
     */
    public EnqStatus readEnqStatus() throws DriverIoException {
        send((byte) 0x05);

        sleep(SLEEP_READ_ENQ_STATUS);
        //read until -1
        byte answer = (byte) read();
        // Starting at 0 ensures at least one extra read before the loop can stop.
        byte next = 0;
        while (next != -1) {
            sleep(SLEEP_READ_ENQ_STATUS);
            // The int from read is cast to byte, so both end of data and a received 0xff byte
            // compare equal to -1 and end the loop.
            next = (byte) read();
            if (next != -1) {
                answer = next;
            }
        }

        // Bits 3 to 0 of the final byte fill the four flags. checkLastOrderStatus uses bit 2, and
        // checkLastTransactionAfterClose uses bits 1 and 0.
        EnqStatus result = new EnqStatus();
        result.isFiscalState = SerialPortUtils.isBitSet(answer, 3);
        result.isLastCommandSuccessful = SerialPortUtils.isBitSet(answer, 2);
        result.isDuringTransaction = SerialPortUtils.isBitSet(answer, 1);
        result.isLastTransactionSuccessful = SerialPortUtils.isBitSet(answer, 0);

        return result;
    }

    /**
     * Unlike readEnqStatus, this reads exactly one byte right after sending, with no pause and no
     * draining of further bytes.
     */
    public DleStatus readDleStatus() throws DriverIoException {
        send((byte) 0x10);

        byte answer = (byte) read();

        DleStatus result = new DleStatus();
        result.isOnline = SerialPortUtils.isBitSet(answer, 2);
        result.isNoPaperOrNoEnergy = SerialPortUtils.isBitSet(answer, 1);
        result.isDriverOrMechanismError = SerialPortUtils.isBitSet(answer, 0);

        return result;
    }

    //return last error code
    public long readLastError() throws DriverIoException, OrderException {

        byte[] orderBody = new byte[]{0x30, 0x23, 0x6e};

        // The order is sent without the status check, which would otherwise call back into
        // readLastError when the last command had failed.
        sendOrder(orderBody, false);

        // Each readFully result replaces the previous response rather than being appended to it.
        // Polling stops once a read yields at least 6 bytes, or after 50 retries, which is about 5
        // seconds of pauses.
        byte[] response = readFully();

        int count = 0;
        while (response.length < 6 && count < 50) {
            sleep(SLEEP_READ_ENQ_STATUS);
            response = readFully();
            count++;
        }

        // If 30 or more retries were needed, including the case where all 50 fell short, 0 is
        // returned without parsing. Callers treat 0 as no valid code:
        // checkLastTransactionAfterClose keeps waiting, and the exceptions carry code 0.
        if (count > 29) {
            return 0;
        }

        // Only the bytes between the answer prefix and the end marker are parsed. A non-numeric
        // payload makes Long.valueOf throw NumberFormatException, which the callers in this class
        // catch and replace with -1.
        byte[] responeData = getOrderData(response, new byte[]{0x31, 0x23, 0x45});
        String responseString = bytesToString(responeData);

        long result = Long.valueOf(responseString);

        return result;
    }

    //open receipt
    public void openReceipt() throws DriverIoException, OrderException {
        // A fixed order body sent with the status check, so a refusal surfaces as an
        // OrderException.
        byte[] orderBody = new byte[]{0x30, 0x24, 0x68};
        sendOrder(orderBody, true);
    }

    public void receiptItem(
            int lineNumber, //numer sekwencyjny pozycji- poz. 1
            String itemName, //nazwa towaru - max. 40 znaków.- poz. 2
            double itemCount, //ilość sprzedanego towaru lub usługi - poz. 3
            String countMU, //symbol miary ilości  (poz. 4),  oraz PTU (poz.5) - Wymagane żrodło danych. DANE SA KONKATENOWANE RAZEM
            char PTU,
            DestinyDecimal price,   //rozdzielone przez separator / (0x2f)
            DestinyDecimal gross    //cena jednostkowa brutto, oraz wartosc poz.  (poz. 6,7,) - Wymagane żródło danych. DANE SA KONKATENOWANE RAZEM
    ) throws DriverIoException, OrderException {


        ByteArrayBuilder orderBuilder
                = new ByteArrayBuilder()

                .write(intToBytes(lineNumber))
                .write((byte) 0x24, (byte) 0x6c)
                .write(stringToBytes(itemName, 40))

                .write((byte) 0x0d)
                .write(itemCountToByte(itemCount, countMU))
                .write((byte) 0x0d)
                .write(PTUToByte(PTU))
                .write((byte) 0x2f)
                .write(stringToBytes(new DestinyPrimitive(price).formatCurrency(2, ".", "")))
                .write((byte) 0x2f)
                .write(stringToBytes(new DestinyPrimitive(gross).formatCurrency(2, ".", "")))
                .write((byte) 0x2f);


        sendOrder(orderBuilder, true);
    }

    //additional options for discount
    public void receiptItem(
            int lineNumber,//numer sekwencyjny pozycji (poz. 1)
            ItemDiscountType discountType,//rodzaj stawki podatkowej dodatkowej (poz. 2)
            String itemName,//nazwa towaru - max. 40 znaków. (poz. 3)
            double itemCount,//ilość sprzedanego towaru lub usługi (poz. 4)
            String countMU,//symbol miary ilości  (poz. 5),  oraz PTU (poz.6) - Wymagane żrodło danych. DANE SA KONKATENOWANE RAZEM
            char PTU,
            DestinyDecimal price,//rozdzielone przez separator / (0x2f)
            DestinyDecimal gross,//cena jednostkowa brutto, oraz wartosc poz.  (poz. 7,8) - Wymagane żródło danych. DANE SA KONKATENOWANE RAZEM
            DestinyDecimal discount//wartość upustu/narzutu (poz. 9)
    ) throws DriverIoException, OrderException {


        // Uses the same layout as the plain item, with ';' and the discountType id inserted after
        // the line number and a '/'-terminated discount value added after gross. Price, gross and
        // discount go through numberToBytes here, so 5 becomes "5" and a null amount leaves an
        // empty field. discountType must be non-null.
        ByteArrayBuilder orderBuilder
                = new ByteArrayBuilder()

                .write(intToBytes(lineNumber))
                .write((byte) 0x3b)
                .write(intToBytes(discountType.getId()))
                .write((byte) 0x24, (byte) 0x6c)
                .write(stringToBytes(itemName, 40))

                .write((byte) 0x0d)
                .write(itemCountToByte(itemCount, countMU))
                .write((byte) 0x0d)
                .write(PTUToByte(PTU))
                .write((byte) 0x2f)
                .write(numberToBytes(price))
                .write((byte) 0x2f)
                .write(numberToBytes(gross))
                .write((byte) 0x2f)
                .write(numberToBytes(discount))
                .write((byte) 0x2f);

        sendOrder(orderBuilder, true);
    }

    //discount type and value are sent only when the discount is non-zero
    public void receiptItem(
            int lineNumber,//numer sekwencyjny pozycji (poz. 1)
            ItemDiscountType discountType,//rodzaj stawki podatkowej dodatkowej (poz. 2)
            DiscountDescType discountDescType,//flaga upustu globalnego (poz. 3)
            String itemName,//nazwa towaru - max. 40 znaków. (poz. 4)
            double itemCount,//ilość sprzedanego towaru lub usługi (poz. 5)
            String countMU,//symbol miary ilości  (poz. 6),  oraz PTU (poz.7) - Wymagane żrodło danych. DANE SA KONKATENOWANE RAZEM
            char PTU,
            DestinyDecimal price,//rozdzielone przez separator / (0x2f)
            DestinyDecimal gross,//cena jednostkowa brutto, oraz wartosc poz.  (poz. 8,9) - Wymagane żródło danych. DANE SA KONKATENOWANE RAZEM
            DestinyDecimal discount,//wartość upustu/narzutu (poz. 10)
            String discountName,//nazwa upustu (poz. 11)
            String itemDesc//opis pozycji (poz. 12)
    ) throws DriverIoException, OrderException {
        // The line number and ';' are always written. The discountType id with its ';' and the
        // trailing discount value are written only when discount is non-zero, so a zero discount
        // gives the plain item layout plus a ';' after the line number. discount and itemDesc must
        // be non-null, because both are dereferenced.
        ByteArrayBuilder orderBuilder = new ByteArrayBuilder();

        boolean isItemDesc = !itemDesc.trim().isEmpty();
        boolean isDiscount = !discount.isEqualZero();

        orderBuilder
                .write(intToBytes(lineNumber))
                .write((byte) 0x3b);
        if (isDiscount) {
            orderBuilder.write(intToBytes(discountType.getId()))
                    .write((byte) 0x3b);
        }
        orderBuilder.write((byte) 0x24, (byte) 0x6c)
                .write(stringToBytes(itemName, 40))

                .write((byte) 0x0d)
                .write(itemCountToByte(itemCount, countMU))
                .write((byte) 0x0d)
                .write(PTUToByte(PTU))
                .write((byte) 0x2f)
                .write(stringToBytes(new DestinyPrimitive(price).formatCurrency(2, ".", "")))
                .write((byte) 0x2f)
                .write(stringToBytes(new DestinyPrimitive(gross).formatCurrency(2, ".", "")))
                .write((byte) 0x2f);

        // Must use the same isDiscount test as the header, so that the discount type and the
        // discount value appear together or not at all.
        if (isDiscount) {
            orderBuilder.write(stringToBytes(new DestinyPrimitive(discount).formatCurrency(2, ".", "")))
                    .write((byte) 0x2f);
        }

        sendOrder(orderBuilder, true);
    }

    //cancels receipt
    public void cancelReceipt() throws DriverIoException, OrderException {
        // Sent with the status check, so a refused cancel propagates as an OrderException;
        // checkLastTransactionAfterClose depends on this when it cancels after a failed close.
        byte[] orderBody = new byte[]{0x30, 0x24, 0x65};
        sendOrder(orderBody, true);
    }

    /**
     * The header is a fixed byte and ';', followed by the command bytes, the currency code, CR,
     * and payment and total, each ended by '/'. The order is sent unchecked, and completion is
     * verified by polling in checkLastTransactionAfterClose.
     */
    public void closeReceipt(
            String code,// kod przelicznika walut. (poz. 0),
            DestinyDecimal payment,// przekazana kwota przy płatności przelicznikiem (poz. 1)
            DestinyDecimal total //wartość całkowita rachunku w złotówkach (poz. 2).
    ) throws DriverIoException, OrderException {
        ByteArrayBuilder orderBuilderBuilder = new ByteArrayBuilder();
        orderBuilderBuilder
                .write((byte) 0x31)
                .write((byte) 0x3b)
                .write((byte) 0x24, (byte) 0x65)
                .write(stringToBytes(code))
                .write((byte) 0x0d)
                .write(numberToBytes(payment))
                .write((byte) 0x2f)
                .write(numberToBytes(total))
                .write((byte) 0x2f);

        sendOrder(orderBuilderBuilder, false);
        checkLastTransactionAfterClose();
    }

    /**
     * Waits 100 ms, then polls status for as long as the printer reports a transaction in
     * progress; the loop has no retry limit. Inside the loop, a failed-transaction flag aborts
     * only when readLastError returns a code above 0, in which case the receipt is cancelled and
     * an OrderException is thrown. Codes of 0 or -1 keep the loop running. After the loop, a
     * cleared last-transaction flag throws with whatever code was read, possibly 0 or -1.
     */
    private void checkLastTransactionAfterClose() throws DriverIoException, OrderException {

        //todo implement retries?
        sleep(SLEEP_CHECK_CLOSE_LAST_TRANS);
        EnqStatus enqStatus = readEnqStatus();

        // check is during transaction
        while (enqStatus.isDuringTransaction) {
            sleep(SLEEP_CHECK_CLOSE_LAST_TRANS);
            enqStatus = readEnqStatus();

            //check is last transaction successful
            if (!enqStatus.isLastTransactionSuccessful) {

                long errCode = -1;

                try {
                    errCode = readLastError();
                } catch (Exception ignored) {
                }

                if (errCode > 0/*means valid error code*/) {
                    // If the cancel order fails its own status check, that OrderException
                    // propagates instead of the one built below.
                    cancelReceipt();
                    OrderException orderException = new OrderException("Błąd podczas fiskalizacji dokumentu - transakcja trwa po zamknięciu paragonu. Kod błędu: " + errCode);
                    orderException.setErrorCode(errCode);
                    throw orderException;
                }
            }
        }

        // This test uses the last status that was read. When the first poll already shows no
        // transaction, it is the only check made.
        if (!enqStatus.isLastTransactionSuccessful) {
            long errCode = -1;
            try {
                errCode = readLastError();
            } catch (Exception ignored) {
            }
            OrderException orderException = new OrderException("Błąd podczas fiskalizacji dokumentu. Kod błędu: " + errCode);
            orderException.setErrorCode(errCode);
            throw orderException;
        }
    }

    /**
     * Works like the code/payment/total close, but discountPercent is written as decimal digits
     * between the leading fixed byte with its ';' and the command bytes, with no ';' after it.
     */
    public void closeReceipt(
            int discountPercent,  //int 0-10000 (poz. 0), w stosunku do krzywych kas podany rabat/narzut na cały paragon.
            String code, //termin, ważność (poz. 1) kod przelicznika walut (poz. 2)
            DestinyDecimal payment,//przekazana kwota przy płatności przelicznikiem
            DestinyDecimal total) //wartość całkowita rachunku w złotówkach (poz. 3).
            throws DriverIoException, OrderException {
        ByteArrayBuilder orderBuilder = new ByteArrayBuilder();
        orderBuilder
                .write((byte) 0x31)
                .write((byte) 0x3b)
                .write(intToBytes(discountPercent))
                .write((byte) 0x24, (byte) 0x65)
                .write(stringToBytes(code))
                .write((byte) 0x0d)
                .write(numberToBytes(payment))
                .write((byte) 0x2f)
                .write(numberToBytes(total))
                .write((byte) 0x2f);
        sendOrder(orderBuilder, false);
        checkLastTransactionAfterClose();
    }

    public void closeReceipt(
            int discountPercent,//int 0-10000 (poz. 0), //w stosunku do krzywych kas podany rabat/narzut na cały paragon.
            CloseDiscountType discountType,//rodzaj upustu/narzutu (poz. 1)
            String code, // paragon jako kod ean-13 (poz. 2)
            DestinyDecimal payment,//przekazana kwota przy płatności przelicznikiem
            DestinyDecimal total,//wartość całkowita rachunku w złotówkach (poz. 3).
            List<String> additionalLines, // dodatkowe linie (poz. 4, poz d)
            DestinyDecimal discount //wartość upustu/narzutu (poz. e)
    ) throws DriverIoException, OrderException {
        // Header fields, each ended by ';', are: a fixed byte, discountPercent, the additional
        // line count, a fixed byte and the discountType id. After them come the command bytes,
        // code with a length limit of 3, CR, each sent line ended by CR, and then payment, total
        // and discount, each ended by '/'.
        ByteArrayBuilder orderBuilder = new ByteArrayBuilder();

        int additionalLinesCount = 0;
        if (additionalLines != null) {
            additionalLinesCount = (additionalLines.size() > 3) ? 3 : additionalLines.size();
        }

        orderBuilder
                .write((byte) 0x31)
                .write((byte) 0x3b)
                .write(intToBytes(discountPercent))
                .write((byte) 0x3b)
                .write(intToBytes(additionalLinesCount))
                .write((byte) 0x3b)
                .write((byte) 0x30)
                .write((byte) 0x3b)
                .write(intToBytes(discountType.getId()))
                .write((byte) 0x3b)
                .write((byte) 0x24, (byte) 0x65)
                .write(stringToBytes(code, 3))
                .write((byte) 0x0d);

        for (int i = 0; i < additionalLinesCount; i++) {
            orderBuilder.write(stringToBytes(additionalLines.get(i)))
                    .write((byte) 0x0d);
        }

        orderBuilder
                .write(numberToBytes(payment))
                .write((byte) 0x2f)
                .write(numberToBytes(total))
                .write((byte) 0x2f)
                .write(numberToBytes(discount))
                .write((byte) 0x2f);

        sendOrder(orderBuilder, false);
        checkLastTransactionAfterClose();
    }

    public void closeReceipt(
            //all the stuff in the same order
            CloseDiscountType discountType,//rodzaj upustu/narzutu (poz. 1)
            String code, // paragon jako kod ean-13 (poz. 2)

            //list of additional lines
            List<String> additionalLines,
            String cardName,//  nazwa forma płatności kartą (poz. 3a)
            String checkName,//nazwa forma płatności czekiem (poz. 3b)
            String bonName,//nazwa forma płatności bonem (poz. 3c)

            //block of data
            DestinyDecimal total,//wartość całkowita rachunku w złotówkach (poz. 3).
            DestinyDecimal discount,//wartość upustu/narzutu (poz. e)
            DestinyDecimal cash,//wartość płatności gotówką (poz. 4a)
            DestinyDecimal card,// wartość płatności kartą (poz. 4b)
            DestinyDecimal check,//wartość płatności czekiem (poz. 4c)
            DestinyDecimal bon,// wartość płatności bonem (poz. 4d)
            DestinyDecimal depositsRefunded, //depozyt zwracany
            DestinyDecimal depositsIssued) //wartosc wydającego depozytu
            throws DriverIoException, OrderException {
        ByteArrayBuilder orderBuilder = new ByteArrayBuilder();

        // Each payment amount becomes a '1'/'0' flag in the header, based on the inherited
        // isZeroOrNull test. The amount itself is still sent in the trailer, as an empty field
        // when null.
        boolean isCash = !isZeroOrNull(cash);
        boolean isCard = !isZeroOrNull(card);
        boolean isCheck = !isZeroOrNull(check);
        boolean isBon = !isZeroOrNull(bon);

        int additionalLinesCount = 0;
        if (additionalLines != null) {
            additionalLinesCount = (additionalLines.size() > 3) ? 3 : additionalLines.size();
        }
        // The header holds the line count, two fixed bytes, the discountType id, the cash, card,
        // check and bon flags, and the literal "0;0;0", separated by ';'. After it come the
        // command bytes, code with a limit of 3, and CR.
        orderBuilder
                .write(intToBytes(additionalLinesCount))
                .write((byte) 0x3b)
                .write((byte) 0x30)
                .write((byte) 0x3b)
                .write((byte) 0x30)
                .write((byte) 0x3b)
                .write(intToBytes(discountType.getId()))
                .write((byte) 0x3b)
                .write(booleanToByte(isCash))
                .write((byte) 0x3b)
                .write(booleanToByte(isCard))
                .write((byte) 0x3b)
                .write(booleanToByte(isCheck))
                .write((byte) 0x3b)
                .write(booleanToByte(isBon))
                .write((byte) 0x3b)
                .write(stringToBytes("0;0;0"))
                .write((byte) 0x24, (byte) 0x78)
                .write(stringToBytes(code, 3))//koszmar do obejscia
                .write((byte) 0x0d);


        // Up to three lines are written, and CRs then pad the block to five line slots: two lines
        // are followed by three empty slots, and zero lines give five. The count field still
        // reports only the real lines.
        for (int i = 0; i < additionalLinesCount; i++) {
            orderBuilder.write(stringToBytes(additionalLines.get(i)))
                    .write((byte) 0x0d);
        }

        for (int i = additionalLinesCount; i < 5; i++) {
            orderBuilder.write((byte) 0x0d);
        }

        // The card, check and bon names follow the line block, each ended by CR, in the same order
        // as their flags and amounts.
        orderBuilder
                .write(stringToBytes(cardName))
                .write((byte) 0x0d)
                .write(stringToBytes(checkName))
                .write((byte) 0x0d)
                .write(stringToBytes(bonName))
                .write((byte) 0x0d)
        ;

        // Writes eight amounts in fixed order, each ended by '/', then a final fixed byte and '/'.
        // Null amounts leave empty fields.
        orderBuilder
                .write(numberToBytes(total))
                .write((byte) 0x2f)
                .write(numberToBytes(discount))
                .write((byte) 0x2f)
                .write(numberToBytes(cash))
                .write((byte) 0x2f)
                .write(numberToBytes(card))
                .write((byte) 0x2f)
                .write(numberToBytes(check))
                .write((byte) 0x2f)
                .write(numberToBytes(bon))
                .write((byte) 0x2f)
                .write(numberToBytes(depositsRefunded))
                .write((byte) 0x2f)
                .write(numberToBytes(depositsIssued))
                .write((byte) 0x2f)
                .write((byte) 0x30)
                .write((byte) 0x2f);

        sendOrder(orderBuilder, false);
        checkLastTransactionAfterClose();
    }

    public void closeReceipt(
            CloseReceiptData data
    ) throws DriverIoException, OrderException {

        // additionalLines, depositsIn, depositsOut, paymentForms, cash and discountType must be
        // non-null, because they are dereferenced. Each header count comes from the same list that
        // is later iterated, so the repeated blocks match their counts; only the additional lines
        // are capped, at MAX_ADDITIONAL_LINES.
        ByteArrayBuilder orderBuilder = new ByteArrayBuilder();

        int additionalLinesCount = (data.additionalLines.size() > MAX_ADDITIONAL_LINES) ? MAX_ADDITIONAL_LINES : data.additionalLines.size();
        int depositsIn = data.depositsIn.size();
        int depositsOut = data.depositsOut.size();
        // The system flag is '1' for any non-zero systemNumber, but systemNumber is sent as digits
        // later either way, so 0 is sent as "0".
        boolean isSystemNumber = data.systemNumber != 0;
        int paymentFormsCount = data.paymentForms.size();
        boolean isCash = data.cash.isEqualZero();

        orderBuilder
                .write(intToBytes(additionalLinesCount))     //liczba linii dodatkowych
                .write((byte) 0x3b)
                .write((byte) 0x30)                          //korekta rabatu
                .write((byte) 0x3b)
                .write((byte) 0x31)                          //flaga//obsługa płatności w złotówkach
                .write((byte) 0x3b)
                .write((byte) 0x30)                          //liczba kwot YY-07
                .write((byte) 0x3b)
                .write(intToBytes(data.discountType.getId()))//typ rabatu globalnego
                .write((byte) 0x3b)
                .write(intToBytes(depositsIn))               //liczba depozytów wchodzących
                .write((byte) 0x3b)
                .write(intToBytes(depositsOut))              //liczba depozytów wychodzących
                .write((byte) 0x3b)
                .write(booleanToByte(isSystemNumber))             //flaga, symbol systemu
                .write((byte) 0x3b)
                .write(intToBytes(paymentFormsCount))        //liczba funkcyjnych form płatności
                .write((byte) 0x3b)
                .write((byte) 0x30)                          //liczba praegnostycznych form płatności
                .write((byte) 0x3b)
                .write(booleanToByte(isCash))                   //obsługa wydawania reszty - czy zwracany wyliczone wg nominalów
                .write((byte) 0x3b);

        // The header ends with one id per payment form, each followed by ';', in list order. Names
        // and values are written later in the same order.
        for (CloseReceiptData.PaymentForm p : data.paymentForms) {
            orderBuilder.
                    write(intToBytes(p.paymentType.getId()))
                    .write((byte) 0x3b);
        }



        // The command bytes follow the header, then the cash number (limit 8), the cashier (limit
        // 32) and the system number, each ended by CR.
        orderBuilder
                .write((byte) 0x24, (byte) 0x79)
                .write(stringToBytes(data.cashNumber, 8))
                .write((byte) 0x0d)
                .write(stringToBytes(data.cashier, 32))
                .write((byte) 0x0d)
                .write(intToBytes(data.systemNumber))
                .write((byte) 0x0d);


        // Lines use a length limit of 40 here, while the payment names below use 16.
        for (int i = 0; i < additionalLinesCount; i++) {
            orderBuilder.write(stringToBytes(data.additionalLines.get(i), 40))
                    .write((byte) 0x0d);
        }

        for (CloseReceiptData.PaymentForm p : data.paymentForms) {
            orderBuilder
                    .write(stringToBytes(p.name, 16))
                    .write((byte) 0x0d);
        }


        // Deposits are written column by column: all incoming numbers, then all incoming counts,
        // then the same two blocks for outgoing deposits. Incoming deposits (7, 2) and (9, 1) give
        // the block 7 CR 9 CR 2 CR 1 CR.
        for (CloseReceiptData.Deposit d : data.depositsIn) {
            orderBuilder.write(intToBytes(d.number))
                    .write((byte) 0x0d);
        }

        for (CloseReceiptData.Deposit d : data.depositsIn) {
            orderBuilder.write(intToBytes(d.count))
                    .write((byte) 0x0d);
        }

        for (CloseReceiptData.Deposit d : data.depositsOut) {
            orderBuilder.write(intToBytes(d.number))
                    .write((byte) 0x0d);
        }

        for (CloseReceiptData.Deposit d : data.depositsOut) {
            orderBuilder.write(intToBytes(d.count))
                    .write((byte) 0x0d);
        }

        // The trailer amounts are total, a fixed byte, discount and cash; then one value per
        // payment form, a fixed byte, and the incoming and outgoing deposit prices, each ended by
        // '/'.
        orderBuilder
                .write(numberToBytes(data.total))
                .write((byte) 0x2f)
                .write((byte) 0x30)
                .write((byte) 0x2f)
                .write(numberToBytes(data.discount))
                .write((byte) 0x2f)
                .write(numberToBytes(data.cash))
                .write((byte) 0x2f);

        for (CloseReceiptData.PaymentForm p : data.paymentForms) {
            orderBuilder.write(numberToBytes(p.value))
                    .write((byte) 0x2f);
        }

        orderBuilder
                .write((byte) 0x30)
                .write((byte) 0x2f);


        for (CloseReceiptData.Deposit d : data.depositsIn) {
            orderBuilder.write(numberToBytes(d.price))
                    .write((byte) 0x2f);

        }
        for (CloseReceiptData.Deposit d : data.depositsOut) {
            orderBuilder.write(numberToBytes(d.price))
                    .write((byte) 0x2f);
        }


        sendOrder(orderBuilder, false);
        checkLastTransactionAfterClose();

    }

    /**
     * The body is the action id, ';', the payment type id, the command bytes, the amount ended by
     * '/', and the name with a limit of 15 ended by CR. It is sent with the status check; a null
     * amount leaves an empty field.
     */
    public void paymentForm(
            PaymentFormActionType actionType, //typ operacji (poz. 1)
            PaymentType paymentType,//rodzaj płatności (poz. 2)
            DestinyDecimal amount,//wartość płatności (poz. 3)
            String name//nazwa płatności (poz. 4)
    ) throws DriverIoException, OrderException {

        ByteArrayBuilder orderBuilder = new ByteArrayBuilder();

        orderBuilder.write(intToBytes(actionType.getId()))
                .write((byte) 0x3b)
                .write(intToBytes(paymentType.getId()))
                .write((byte) 0x24, (byte) 0x62)

                .write(numberToBytes(amount))
                .write((byte) 0x2f)

                .write(stringToBytes(name, 15))
                .write((byte) 0x0d);

        sendOrder(orderBuilder, true);

    }

    /**
     * The action id and command bytes open the order, and number is written only when it is
     * non-zero, so 0 leaves an empty field before the CR. Then come count, CR, a fixed byte, '/',
     * price, '/', another fixed byte and '/'. The order is sent with the status check.
     */
    public void depositService(
            DepositServiceActionType actionType,//typ operacji (poz. 1)
            int number,//flaga określająca komunikat w jaki sposób kasa ma obsłużyć zwrot (poz. 2)
            int count,//ilość opakowań (poz. 3)
            DestinyDecimal price//cena sprzedaży (poz. 4)
    ) throws DriverIoException, OrderException {
        ByteArrayBuilder orderBuilder = new ByteArrayBuilder();
        orderBuilder
                .write(intToBytes(actionType.getId()))
                .write((byte) 0x24, (byte) 0x6c);

        if (number != 0/* dont send zero - then there is no attribute P*/) {
            orderBuilder.write(intToBytes(number));
        }

        orderBuilder.write((byte) 0x0d)
                .write(intToBytes(count))
                .write((byte) 0x0d)
                .write((byte) 0x50) //czy attiubut P1?
                .write((byte) 0x2f)
                .write(numberToBytes(price))
                .write((byte) 0x2f)
                .write((byte) 0x30) //to jest pytanie??? :)
                .write((byte) 0x2f)
        ;

        sendOrder(orderBuilder, true);

    }

    /**
     * The body is just the mode id as digits followed by two command bytes. It is sent with the
     * status check, so a rejected mode throws OrderException.
     */
    public void setErrorHandlingMode(
            ErrorHandlingMode errorHandlingMode
    ) throws DriverIoException, OrderException {
        ByteArrayBuilder orderBuilder = new ByteArrayBuilder();

        orderBuilder.write(intToBytes(errorHandlingMode.getId()))
                .write((byte) 0x23, (byte) 0x65);

        sendOrder(orderBuilder, true);
    }

    /**
     * Removes every digit character and keeps all other characters in order; for example, "kg2"
     * gives "kg" and "m3x" gives "mx". A null argument throws NullPointerException.
     */
    public String verifyMU(String countMU) {

        countMU = countMU.replace("0", "");
        countMU = countMU.replace("1", "");
        countMU = countMU.replace("2", "");
        countMU = countMU.replace("3", "");
        countMU = countMU.replace("4", "");
        countMU = countMU.replace("5", "");
        countMU = countMU.replace("6", "");
        countMU = countMU.replace("7", "");
        countMU = countMU.replace("8", "");
        countMU = countMU.replace("9", "");

        return countMU;
    }
}
