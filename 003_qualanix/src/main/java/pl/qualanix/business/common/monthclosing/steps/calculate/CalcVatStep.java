/*
 * Produces the period's VAT declarations: the EU VAT summary, the domestic VAT summary and, when
 * it applies, Vat27. The context's VatCalculator computes each one. Each is paired with the latest
 * stored summary for the same monthYear and passed to setStatusAndSave. That method decides
 * whether to overwrite the stored record or save a new correction. Monthly filers get summaries
 * every month; other filers get them only at quarter end.
 */
package pl.qualanix.business.common.monthclosing.steps.calculate;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.monthclosing.vat.Vat27Maker;
import pl.qualanix.business.common.monthclosing.vat.VatCalculator;
import pl.qualanix.business.common.monthclosing.vat.VatSummaryMaker;
import pl.qualanix.business.common.monthclosing.vat.VatUESummaryMaker;
import pl.qualanix.business.common.options.BaseTaxSummaryOption;
import pl.qualanix.business.common.options.Vat27;
import pl.qualanix.business.common.options.VatSummary;
import pl.qualanix.business.common.options.VatUESummary;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class CalcVatStep implements SummaryStep<SummaryContext> {

	@Override
	public long getPriority() {
		return 2000000;
	}

	@Override
	public StepCategory getCategory() {
		return StepCategory.BUSINESS;
	}

	/**
	 * Sets a fixed e-declaration status, then derives the id and ordinal number from the previous
	 * summary. An unsent previous summary is overwritten by reusing its id and ordinal. A sent one
	 * is kept, and the new summary takes the next ordinal: a sent ordinal 2 gives 3. With no
	 * previous summary, an ordinal of 0 becomes 1.
	 */
	protected void setStatusAndSave(BaseTaxSummaryOption summary, BaseTaxSummaryOption oldSummary, DestinyUserContext context) throws DestinyGlobalException {
		summary.setEdekDocumentStatus(new DestinyPrimitive(8589934853L));

		if (null != oldSummary) {
			if (!oldSummary.isSendToEdeklaracje()) {
				// podsumowanie nie zostalo wyslane, nadpisz
				summary.setId(oldSummary.id());
				summary.setOrdinalNumber(oldSummary.ordinalNumber());
			} else {
				// nadaj kolejny numer korekty
				summary.setOrdinalNumber(new DestinyPrimitive(oldSummary.ordinalNumber().asLong() + 1));
			}
		}

		if (summary.ordinalNumber().asLong() == 0) {
			summary.setOrdinalNumber(new DestinyPrimitive(1L));
		}

		summary.save(context);
	}

	@Override
	public StepResult execute(DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException {
		VatCalculator calculator = summaryContext.getVatCalculator();

		// The EU summary is handled before the canCalculateVat check, so it is still produced when
		// domestic VAT cannot be calculated.
		if (summaryContext.isVatUELiable() && (summaryContext.isVatUEMonthly() || summaryContext.isEndOfQuarter())) {
			VatUESummary vatUESummary = calculator.calculateVatUE(userContext, summaryContext);
			VatUESummary prevVatUESummary = new VatUESummaryMaker().getLatestSummaryOrNull(vatUESummary.monthYear(), userContext);
			setStatusAndSave(vatUESummary, prevVatUESummary, userContext);
		}

		// Returning here skips both the domestic VAT summary and Vat27.
		if (!summaryContext.canCalculateVat()) {
			return new StepResult(this, StepResultType.SUCCESS);
		}

		if (summaryContext.isVatMonthlyPayment() || summaryContext.isEndOfQuarter()) {
			VatSummary vatSummary = calculator.calculateVat(userContext, summaryContext);
			VatSummary prevVatSummary = new VatSummaryMaker().getLatestSummaryOrNull(vatSummary.monthYear(), userContext);
			setStatusAndSave(vatSummary, prevVatSummary, userContext);

			// Vat27 is produced only for monthYear values above 201506, only when this amount is
			// non-zero, and only inside the monthly or quarter-end branch.
			if (vatSummary.monthYear().asLong() > 201506 && !vatSummary.inNetTowUslPodNabDos().asDD().isEqualZero()) {
				Vat27 vat27 = calculator.calculateVat27(userContext, summaryContext);
				Vat27 prevVat27 = new Vat27Maker().getLatestSummaryOrNull(vat27.monthYear(), userContext);
				setStatusAndSave(vat27, prevVat27, userContext);
			}
		}

		return new StepResult(this, StepResultType.SUCCESS);
	}
}
