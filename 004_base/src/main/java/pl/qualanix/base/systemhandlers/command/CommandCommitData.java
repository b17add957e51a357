/*
 * Commits each selected row of one option by sending a separate COMMIT request to that option's
 * handler. The option definition is found by id in the manager's option list, and the handler is
 * looked up by the option's name.
 */
package pl.qualanix.base.systemhandlers.command;

import java.util.List;

import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.RowCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandCommitData extends AbstractCommandHandler {
    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        DestinyUserContext handlerContext = commandRequest.context;
        RowCommandObject rowCommandObject = commandObject.asRowCommand();

        DestinyPrimitive idSysOption = rowCommandObject.idSysOption;
        List<Long> rowIds = rowCommandObject.rowIds;

        SysOption optionDef = handlerContext.manager.optionListById().get(idSysOption.asString());
        // One handler instance serves every row.
        BaseOptionHandler optionHandler = DestinyHandlersFactory.getOptionHandler(optionDef.name().asString());

        for (Long rowId : rowIds) {
            // Each request carries a new option data object holding only the row id and the
            // definition, together with the caller's context.
            DestinyOptionData handlerOptionData = new DestinyOptionData();
            handlerOptionData.id = new DestinyPrimitive(rowId);
            handlerOptionData.def = optionDef;

            HandlerRequest request = HandlerRequest.fromParams(HandlerRequestConst.Type.COMMIT, handlerOptionData, handlerContext);
            optionHandler.handleRequest(request);
        }

        // Nothing is collected from the per-row responses; the command itself returns null.
        return null;
    }
}
