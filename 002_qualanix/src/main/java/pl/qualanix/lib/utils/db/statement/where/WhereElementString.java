/*
 * Raw SQL text used as a where element. It is always rendered in parentheses, and it passes every
 * in-memory check.
 */
package pl.qualanix.lib.utils.db.statement.where;

import pl.qualanix.lib.utils.db.statement.StatementRow;

public class WhereElementString extends WhereElement {

	private String sqlString;

	public WhereElementString(final String sqlWhere) {
		this.sqlString = sqlWhere;
	}

	@Override
	public String getSql() {
		return "(" + sqlString + ")";
	}

	@Override
	public WhereElement getWhereElement() {
		return this;
	}

	/**
	 * Every row passes here because the raw text is never parsed, so in-memory filtering does not
	 * narrow by this element.
	 */
	@Override
	public boolean accept(StatementRow row) {
		return true;
	}

	@Override
	public boolean isExternal() {
		// Always true, so in a WhereElementComplex the outcome of isExternal depends only on the
		// other child.
		return true;
	}

	@Override
	public WhereElement copy() {
		return new WhereElementString(sqlString);
	}

}
