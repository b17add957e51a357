/*
 * Runs the monthly fuel fee settlement for the period read from the option data's month_year
 * field. All the work is handed to StorehouseExciseCalculate along with the request context, and
 * the handler returns null.
 */
package pl.qualanix.business.common.storehouse_new;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandCountFuelCharge
extends AbstractCommandHandler
{
	
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException
	{
		DestinyPrimitive yearMonth = commandRequest.optionData.getOptionData().getPrimitive("month_year");
		StorehouseExciseCalculate.makeFuelFeeSettlement(yearMonth, commandRequest.context);
		return null;
	}
}
