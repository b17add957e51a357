/*
 * Returns change history for a whole option or for one of its rows, depending on how many row ids
 * the command carries. No rows gives option-wide history, one row gives that row's history, and
 * more rows raise an error. Both paths go through getHistory, which caps the result at 25 entries.
 * It puts each entry into the response data as a map holding id, data and change_info.
 */
package pl.qualanix.base.systemhandlers.command;

import java.util.List;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.RowCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionOrder;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandShowHistory extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
            throws DestinyGlobalException {

        RowCommandObject rowCommandObject = commandObject.asRowCommand();
        HandlerResponse response = null;

        // The row count alone picks the branch; the option id comes from the command object in
        // both cases.
        switch (rowCommandObject.rowIds.size()) {
        // no rows - OPTION history
            case 0:
                response = getOptionHistory(commandRequest, rowCommandObject);
                break;

            // one row - ROW history
            case 1:
                response = getRowHistory(commandRequest, rowCommandObject);
                break;

            // multiple rows - error
            default:
                // The error is thrown before any lookup, so no partial history is returned.
                throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Historię mozna pobrać tylko dla jednego wiersza"));
        }
        return response;
    }

    private HandlerResponse getRowHistory(HandlerRequest commandRequest, RowCommandObject rowCommandObject)
            throws DestinyGlobalException {
        return getHistory(commandRequest, rowCommandObject.idSysOption, rowCommandObject.rowIds.get(0));
    }

    private HandlerResponse getOptionHistory(HandlerRequest commandRequest, RowCommandObject rowCommandObject)
            throws DestinyGlobalException {
        // Passing 0 makes getHistory take the option-wide branch, because it asks for row history
        // only when idRow is above 0.
        return getHistory(commandRequest, rowCommandObject.idSysOption, 0L);
    }

    private HandlerResponse getHistory(HandlerRequest commandRequest, DestinyPrimitive idOption, Long idRow)
            throws DestinyGlobalException {
        HandlerResponse response = new HandlerResponse();

        // The same limit of 25 applies to both row and option history.
        int historySizeLimit = 25;
        SysOption option = commandRequest.context.manager.optionListById().get(idOption.asString());
        List<DestinyOptionOrder> history;
        // A negative id would also fall through to option-wide history.
        if (idRow > 0) {
            history = DestinyOptionOrder.getHistoryForRow(commandRequest.context, option, historySizeLimit, idRow);
        } else {
            history = DestinyOptionOrder.getHistoryForOption(commandRequest.context, option, historySizeLimit);
        }
        // One row per entry, keyed by its id in the order table (the id undelete_row reads).
        for (DestinyOptionOrder entry : history) {
            DestinyMap row = new DestinyMap();
            row.setParam("id", entry.getId());
            row.setParam("data", entry.getData());
            row.setParam("change_info", entry.getChangeInfo());
            // If two entries share an id, the later entry replaces the earlier one under that key.
            response.data.setParam(entry.getId().asString(), row);
        }
        return response;
    }
}
