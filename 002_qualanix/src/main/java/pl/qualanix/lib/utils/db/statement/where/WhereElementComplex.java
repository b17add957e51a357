/*
 * A binary node that joins two where elements with AND or OR. It renders as SQL and evaluates rows
 * in memory. Either child can be cleared through removeChild, and getSql then renders only the
 * remaining child.
 */
package pl.qualanix.lib.utils.db.statement.where;

import pl.qualanix.lib.utils.db.statement.StatementRow;

public class WhereElementComplex extends WhereElement {

	protected WhereElement left = null;
	protected Operator operator;
	protected WhereElement right = null;

	public WhereElementComplex(WhereElement left, Operator operator, WhereElement right) {
		this.left = left;
		this.operator = operator;
		this.right = right;
	}

	public WhereElement getLeft() {
		return left;
	}

	public void setLeft(WhereElement left) {
		this.left = left;
	}

	public Operator getOperator() {
		return operator;
	}

	public void setOperator(Operator operator) {
		this.operator = operator;
	}

	public WhereElement getRight() {
		return right;
	}

	public void setRight(WhereElement right) {
		this.right = right;
	}

	/**
	 * True only for AND, where each side on its own is a necessary condition for the whole node.
	 */
	public boolean allowsSplitting() {
		return operator == Operator.AND;
	}

	/**
	 * Matches the child by reference, not by equals. If neither child is the given element,
	 * nothing changes.
	 */
	public void removeChild(WhereElement element) {
		if (left == element) {
			left = null;
		} else if (right == element) {
			right = null;
		}
	}

	public boolean isEmpty() {
		return left == null && right == null;
	}

	/**
	 * When both children exist, the operator text is placed between them, with parentheses only if
	 * pack is set. When one child was removed, the other is rendered alone and the pack setting is
	 * not applied.
	 */
	@Override
	public String getSql() {
		final StringBuilder sb = new StringBuilder();
		if ((left != null) && (right != null)) {
			if (pack) {
				sb.append("(");
			}
			sb.append(getLeft().getSql());
			sb.append(operator.asString());
			sb.append(getRight().getSql());
			if (pack) {
				sb.append(")");
			}
		} else if (left != null) {
			sb.append(getLeft().getSql());
		} else {
			sb.append(getRight().getSql());
		}
		return sb.toString();
	}

	@Override
	public WhereElement getWhereElement() {
		return this;
	}

	@Override
	public boolean accept(StatementRow row) {
		// Java short-circuiting applies: with OR, the right child is evaluated only if the left
		// rejects the row; with AND, only if the left accepts it. Any other operator rejects every
		// row.
		switch (operator) {
		case OR:
			return left.accept(row) || right.accept(row);
		case AND:
			return left.accept(row) && right.accept(row);
		default:
			return false;
		}
	}

	@Override
	public boolean isExternal() {
		return getLeft().isExternal() && getRight().isExternal();
	}

	/**
	 * Recursively copies both children and keeps the pack flag, so the copy renders the same SQL
	 * as the original.
	 */
	@Override
	public WhereElement copy() {
		final WhereElement leftCopy = left != null ? left.copy() : null;
		final WhereElement rightCopy = right != null ? right.copy() : null;
		WhereElementComplex copy = new WhereElementComplex(leftCopy, operator, rightCopy);
		copy.setPack(pack);
		return copy;
	}

}
