/*
 * Reads start_date and end_date from the request's option data and runs RecurringTaskGenerator
 * over that period with the request's user context, which creates and saves the missing recurring
 * tasks.
 */
package pl.qualanix.business.common.recurringtask;

import org.joda.time.DateTime;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandGenerateRecurringTasks extends AbstractCommandHandler
{

	//~--- methods --------------------------------------------------------------

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException
	{
		DateTime startDate	= commandRequest.optionData.getOptionData().getPrimitive("start_date").asDateTime();
		DateTime endDate	= commandRequest.optionData.getOptionData().getPrimitive("end_date").asDateTime();
		
		RecurringTaskGenerator generator = new RecurringTaskGenerator(commandRequest.context);
		generator.generateForPeriod(startDate, endDate);
		
		// No response object is built; the saved tasks are the only result of the command.
		return null;
	}
}
