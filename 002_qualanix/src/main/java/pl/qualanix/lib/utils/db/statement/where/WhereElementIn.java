/*
 * A single field tested for membership in an array of values, for IN and NOT_IN, both as SQL and
 * in memory.
 */
package pl.qualanix.lib.utils.db.statement.where;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyObjectComparator;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class WhereElementIn extends WhereElementSimple {

	private static final DestinyObjectComparator DESTINY_OBJECT_COMPARATOR = new DestinyObjectComparator();

	protected DestinyArray value;

	public WhereElementIn(String field, Operator operator, DestinyArray value) {
		super(field, operator);
		this.value = value;
	}

	public DestinyArray getValue() {
		return value;
	}

	public void setValue(DestinyArray value) {
		this.value = value;
	}

	/**
	 * Renders as a space, then the array's SQL list in parentheses, placed after the operator
	 * text.
	 */
	@Override
	public String getValueAsSqlString() {
		final StringBuilder sb = new StringBuilder();
		sb.append(" (");
		sb.append(value.getFieldsAsSql());
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Scans every element in order and stops at the first one the comparator finds equal. An empty
	 * array never matches.
	 */
	private boolean hasAnyValue(final DestinyPrimitive rowValue) {
		for (int i = 0; i < value.size(); i++) {
			final DestinyPrimitive validValue = value.getPrimitive(i);
			if (validValue.equals(rowValue, DESTINY_OBJECT_COMPARATOR)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean accept(DestinyPrimitive rowValue) {
		// A missing row value counts as not in the list, so IN rejects the row and NOT_IN accepts
		// it.
		final boolean isIn = (rowValue != null) && hasAnyValue(rowValue);
		if (operator == Operator.IN) {
			return isIn;
		} else {
			return !isIn;
		}
	}

	@Override
	public WhereElement copy() {
		// The clone is wrapped in IllegalStateException if cloning is not supported, because copy
		// declares no checked exception.
		DestinyArray valueCopy;
		try {
			valueCopy = value.clone().asArray();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
		final WhereElementIn copy = new WhereElementIn(field, operator, valueCopy);
		copy.setOption(option);
		return copy;
	}

}
