/*
 * Attaches a company database that already exists on the server to this connector. The handler
 * refuses a company number already held in the platform's manager map. Otherwise it sends a login
 * message flagged copy_existing to get a connector database id and waits for the company's
 * synchronization-ended event. Only then does it build the manager and executor, register the
 * manager under the company number and point the request context at them. The result goes back in
 * the response, and the company's new-database lock is released once the attempt has run.
 */
package pl.qualanix.connector.connectorhandlers.command;

import pl.qualanix.base.manager.connector.DatabaseInit;
import pl.qualanix.base.manager.connector.DatabaseInitResult;
import pl.qualanix.connector.manager.DestinyConnectorManagerCreator;
import pl.qualanix.connector.ui.ConnectorUpdateStatusNew;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.locks.SystemLocks;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.cache.custom.impl.CustomCacheDbList;
import pl.qualanix.lib.platform.events.DestinyPlatformEventListener;
import pl.qualanix.lib.platform.events.DestinyPlatformEvents;
import pl.qualanix.lib.platform.events.DestinyPlatformEventsCode;
import pl.qualanix.lib.protocol.message.wrappers.DestinyMessageLogin;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;

public class CommandExistingDatabase extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        HandlerResponse response = new HandlerResponse();
        DestinyPrimitive companyId = commandObject.commandData.getPrimitive("cust_no");
        // Managers are keyed by the number as a string, so a repeat of the same number is refused
        // with a message saying a company with that number already exists; this return comes
        // before the try block, so the lock release below does not run on this path.
        if(DestinyPlatformManager.getInstance().companyManagers.containsKey(companyId.asString())) {
            HandlerResponse resp = new HandlerResponse();
            resp.success = false;
            resp.errorMessage = new DestinyPrimitive("Firma o wybranym numerze już istnieje w programie.");
            return resp;
        }
        DestinyPrimitive login = commandObject.commandData.getPrimitive("login");
        DestinyPrimitive password = commandObject.commandData.getPrimitive("password");
        try {
            DestinyMessageLogin loginMessage = DestinyMessageLogin.getLoginMessage(login, password, companyId, null);
            // The copy_existing flag must be added before requestConnectorDbId sends the message,
            // or it would not travel with the request.
            loginMessage.getMessage().addToData("copy_existing", new DestinyPrimitive(true));
            DatabaseInit databaseInit = new DatabaseInit();
            DatabaseInitResult initResult = databaseInit.requestConnectorDbId(loginMessage);
            if(initResult.success) {
                DestinyPlatformEventListener synchEndListener = new DestinyPlatformEventListener(DestinyPlatformEventsCode.COMPANY_EVENT_SYNCHRONIZATION_ENDED); // wait for synch.end event
                synchEndListener.setExpectedEventValue(DestinyPlatformEvents.NO_VALUE_EVENT);
                synchEndListener.setCompanyId(companyId.asLong());
                synchEndListener.register();
                // The listener is registered before waiting so the event for this company id is
                // caught; manager and executor creation below happen only after synchronization
                // has ended.
                synchEndListener.waitForEvent(true);
                // create manager
                DestinyConnectorManagerCreator managerCreator = new DestinyConnectorManagerCreator();
                DestinyManager manager = managerCreator.createManager(loginMessage.companyId());
                // create executor
                DestinyExecutorFactory executorFactory = new DestinyExecutorFactory();
                DestinyExecutor executor = executorFactory.getExecutor(companyId.asLong());
                // Registering under the string form matches the lookup at the top of the method,
                // so a later call with the same number is refused.
                DestinyPlatformManager.getInstance().companyManagers.put(companyId.asString(),manager);
                commandRequest.context.manager = manager;
                commandRequest.context.getDataProvider().setExecutor(executor);
                response.success = true;
                response.data.setParam("company_id", companyId);
                response.data.setParam("login",login);
                // Dropping the cached database list and setting the status window's reload flag
                // lets later reads of both pick up the new company.
                CustomCacheDbList cacheDbList = new CustomCacheDbList(null);
                cacheDbList.invalidateCache();
                ConnectorUpdateStatusNew.reloadCompanyList = true;
            } else {
                response.success = false;
                response.errorMessage = new DestinyPrimitive(initResult.errorMsg);
            }
        } catch(Exception ex) {
            // Any exception, from the login request, the wait or manager creation, ends here with
            // success false and no error message.
            response.success = false;
        }
        finally {
            SystemLocks.unSetCompanyLock(companyId,SystemLocks.NEW_DATABASE_CREATE_LOCK);
        }
        return response;
    }
}
