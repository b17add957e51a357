/*
 * Base type for where-clause nodes, which render themselves as SQL and test a row in memory. Its
 * pack flag tells getSql to add parentheses.
 */
package pl.qualanix.lib.utils.db.statement.where;

import pl.qualanix.lib.utils.db.statement.StatementRow;

public abstract class WhereElement {

	protected Boolean pack = false;

	public abstract String getSql();

	public abstract WhereElement getWhereElement();

	public abstract boolean accept(StatementRow row);

	public abstract boolean isExternal();
	
	public abstract WhereElement copy();

	public void setPack(final Boolean pack) {
		this.pack = pack;
	}

	/**
	 * Marks the element returned by getWhereElement, so a Where wrapper flags its inner node
	 * rather than itself.
	 */
	public WhereElement wrap() {
		getWhereElement().setPack(true);
		return this;
	}
}
