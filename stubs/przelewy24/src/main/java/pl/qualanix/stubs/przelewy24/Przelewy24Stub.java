/*
 * Stand-in for the Przelewy24 payment service (form API 3.2), which cannot be reached from here:
 * only the operations the program calls, over plain HTTP on 127.0.0.1.
 */
package pl.qualanix.stubs.przelewy24;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Operations (POST of form fields, answer in form encoding, "error=0" on success):
 * <ul>
 * <li>/testConnection: checks p24_sign = md5(merchant|CRC).</li>
 * <li>/trnRegister: checks p24_sign = md5(session|merchant|amount|currency|CRC) and keeps the
 * transaction; answers error=0&amp;token=...</li>
 * <li>GET /trnRequest/{token}: the payer's page; paying it gives the transaction an order id,
 * sends the status notice (session, order id, amount, currency, sign
 * md5(session|order|amount|currency|CRC)) to the p24_url_status given at registration and sends
 * the payer on to p24_url_return.</li>
 * <li>/trnVerify: accepts only a paid transaction whose session, order id, amount, currency and
 * sign match.</li>
 * </ul>
 * Error codes are numbers, as the program reads them. Merchants are given as id:CRC pairs.
 */
public class Przelewy24Stub {

    /** One registered transaction. */
    public static class Transaction {
        public final String merchantId;
        public final String sessionId;
        public final String amount;
        public final String currency;
        public final Map<String, String> form;
        public volatile String orderId;
        public volatile boolean verified;

        Transaction(String merchantId, String sessionId, String amount, String currency, Map<String, String> form) {
            this.merchantId = merchantId;
            this.sessionId = sessionId;
            this.amount = amount;
            this.currency = currency;
            this.form = form;
        }
    }

    private final Map<String, String> crcByMerchant = new ConcurrentHashMap<>();
    private final Map<String, Transaction> transactions = new ConcurrentHashMap<>();
    private final AtomicLong orderIds = new AtomicLong(300000000L);
    private HttpServer server;

