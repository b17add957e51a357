/*
 * Deletes register rows that point at deleted rows of other options. For each simple-table
 * register option, it first collects the distinct _sys_id_option values the register refers to.
 * For each referenced option the manager knows, it joins register rows to that option's table
 * through _sys_id_row. It picks rows where the referenced row has status 2 and the register row
 * has status 1. Each match is loaded as a DestinyAbstractOption and removed through its delete
 * with the caller's context.
 */
package pl.qualanix.base.operations;

import java.util.Collection;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class OperationFixOrphanRegisters extends Operation {

    /**
     * Placeholders, in order: the register table, the referenced option's table, and the
     * referenced option id. With register "stock_reg", referenced "sale" and id 17, this becomes
     * "select dd.id from stock_reg dd join sale ee on ee.id = dd._sys_id_row where
     * dd._sys_id_option = 17 and ee.status = 2 and dd.status = 1".
     */
    private static final String ORPHANTS_STRING = "select dd.id from %s dd join %s ee on ee.id = dd._sys_id_row \n" + 
                    "                    where dd._sys_id_option = %s and ee.status = 2 and dd.status = 1";

    @Override
    public DestinyMap run(final DestinyMap data, final DestinyUserContext context) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());

        Collection<SysOption> options = context.manager.optionListById().values();
        
        // When check is true, matching rows are printed rather than deleted.
        boolean check = false;

        // The where clause is built once and reused for every register table. It keeps only rows
        // that have both link columns set.
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.isNotNull("_sys_id_option").and().isNotNull("_sys_id_row");

        for (SysOption option : options) {

            if (option.isSimpleTableOption() && option.isRegister()) {
                statement.clear();
                statement.setTableName(option.name().asString());
                statement.addField("_sys_id_option");
                statement.setWhere(whereBuilder);
                statement.setSelectKeyField("_sys_id_option");
                // Grouping by _sys_id_option gives one row per referenced option, so each
                // referenced table is queried once per register.
                statement.addGroupBy("_sys_id_option");
                DestinyDBStatementResult optionsInRegister = statement.executeSelect();

                for (int i = 0; i < optionsInRegister.getRowCount(); i++) {
                    DestinyPrimitive sys_id_option = optionsInRegister.getRow(i).getField("_sys_id_option");
                    SysOption optionFromRegister = context.manager.optionListById().get(sys_id_option.asString());
                    // Ids no longer in the manager's option list are skipped, because their table
                    // name cannot be resolved.
                    if (optionFromRegister == null) {
                        continue;
                    }

                    statement.clear();

                    // executeSelectSQL keys the result by id, and getValuesAsArray turns it into
                    // the row maps used below.
                    DestinyMap orphants = statement.executeSelectSQL(
                                                    String.format(ORPHANTS_STRING,
                                                                    option.name().asString(),
                                                                    optionFromRegister.name().asString(),
                                                                    sys_id_option.asString()), "id");

                    DestinyArray orphantsArray = orphants.getValuesAsArray();

                    if (orphantsArray.size() > 0) {
                        System.out.println(option.name() + " " + orphants.size());
                    }

                    for (Object o : orphantsArray) {
                        DestinyMap row = (DestinyMap) o;

                        // A fresh option object is loaded for each row so delete works on that
                        // row's own data.
                        DestinyAbstractOption abstractOption = new DestinyAbstractOption(null, context.getDataProvider().getExecutor());
                        abstractOption.setOptionName(option.name().asString());
                        abstractOption.getById(row.getPrimitive("id"));

                        if (check) {
                            System.out.println(abstractOption.getValues());
                            continue;
                        }

                        abstractOption.delete(context);
                    }

                }

            }
        }
        return null;
    }
}
