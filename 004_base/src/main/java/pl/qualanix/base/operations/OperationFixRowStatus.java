/*
 * Adds an integer column _sys_row_status, with argument "0", to every option table that exists but
 * lacks it. Options without a physical table are skipped, and so are tables that already have the
 * column, so reruns change nothing. Unlike the other fix operations, this one does not check for
 * simple-table options.
 */
package pl.qualanix.base.operations;

import java.util.Collection;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DBManager;

public class OperationFixRowStatus extends Operation {

    @Override
    public DestinyMap run(final DestinyMap data, final DestinyUserContext context) throws DestinyGlobalException {

        Collection<SysOption> options = context.manager.optionsListByName().values();

        for (SysOption option : options) {
            if (context.getDataProvider().getExecutor().getExecutorUtils().isTablePresent(option.name().asString()) && !context.getDataProvider().getExecutor().getExecutorUtils()
                            .getAvaibleFields(option.name().asString()).hasValue("_sys_row_status")) {
                DBManager dbManager = new DBManager(context.getDataProvider().getExecutor());
                dbManager.addIntColumn(option.name().asString(), "_sys_row_status", true, "0");
            }
        }
        
        return null;
    }
}
