/*
 * Calculates the month summary of each owner for the month in "month_year". It uses the same
 * reference date and tax-setting skip as the client side, but a different share test. The response
 * is returned with nothing set on it, and the results of calculate are not checked.
 */
package pl.qualanix.business.common.monthclosing.commands;

import java.util.List;

import pl.qualanix.business.common.domains.TableDomainOwnerTaxSettings;
import pl.qualanix.business.common.domains.TableDomainShares;
import pl.qualanix.business.common.monthclosing.OwnerMonthSummaryManager;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.business.common.options.OwnerShare;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

public class CommandCalculateAllOwnersSummaryServerSide extends AbstractCommandHandler
{

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException
	{
		HandlerResponse response = new HandlerResponse();
		DestinyUserContext context = commandRequest.context;

		DestinyPrimitive rokMies = commandRequest.optionData.getOptionData().getPrimitive("month_year");
		int currentYear = rokMies.getYear();
		int currentMonth = rokMies.getMonth();

		List<Owner> owners = new DestinyOptionFactory(Owner.class).getAll(context.getDataProvider().getExecutor());

		// The reference date is one day before the date getMonthEndDate returns. Shares and tax
		// settings are read at that date.
		DestinyPrimitive currentDate = new DestinyPrimitive(DateTimeUtils2.getMonthEndDate(currentMonth, currentYear).minusDays(1));
		TableDomainShares companyShares = new OwnerShare(null, context.getDataProvider().getExecutor()).sharesForDate(currentDate);

		for (Owner owner: owners)
		{
			TableDomainOwnerTaxSettings taxSettings = owner.taxSettingsForDate(currentDate);
			if (taxSettings.dontAccountInThisCompany().asBoolean()) continue;
			// An owner is skipped only when their share is zero and they have no other associated
			// company on that date. An owner with zero shares who is linked to another company is
			// still calculated.
			if ((companyShares.sharesForOwner(owner.id()).asDD().isEqualZero())
					&& ! owner.haveOtherAssociatedCompanies(currentDate)) continue;

			OwnerMonthSummaryManager summaryManager = new OwnerMonthSummaryManager(owner, context);
			summaryManager.setMonth(currentMonth);
			summaryManager.setYear(currentYear);
			// The boolean returned by calculate is ignored, so the response does not show whether
			// any owner's summary failed.
			summaryManager.calculate();

		}

		return response;
	}

}
