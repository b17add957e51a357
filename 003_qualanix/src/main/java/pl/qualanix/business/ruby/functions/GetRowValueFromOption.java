/*
 * Reads one column of one row from the table behind an option chosen by id, for use from a Ruby
 * script.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.sql.SQLUtils;
import pl.qualanix.ruby.RubyFunction;

public class GetRowValueFromOption implements RubyFunction {

	@Override
	public Object run(Object... arguments) throws DestinyGlobalException {
		// Arguments come in the order context, option id, row id, column name.
		DestinyUserContext context = (DestinyUserContext) arguments[0];
		DestinyPrimitive idSysOption = new DestinyPrimitive(arguments[1]);
		DestinyPrimitive idRow = new DestinyPrimitive(arguments[2]);
		DestinyPrimitive fieldname = new DestinyPrimitive(arguments[3]);

		return getDataFromRow(context, idSysOption, idRow, fieldname);
	}

	private DestinyPrimitive getDataFromRow(DestinyUserContext context, DestinyPrimitive idSysOption, DestinyPrimitive idRow, DestinyPrimitive fieldname) throws DestinyGlobalException {
		SysOption option = context.manager.optionListById().get(idSysOption);
		// The option's name is used as the table, aliased o, and the row id is formatted as a long
		// SQL literal in the condition o.id = id; the single value found is returned.
		return SQLUtils.getOneSQLValueSelect(context, fieldname.asString(), option.name()+" o", "o", "o.id = "+idRow.asSQLString(SQLDataType.LONG));
	}

}
