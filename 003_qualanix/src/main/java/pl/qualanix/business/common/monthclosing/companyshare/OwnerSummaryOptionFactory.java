/*
 * Looks up CompanySummary rows like the base factory does, but adds an id_owner condition so that
 * results belong only to the given owner.
 */
package pl.qualanix.business.common.monthclosing.companyshare;

import pl.qualanix.business.common.closingengine.summary.SummaryOptionFactory;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class OwnerSummaryOptionFactory extends SummaryOptionFactory<CompanySummary>
{
	private Owner owner;

	public OwnerSummaryOptionFactory(Owner owner)
	{
		super(CompanySummary.class);
		this.owner = owner;
	}

	@Override
	protected void appendAdditionalCondition(StatementWhereBuilder whereBuilder)
	{
		super.appendAdditionalCondition(whereBuilder);
		// The base conditions are wrapped in brackets before the AND, so the owner test applies to
		// the whole base condition, including any OR parts it may contain.
		whereBuilder.wrapInBrackets().and().addCondition("id_owner", owner.id(), StatementConst.WhereOperator.EQUAL);
	}
}
