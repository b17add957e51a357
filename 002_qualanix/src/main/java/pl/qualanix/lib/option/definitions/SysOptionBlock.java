/*
 * Inserts one row into sys_option_block that ties an option to a block value and returns the new
 * row id from executeInsert. Both overloads set rev and rev_p to -1. The two-argument form uses
 * the option id itself as the block, while the three-argument form takes the block from the
 * caller.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysOptionBlock {

    /**
     * The block is built from idOption, so idOption 12 stores id_option 12 and block 12.
     */
    public long insertNewRowToBlock(DestinyExecutor executor, DestinyPrimitive idOption) throws DestinyGlobalException {
        long id;
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        statement.clear();
        statement.setTableName("sys_option_block");
        statement.addInsert("rev", new DestinyPrimitive(-1));
        statement.addInsert("rev_p", new DestinyPrimitive(-1));
        statement.addInsert("id_option", idOption);
        statement.addInsert("block", new DestinyPrimitive(idOption));
        id = statement.executeInsert();
        return id;
    }

    /**
     * Same insert, but the block is chosen by the caller, so it can differ from id_option.
     */
    public long insertNewRowToBlock(DestinyExecutor executor, DestinyPrimitive idOption, DestinyPrimitive block) throws DestinyGlobalException {
        long id;
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        statement.clear();
        statement.setTableName("sys_option_block");
        statement.addInsert("rev", new DestinyPrimitive(-1));
        statement.addInsert("rev_p", new DestinyPrimitive(-1));
        statement.addInsert("id_option", idOption);
        statement.addInsert("block", block);
        id = statement.executeInsert();
        return id;
    }

}
