/*
 * Stand-in for the vendor's central services, which cannot be reached from here: the data API
 * (customer by NIP, exchange rate for a date), the mail proxy (simplemail) and the support mail
 * endpoint (supportmail). HTTPS on 127.0.0.1 only, with a certificate made at start (LocalTls).
 */
package pl.qualanix.stubs.vendorapi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * Every call is a POST of URL-encoded form fields, as the program's clients send them.
 * <ul>
 * <li>/customer (tin): the row of the register file whose tin has the same digits, as a JSON object
 * of its columns; an empty body when the register has no such NIP.</li>
 * <li>/exchangerate (date, id_currency): the row of the rates file for that currency and day, as
 * {"date","id_currency","avarage_rate"}; an empty body when there is none.</li>
 * <li>/simplemail (base64 fields recipient, title, msg, bcc, att_count, att_nameN, and att_dataN, the
 * base64 of the file) and
 * /supportmail (base64 fields log, errmsg, mail_title, usermsg, userdata): the mail is built and
 * stored as an .eml file in the mail folder, and also sent to the SMTP server when one is given;
 * the answer is "OK".</li>
 * </ul>
 * Both data files are text with ';' between fields and a first line naming the columns: the
 * register needs a "tin" column, the rates file "date" (yyyy-MM-dd), "id_currency" and
 * "avarage_rate".
 */
public class VendorApiStub {

    private final File registerFile;
    private final File ratesFile;
    private final File mailFolder;
    private final String smtpHost;
    private final int smtpPort;
    private final String supportAddress;
    private final LocalTls tls;
    private final AtomicInteger mailCounter = new AtomicInteger();
    private HttpsServer server;

    public VendorApiStub(File registerFile, File ratesFile, File mailFolder, String smtp, String supportAddress) throws Exception {
        this.registerFile = registerFile;
        this.ratesFile = ratesFile;
        this.mailFolder = mailFolder;
        if (smtp != null && !smtp.isEmpty()) {
            String[] parts = smtp.split(":");
            this.smtpHost = parts[0];
            this.smtpPort = parts.length > 1 ? Integer.parseInt(parts[1]) : 25;
        } else {
            this.smtpHost = null;
            this.smtpPort = 0;
        }
        this.supportAddress = supportAddress;
        this.tls = new LocalTls();
    }

