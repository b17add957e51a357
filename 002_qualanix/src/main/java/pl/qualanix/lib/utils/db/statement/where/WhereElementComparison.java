/*
 * A single field compared with one primitive value. It renders as SQL and tests row values in
 * memory.
 */
package pl.qualanix.lib.utils.db.statement.where;

import pl.qualanix.lib.dataobjects.DestinyObjectComparator;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

import java.util.regex.Pattern;

public class WhereElementComparison extends WhereElementSimple {

	private static final DestinyObjectComparator DESTINY_OBJECT_COMPARATOR = new DestinyObjectComparator();

	protected DestinyPrimitive value;

	/**
	 * All instances come from WhereElementFactory, which uses this class for EQUAL,
	 * DIFFERENT_THAN, the four ordering operators and LIKE.
	 */
	public WhereElementComparison(String field, Operator operator, DestinyPrimitive value) {
		super(field, operator);
		this.value = value;
	}

	public DestinyPrimitive getValue() {
		return value;
	}

	public void setValue(DestinyPrimitive value) {
		this.value = value;
	}

	@Override
	public String getValueAsSqlString() {
		return getValue().getAsSqlString();
	}

	/**
	 * Turns the SQL LIKE pattern into a regex: % becomes .*, _ becomes a single dot, and every
	 * other character is quoted literally. For example, ab%_ matches abXYZ but not ab.
	 * String.matches needs the whole row value to match, as LIKE does.
	 */
	private boolean isLike(DestinyPrimitive rowValue) {
		StringBuilder pattern = new StringBuilder();
		for (char c : value.asString().toCharArray()) {
			if (c == '%') {
				pattern.append(".*");
			} else if (c == '_') {
				pattern.append('.');
			} else {
				pattern.append(Pattern.quote(String.valueOf(c)));
			}
		}
		return rowValue.asString().matches(pattern.toString());
	}

	@Override
	public boolean accept(DestinyPrimitive rowValue) {
		// A missing row value fails every operator, including DIFFERENT_THAN, as a NULL comparison
		// does in SQL.
		if (rowValue == null) {
			return false;
		} else {
			switch (operator) {
			case EQUAL:
				return rowValue.equals(value, DESTINY_OBJECT_COMPARATOR);
			case DIFFERENT_THAN:
				return !rowValue.equals(value, DESTINY_OBJECT_COMPARATOR);
			// The ordering operators compare both sides as BigDecimal, so numeric order applies;
			// 10 > 9 holds, where a text comparison would not.
			case GREATER:
				return rowValue.asBigDecimal().compareTo(value.asBigDecimal()) > 0;
			case GREATER_OR_EQUAL:
				return rowValue.asBigDecimal().compareTo(value.asBigDecimal()) >= 0;
			case LESS:
				return rowValue.asBigDecimal().compareTo(value.asBigDecimal()) < 0;
			case LESS_OR_EQUAL:
				return rowValue.asBigDecimal().compareTo(value.asBigDecimal()) <= 0;
			case LIKE:
				return isLike(rowValue);
			default:
				return false;
			}
		}
	}

	@Override
	public WhereElement copy() {
		// Wraps the current inner value in a new DestinyPrimitive and keeps the option, so the
		// copy can be given a new value without touching the original.
		final WhereElementComparison copy = new WhereElementComparison(field, operator, new DestinyPrimitive(value.getValue()));
		copy.setOption(option);
		return copy;
	}
	
}
