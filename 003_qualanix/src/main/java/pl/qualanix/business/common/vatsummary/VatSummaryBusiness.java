/*
 * Propagates edits of a VAT summary record into the company summary of the same month. runFirst
 * does all the work, and runAlways and runLast are empty hooks. The request supplies the new
 * option data, the user context, and, through the context's manager, the record as it was before
 * the update. The four totals inVatRazem, outVatDoOdliczenia, calcNadwNadNalezny and calcDoWplaty
 * are compared old against new as DD values. The company summary is written only when at least one
 * of them differs.
 */
package pl.qualanix.business.common.vatsummary;

import pl.qualanix.business.common.monthclosing.companysummary.CompanySummaryOptionFactory;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.business.common.options.VatSummary;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;

public class VatSummaryBusiness extends DestinyBusinessObject {

    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {}

    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
        DestinyOptionData optionData    = request.optionData;
        DestinyUserContext context      = request.context;

        // Only UPDATE is handled, so insert and delete requests reaching this object change
        // nothing.
        switch (request.type) {
            case UPDATE:
                VatSummary vatSummary           = new VatSummary(optionData.getOptionData(), context.getDataProvider().getExecutor());
                // Built from optionData.old, this holds the stored values from before the current
                // update and is the baseline for the comparison below.
                VatSummary oldVatSummary        = new VatSummary(optionData.old(context.manager),      context.getDataProvider().getExecutor());

                // sprawdza, czy coś się zmieniło i jeśli nie - nie wykonuje operacji zamknięcia miesiąca
                if (vatSummary.inVatRazem().asDD().isEqual(oldVatSummary.inVatRazem().asDD()) &&
                    vatSummary.outVatDoOdliczenia().asDD().isEqual(oldVatSummary.outVatDoOdliczenia().asDD()) &&
                    vatSummary.calcNadwNadNalezny().asDD().isEqual(oldVatSummary.calcNadwNadNalezny().asDD()) &&
                    vatSummary.calcDoWplaty().asDD().isEqual(oldVatSummary.calcDoWplaty().asDD())
                ) break;

                CompanySummaryOptionFactory factory = new CompanySummaryOptionFactory();
                // Picks the latest company summary for the VAT summary's monthYear, which can be
                // null when the month has none.
                CompanySummary companySummary       = factory.getLatestSummaryInMonth(vatSummary.monthYear(), context.manager, context.getDataProvider().getExecutor());

                // When no summary with values exists, nothing is created, so a VAT change only
                // ever updates an existing company summary.
                if (companySummary != null && companySummary.hasValues()) {
                    // The mapping is inVatRazem to vatDue, outVatDoOdliczenia to vatCharged,
                    // calcNadwNadNalezny to vatExcess and calcDoWplaty to vatToPay.
                    companySummary.setVatDue(vatSummary.inVatRazem());
                    companySummary.setVatCharged(vatSummary.outVatDoOdliczenia());
                    companySummary.setVatExcess(vatSummary.calcNadwNadNalezny());
                    companySummary.setVatToPay(vatSummary.calcDoWplaty());
                    companySummary.save(context);
                }
                break;
        }
    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {}

}
