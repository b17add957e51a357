/*
 * A command handler that triggers a synchronisation of external data sources. It creates a new
 * ExtDSSynchronizer and passes it the calling context's database executor and option manager. It
 * then returns null, so the command produces no response data.
 */
package pl.qualanix.base.systemhandlers.command;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExtDSSynchronizer;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class SynchExtDs extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest request, AbstractCommandObject commandObject) throws DestinyGlobalException {

        DestinyUserContext handlerContext = request.context;

        ExtDSSynchronizer synchronizer = new ExtDSSynchronizer();
        synchronizer.synchronize(handlerContext.getDataProvider().getExecutor(), handlerContext.manager);

        return null;
    }
}
