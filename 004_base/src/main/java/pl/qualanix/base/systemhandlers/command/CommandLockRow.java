/*
 * Locks or unlocks each selected row of an option according to the boolean "lock" in the command
 * data. When locking rows of a register option, it first reads the row's _sys_id_option and
 * _sys_id_row columns and locks that referenced row too, then locks the row itself. Unlocking
 * touches only the selected rows.
 */
package pl.qualanix.base.systemhandlers.command;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CommandLockRow extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        DestinyExecutor executor = commandRequest.context.getDataProvider().getExecutor();
        Boolean lock = commandObject.commandData.getPrimitive("lock").asBoolean();
        SysOption optionDef = commandRequest.context.manager.optionListById().get(commandObject.asRowCommand().idSysOption.asString());

        for (Long rowId : commandObject.asRowCommand().rowIds) {

            if (lock) {

                // for register options also lock the source row
                if (optionDef.isRegister()) {
                    DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
                    DestinyDBStatementResult result =
                            statement.setTableName(optionDef.name().asString())
                                    .addField("_sys_id_option")
                                    .addField("_sys_id_row")
                                    .addWhere("id",new DestinyPrimitive(rowId))
                                    .executeSelect();
                    // Only the first returned row is read; the query filters by the selected row's
                    // id.
                    if (result.getRowCount()>0) {
                        DestinyPrimitive sysIdOption = result.getRow(0).getField("_sys_id_option");
                        DestinyPrimitive sysIdRow = result.getRow(0).getField("_sys_id_row");
                        if (sysIdOption.asLong()>0 && sysIdRow.asLong()>0){
                            DestinyOption.lockRow(sysIdOption,sysIdRow,null,commandRequest.context);
                        }
                    }
                }
                DestinyOption.lockRow(commandObject.asRowCommand().idSysOption,new DestinyPrimitive(rowId),null,commandRequest.context);
            } else {
                // Unlocking does not release the referenced row that locking also locked.
                DestinyOption.unlockRow(commandObject.asRowCommand().idSysOption,new DestinyPrimitive(rowId),null,commandRequest.context);
            }
        }

        // Returns null rather than a HandlerResponse once every row has been handled.
        return null;

    }
}
