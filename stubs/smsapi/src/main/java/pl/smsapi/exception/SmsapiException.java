/*
 * Stand-in for the SMSAPI.pl Java client library (pl.smsapi), which Maven Central does not serve.
 * It holds only the members the project calls.
 */
package pl.smsapi.exception;

/**
 * Base of the errors of the SMSAPI client.
 */
public class SmsapiException extends Exception {

    private static final long serialVersionUID = 1L;

    public SmsapiException(String message) {
        super(message);
    }

    public SmsapiException(String message, Throwable cause) {
        super(message, cause);
    }
}
