/*
 * Upgrade step for version 2 that adds an integer _sys_row_status column, with default "0", to
 * each existing table named after a system option that lacks it.
 */
package pl.qualanix.lib.platform.update.steps;

import java.util.Collection;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.platform.update.DestinyPlatformVersionUpdateStep;
import pl.qualanix.lib.utils.db.DBManager;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Dodawanie kolumny informacyjnej _sys_row_status dla tabel z opcji.
 */
public class SysRowInfoStep extends DestinyPlatformVersionUpdateStep {

    @Override
    public int getVersion() {
        return 2;
    }

    @Override
    public void run(DestinyManager manager, DestinyExecutor executor) throws DestinyGlobalException {
        Collection<SysOption> options = manager.optionsListByName().values();
        DBManager dbManager = new DBManager(executor);
        for (SysOption option : options) {
            // Options without a table are skipped, and tables that already have the column are
            // left alone, so running the step again changes nothing already done.
            if (executor.getExecutorUtils().isTablePresent(option.name().asString())) {
                if (!executor.getExecutorUtils().getAvaibleFields(option.name().asString()).hasValue("_sys_row_status")) {
                    dbManager.addIntColumn(option.name().asString(), "_sys_row_status", true, "0");
                    // Committing per table keeps the columns already added even if a later table
                    // fails and the caller rolls back.
                    executor.commitTransaction();
                }
            }
        }
    }

}
