/*
 * Makes sure indexes exist on simple-table options. For register options it checks _sys_id_option
 * and _sys_id_row on the option's own table. For every simple-table option it checks id_main_table
 * on the "<name>_order" table; for example, option "sale" gets an index on
 * sale_order.id_main_table. An index is created only when it is missing, so running the operation
 * again changes nothing.
 */
package pl.qualanix.base.operations;

import java.util.Collection;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DBManager;

public class OperationFixIndexes extends Operation {

    @Override
    public DestinyMap run(final DestinyMap data, final DestinyUserContext context) throws DestinyGlobalException {

        Collection<SysOption> options = context.manager.optionListById().values();

        DBManager dbManager = new DBManager(context.getDataProvider().getExecutor());

        for (SysOption option : options) {
            if (option.isSimpleTableOption()) {
                String optionName = option.name().asString();
                if(option.isRegister()) {
                    checkIndex(dbManager, optionName, "_sys_id_option");
                    checkIndex(dbManager, optionName, "_sys_id_row");
                }
                checkIndex(dbManager, optionName + "_order", "id_main_table");
            }
        }


        return null;
    }

    /**
     * hasIndex is checked first so addIndex is never called for an index that already exists.
     */
    private void checkIndex(DBManager dbManager, String table, String fieldname) throws DestinyGlobalException {
        if (!dbManager.hasIndex(table, fieldname)) {
            dbManager.addIndex(table, fieldname);
        }
    }
}
