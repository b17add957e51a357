/*
 * Stand-in for the SMSAPI.pl Java client library (pl.smsapi), which Maven Central does not serve.
 * It holds only the members the project calls.
 */
package pl.smsapi.api.response;

/**
 * One accepted message of a send reply, known by the id the gateway gave it.
 */
public class MessageResponse {

    private final String id;

    public MessageResponse(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
