/*
 * Checks whether the edited record's values for a semicolon-separated list of fields are unique in
 * the option's table, and returns Boolean true when no other row matches. `run` unpacks the
 * positional arguments. `_run` then selects ids whose id differs from the current row and adds one
 * equality condition per field, so the row count decides the result. Fields that are not among the
 * table's available fields are left out of the query. If any listed field is absent from the edit
 * data, or any exception occurs, the result is true.
 */
package pl.qualanix.ruby.functions;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.enums.StatementConst;
import pl.qualanix.enums.SysFieldConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDomain;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.ruby.EditControl;

public class FunctionsCheckUniqueness implements pl.qualanix.ruby.RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        // The arguments are positional: index 0 is the edit control, 1 the user context and 2 the
        // field list. A wrong type or fewer than three elements throws here, before `_run`'s try
        // block, so that failure is not turned into true.
        return _run(
                (EditControl) arguments[0],
                (DestinyUserContext) arguments[1],
                (String) arguments[2]
        );
    }

    private Object _run(EditControl editControl, DestinyUserContext context, String fields) {
        try {
            // For example, "nip;regon" yields two field names to check together.
            String[] fieldsSplitted = fields.split(";");
            List<String> fieldsNotAvaible = new ArrayList<String>();
            DestinyExecutor executor = context.getDataProvider().getExecutor();
            DestinyArray avaibleFields = executor.getExecutorUtils().getAvaibleFields(editControl.getOption().name().asString());
            
            for (String field : fieldsSplitted) {
                // Unavailable fields are remembered so the second loop adds no condition for them.
                // They must still be present in the edit data.
                if (!avaibleFields.hasValue(field)) {
                    fieldsNotAvaible.add(field);
                }
                // A single field missing from the edit data ends the check at once with true,
                // before any query runs.
                if (!editControl.getData().hasParameter(field)) {
                    return true;
                }
            }
            DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
            statement.setTableName(editControl.getOption().name().asString());
            statement.addField("id");

            StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
            // Excluding the edited row's own id keeps an unchanged record from counting itself as
            // a duplicate.
            whereBuilder.addCondition("id", editControl.idSysRow(), StatementConst.WhereOperator.DIFFERENT_THAN);

            for (String field : fieldsSplitted) {
                if (!fieldsNotAvaible.contains(field)) {
                    // Conditions are joined with AND, so a row counts as a duplicate only if it
                    // matches every listed available field.
                    whereBuilder.and();
                    if (editControl.getOption().fields.containsKey(field) && editControl.getOption().fields.get(field).hasDomain(SysConstDomain.DOMAIN_STRING, SysFieldConst.DOMAIN_TYPE.DOMAIN)) {
                        // case-insensitive comparison for domain fields
                        String uppString = editControl.field(field).value().toString().toUpperCase();

                        // The value is passed already upper-cased, together with "UPPER" and the
                        // column name, so an entered "abc" and a stored "ABC" are compared on
                        // equal terms.
                        whereBuilder.addCondition("UPPER", field, new DestinyPrimitive(uppString), StatementConst.WhereOperator.EQUAL);
                    } else {
                        whereBuilder.addCondition(field, editControl.field(field).value(), StatementConst.WhereOperator.EQUAL);
                    }
                }
            }

            statement.setWhere(whereBuilder);
            // A count of zero means no other row holds the same values.
            return statement.executeSelect().getRowCount() == 0;
        } catch (Exception e) {
            // Any failure, such as a query error or a null field value, reports the values as
            // unique.
            return true;
        }
    }
}
