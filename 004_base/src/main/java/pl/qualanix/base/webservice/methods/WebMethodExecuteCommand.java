/*
 * Runs a stored command: it loads the command record by "id_sys_command", gets a handler from the
 * factory by the command's name, and sends that handler an EXECUTE request of order type COMMAND
 * with empty option data in the current context. The handler's response is not returned. The
 * method always returns null, and errors from the handler reach the caller.
 */
package pl.qualanix.base.webservice.methods;

import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysCommand;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;

public class WebMethodExecuteCommand extends DestinyWebMethod
{
    @Override
    public DestinyWebServiceResult run(final DestinyMap params, final DestinyWebMethodContext webMethodContext) throws DestinyGlobalException
    {
        final DestinyPrimitive idSysCommand = webMethodContext.getWebMethodParams().getSimpleParams().getPrimitive("id_sys_command");

        final SysCommand sysCommand = new SysCommand(null, webMethodContext.getExecutor());
        // An unknown id leaves the record empty, so the name used for the handler lookup below has
        // no value.
        sysCommand.get(idSysCommand);

        AbstractCommandHandler commandHandler;
        commandHandler = DestinyHandlersFactory.getCommandHandler(sysCommand.name().asString());

        final DestinyOptionData optionData = new DestinyOptionData();
        // The option data is new and empty; the command is named only through orderDataId and
        // orderDataName.
        final HandlerRequest request = HandlerRequest.fromParams(HandlerRequestConst.Type.EXECUTE, optionData, webMethodContext.getContext());
        request.orderDataId = idSysCommand;
        request.orderDataName = sysCommand.name();
        request.orderType = HandlerRequestConst.OrderType.COMMAND;

        HandlerResponse response = null;

        try
        {
            response = commandHandler.handleRequest(request);
        }
        catch (final Throwable e)
        {
            throw e;
        }

        return null;
    }
}
