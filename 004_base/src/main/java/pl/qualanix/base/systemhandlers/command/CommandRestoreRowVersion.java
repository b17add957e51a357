/*
 * Restores an earlier saved version of each selected row from its option's "_order" history table.
 * History entries are read newest first, and any entry whose action is not INSERT or UPDATE is
 * dropped. versions_back then picks how many entries back to go, clamped to the oldest remaining
 * entry. The chosen data is loaded onto the current row and saved with status 1 and the UNDELETE
 * special type. A refresh of that row is added to the response.
 */
package pl.qualanix.base.systemhandlers.command;

import java.util.Iterator;
import java.util.List;

import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;

public class CommandRestoreRowVersion extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
            throws DestinyGlobalException {
        HandlerResponse response = new HandlerResponse();
        List<Long> rowIds = commandObject.asRowCommand().rowIds;
        // Read once for all rows; 0 selects the newest INSERT or UPDATE entry.
        int versionsBack = commandObject.commandData.getPrimitive("versions_back").asInt();
        for (Long rowId : rowIds) {
            // The option id comes from the command data, not the row, so every row is resolved
            // against the same option.
            DestinyPrimitive idSysOption = commandObject.commandData.getPrimitive("_sys_id_option");
            SysOption optionDef = commandRequest.context.manager.optionListById().get(
                    idSysOption.asString());
            DestinyDBExtStatement statement = new DestinyDBExtStatement(commandRequest.context.getDataProvider()
                    .getExecutor());
            // The history table name is the option name plus "_order", and entries link to the row
            // through id_main_table.
            statement.selectDataFrom(optionDef.name().asString() + "_order");
            statement.addWhere("id_main_table", new DestinyPrimitive(rowId));
            statement.setOrderCol("id");
            statement.setOrderType(DestinyExecutorConst.ORDER_TYPE.DESC);
            DestinyDBStatementResult result = statement.executeSelect();
            // A row with no history is skipped silently and gets no refresh action.
            if (result.getRowCount() == 0) {
                continue;
            }
            DestinyArray resultArray = result.getRows();
            DestinyMap row;

            // usuwamy wiersze, na ktorych nie mozna dokonac przywracania np. usuniete
            Iterator<Object> iterator = resultArray.values.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                DestinyMap map = (DestinyMap) next;
                // The action sits inside each entry's "order" map, and the comparison below
                // ignores case.
                String operationType = map.getMapParam("order").getPrimitiveAsString("action");

                boolean insertOrUpdate = operationType.equalsIgnoreCase("UPDATE")
                        || operationType.equalsIgnoreCase("INSERT");

                if (!insertOrUpdate) {
                    iterator.remove();
                }
            }

            if (resultArray.size() == 0) {
                continue;
            }

            // Example: three entries remain, newest first. versions_back 1 gives index 1, the
            // second newest. versions_back 5 exceeds the size, so index 2, the oldest, is used.
            if (resultArray.size() > versionsBack) {
                row = resultArray.getMap(versionsBack).getMapParam("data");
            } else {
                row = resultArray.getMap(resultArray.size() - 1).getMapParam("data");
            }
            DestinyAbstractOption optionObj = new DestinyAbstractOption(null, commandRequest.context
                    .getDataProvider().getExecutor());
            // Some history data wraps the column values under "row"; unwrapping gives the plain
            // values map that setValues expects.
            if (row.hasParameter("row")) {
                row = row.getMapParam("row");
            }
            optionObj.setOptionName(optionDef.name().asString());
            // The current row is loaded with ALL visibility so that deleted rows are found too;
            // setValues then overwrites its values with the historical ones.
            optionObj.getById(new DestinyPrimitive(rowId), StatementConst.RowsVisibility.ALL);
            optionObj.setValues(row);
            optionObj.setRowStatus(1);
            // The UNDELETE type together with status 1 lets the save bring back a deleted row as
            // well as revert a live one.
            optionObj.setSpecialType(HandlerRequestConst.SpecialType.UNDELETE);
            optionObj.save(commandRequest.context);
            response.getViewerActions().addRefreshRow(optionDef.id(), optionObj.id());
        }
        return response;
    }
}
