package pl.qualanix.business.common.transport.handlers;

import pl.qualanix.lib.option.handlers.BaseOptionHandler;

/**
 * Option handler of "transport_doc". Transport documents are selected, saved and deleted the
 * standard way, so it adds nothing to the base handler.
 */
public class TransportDocHandler extends BaseOptionHandler {
}
