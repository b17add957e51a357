/*
 * Called by JAX-WS for each port. Every call builds a new list and a new handler, so ports share
 * no handler object, although all handlers read the same static session id.
 */
package pl.qualanix.business.common.customer.gus;

import java.util.ArrayList;
import java.util.List;

import javax.xml.ws.handler.Handler;
import javax.xml.ws.handler.HandlerResolver;
import javax.xml.ws.handler.PortInfo;

/**
 * Gives every GUS BIR port a chain with the single GusSoapMessageHandler, which adds the session
 * id to the calls.
 */
public class GusSoapHandlerResolver implements HandlerResolver {

    @SuppressWarnings("rawtypes")
    @Override
    public List<Handler> getHandlerChain(PortInfo portInfo) {
        // Returned as a mutable list, so JAX-WS or a caller can add further handlers after this
        // one.
        List<Handler> handlerChain = new ArrayList<Handler>();
        handlerChain.add(new GusSoapMessageHandler());
        return handlerChain;
    }
}
