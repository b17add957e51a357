/*
 * Tests whether a field holds a value, for IS_NULL and IS_NOT_NULL. No value text is added to the
 * SQL after the operator.
 */
package pl.qualanix.lib.utils.db.statement.where;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class WhereElementIsNull extends WhereElementSimple {

	public WhereElementIsNull(String field, Operator operator) {
		super(field, operator);
	}

	@Override
	public String getValueAsSqlString() {
		return "";
	}

	@Override
	public boolean accept(DestinyPrimitive rowValue) {
		// A primitive that exists but holds no value counts as null, just as a missing one does.
		final boolean isNull = rowValue == null || !rowValue.hasValue();
		if (operator == Operator.IS_NULL) {
			return isNull;
		} else {
			return !isNull;
		}
	}

	@Override
	public WhereElement copy() {
		final WhereElementIsNull copy = new WhereElementIsNull(field, operator);
		copy.setOption(option);
		return copy;
	}

}
