/*
 * Sums one numeric field across the child rows of the record being edited. The arguments are the
 * edit control, the user context, the child table name, the child column that holds the parent id,
 * and the column to sum. Rows are selected where the parent column equals the edit control's
 * idSysRow.
 */
package pl.qualanix.business.ruby.functions;

import java.util.ArrayList;

import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class FunctionSumFkField implements RubyFunction {

	@Override
	public Object run(Object... arguments) throws DestinyGlobalException {
		EditControl editControl = (EditControl) arguments[0];

		DestinyUserContext context = (DestinyUserContext) arguments[1];

		// The three names are cast to String, so passing any other type throws ClassCastException.
		String posOption = (String) arguments[2];

		String posField = (String) arguments[3];

		String sumField = (String) arguments[4];

		return this.sumBy(context, posOption, posField, sumField, editControl.idSysRow());
	}

	private DestinyPrimitive sumBy(DestinyUserContext context, String sumOption, String sumOptionParentField,
			String sumField, DestinyPrimitive parentId) throws DestinyGlobalException {

		DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		DestinyDBStatementResult results = statement.selectDataFrom(sumOption).addWhere(sumOptionParentField, parentId)
				.executeSelect();
		// When no child rows exist, the result is an Integer 0 primitive rather than a decimal.
		if (results.getRowCount() > 0) {
			ArrayList<DestinyMap> maps = results.getResults().getValuesAsArray().listOfMaps();
			DestinyDecimal sum = new DestinyDecimal(0);
			for (DestinyMap one : maps) {
				// The values are added as decimals; for example, rows with 2.50 and 1.25 give
				// 3.75.
				sum = sum.add(one.getPrimitive(sumField).asDD());
			}
			// The decimal sum is converted back into a primitive for the caller.
			return sum.toPrimitive();
		}
		return new DestinyPrimitive(Integer.valueOf(0));
	}

}
