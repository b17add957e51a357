/*
 * Alters outgoing messages only. Incoming messages and faults pass unchanged, and processing
 * always continues. Because sessionCookie is static, one value serves every handler instance and
 * every port in the JVM, and a value set there applies from the next outgoing call on.
 */
package pl.qualanix.business.common.customer.gus;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

/**
 * Puts the GUS BIR session id in the "sid" HTTP header of every outgoing call once a session
 * exists. The id is the result of Zaloguj, kept in sessionCookie ("" means no session).
 */
public class GusSoapMessageHandler implements SOAPHandler<SOAPMessageContext> {

    public static String sessionCookie = "";

    @SuppressWarnings("unchecked")
    @Override
    public boolean handleMessage(SOAPMessageContext context) {
        Boolean outbound = (Boolean) context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);
        if (outbound && !sessionCookie.isEmpty()) {
            Map<String, List<String>> headers = (Map<String, List<String>>) context.get(MessageContext.HTTP_REQUEST_HEADERS);
            // The existing header map is copied rather than modified, and a missing map becomes an
            // empty one; the copy is then stored back in the context.
            headers = headers == null ? new HashMap<String, List<String>>() : new HashMap<String, List<String>>(headers);
            // Replaces any earlier sid value with a single-value list.
            headers.put("sid", Collections.singletonList(sessionCookie));
            context.put(MessageContext.HTTP_REQUEST_HEADERS, headers);
        }
        // Returning true passes the message on to the next handler and the transport.
        return true;
    }

    @Override
    public boolean handleFault(SOAPMessageContext context) {
        return true;
    }

    @Override
    public void close(MessageContext context) {
    }

    @Override
    public Set<QName> getHeaders() {
        // Returning null declares no SOAP header blocks for this handler.
        return null;
    }
}
