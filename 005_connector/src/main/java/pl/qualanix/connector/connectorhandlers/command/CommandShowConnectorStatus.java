/*
 * Shows a fresh connector status pane in the desktop notifier and returns null.
 */
package pl.qualanix.connector.connectorhandlers.command;

import pl.qualanix.connector.ui.ConnectorUpdateStatusNew;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.notifier.DesktopNotifier;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandShowConnectorStatus extends AbstractCommandHandler {

    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        // A new ConnectorUpdateStatusNew is built on every call, so each request shows its own
        // pane; 0 is passed as the notifier's second argument, as in the other handlers.
        DesktopNotifier.getInstance().show(new ConnectorUpdateStatusNew().getStatusPane(),0);
        return null;
    }
}
