/*
 * Stamps the same fixed e-declaration document status onto the latest VAT summary, EU VAT summary
 * and VAT-27 record for the company summary's month, saving each one that exists. The three
 * lookups are independent: a missing record is skipped without affecting the others, and the step
 * reports success unless a lookup or save throws.
 */
package pl.qualanix.business.common.monthclosing.steps.close;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.monthclosing.vat.Vat27Maker;
import pl.qualanix.business.common.monthclosing.vat.VatSummaryMaker;
import pl.qualanix.business.common.monthclosing.vat.VatUESummaryMaker;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.business.common.options.Vat27;
import pl.qualanix.business.common.options.VatSummary;
import pl.qualanix.business.common.options.VatUESummary;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class CalcSummaryStatusStep implements SummaryStep<SummaryContext> {


    @Override
    public long getPriority() {
        // This value is Long.MAX_VALUE minus 50000, by far the largest priority among the steps in
        // this package.
        return 9223372036854725807L;
    }

    @Override
    public StepCategory getCategory() {
        return StepCategory.BUSINESS;
    }

    @Override
    public StepResult execute(final DestinyUserContext userContext, final SummaryContext summaryContext) throws DestinyGlobalException {
        final CompanySummary companySummary = summaryContext.getSummary();

        // getLatestSummaryOrNull may return null when no record exists for the month, hence the
        // null check before setting the status and saving.
        VatSummary vatSummary = (new VatSummaryMaker().getLatestSummaryOrNull(companySummary.monthYear(), userContext));
        if (vatSummary != null) {
            // The status is changed on the object and persisted by the following save; the same
            // literal is used for all three record types.
            vatSummary.setEdekDocumentStatus(new DestinyPrimitive(Long.valueOf(8589934839L)));
            vatSummary.save(userContext);
        }

        VatUESummary vatUESummary = (new VatUESummaryMaker().getLatestSummaryOrNull(companySummary.monthYear(), userContext));
        if (vatUESummary != null) {
            vatUESummary.setEdekDocumentStatus(new DestinyPrimitive(Long.valueOf(8589934839L)));
            vatUESummary.save(userContext);
        }

        Vat27 vat27 = (new Vat27Maker().getLatestSummaryOrNull(companySummary.monthYear(), userContext));
        if (vat27 != null) {
            vat27.setEdekDocumentStatus(new DestinyPrimitive(Long.valueOf(8589934839L)));
            vat27.save(userContext);
        }


        return new StepResult(this, StepResultType.SUCCESS);
    }
}
