/*
 * Queues the log-to-server work on the current manager's worker and waits for it, then returns
 * null so the caller gets no response object; a nested event listener marks a manager as logged
 * in.
 */
package pl.qualanix.connector.connectorhandlers.command;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.manager.flags.DestinyManagerFlag;
import pl.qualanix.lib.manager.worker.DestinyManagerWorkFactory;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.platform.events.DestinyPlatformEventListenerExecutor;

public class CommandConnectToServer extends AbstractCommandHandler {

    protected HandlerResponse execute(final HandlerRequest commandRequest, AbstractCommandObject commandObject)
            throws DestinyGlobalException {

        // The second argument, 60, bounds how long addWorkAndWait waits for the queued work.
        commandRequest.context.manager.getManagerWorker().addWorkAndWait(DestinyManagerWorkFactory.getLogToServerWork(), 60);

        return null;
    }

    class LoginListener implements DestinyPlatformEventListenerExecutor {

        public DestinyManager manager;

        public void execute() {
            // The manager field must be assigned before the listener fires, since execute
            // dereferences it directly.
            manager.setFlag(DestinyManagerFlag.getManagerLoggedFlag());
        }
    }
}
