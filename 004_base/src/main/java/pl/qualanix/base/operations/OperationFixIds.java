/*
 * Resets id_generator in sys_option for every simple-table option so it points just past the
 * largest id already used in this connector's id range. The range runs from the generator value
 * for the connector database number up to, but not including, the value for the next number. The
 * work runs on a cloned executor, and so on its own connection. It is committed in finally, or
 * rolled back in catch. The returned map's "result" is the number of options updated.
 */
package pl.qualanix.base.operations;

import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DBIdGenerator;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Fix ids
 */
public class OperationFixIds extends Operation {

    @Override
    public DestinyMap run(DestinyMap data, DestinyUserContext context) throws DestinyGlobalException {
        // The cloned executor keeps this transaction apart from the caller's, and it is always
        // closed before the method returns.
        DestinyExecutor executor = context.getDataProvider().getExecutor().cloneExecutor();
        DestinyMap resultMap = new DestinyMap();
        try {
            SysConfig config = new SysConfig(null, executor);
            config.getById(new DestinyPrimitive(SysConfig.ID_CONNECTORDB_NUMBER));

            SysOption sysOption = new SysOption(null, executor);
            List<SysOption> options = sysOption.getAll();
            // The id range is half-open [min, max). Say min is 1000 and max is 2000: only ids from
            // 1000 to 1999 count toward the maximum.
            Long minGenerator = DBIdGenerator.generateIdForConnectorDB(config.value().asLong());
            Long maxGenerator = DBIdGenerator.generateIdForConnectorDB(config.value().asLong() + 1);
            int ii = 0;
            for (SysOption option : options) {
                if (option.isSimpleTableOption() != true) {
                    continue;
                }

                DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
                ii++;
                statement.clear();
                String SQLmaxGeneratorToSet = String.format("SELECT coalesce(MAX(id),0) as maxid FROM %s WHERE (id >= %s and id < %s)", option.name().asString(), String.valueOf(minGenerator),
                        String.valueOf(maxGenerator));
                DestinyMap maxidRes;
                statement.clear();
                // The result map is keyed by the maxid value, so the first key is the maximum
                // itself. With the example range, a highest id of 1500 gives key "1500".
                maxidRes = statement.executeSelectSQL(SQLmaxGeneratorToSet, "maxid");
                Long maxId;
                maxId = minGenerator;
                // A maximum of 0 means the table has no ids in the range, because coalesce returns
                // 0. id_generator is then set to min, 1000 in the example. Otherwise it is set to
                // the maximum plus one, so 1500 becomes 1501.
                if (maxidRes.size() > 0 && Long.valueOf(maxidRes.getKeysAsList().get(0)) > 0) {
                    maxId = Long.valueOf(maxidRes.getKeysAsList().get(0)) + 1;
                }
                statement.clear();
                String SQLupdate = String.format("UPDATE sys_option SET id_generator = %s WHERE id = %s", String.valueOf(maxId), option.id().asString());
                statement.executeUpdateSQL(SQLupdate);

                // Rewritten after each option, so the map ends up holding the running count.
                resultMap.setNumericParam("result", ii);

            }
        } catch (Exception e) {
            if (executor != null) {
                executor.rollbackTransaction();
                executor.closeConnection();
                // Setting executor to null keeps finally from committing the rolled-back
                // transaction or closing the connection twice. finally still runs after this
                // return.
                executor = null;
            }
            System.out.println(e);
            return resultMap;
        } finally {
            if (executor != null) {
                executor.commitTransaction();
                executor.closeConnection();
            }
        }

        return resultMap;
    }
}
