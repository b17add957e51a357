/*
 * Builds a where-clause tree step by step through chained and/or calls, holding the current root
 * in one field. Each call joins the root and a new condition in a WhereElementComplex, so the tree
 * grows to the left. The same tree renders SQL through getSql and filters StatementRows in memory
 * through accept. Parentheses come from the pack flag, which wrap sets.
 */
package pl.qualanix.lib.utils.db.statement.where;

import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.db.statement.Option;
import pl.qualanix.lib.utils.db.statement.StatementRow;

public class Where extends WhereElement {

	/**
	 * The root of the tree. It is null until the first condition is added, and isEmpty reports
	 * exactly that.
	 */
	private WhereElement where;

	@Override
	public String getSql() {
		return getWhereElement().getSql();
	}

	@Override
	public WhereElement getWhereElement() {
		return where;
	}

	@Override
	public boolean accept(StatementRow row) {
		return where.accept(row);
	}

	@Override
	public boolean isExternal() {
		return getWhereElement().isExternal();
	}

	@Override
	public WhereElement copy() {
		return new Where(where.copy());
	}

	public Where() {
	}

	public Where(WhereElement where) {
		this.where = where;
	}

	public Where(final Operator operator, final Option option, final String field, DestinyObject value) {
		addSimple(operator, option, null, field, value);
	}

	/**
	 * Deep-copies the other clause's tree, so later and/or calls on either object leave the other
	 * unchanged.
	 */
	public Where(Where other) {
		if (other.where != null) {
			where = other.where.copy();
		}
	}

	/**
	 * Both the existing tree and the incoming element are marked for parentheses, so grouping
	 * inside the added element is kept. For example, a.and(b OR c) renders as (a) AND (b OR c).
	 */
	private void addComplex(final Operator equalityOperator, WhereElement whereElement) {
		if (where != null) {
			whereElement.wrap();
			final WhereElement newComplex = new WhereElementComplex(where, equalityOperator, whereElement.getWhereElement());
			where.wrap();
			where = newComplex;
		} else {
			where = whereElement;
		}
	}

	/**
	 * The existing complex root is wrapped only when its connector differs from the new one.
	 * Chaining a AND b, then or(c), gives (a AND b) OR c. Chaining a AND b, then and(c), stays
	 * flat as a AND b AND c.
	 */
	private void addSimple(WhereElementSimple whereElementSimple, final Operator conditionConnectionOperator) {
		if (where != null) {			// we have existing condition
			if (where.getWhereElement() instanceof WhereElementComplex
					&& ((WhereElementComplex) where.getWhereElement()).getOperator() != conditionConnectionOperator) {
				where.wrap();
			}
			where = new WhereElementComplex(where, conditionConnectionOperator, whereElementSimple);
		} else {				// first condition defined
			where = whereElementSimple;
		}
	}

	/**
	 * The connector is null only when called from the constructor, where the tree is still empty
	 * and the connector is never read.
	 */
	private void addSimple(final Operator operator, final Option alias, final Operator conditionConnectionOperator,
						   final String field, DestinyObject value) {
		WhereElementSimple element = WhereElementFactory.createSimple(operator, field, value);
		element.setOption(alias);
		addSimple(element, conditionConnectionOperator);
	}

	public Where or(final Operator equalityOperator, final Option option, final String field, DestinyObject value) {
		addSimple(equalityOperator, option, Operator.OR, field, value);
		return this;
	}

	public Where and(final Operator equalityOperator, final Option option, final String field, DestinyObject value) {
		addSimple(equalityOperator, option, Operator.AND, field, value);
		return this;
	}

	public Where or(WhereElement whereElement) {
		addComplex(Operator.OR, whereElement);
		return this;
	}

	public Where and(WhereElement whereElement) {
		addComplex(Operator.AND, whereElement);
		return this;
	}

	public boolean isEmpty() {
		return where == null;
	}

	/**
	 * Overridden only to return Where, so a chain such as new Where(...).or(...).wrap() keeps the
	 * Where type.
	 */
	@Override
	public Where wrap() {
		super.wrap();
		return this;
	}

	/**
	 * The two conditions are wrapped as one group, so combining this clause with others cannot
	 * regroup the OR. A field that is null or equal to 0 passes.
	 */
	public static Where isNullOrZero(Option alias, String field) {
		return new Where(Operator.IS_NULL, alias, field, null).or(Operator.EQUAL, alias, field, new DestinyPrimitive(Integer.valueOf(0))).wrap();
	}

	/**
	 * This is the complement of isNullOrZero: the field must hold a value and differ from 0.
	 */
	public static Where isNotNullAndZero(Option alias, String field) {
		return new Where(Operator.IS_NOT_NULL, alias, field, null).and(Operator.DIFFERENT_THAN, alias, field, new DestinyPrimitive(Integer.valueOf(0))).wrap();
	}
}
