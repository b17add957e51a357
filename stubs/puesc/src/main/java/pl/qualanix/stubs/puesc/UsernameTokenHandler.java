/*
 * Stand-in support (PUESC WsPull stand-in): takes the WS-Security UsernameToken header the gateway sends
 * with mustUnderstand, and hands the user name on to the service as the creator of its replies.
 */
package pl.qualanix.stubs.puesc;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPHeader;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

class UsernameTokenHandler implements SOAPHandler<SOAPMessageContext> {

    static final String USER = "puesc.stub.user";
    private static final String WSSE_NS = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
    private static final QName SECURITY = new QName(WSSE_NS, "Security");

    @Override
    public boolean handleMessage(SOAPMessageContext context) {
        if (Boolean.TRUE.equals(context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY))) {
            return true;
        }
        try {
            SOAPHeader header = context.getMessage().getSOAPHeader();
            // Only the user name is read; the password and the rest of the token are never
            // checked, so any credentials are taken, unlike the real PUESC gateway, which
            // authenticates the user.
            SOAPElement username = header == null ? null : find(find(find(header, SECURITY), new QName(WSSE_NS, "UsernameToken")), new QName(WSSE_NS, "Username"));
            if (username != null) {
                context.put(USER, username.getValue());
                context.setScope(USER, MessageContext.Scope.APPLICATION);
            }
        } catch (Exception e) {
            System.out.println("PUESC stand-in: WS-Security header not read: " + e);
        }
        return true;
    }

    private static SOAPElement find(SOAPElement parent, QName name) {
        if (parent == null) {
            return null;
        }
        Iterator<?> it = parent.getChildElements(name);
        return it.hasNext() ? (SOAPElement) it.next() : null;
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
        return Collections.singleton(SECURITY);
    }
}
