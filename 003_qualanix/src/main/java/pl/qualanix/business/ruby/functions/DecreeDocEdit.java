/*
 * Serves the decree document form. run stores the edit form and user context in fields before
 * calling editChange. getDecreePos reads those fields, so it needs run to have been called first.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class DecreeDocEdit implements RubyFunction {

    private DestinyUserContext actContext;
    private EditControl actEdit;

    @Override
    public Object run(Object... objects) throws DestinyGlobalException {
        // Arguments arrive as edit form first and context second.
        actContext = (DestinyUserContext) objects[1];
        actEdit = (EditControl) objects[0];
        editChange(actEdit, actContext);
        return null;
    }

    private void editChange(EditControl edit, DestinyUserContext actContext) throws DestinyGlobalException {
    }

    /**
     * Selects id, data and checksum of the positions belonging to the document whose id is in the
     * form, leaving out status 2; the id is rendered into the SQL as a long, and rows are keyed by
     * the id column.
     */
    DestinyArray getDecreePos() throws DestinyGlobalException {
        String sql = "select s.id as id, s.data, s.checksum from decree_pos s where s.status <> 2 and s.id_decree_doc="+
                actEdit.field("id").value().asSQLString(SQLDataType.LONG);
        DestinyDBExtStatement statement = new DestinyDBExtStatement(actContext.getDataProvider().getExecutor());
        DestinyDBStatementResult result = new DestinyDBStatementResult(statement.executeSelectSQL(sql, "id"));
        return result.getRows();
    }
}
