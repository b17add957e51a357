/*
 * Creates a "<table>_rev" sequence for each simple-table option whose table exists in the
 * database. Each sequence starts at that table's current highest rev. Options are read from the
 * manager's by-name list, and the database work goes through the context's executor.
 */
package pl.qualanix.base.operations;

import java.util.Collection;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.executor.DestinyDBExecutor;

/**
 * Tworzy sekwencje rev dla tabel opcji, startujac od maksymalnego rev
 */
public class OperationCreateTableRevSequences extends Operation {

    @Override
    public DestinyMap run(final DestinyMap data, final DestinyUserContext context) throws DestinyGlobalException {
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        Collection<SysOption> options = context.manager.optionsListByName().values();
        for (SysOption option : options) {
            // An option is handled only when both checks pass. Options without a physical table
            // are skipped, so a missing table causes no SQL error.
            if (option.isSimpleTableOption() && executor.getExecutorUtils().isTablePresent(option.name().asString())) {
                DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
                // coalesce turns an empty table's NULL maximum into 0. For a table "invoice" whose
                // highest rev is 41, max is 41 and the sequence starts at 41.
                DestinyArray res = statement.executeSelectSQLArray("select coalesce(max(rev),0) as max from " + option.name());
                int start = 0;
                if (res.size() > 0) {
                    start = res.getMap(0).getPrimitive("max").asInt();
                }
                // The executor is cast to DestinyDBExecutor, so this operation needs that executor
                // type. The sequence name is the option name plus "_rev", for example
                // "invoice_rev".
                executor.getDataSourceModel().addSequence((DestinyDBExecutor) executor, option.name().asString() + "_rev", start);
            }
        }
        return null;
    }

}
