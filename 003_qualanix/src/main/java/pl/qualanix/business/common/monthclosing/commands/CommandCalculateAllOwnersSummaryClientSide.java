/*
 * Starts the month summary of every owner on the client side. It refuses in demo mode and reads
 * the month from "month_year". It then runs verify for each owner who has a share value on the
 * reference date and is not flagged as not accounted in this company. Finally it hands the same
 * request to the server-side handler in process and returns that handler's response.
 */
package pl.qualanix.business.common.monthclosing.commands;

import java.util.List;

import pl.qualanix.business.common.domains.TableDomainOwnerTaxSettings;
import pl.qualanix.business.common.domains.TableDomainShares;
import pl.qualanix.business.common.monthclosing.OwnerMonthSummaryManager;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.business.common.options.OwnerShare;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

public class CommandCalculateAllOwnersSummaryClientSide extends AbstractCommandHandler
{

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException
	{
		HandlerResponse response = new HandlerResponse();
		DestinyUserContext context = commandRequest.context;

		// In demo mode it fails before any data is read. This is the only path that returns the
		// response built here.
		if (context.manager.getProperty(DestinyManagerMeta.PROPERTY_IS_DEMO).asBoolean())
		{
			response.success = false;
			response.errorMessage = new DestinyPrimitive("W wersji DEMO nie jest możliwe wyliczanie podsumowania właściciela");
			return response;
		}

		DestinyPrimitive rokMies = commandRequest.optionData.getOptionData().getPrimitive("month_year");
		int currentYear = rokMies.getYear();
		int currentMonth = rokMies.getMonth();

		List<Owner> owners = new DestinyOptionFactory(Owner.class).getAll(context.getDataProvider().getExecutor());

		// Shares and tax settings are looked up one day before the date that getMonthEndDate gives
		// for the requested month.
		DestinyPrimitive currentDate = new DestinyPrimitive(DateTimeUtils2.getMonthEndDate(currentMonth, currentYear).minusDays(1));
		TableDomainShares companyShares = new OwnerShare(null, context.getDataProvider().getExecutor()).sharesForDate(currentDate);

		for (Owner owner: owners)
		{
			TableDomainOwnerTaxSettings taxSettings = owner.taxSettingsForDate(currentDate);
			// An owner is skipped when flagged as not accounted in this company, or when the share
			// lookup has no value. The server-side handler tests shares differently, checking for
			// zero shares and no other associated companies.
			if (taxSettings.dontAccountInThisCompany().asBoolean()) continue;
			if ( ! companyShares.sharesForOwner(owner.id()).hasValue()) continue;

			OwnerMonthSummaryManager summaryManager = new OwnerMonthSummaryManager(owner, context);
			summaryManager.setMonth(currentMonth);
			summaryManager.setYear(currentYear);
			summaryManager.verify();
		}

		// The server handler is called directly, not forwarded, so its calculation runs here and
		// its response replaces this one.
		return (new CommandCalculateAllOwnersSummaryServerSide()).execute(commandRequest, commandObject);
	}

}
