/*
 * Forces option blocks to be resent by setting their rev column to -1 in sys_option_block. With
 * id_sys_option it resets only that option's rows; without it, it resets every row. It then
 * commits and, on a connector, queues a data synchronisation job on the manager's worker.
 */
package pl.qualanix.base.operations;

import pl.qualanix.enums.DestinyPlatformManagerConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.worker.DestinyManagerWorkFactory;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;

public class OperationResetRevisions extends Operation {

    @Override
    public DestinyMap run(DestinyMap data, DestinyUserContext context)
            throws DestinyGlobalException {
        // An id that is not among the manager's known options ends the call before any statement
        // is built, so the table is left as it was.
        if (data.hasParameter("id_sys_option")) {
            if (!context.manager.optionListById().containsKey(data
                .getPrimitiveAsString("id_sys_option"))) {
                return null;
            }
        }
        DestinyDBExtStatement statement = new DestinyDBExtStatement(context
                .getDataProvider().getExecutor());
        statement.setTableName("sys_option_block");
        statement.addUpdate("rev", new DestinyPrimitive(Integer.valueOf(-1)));
        // Without this filter the update has no where clause and resets the whole table.
        if (data.hasParameter("id_sys_option")) {
            statement.addWhere("id_option", data.getPrimitive("id_sys_option"));
        }
        statement.executeUpdate();
        // The commit comes before the sync work is queued, so the update is already committed when
        // the worker is handed the job.
        context.getDataProvider().getExecutor().commitTransaction();
        // The sync job is queued only when the platform runs in CONNECTOR state; in any other
        // state the reset rows just wait.
        if (DestinyPlatformManager.platformState
                .equals(DestinyPlatformManagerConst.PlatformState.CONNECTOR)) {
            context.manager
                    .getManagerWorker()
                    .addWork(
                            DestinyManagerWorkFactory
                                    .getDataSynchWork());
        }
        return null;
    }

}
