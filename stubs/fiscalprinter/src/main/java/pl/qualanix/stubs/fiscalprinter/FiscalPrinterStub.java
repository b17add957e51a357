/*
 * Stand-in for a fiscal printer reached over TCP/IP (port name "TCP<ip>:<port>" in the program),
 * which is a device not present here. Shared part of the Posnet and Novitus XML stand-ins: the
 * listening socket on 127.0.0.1, the receipt being printed and the printed receipts.
 */
package pl.qualanix.stubs.fiscalprinter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the printer state both protocols report: fiscal mode, result of the last command, an open
 * transaction, result of the last transaction and the last error code. A receipt is opened, gets
 * lines, and is printed on close only when the total sent equals the sum of its lines; otherwise
 * the transaction stays open with an error, as the program's drivers expect.
 */
public abstract class FiscalPrinterStub {

    /** Error codes the stand-ins report. */
    public static final int ERR_FRAME = 1;
    public static final int ERR_UNKNOWN_COMMAND = 2;
    public static final int ERR_STATE = 3;
    public static final int ERR_LINE = 4;
    public static final int ERR_TOTAL = 5;

    protected boolean lastCommandOk = true;
    protected boolean duringTransaction = false;
    protected boolean lastTransactionOk = true;
    protected long lastError = 0;
    protected int errorMode = 0;

    private final List<String> lines = new ArrayList<>();
    private BigDecimal sum = BigDecimal.ZERO;
    private final List<String> printed = new ArrayList<>();
    private final File journal;
    private ServerSocket serverSocket;

    protected FiscalPrinterStub(File journal) {
        this.journal = journal;
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. Returns the port. */
    public int start(int port) throws IOException {
        serverSocket = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try (Socket socket = serverSocket.accept()) {
                    serve(new BufferedInputStream(socket.getInputStream()), new BufferedOutputStream(socket.getOutputStream()));
                } catch (IOException e) {
                    // connection ended or server closed
                }
            }
        }, getClass().getSimpleName());
        acceptor.setDaemon(true);
        acceptor.start();
        return serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        if (serverSocket != null) {
            serverSocket.close();
        }
    }

    /** The receipts printed so far, as their printed text. */
    public synchronized List<String> printed() {
        return new ArrayList<>(printed);
    }

    /** Reads the connection until it ends, answering as the printer does. */
    protected abstract void serve(InputStream in, OutputStream out) throws IOException;

    protected synchronized void ok() {
        lastCommandOk = true;
    }

    protected synchronized void fail(int code) {
        lastCommandOk = false;
        lastError = code;
    }

    protected synchronized void openReceipt() {
        if (duringTransaction) {
            fail(ERR_STATE);
            return;
        }
        lines.clear();
        sum = BigDecimal.ZERO;
        duringTransaction = true;
        ok();
    }

    /**
     * Adds a line; its value is price times quantity, less or plus the discount given as an amount
     * or a percent (negative discount types lower it).
     */
    protected synchronized void addLine(String name, BigDecimal quantity, String unit, String ptu, BigDecimal price,
            BigDecimal gross, BigDecimal discount, boolean percent, boolean surcharge) {
        if (!duringTransaction) {
            fail(ERR_STATE);
            return;
        }
        if (name.trim().isEmpty() || quantity.signum() <= 0 || price.signum() < 0 || !ptu.matches("[A-G]")
                || price.multiply(quantity).setScale(2, RoundingMode.HALF_UP).compareTo(gross.setScale(2, RoundingMode.HALF_UP)) != 0) {
            fail(ERR_LINE);
            return;
        }
        BigDecimal value = gross;
        if (discount != null && discount.signum() != 0) {
            BigDecimal change = percent ? gross.multiply(discount).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP) : discount;
            value = surcharge ? gross.add(change) : gross.subtract(change);
        }
        value = value.setScale(2, RoundingMode.HALF_UP);
        lines.add(String.format("%-24s %s%s x %s = %s %s", name.trim(), quantity.stripTrailingZeros().toPlainString(),
                unit.isEmpty() ? "" : " " + unit, price.setScale(2, RoundingMode.HALF_UP), value, ptu));
        sum = sum.add(value);
        ok();
    }

    /** Prints the receipt when the total matches the lines; otherwise reports ERR_TOTAL. */
    protected synchronized void closeReceipt(BigDecimal total, String footer) throws IOException {
        if (!duringTransaction) {
            fail(ERR_STATE);
            return;
        }
        if (total == null || total.compareTo(sum) != 0) {
            lastTransactionOk = false;
            fail(ERR_TOTAL);
            return;
        }
        StringBuilder text = new StringBuilder("PARAGON FISKALNY\n");
        for (String line : lines) {
            text.append(line).append('\n');
        }
        text.append("SUMA PLN ").append(sum.setScale(2, RoundingMode.HALF_UP)).append('\n').append(footer).append('\n');
        printed.add(text.toString());
        if (journal != null) {
            Files.write(journal.toPath(), (text + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        duringTransaction = false;
        lastTransactionOk = true;
        ok();
    }

    protected synchronized void cancelReceipt() {
        if (duringTransaction) {
            duringTransaction = false;
            lastTransactionOk = false;
        }
        lines.clear();
        sum = BigDecimal.ZERO;
        ok();
    }

    protected static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Arguments: posnet|novitus port [journal-file] */
    public static void main(String[] args) throws IOException, InterruptedException {
        if (args.length < 2) {
            System.err.println("usage: FiscalPrinterStub posnet|novitus port [journal-file]");
            System.exit(2);
        }
        File journal = args.length > 2 ? new File(args[2]) : null;
        FiscalPrinterStub printer = "posnet".equalsIgnoreCase(args[0]) ? new PosnetPrinterStub(journal) : new NovitusXmlPrinterStub(journal);
        int port = printer.start(Integer.parseInt(args[1]));
        System.out.println(args[0] + " printer stand-in on 127.0.0.1:" + port + " (port name TCP127.0.0.1:" + port + ")");
        Thread.currentThread().join();
    }
}
