/*
 * Computes and saves one summary per owner for the closing month. Built with an Owner, it handles
 * only that owner; the no-argument constructor makes it handle every owner the summary context
 * lists. For each owner, the tax settings in force just before the close-month end decide whether
 * that owner is accounted in this company at all.
 */
package pl.qualanix.business.common.monthclosing.steps.calculate;

import java.util.List;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.domains.TableDomainOwnerTaxSettings;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.monthclosing.companyshare.OwnerSummaryManager;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class CalcOwnerSummaryStep implements SummaryStep<SummaryContext> {

	/**
	 * Null when the no-argument constructor is used, which makes execute loop over all owners
	 * instead.
	 */
	private Owner owner;

	public CalcOwnerSummaryStep(Owner owner) {
		this.owner = owner;
	}

	public CalcOwnerSummaryStep() {
	}

	@Override
	public long getPriority() {
		return 3000000;
	}

	@Override
	public StepCategory getCategory() {
		return StepCategory.BUSINESS;
	}

	protected void calcSummary(Owner owner, DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException {
		// The settings are taken for the day before getCloseMonthEnd(), not for that date itself.
		TableDomainOwnerTaxSettings taxSettings = owner.taxSettingsForDate(new DestinyPrimitive(summaryContext.getCloseMonthEnd().minusDays(1)));
		// Owners flagged as not accounted in this company are skipped silently, and no summary is
		// saved for them.
		if (!taxSettings.dontAccountInThisCompany().asBoolean()) {
			OwnerSummaryManager ownerSummaryManager = new OwnerSummaryManager(owner);
			CompanySummary companySummary = ownerSummaryManager.calculateSummary(userContext, summaryContext);
			companySummary.save(userContext);
		}
	}

	@Override
	public StepResult execute(DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException {

		if (this.owner != null) {
			calcSummary(this.owner, userContext, summaryContext);
		} else {
			List<Owner> owners = summaryContext.getOwners();
			// An empty owner list saves nothing and still returns SUCCESS.
			for (Owner owner : owners) {
				calcSummary(owner, userContext, summaryContext);
			}
		}

		return new StepResult(this, StepResultType.SUCCESS);
	}
}
