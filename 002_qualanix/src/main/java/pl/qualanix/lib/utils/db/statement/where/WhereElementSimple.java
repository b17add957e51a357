/*
 * Base for a single condition on a field of one option's data. It renders alias.field, then the
 * operator, then the subclass's value text. A dotted field is split into a path, which accept
 * follows through nested maps and arrays of the row's data.
 */
package pl.qualanix.lib.utils.db.statement.where;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.db.statement.Option;
import pl.qualanix.lib.utils.db.statement.StatementRow;

public abstract class WhereElementSimple extends WhereElement {

	/**
	 * Rebuilt on every change of field, so setField keeps the path in step.
	 */
	private List<String> pathToField = new ArrayList<>(1);
	protected Option option;
	protected String field;
	protected Operator operator;

	protected WhereElementSimple(final String field, final Operator operator) {
		this.field = field;
		this.operator = operator;
		analyzeField();
	}

	private void analyzeField() {
		pathToField.clear();
		// split on literal dots to get the path to a nested field
		final String[] split = field.split("\\.");
		// Split drops trailing empty parts, so a field made only of dots yields nothing; the whole
		// field is then kept as a single step.
		if (split.length == 0) {
			pathToField.add(field);
		} else {
			Collections.addAll(pathToField, split);
		}
	}
	
	public boolean isDeepField() {
		return pathToField.size() > 1;
	}
	
	public Option getOption() {
		return option;
	}

	public void setOption(Option option) {
		this.option = option;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
		analyzeField();
	}

	public Operator getOperator() {
		return operator;
	}

	public void setOperator(Operator operator) {
		this.operator = operator;
	}

	public abstract String getValueAsSqlString();
	
	protected abstract boolean accept(final DestinyPrimitive rowValue);

	/**
	 * Walks the path one name per level. For field items.price, the option map's items entry is
	 * read at index 0. If it is an array, each element is tried at index 1, and the row passes
	 * when any element's price primitive is accepted. A null at any level rejects the row.
	 */
	public boolean accept(final DestinyObject optionData, List<String> path, int index) {
		if (optionData == null) {
			return false;
		}
		if (path.size() - 1 == index && !optionData.isArray()) {
			return accept(optionData.asMapObject().getPrimitive(path.get(index)));
		} else {
			if (optionData.isArray()) {
				final DestinyArray array = optionData.asArray();
				for (int i=0; i<array.size(); i++) {
					if (accept(array.getValue(i), path, index)) {
						return true;
					}
				}
				return false;
			} else {
				return accept(optionData.asMapObject().getParam(path.get(index)), path, index + 1);
			}
		}
	}
	
	@Override
	public boolean accept(StatementRow statementRow) {
		// Reads only the map stored under this condition's option alias, so a condition never sees
		// another option's fields.
		final DestinyObject optionData = statementRow.getData(option);
		return optionData != null && accept(optionData, pathToField, 0);
	}

	@Override
	public String getSql() {
		final StringBuilder sb = new StringBuilder();
		if (pack) {
			sb.append("(");
		}
		// The alias prefix is added only when an option with a non-empty alias is set; otherwise
		// the bare field name is used.
		if ((option != null) && !option.getAlias().equals("")) {
			sb.append(option.getAlias());
			sb.append(".");
		}
		sb.append(getField());
		sb.append(operator.asString());
		sb.append(getValueAsSqlString());
		if (pack) {
			sb.append(")");
		}
		return sb.toString();
	}

	@Override
	public boolean isExternal() {
		return option.isExternalField(field);
	}

	@Override
	public WhereElement getWhereElement() {
		return this;
	}
	
}
