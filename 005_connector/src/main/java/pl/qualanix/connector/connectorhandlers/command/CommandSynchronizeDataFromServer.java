/*
 * Runs data synchronization for the request's current manager, first swapping in a parent-mode
 * database synchronizer when the platform is in semi-server state.
 */
package pl.qualanix.connector.connectorhandlers.command;

import pl.qualanix.enums.DestinyPlatformManagerConst;
import pl.qualanix.enums.SynchConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.synchronize.DBStateSynchronizer;

public class CommandSynchronizeDataFromServer extends AbstractCommandHandler {

    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        DestinyUserContext handlerContext = commandRequest.context;
        // In semi-server state each call installs a new DBStateSynchronizer in DB_PARENT_MODE,
        // replacing the manager's current synchronizer; in other states the existing one is used
        // as is.
        if(DestinyPlatformManager.platformState == DestinyPlatformManagerConst.PlatformState.SEMI_SERVER) {
            DBStateSynchronizer synchronizer = new DBStateSynchronizer(SynchConst.SYNCH_MODE.DB_PARENT_MODE);
            handlerContext.manager.setSynchronizer(synchronizer);
        }
        // doSynchronize receives the same manager the synchronizer was fetched from, and null is
        // returned in either state.
        handlerContext.manager.getSynchronizer().doSynchronize(handlerContext.manager);
        return null;
    }
}
