/*
 * Runs a full synchronization in three blocking stages: log in through the server-side socket if
 * the manager lacks the logged flag, send messages through MessageSynchronizer, then run the
 * manager's own synchronizer. Each stage registers a platform event listener before starting its
 * work and calls waitForEvent(true). The next stage begins only after the expected event arrives,
 * and the command returns null only after the last one.
 */
package pl.qualanix.base.systemhandlers.command;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.manager.flags.DestinyManagerFlag;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.platform.events.DestinyPlatformEventListener;
import pl.qualanix.lib.platform.events.DestinyPlatformEventsCode;
import pl.qualanix.lib.platform.events.listeners.EventConnectorLoggedListener;
import pl.qualanix.lib.utils.synchronize.MessageSynchronizer;

public class CommandSynchronizeAllData extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
            throws DestinyGlobalException {

        // log in through the server-side socket unless already logged in
        DestinyManager manager = commandRequest.context.manager;

        if (!manager.isFlagPresent(DestinyManagerFlag.getManagerLoggedFlag())) {
            Integer expectedEventCode = DestinyPlatformEventsCode.PLATFORM_CONNECTOR_LOGGED;
            // Registering before the socket opens means the login event already has a listener
            // waiting when the login completes.
            EventConnectorLoggedListener loggedListener = new EventConnectorLoggedListener(expectedEventCode);
            // These two ids are passed as the manager's raw property values, while the later
            // listeners take the company id converted to long.
            loggedListener.setCompanyId(manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID));
            loggedListener.setConnectorDbId(manager.getProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID));
            loggedListener.register();
            manager.serverSideSocket().open();
            // wait for the ok
            loggedListener.waitForEvent(true);
        }
        // synchronize messages and block until the listener's event arrives
        DestinyPlatformEventListener synchMessageEndListener = null;
        Integer expectedEventCode = DestinyPlatformEventsCode.COMPANY_EVENT_MESSAGES_SENT;
        // Each wait has its own event code, given to its listener.
        synchMessageEndListener = new DestinyPlatformEventListener(expectedEventCode);
        synchMessageEndListener.setCompanyId(commandRequest.context.manager.getProperty(
                DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong());
        synchMessageEndListener.register();
        MessageSynchronizer synchronizer = new MessageSynchronizer();
        // A new MessageSynchronizer is built for each call and given the manager to work on.
        synchronizer.doSynchronize(commandRequest.context.manager);
        synchMessageEndListener.waitForEvent(true);

        // run the manager's synchronizer and block until the listener's event arrives
        DestinyPlatformEventListener synchEndListener = null;
        // The event code variable is reused for the final stage, which waits for the
        // synchronization-ended event.
        expectedEventCode = DestinyPlatformEventsCode.COMPANY_EVENT_SYNCHRONIZATION_ENDED;
        synchEndListener = new DestinyPlatformEventListener(expectedEventCode);
        synchEndListener.setCompanyId(commandRequest.context.manager.getProperty(
                DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong());
        synchEndListener.register();
        // This synchronizer comes from the manager itself, unlike the MessageSynchronizer created
        // above.
        commandRequest.context.manager.getSynchronizer().doSynchronize(commandRequest.context.manager);
        synchEndListener.waitForEvent(true);

        return null;
    }
}
