/*
 * Counts rows of a table named by the caller whose given column equals a given id and whose status
 * is 1, and returns that count from selectCount.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.ruby.RubyFunction;

public class CountRows implements RubyFunction {
    public CountRows() {
        super();
    }

    @Override
    public Object run(Object... objects) throws DestinyGlobalException {
        // Arguments come in the order context, table name, column name, id; table and column names
        // are taken via toString.
        DestinyUserContext context = (DestinyUserContext) objects[0];
        String tableName = objects[1].toString();
        String fieldName = objects[2].toString();
        DestinyPrimitive id = (DestinyPrimitive) objects[3];

        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();

        //Konstruowanie warunku where
        whereBuilder.addCondition(fieldName, id, StatementConst.WhereOperator.EQUAL);
        whereBuilder.and();
        // Only rows with status 1 are counted, joined to the id condition by AND.
        whereBuilder.addCondition("status", new DestinyPrimitive(Integer.valueOf(1)), StatementConst.WhereOperator.EQUAL);

        //zliczenie wierszy
        return statement.selectCount(tableName, whereBuilder);
    }
}
