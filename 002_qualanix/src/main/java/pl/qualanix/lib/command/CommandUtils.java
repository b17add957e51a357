/*
 * Static helper that wraps a command request in a successful HandlerResponse and hands it to a new
 * MessageSynchronizer, which sends it on.
 */
package pl.qualanix.lib.command;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.synchronize.MessageSynchronizer;

public class CommandUtils {

    /**
     * Private so the class is used only through its static method.
     */
    private CommandUtils(){

    }

    public static void forwardRequestToServer(HandlerRequest commandRequest) throws DestinyGlobalException{
        MessageSynchronizer synchronizer = new MessageSynchronizer();

        HandlerResponse responseToServer = new HandlerResponse();
        // The request rides inside a response marked successful.
        responseToServer.request = commandRequest;
        responseToServer.success = true;

        synchronizer.synchronizeMessage(responseToServer);
    }

}
