/*
 * Runs a stored system command for the request. It loads the command definition by _command_id,
 * looks up the handler registered under the command's name, and passes that handler a
 * RowCommandObject filled from the optional _ids, _option and _data parameters. The handler's
 * response is turned into a WebserviceResponse, and transaction commit or rollback is left to
 * WebserviceNewMethod.execute.
 */
package pl.qualanix.base.webservice_new;

import java.util.ArrayList;

import org.slf4j.Logger;

import pl.qualanix.lib.command.RowCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysCommand;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerRequestFactory;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

@WebserviceMethod(path = "/_command")
public class WMCommand extends WebserviceNewMethod {

    @Override
    protected WebserviceResponse process(WebserviceRequest request) throws Exception {

        if (!request.hasParam("_command_id")) {
            return WebserviceResponse.errorParam("_command_id");
        }

        RowCommandObject abstractCommandObject = new RowCommandObject();
        // rowIds is an empty list when _ids is absent, so it is never null when passed to the
        // handler.
        abstractCommandObject.rowIds = new ArrayList<>();

        if (request.hasParam("_ids")) {
            DestinyArray ids = (DestinyArray) request.getArrayParam("_ids");
            for (Object id : ids) {
                // Each element of _ids must be a DestinyPrimitive read as a long, so an array [5,
                // 8] gives rowIds [5, 8].
                abstractCommandObject.rowIds.add(((DestinyPrimitive)id).asLong());
            }
        }

        if (request.hasParam("_option")) {
            // The option arrives as a name and is resolved to its numeric id through the manager's
            // option list.
            abstractCommandObject.idSysOption = request.getContext().manager.optionsListByName().get(request.getTextParam("_option")).id();
        }

        if (request.hasParam("_data")) {
            abstractCommandObject.commandData = request.parameters().getMapParam("_data");
        }

        SysCommand command = new SysCommand(null,request.getContext().getDataProvider().getExecutor());
        // Loads the command row whose id is _command_id; its name then picks the handler and the
        // handler request below.
        command.get(new DestinyPrimitive(request.getTextParam("_command_id")));


        final String commandName = command.name().asString();

        final AbstractCommandHandler handler = DestinyHandlersFactory.getCommandHandler(commandName);

        // Request parameters are logged at debug level only for the context whose company id
        // equals this constant.
        if(request.getContext().getCompanyId()==1011630){
            Logger logger = DestinyLoggerFactory.getNamedLogger("_destiny_webservice");
            logger.debug(request.parameters().toString());
        }
        HandlerRequest commandRequest = HandlerRequestFactory.getCommandRequest(commandName, command.id().asLong());
        commandRequest.orderDataName = new DestinyPrimitive(commandName);
        commandRequest.orderDataName = command.id();
        commandRequest.optionData = new DestinyOptionData();
        commandRequest.context = request.getContext();

        WebserviceResponse response = new WebserviceResponse();
        try {
            // The outcome is mapped as follows: no handler response gives an empty default
            // response, success copies non-empty business data and any message, and failure
            // returns the handler's message as an error.
            HandlerResponse handlerResponse = handler.executeWithObject(commandRequest, abstractCommandObject);
            if (handlerResponse == null) {
                return  response;
            }
            if (handlerResponse.success) {
                if (handlerResponse.getBusinessData().size() > 0) {
                    response.setResultData(handlerResponse.getBusinessData());
                }
                if (handlerResponse.errorMessage != null) {
                    // A message from a successful handler is still passed on, but as a result
                    // message rather than an error.
                    response.setResult_message(handlerResponse.errorMessage.toString());
                }
                return response;
            } else {
                return WebserviceResponse.error(handlerResponse.errorMessage.toString());
            }
        } catch (DestinyGlobalException e) {
            // Only DestinyGlobalException becomes a generic error here; other exceptions reach
            // execute, which rolls back the transaction.
            return WebserviceResponse.error("Błąd");
        }
    }
}
