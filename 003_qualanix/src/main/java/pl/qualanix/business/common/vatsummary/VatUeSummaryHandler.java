/*
 * Applies the same pre-update check as VatSummaryHandler, canUpdateVatSummary on the incoming
 * data. It has no after-hooks, so changes here never run VatSummaryBusiness.
 */
package pl.qualanix.business.common.vatsummary;

import pl.qualanix.business.common.options.VatSummary;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class VatUeSummaryHandler extends BaseOptionHandler {

    @Override
    public Boolean beforeUpdate(HandlerResponse response) throws DestinyGlobalException {
        VatSummary vatSummary = new VatSummary(response.request.optionData.getOptionData(), response.request.context.getDataProvider().getExecutor());
        return vatSummary.canUpdateVatSummary(response.request);
    }

}
