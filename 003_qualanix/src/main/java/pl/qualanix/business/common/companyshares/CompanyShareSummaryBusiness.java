/*
 * When a company share summary record is inserted, updated or deleted, marks the owner's latest
 * company summary for that record's month as obsolete and saves it. Only runFirst does any work,
 * and the other two hooks are empty. Nothing happens when no company_summary option is registered
 * or the owner's summary holds no values.
 */
package pl.qualanix.business.common.companyshares;

import pl.qualanix.business.common.monthclosing.companyshare.OwnerSummaryOptionFactory;
import pl.qualanix.business.common.options.CompanyShareSummary;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyObjectComparator;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;

public class CompanyShareSummaryBusiness extends
		DestinyBusinessObject {

	@Override
	protected void runAlways(HandlerRequest request)
			throws DestinyGlobalException {

	}

	@Override
	protected void runFirst(HandlerRequest request)
			throws DestinyGlobalException {

		DestinyOptionData optionData = request.optionData;
		DestinyUserContext context = request.context;
		
		// SPRAWDZenie CZY OPCJA ISTNIEJE!
		if (!context.manager.optionsListByName().containsKey("company_summary")) return;

		CompanyShareSummary shareSummary = new CompanyShareSummary(
				optionData.getOptionData(), context.getDataProvider().getExecutor());
		
		// Finds the latest summary of the share's owner in the share's month, using the same
		// executor as the share data.
		CompanySummary ownerSummary = new OwnerSummaryOptionFactory(
				shareSummary.owner()).getLatestSummaryInMonth(
				shareSummary.monthYear(), context.manager, context.getDataProvider().getExecutor());
		if (ownerSummary.hasValues()) {
			switch (request.type) {
			case INSERT:
				ownerSummary.setObsolete();
				ownerSummary.save(context);
				break;
			case UPDATE:

				CompanyShareSummary oldShareSummary = new CompanyShareSummary(
						optionData.old(context.manager), context.getDataProvider().getExecutor());
				// An update marks the summary obsolete only if the values really changed. Empty
				// strings count as zeros, so a field changed from empty to 0 counts as unchanged.
				if (!shareSummary.getValues().equals(
						oldShareSummary.getValues(),
						new DestinyObjectComparator(
								DestinyObjectComparator.STRATEGY.EMPTY_STRING_AS_ZEROS))) {
					ownerSummary.setObsolete();
					ownerSummary.save(context);
				}
				break;
			case DELETE:
				ownerSummary.setObsolete();
				ownerSummary.save(context);
				break;
			default:
				break;
			}
		}

	}

	@Override
	protected void runLast(HandlerRequest request)
			throws DestinyGlobalException {
	}

}
