/*
 * Stand-in for the SMSAPI.pl Java client library (pl.smsapi), which Maven Central does not serve.
 * It holds only the members the project calls.
 */
package pl.smsapi.api.action.sms;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import pl.smsapi.BasicAuthClient;
import pl.smsapi.api.response.MessageResponse;
import pl.smsapi.api.response.StatusResponse;
import pl.smsapi.exception.ActionException;
import pl.smsapi.exception.ClientException;
import pl.smsapi.exception.HostException;

/**
 * Sends one text to one number. execute() posts the form fields to, message, from and
 * format=json to the gateway and reads its JSON reply: {"count":n,"list":[{"id":..},..]} when the
 * message was accepted, {"error":code,"message":text} when it was refused.
 */
public class SMSSend {

    private static final int TIMEOUT_MILLIS = 30000;

    private final BasicAuthClient client;
    private final String url;
    private String to;
    private String text;
    private String sender;

    public SMSSend(BasicAuthClient client, String url) {
        this.client = client;
        this.url = url;
    }

    public SMSSend setText(String text) {
        this.text = text;
        return this;
    }

    public SMSSend setTo(String to) {
        this.to = to;
        return this;
    }

    public SMSSend setSender(String sender) {
        this.sender = sender;
        return this;
    }

    /**
     * A missing number or text is refused before anything is sent (ActionException). A gateway
     * that cannot be reached or answers with a 5xx status gives HostException, a 4xx status or an
     * error reply gives ClientException, and a reply that is not the expected JSON gives
     * ActionException.
     */
    public StatusResponse execute() throws ActionException, ClientException, HostException {
        if (to == null || to.isEmpty() || text == null || text.isEmpty()) {
            throw new ActionException("SMS needs a number and a text");
        }

        StringBuilder form = new StringBuilder();
        addField(form, "to", to);
        addField(form, "message", text);
        if (sender != null && !sender.isEmpty()) {
            addField(form, "from", sender);
        }
        addField(form, "format", "json");
        byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);

        int status;
        String reply;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Authorization", client.getAuthorizationHeader());
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            reply = in == null ? "" : readAll(in);
            connection.disconnect();
        } catch (IOException e) {
            throw new HostException("SMS gateway " + url + " cannot be reached: " + e.getMessage(), e);
        }

        if (status >= 500) {
            throw new HostException("SMS gateway error " + status + ": " + reply);
        }
        if (status >= 400) {
            throw new ClientException("SMS gateway refused the request (" + status + "): " + reply);
        }

        JsonObject json;
        try {
            json = JsonParser.parseString(reply).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ActionException("SMS gateway reply cannot be read: " + reply, e);
        }
        if (json.has("error")) {
            String message = json.has("message") ? json.get("message").getAsString() : "";
            throw new ClientException("SMS gateway error " + json.get("error").getAsString() + ": " + message);
        }
        if (!json.has("list") || !json.get("list").isJsonArray()) {
            throw new ActionException("SMS gateway reply has no message list: " + reply);
        }

        List<MessageResponse> messages = new ArrayList<>();
        JsonArray list = json.getAsJsonArray("list");
        for (JsonElement element : list) {
            JsonElement id = element.getAsJsonObject().get("id");
            messages.add(new MessageResponse(id == null || id.isJsonNull() ? null : id.getAsString()));
        }
        return new StatusResponse(messages);
    }

    private static void addField(StringBuilder form, String name, String value) {
        if (form.length() > 0) {
            form.append('&');
        }
        form.append(name).append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8));
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            input.transferTo(buffer);
            return buffer.toString(StandardCharsets.UTF_8);
        }
    }
}
