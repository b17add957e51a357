/*
 * Stand-in for the SMSAPI.pl SMS gateway (the sending endpoint), which cannot be reached from here.
 * It receives what the client stand-in in stubs/smsapi posts, keeps each message and answers in
 * the JSON the client reads. HTTP on 127.0.0.1 only; nothing is sent to a phone.
 */
package pl.qualanix.stubs.smsgateway;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * POST /sms.do with form fields to, message, from (optional), format=json and an HTTP Basic
 * Authorization header. With accounts given (user:password), other credentials get
 * {"error":101,"message":...}. Each number of "to" (separated by ',') that is a phone number
 * (9 digits, or 11 starting 48, '+' allowed) becomes one kept message with a new id; the answer
 * is {"count":n,"list":[{"id","number","points","status","date_sent"}...]}, or error 13 when no
 * number is valid, error 11 when the text is empty. Kept messages are appended as JSON lines to
 * the outbox file when one is given.
 */
public class SmsGatewayStub {

    /** One accepted message. */
    public static class Sms {
        public final String id;
        public final String user;
        public final String number;
        public final String sender;
        public final String text;

        Sms(String id, String user, String number, String sender, String text) {
            this.id = id;
            this.user = user;
            this.number = number;
            this.sender = sender;
            this.text = text;
        }
    }

    private final Map<String, String> passwordByUser;
    private final File outbox;
    private final List<Sms> messages = Collections.synchronizedList(new ArrayList<>());
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());
    private HttpServer server;

    public SmsGatewayStub(Map<String, String> passwordByUser, File outbox) {
        this.passwordByUser = passwordByUser;
        this.outbox = outbox;
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/sms.do", this::send);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public List<Sms> messages() {
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }

    private void send(HttpExchange exchange) throws IOException {
        // Only POST is served here, whereas the real sms.do also takes its parameters in a GET
        // query string.
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, error(201, "Only POST is served"));
            return;
        }
        String user = authorizedUser(exchange.getRequestHeaders().getFirst("Authorization"));
        if (user == null) {
            answer(exchange, 200, error(101, "Authorization failed"));
            return;
        }
        Map<String, String> form = form(exchange);
        String text = form.getOrDefault("message", "");
        if (text.isEmpty()) {
            answer(exchange, 200, error(11, "Message is empty"));
            return;
        }
        List<String> numbers = new ArrayList<>();
        for (String to : form.getOrDefault("to", "").split(",")) {
            String number = to.trim().replaceFirst("^\\+", "");
            // Only Polish numbers are kept: '+48600100200' and '600100200' both become
            // '48600100200', while a number with any other country code is dropped as invalid,
            // though the real gateway also sends abroad.
            if (number.matches("[0-9]{9}")) {
                numbers.add("48" + number);
            } else if (number.matches("48[0-9]{9}")) {
                numbers.add(number);
            }
        }
        if (numbers.isEmpty()) {
            answer(exchange, 200, error(13, "No correct phone numbers"));
            return;
        }
        JsonArray list = new JsonArray();
        for (String number : numbers) {
            Sms sms = new Sms(String.valueOf(ids.incrementAndGet()), user, number, form.get("from"), text);
            keep(sms);
            JsonObject entry = new JsonObject();
            entry.addProperty("id", sms.id);
            entry.addProperty("number", number);
            // The cost is fixed here at 0.16 points per message, whatever the account, while the
            // real gateway reports what the account's price list charges.
            entry.addProperty("points", 0.16);
            entry.addProperty("status", "QUEUE");
            entry.addProperty("date_sent", Instant.now().getEpochSecond());
            list.add(entry);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("count", numbers.size());
        reply.add("list", list);
        answer(exchange, 200, reply.toString());
    }

    private void keep(Sms sms) throws IOException {
        messages.add(sms);
        if (outbox != null) {
            JsonObject line = new JsonObject();
            line.addProperty("id", sms.id);
            line.addProperty("user", sms.user);
            line.addProperty("number", sms.number);
            line.addProperty("from", sms.sender);
            line.addProperty("message", sms.text);
            Files.write(outbox.toPath(), (line + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
    }

    /** The user of a Basic header; with no accounts set, any user is taken. */
    private String authorizedUser(String header) {
        if (header == null || !header.startsWith("Basic ")) {
            return null;
        }
        String credentials;
        try {
            credentials = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = credentials.indexOf(':');
        if (colon <= 0) {
            return null;
        }
        String user = credentials.substring(0, colon);
        // The real gateway checks every login; here an empty account map skips the password check,
        // yet a header with no ':' or an empty user name is still refused.
        if (passwordByUser.isEmpty() || credentials.substring(colon + 1).equals(passwordByUser.get(user))) {
            return user;
        }
        return null;
    }

    private static String error(int code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("error", code);
        json.addProperty("message", message);
        return json.toString();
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

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Arguments: port outbox-file [user:password ...] */
    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: SmsGatewayStub port outbox-file [user:password ...]");
            System.exit(2);
        }
        Map<String, String> accounts = new LinkedHashMap<>();
        for (int i = 2; i < args.length; i++) {
            int colon = args[i].indexOf(':');
            accounts.put(args[i].substring(0, colon), args[i].substring(colon + 1));
        }
        int port = new SmsGatewayStub(accounts, new File(args[1])).start(Integer.parseInt(args[0]));
        System.out.println("SMS gateway stand-in on http://127.0.0.1:" + port + "/sms.do (-Dsmsapi.url=...)");
    }
}
