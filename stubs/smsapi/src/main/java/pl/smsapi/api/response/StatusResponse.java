/*
 * Stand-in for the SMSAPI.pl Java client library (pl.smsapi), which Maven Central does not serve.
 * It holds only the members the project calls.
 */
package pl.smsapi.api.response;

import java.util.List;

/**
 * Reply to a send action: the messages the gateway accepted.
 */
public class StatusResponse {

    private final List<MessageResponse> list;

    public StatusResponse(List<MessageResponse> list) {
        this.list = list;
    }

    public List<MessageResponse> getList() {
        return list;
    }
}