    public LocalTls tls() {
        return tls;
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls.serverContext()));
        server.createContext("/customer", exchange -> handle(exchange, this::customer));
        server.createContext("/exchangerate", exchange -> handle(exchange, this::exchangeRate));
        server.createContext("/simplemail", exchange -> handle(exchange, this::simpleMail));
        server.createContext("/supportmail", exchange -> handle(exchange, this::supportMail));
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private String customer(Map<String, String> form) throws IOException {
        String tin = digits(form.get("tin"));
        for (Map<String, String> row : readTable(registerFile)) {
            if (!tin.isEmpty() && tin.equals(digits(row.get("tin")))) {
                JsonObject json = new JsonObject();
                for (Map.Entry<String, String> field : row.entrySet()) {
                    json.addProperty(field.getKey(), field.getValue());
                }
                return json.toString();
            }
        }
        return "";
    }

    private String exchangeRate(Map<String, String> form) throws IOException {
        String date = form.getOrDefault("date", "");
        if (date.length() > 10) {
            date = date.substring(0, 10);
        }
        String idCurrency = form.getOrDefault("id_currency", "");
        for (Map<String, String> row : readTable(ratesFile)) {
            if (date.equals(row.get("date")) && idCurrency.equals(row.get("id_currency"))) {
                JsonObject json = new JsonObject();
                json.addProperty("date", date);
                json.add("id_currency", new JsonPrimitive(new BigDecimal(idCurrency)));
                json.add("avarage_rate", new JsonPrimitive(new BigDecimal(row.get("avarage_rate"))));
                return json.toString();
            }
        }
        return "";
    }

    private String simpleMail(Map<String, String> form) throws IOException {
        MimeMessage message = newMessage();
        try {
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(base64(form.get("recipient"))));
            if (form.containsKey("bcc")) {
                message.setRecipients(Message.RecipientType.BCC, InternetAddress.parse(base64(form.get("bcc"))));
            }
            message.setSubject(base64(form.get("title")), "UTF-8");
            MimeMultipart content = new MimeMultipart();
            MimeBodyPart text = new MimeBodyPart();
            text.setText(base64(form.get("msg")), "UTF-8");
            content.addBodyPart(text);
            int count = form.containsKey("att_count") ? Integer.parseInt(base64(form.get("att_count"))) : 0;
            for (int i = 0; i < count; i++) {
                MimeBodyPart attachment = new MimeBodyPart();
                byte[] data = Base64.getDecoder().decode(form.get("att_data" + i));
                attachment.setDataHandler(new DataHandler(new ByteArrayDataSource(data, "application/octet-stream")));
                attachment.setFileName(base64(form.get("att_name" + i)));
                content.addBodyPart(attachment);
            }
            message.setContent(content);
        } catch (MessagingException e) {
            throw new IOException(e);
        }
        deliver(message);
        return "OK";
    }

    private String supportMail(Map<String, String> form) throws IOException {
        MimeMessage message = newMessage();
        try {
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(supportAddress));
            message.setSubject(base64(form.get("mail_title")), "UTF-8");
            message.setText("Błąd: " + base64(form.get("errmsg")) + "\n\nWiadomość użytkownika: " + base64(form.get("usermsg"))
                    + "\n\nDane: " + base64(form.get("userdata")) + "\n\nLog:\n" + base64(form.get("log")), "UTF-8");
        } catch (MessagingException e) {
            throw new IOException(e);
        }
        deliver(message);
        return "OK";
    }

    private MimeMessage newMessage() throws IOException {
        Properties properties = new Properties();
        if (smtpHost != null) {
            properties.put("mail.smtp.host", smtpHost);
            properties.put("mail.smtp.port", String.valueOf(smtpPort));
        }
        MimeMessage message = new MimeMessage(Session.getInstance(properties));
        try {
            message.setFrom(new InternetAddress("stand-in@localhost"));
            message.setSentDate(new Date());
        } catch (MessagingException e) {
            throw new IOException(e);
        }
        return message;
    }

    /** Keeps the mail as an .eml file and, with an SMTP server set, sends it there too. */
    private void deliver(MimeMessage message) throws IOException {
        try {
            message.saveChanges();
            mailFolder.mkdirs();
            File file = new File(mailFolder, System.currentTimeMillis() + "-" + mailCounter.incrementAndGet() + ".eml");
            try (OutputStream out = new FileOutputStream(file)) {
                message.writeTo(out);
            }
            if (smtpHost != null) {
                Transport.send(message);
            }
        } catch (MessagingException e) {
            throw new IOException(e);
        }
    }

    private static String digits(String value) {
        return value == null ? "" : value.replaceAll("[^0-9]", "");
    }

    /** A missing field decodes to "". */
    private static String base64(String value) {
        if (value == null) {
            return "";
        }
        return new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
    }

    private static List<Map<String, String>> readTable(File file) throws IOException {
        List<Map<String, String>> rows = new ArrayList<>();
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        if (lines.isEmpty()) {
            return rows;
        }
        String[] header = lines.get(0).split(";", -1);
        for (String line : lines.subList(1, lines.size())) {
            if (line.trim().isEmpty()) {
                continue;
            }
            String[] fields = line.split(";", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < header.length && i < fields.length; i++) {
                row.put(header[i].trim(), fields[i].trim());
            }
            rows.add(row);
        }
        return rows;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private interface Operation {
        String run(Map<String, String> form) throws IOException;
    }

    /** A failing operation answers 500 with its message. */
    private static void handle(HttpExchange exchange, Operation operation) throws IOException {
        int status = 200;
        String body;
        try {
            body = operation.run(form(exchange));
        } catch (IOException | RuntimeException e) {
            status = 500;
            body = String.valueOf(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Arguments: port register-file rates-file mail-folder [trust-store-out] [smtp-host:port]
     * [support-address]. The trust store (PKCS12, password "changeit") holds the certificate the
     * program's JVM must trust (-Djavax.net.ssl.trustStore=...).
     */
    public static void main(String[] args) throws Exception {
        if (args.length < 4) {
            System.err.println("usage: VendorApiStub port register-file rates-file mail-folder [trust-store-out] [smtp-host:port] [support-address]");
            System.exit(2);
        }
        VendorApiStub stub = new VendorApiStub(new File(args[1]), new File(args[2]), new File(args[3]),
                args.length > 5 ? args[5] : null, args.length > 6 ? args[6] : "support@localhost");
        if (args.length > 4 && !args[4].isEmpty()) {
            stub.tls().writeTrustStore(new File(args[4]));
        }
        int port = stub.start(Integer.parseInt(args[0]));
        System.out.println("vendor API stand-in on https://127.0.0.1:" + port + "/");
    }
}
