/*
 * Decides whether record id lies in the subtree rooted at record branch for a tree-shaped option.
 * It does this by following parent ids upward, one database query at a time. run only unpacks the
 * arguments, which must be the context, the option name as a String and two Longs. isInBranch
 * checks that the option exists and treats a record as inside its own branch. For tree options it
 * asks getData for each parent in turn; non-tree options return false unless the ids are equal.
 */
package pl.qualanix.ruby.functions;

import java.util.Objects;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.ruby.RubyFunction;

/**
 * Funkcja sprawdza czy rekord o podanym id jest zawarty w drzewie o podanym id
 * 
 * Sprawdza poprzez odpytywanie bazy.
 */
public class FunctionIdInBranch implements RubyFunction {
    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        DestinyUserContext context = (DestinyUserContext)arguments[0];
        String optionName = (String)arguments[1];
        Long branch = (Long)arguments[2];
        Long id = (Long)arguments[3];
        return isInBranch(context, optionName, branch, id);
    }

    private static Object isInBranch(DestinyUserContext context, String optionName, Long branch, Long id)
            throws DestinyGlobalException {
        SysOption optionDef = context.manager.optionsListByName().get(optionName);
        if (optionDef == null) throw new DestinyGlobalException(
                new pl.qualanix.lib.errors.Error("Nie znaleziono definicji opcji o nazwie " + optionName)
        );
        // This check comes before the tree test, so equal ids match even for options that are not
        // trees.
        if (Objects.equals(branch, id)) return true;
        if (optionDef.isTree()) {
            DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
            // Starting at -1 only makes the loop run at least once.
            DestinyPrimitive idParent = new DestinyPrimitive(-1);
            DestinyPrimitive searchId = new DestinyPrimitive(id);
            // walk up the parent chain until the root (parent id 0) is reached
            while (idParent.asLong() != 0) {
                idParent = getData(searchId,statement,optionDef);
                // Example: record 7 has parent 3 and record 3 has parent 0. Branch 3 matches on
                // the first lookup; branch 9 sees 3, then 0, and ends false. A branch of 0 matches
                // whenever the chain reaches the root.
                if (idParent.asLong() == branch) return true;
                searchId = idParent;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * One statement is reused for every lookup, so it is cleared first to drop the previous
     * query's table and conditions. Returns the parent field named by the option's tree
     * composition, or 0 when the id has no row, which ends the walk.
     */
    private static DestinyPrimitive getData(DestinyPrimitive id, DestinyDBExtStatement statement, SysOption optionDef) throws DestinyGlobalException {
        statement.clear();
        statement.selectDataFrom(optionDef.name().asString());
        statement.addWhere("id", id);
        DestinyDBStatementResult result = statement.executeSelect();
        if (result.getRowCount() > 0) {
            return result.getRow(0).getField(optionDef.fieldNameToTreeComposition());
        } else {
            return new DestinyPrimitive(0);
        }
    }
}
