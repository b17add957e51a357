/*
 * Recomputes the option block and the rev of every row in simple-table options. It handles either
 * the one option named by the id_sys_option parameter or all options. For each option it first
 * deletes that option's rows from sys_option_block. It then reads the option's rows and, for each
 * one, builds update data, obtains the block from the platform utility, and computes the rev from
 * that block. Both values are written back to the row. The transaction is committed after each
 * option, so options already finished stay saved if a later one fails.
 */
package pl.qualanix.base.operations;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.block.DestinyOptionBlockObject;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;

/**
 * Przelicza bloki i rev wierszy dla opcji prostych tabel
 */

public class OperationFixBlocks extends Operation {

    @Override
    public DestinyMap run(DestinyMap data, DestinyUserContext context) throws DestinyGlobalException {
        List<SysOption> options = new ArrayList<SysOption>();
        if (data.hasParameter("id_sys_option")) {
            // If the requested id is not among the manager's options, nothing is done and null is
            // returned.
            if (!context.manager.optionListById().containsKey(data.getPrimitiveAsString("id_sys_option"))) {
                return null;
            }
            options.add(context.manager.optionListById().get(data.getPrimitiveAsString("id_sys_option")));
        } else {
            options.addAll(context.manager.optionListById().values());
        }
        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
        for (SysOption option : options) {
            // Math.pow(2, 32) cast to long is 4294967296. An option with id 4294967296 is
            // processed, while one with id 4294967295 is skipped, as is any option that is not a
            // simple table.
            if (!option.isSimpleTableOption() || option.id().asLong() < (long) Math.pow(2, 32)) {
                continue;
            }
            System.out.println(option.name());
            statement.setTableName("sys_option_block");
            statement.addWhere("id_option", option.id());
            statement.executeRawDelete();
            // One statement object is reused for every query. clear() must come between uses so
            // the table, where and field settings of one query do not carry into the next.
            statement.clear();
            statement.setTableName(option.name().asString());
            statement.addField("data");
            DestinyArray result = statement.executeSelect().getRows();

            for (Object map : result) {
                DestinyMap asMap = (DestinyMap) map;
                DestinyOptionData optionData = new DestinyOptionData();
                optionData.prepareUpdateOptionData(asMap.getPrimitive("id"), option.name().asString(), context.manager, asMap);
                DestinyOptionBlockObject optionBlock = DestinyPlatformManager.getInstance().getUtility().getOptionBlock(option.name().asString(), context.manager, context.getDataProvider().getExecutor(), optionData);
                // The rev is computed from the block key just filled into optionData by
                // prepareUpdateOptionData, so this call has to follow it.
                DestinyPrimitive rev = DestinyPlatformManager.getInstance().getUtility().getOptionRev(optionData.block.asString(), option.name().asString(), context);
                statement.clear();
                statement.setTableName(option.name().asString());
                statement.addUpdate("id_sys_option_block", optionBlock.id);
                statement.addUpdate("rev", rev);
                statement.addWhere("id", asMap.getPrimitive("id"));
                statement.executeUpdate();
            }
            context.getDataProvider().getExecutor().commitTransaction();
        }

        return null;
    }

}