    public Przelewy24Stub(Map<String, String> crcByMerchant) {
        this.crcByMerchant.putAll(crcByMerchant);
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // The status notice it sends while paying is answered by a verify call back to it.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/testConnection", exchange -> answer(exchange, testConnection(form(exchange))));
        server.createContext("/trnRegister", exchange -> answer(exchange, register(form(exchange))));
        server.createContext("/trnVerify", exchange -> answer(exchange, verify(form(exchange))));
        server.createContext("/trnRequest/", this::pay);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public Transaction transaction(String token) {
        return transactions.get(token);
    }

    private String testConnection(Map<String, String> form) {
        String merchantId = form.get("p24_merchant_id");
        String crc = crcByMerchant.get(merchantId);
        if (crc == null) {
            return error(1, "Unknown merchant " + merchantId);
        }
        if (!md5(merchantId + "|" + crc).equals(form.get("p24_sign"))) {
            return error(2, "Incorrect sign");
        }
        return "error=0";
    }

    private String register(Map<String, String> form) {
        String merchantId = form.get("p24_merchant_id");
        String crc = crcByMerchant.get(merchantId);
        if (crc == null) {
            return error(1, "Unknown merchant " + merchantId);
        }
        String sessionId = form.get("p24_session_id");
        String amount = form.get("p24_amount");
        String currency = form.get("p24_currency");
        // Registration checks only the merchant, session, amount, currency and sign. The real
        // service also requires further fields, such as the description and the payer's e-mail,
        // which this stub keeps in form but never reads.
        if (sessionId == null || amount == null || currency == null || !amount.matches("[1-9][0-9]*")) {
            return error(3, "Missing or invalid p24_session_id, p24_amount or p24_currency");
        }
        if (!md5(sessionId + "|" + merchantId + "|" + amount + "|" + currency + "|" + crc).equals(form.get("p24_sign"))) {
            return error(2, "Incorrect sign");
        }
        String token = UUID.randomUUID().toString().toUpperCase();
        transactions.put(token, new Transaction(merchantId, sessionId, amount, currency, form));
        return "error=0&token=" + token;
    }

    private String verify(Map<String, String> form) {
        String merchantId = form.get("p24_merchant_id");
        String crc = crcByMerchant.get(merchantId);
        if (crc == null) {
            return error(1, "Unknown merchant " + merchantId);
        }
        String sessionId = form.get("p24_session_id");
        String orderId = form.get("p24_order_id");
        for (Transaction transaction : transactions.values()) {
            if (transaction.merchantId.equals(merchantId) && transaction.sessionId.equals(sessionId)
                    && transaction.orderId != null && transaction.orderId.equals(orderId)) {
                if (!transaction.amount.equals(form.get("p24_amount")) || !transaction.currency.equals(form.get("p24_currency"))) {
                    return error(4, "Amount or currency differs from the payment");
                }
                if (!md5(sessionId + "|" + orderId + "|" + transaction.amount + "|" + transaction.currency + "|" + crc).equals(form.get("p24_sign"))) {
                    return error(2, "Incorrect sign");
                }
                transaction.verified = true;
                return "error=0";
            }
        }
        return error(5, "No paid transaction " + sessionId + "/" + orderId);
    }

    /** The payer opens the payment link: the transaction is paid, notified and the payer sent back. */
    private void pay(HttpExchange exchange) throws IOException {
        // Opening the link pays the transaction at once, with no payment page, no choice of method
        // and no action by the payer. The real service shows the payer a payment page and marks
        // the transaction paid only after the payer has paid.
        String token = exchange.getRequestURI().getPath().substring("/trnRequest/".length());
        Transaction transaction = transactions.get(token);
        if (transaction == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        if (transaction.orderId == null) {
            // Order ids here are counted up from a fixed starting value, whereas the real service
            // assigns its own.
            transaction.orderId = String.valueOf(orderIds.incrementAndGet());
            notifyStatus(transaction);
        }
        String back = transaction.form.get("p24_url_return");
        if (back != null && !back.isEmpty()) {
            exchange.getResponseHeaders().set("Location", back);
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        } else {
            answer(exchange, "Paid, order " + transaction.orderId);
        }
    }

    /** A notice that cannot be delivered is only reported; the payment stays paid. */
    private void notifyStatus(Transaction transaction) {
        String statusUrl = transaction.form.get("p24_url_status");
        if (statusUrl == null || statusUrl.isEmpty()) {
            return;
        }
        Map<String, String> notice = new LinkedHashMap<>();
        notice.put("p24_merchant_id", transaction.merchantId);
        notice.put("p24_pos_id", transaction.form.getOrDefault("p24_pos_id", transaction.merchantId));
        notice.put("p24_session_id", transaction.sessionId);
        notice.put("p24_amount", transaction.amount);
        notice.put("p24_currency", transaction.currency);
        notice.put("p24_order_id", transaction.orderId);
        // The notice always carries this same fixed method value, whereas the real service reports
        // the method the payer actually used.
        notice.put("p24_method", "25");
        notice.put("p24_statement", "p24-" + transaction.orderId);
        notice.put("p24_sign", md5(transaction.sessionId + "|" + transaction.orderId + "|" + transaction.amount + "|"
                + transaction.currency + "|" + crcByMerchant.get(transaction.merchantId)));
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : notice.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(field.getKey()).append('=').append(URLEncoder.encode(field.getValue(), StandardCharsets.UTF_8));
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(statusUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            System.out.println("status notice to " + statusUrl + ": HTTP " + connection.getResponseCode());
            connection.disconnect();
        } catch (IOException e) {
            System.err.println("status notice to " + statusUrl + " failed: " + e);
        }
    }

    private static String error(int code, String message) {
        return "error=" + code + "&errorMessage=" + URLEncoder.encode(message, StandardCharsets.UTF_8);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Arguments: port merchantId:CRC [merchantId:CRC ...] */
    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: Przelewy24Stub port merchantId:CRC [merchantId:CRC ...]");
            System.exit(2);
        }
        Map<String, String> merchants = new LinkedHashMap<>();
        for (int i = 1; i < args.length; i++) {
            int colon = args[i].indexOf(':');
            merchants.put(args[i].substring(0, colon), args[i].substring(colon + 1));
        }
        int port = new Przelewy24Stub(merchants).start(Integer.parseInt(args[0]));
        System.out.println("Przelewy24 stand-in on http://127.0.0.1:" + port + "/");
    }
}
