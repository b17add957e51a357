/*
 * Loads one row of an option by id and turns one field of the maps in one of its array fields into
 * a comma-separated SQL value string. The array's own helper builds that string. Every argument
 * after the context is taken by toString, so it may be of any type. A missing row, or an empty
 * result from the helper, yields "0" so callers never receive an empty string.
 */
package pl.qualanix.ruby.functions;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.ruby.RubyFunction;

public class FunctionGetSQLinFromDomainTable implements RubyFunction {
    @Override
    public Object run(Object ...objects) throws DestinyGlobalException {
        DestinyUserContext context = (DestinyUserContext)objects[0];
        String optionName = objects[1].toString();
        String rowId = objects[2].toString();
        String domainFieldName = objects[3].toString();
        String fieldToGetAsIn = objects[4].toString();
        
        String result = "";

        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
        DestinyDBStatementResult dbResult = statement.selectDataById(optionName,new DestinyPrimitive(rowId)).executeSelect();
        if (dbResult.getRowCount() > 0) {
            result = dbResult.getRow(0).getArrayField(domainFieldName).getMapFieldValuesAsCommaSqlString(fieldToGetAsIn);
        }

        if (result.isEmpty()) result = "0";

        return result;
    }
}
