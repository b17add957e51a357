/*
 * Stand-in for the SMSAPI.pl Java client library (pl.smsapi), which Maven Central does not serve.
 * It holds only the members the project calls.
 */
package pl.smsapi;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Credentials of an SMSAPI account, sent as an HTTP Basic Authorization header.
 */
public class BasicAuthClient {

    private final String username;
    private final String password;

    public BasicAuthClient(String username, String password) {
        this.username = username;
        this.password = password;
    }

    /**
     * Value of the Authorization header for this account.
     */
    public String getAuthorizationHeader() {
        String credentials = username + ":" + password;
        return "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
    }
}
