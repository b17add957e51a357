/*
 * Option handler for VAT summary records. beforeUpdate returns canUpdateVatSummary for the
 * incoming data as its answer. The insert, update and delete after-hooks all hand the same request
 * to VatSummaryBusiness, which acts only on updates.
 */
package pl.qualanix.business.common.vatsummary;

import pl.qualanix.business.common.options.VatSummary;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class VatSummaryHandler extends BaseOptionHandler {

    @Override
    public Boolean beforeUpdate(HandlerResponse response) throws DestinyGlobalException {
        // The VatSummary is built from the new, not-yet-stored data, so the check judges the
        // values being written.
        VatSummary vatSummary = new VatSummary(response.request.optionData.getOptionData(), response.request.context.getDataProvider().getExecutor());
        return vatSummary.canUpdateVatSummary(response.request);
    }

    @Override
    public void afterInsert(HandlerResponse response) throws DestinyGlobalException {
        // A fresh business object is made for each event, so no state is kept between calls.
        VatSummaryBusiness business = new VatSummaryBusiness();
        business.run(response.request);
    }

    @Override
    public void afterUpdate(HandlerResponse response) throws DestinyGlobalException {
        VatSummaryBusiness business = new VatSummaryBusiness();
        business.run(response.request);
    }

    @Override
    public void afterDelete(HandlerResponse response) throws DestinyGlobalException {
        VatSummaryBusiness business = new VatSummaryBusiness();
        business.run(response.request);
    }
}
