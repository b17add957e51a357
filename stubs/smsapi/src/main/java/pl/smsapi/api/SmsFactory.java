/*
 * Stand-in for the SMSAPI.pl Java client library (pl.smsapi), which Maven Central does not serve.
 * It holds only the members the project calls.
 */
package pl.smsapi.api;

import pl.smsapi.BasicAuthClient;
import pl.smsapi.api.action.sms.SMSSend;

/**
 * Builds SMS actions for one account. The gateway address is read from the system property
 * "smsapi.url" when an action is created; without it the public SMSAPI endpoint is used.
 */
public class SmsFactory {

    public static final String URL_PROPERTY = "smsapi.url";
    public static final String DEFAULT_URL = "https://api.smsapi.pl/sms.do";

    private final BasicAuthClient client;

    public SmsFactory(BasicAuthClient client) {
        this.client = client;
    }

    public SMSSend actionSend() {
        return new SMSSend(client, System.getProperty(URL_PROPERTY, DEFAULT_URL));
    }
}
