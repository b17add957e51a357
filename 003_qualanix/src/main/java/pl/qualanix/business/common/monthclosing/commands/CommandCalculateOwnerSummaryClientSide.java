/*
 * Starts one owner's month summary on the client side. It refuses in demo mode, then loads the
 * owner given by "id_owner" for the month in "month_year". It rejects the request when the owner
 * has no share value on the reference date, or is flagged as not accounted in this company. It
 * then runs OwnerMonthSummaryManager.verify and, if that passes, forwards the request to the
 * server and reports that processing has started.
 */
package pl.qualanix.business.common.monthclosing.commands;

import pl.qualanix.business.common.domains.TableDomainOwnerTaxSettings;
import pl.qualanix.business.common.domains.TableDomainShares;
import pl.qualanix.business.common.monthclosing.OwnerMonthSummaryManager;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.business.common.options.OwnerShare;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.CommandUtils;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

public class CommandCalculateOwnerSummaryClientSide extends AbstractCommandHandler
{

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException
	{
		HandlerResponse response = new HandlerResponse();
		DestinyUserContext context = commandRequest.context;

		if (context.manager.getProperty(DestinyManagerMeta.PROPERTY_IS_DEMO).asBoolean())
		{
			response.success = false;
			response.errorMessage = new DestinyPrimitive("W wersji DEMO nie jest możliwe wyliczanie podsumowania właściciela");
			return response;
		}

		DestinyPrimitive rokMies = commandRequest.optionData.getOptionData().getPrimitive("month_year");
		DestinyPrimitive idOwner = commandRequest.optionData.getOptionData().getPrimitive("id_owner");
		int currentYear = rokMies.getYear();
		int currentMonth = rokMies.getMonth();

		// The owner is loaded by the id from the request and cast to Owner.
		Owner owner = (Owner) new DestinyOptionFactory(Owner.class).getById(idOwner, context.getDataProvider().getExecutor());

		// Shares and tax settings are read one day before the date getMonthEndDate returns for the
		// month.
		DestinyPrimitive currentDate = new DestinyPrimitive(DateTimeUtils2.getMonthEndDate(currentMonth, currentYear).minusDays(1));
		TableDomainShares companyShares = new OwnerShare(null, context.getDataProvider().getExecutor()).sharesForDate(currentDate);

		// The share check runs before the tax-setting check, so an owner failing both gets the
		// share message. These rejections set answerMsg, while the demo path sets errorMessage.
		if ( ! companyShares.sharesForOwner(owner.id()).hasValue())
		{
			response.success = false;
			response.answerMsg = new DestinyPrimitive("Właściciel <b>" + owner.firstName().asString() + " " + owner.lastName().asString() + "</b> nie ma udziałów w aktualnej firmie.");
			return response;
		}

		TableDomainOwnerTaxSettings taxSettings = owner.taxSettingsForDate(currentDate);
		// Owners flagged as not accounted here are rejected, with their full name in bold.
		if (taxSettings.dontAccountInThisCompany().asBoolean())
		{
			response.success = false;
			response.answerMsg = new DestinyPrimitive("Ustawiono że właściciel <b>" + owner.firstName().asString() + " " + owner.lastName().asString() + "</b> ma być nie rozliczany w aktualnej firmie.");
			return response;

		}

		OwnerMonthSummaryManager summaryManager = new OwnerMonthSummaryManager(owner, context);
		summaryManager.setMonth(currentMonth);
		summaryManager.setYear(currentYear);

		//Weryfikacja czy obliczenia mogą być przekazane do centrum
		//obliczeniowego
		boolean verifyResult = summaryManager.verify();

		// A failed verify ends with success true and a message that the summary will not be
		// calculated. Nothing is forwarded.
		if ( ! verifyResult)
		{
			response.success = true;
			response.answerMsg = new DestinyPrimitive("Podsumowanie miesiąca właścicielan firmy nie zostanie wyliczone.");
			return response;
		}

		// Przekazanie żądania obliczeń do centrum obliczeniowego
		CommandUtils.forwardRequestToServer(commandRequest);
		// This reply goes back right after forwarding. It only says the request is being
		// processed.
		response.success = true;
		response.answerMsg = new DestinyPrimitive("Polecenie wyliczenia podsumowania miesiąca firmy zostało przekazane do centrum obliczeniowego i jest w trakcie przetwarzania\nPo wyliczeniu dane zostaną odesłane i pojawią się w programie");

		return response;
	}

}
