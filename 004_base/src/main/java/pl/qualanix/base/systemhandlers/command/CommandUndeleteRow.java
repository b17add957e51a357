/*
 * Restores previously deleted rows for a row command. For each selected history entry it resolves
 * the owning option and reads the stored snapshot from that option's "<name>_order" table. It then
 * saves that snapshot back onto the row with undelete markers. Each entry must carry
 * "_sys_id_edit_row", "_sys_hist_id_option" and "id". The snapshot is the record's "data" map,
 * unwrapped from its "row" key when that key is present.
 */
package pl.qualanix.base.systemhandlers.command;

import java.util.List;

import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;

public class CommandUndeleteRow extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        List<DestinyMap> datas = commandObject.asRowCommand().rowDatas;
        DestinyPrimitive idRow;
        DestinyPrimitive idOption;
        SysOption option;
        for (DestinyMap data : datas) {
            idRow = data.getPrimitive("_sys_id_edit_row");
            idOption = data.getPrimitive("_sys_hist_id_option");
            // The history option id is used as a string key into the manager's id-indexed option
            // list; the option's name then picks the order table and the option to save into.
            option = commandRequest.context.manager.optionListById().get(idOption.asString());

            DestinyDBExtStatement statement = new DestinyDBExtStatement(commandRequest.context.getDataProvider().getExecutor());
            statement.selectDataFrom(option.name().asString() + "_order");
            // The order table is filtered by the entry's "id", which identifies the history
            // record, while idRow identifies the row being restored.
            statement.addWhere("id", data.getPrimitive("id"));
            DestinyDBStatementResult result = statement.executeSelect();

            // An entry with no matching history record is skipped without error; when several
            // records match, only the first result row is used.
            if (result.getRowCount() > 0) {
                DestinyAbstractOption optionObj = new DestinyAbstractOption(null, commandRequest.context.getDataProvider().getExecutor());
                DestinyMap rowData = result.getRow(0).getMapField("data");
                if (rowData.hasParameter("row")) {
                    rowData = rowData.getMapParam("row");
                }

                optionObj.setOptionName(option.name().asString());
                // Loading with RowsVisibility.ALL lets the deleted row be found even though
                // ordinary visibility would hide it.
                optionObj.getById(idRow, StatementConst.RowsVisibility.ALL);
                // The stored snapshot replaces the loaded values before the status change, so the
                // row comes back exactly as recorded.
                optionObj.setValues(rowData);
                optionObj.setRowStatus(1);
                // The save is tagged with special type UNDELETE and row status 1, so it is
                // recorded as a restore rather than a plain update.
                optionObj.setSpecialType(HandlerRequestConst.SpecialType.UNDELETE);
                optionObj.save(commandRequest.context);
            }

        }

        // No response payload is produced.
        return null;
    }
}
