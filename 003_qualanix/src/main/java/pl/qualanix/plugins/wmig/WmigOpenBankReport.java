/*
 * Turns the month_year option into the start and end dates of that month. Both dates are passed to
 * a stored procedure in the external data source chosen by id_sys_external_data_source. The query
 * result is not inspected, and an empty command response is returned.
 */
package pl.qualanix.plugins.wmig;

import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExternalSourceQuery;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

/**
 * Runs the open bank report procedure in the external data source for the selected month.
 */
public class WmigOpenBankReport extends AbstractCommandHandler {
	
	
	
	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException
	{
		CommandHandlerResponse response = new CommandHandlerResponse();		
		DestinyUserContext context = commandRequest.context;
		DestinyPrimitive rokMies = commandRequest.optionData.getOptionData().getPrimitive("month_year");
		DestinyPrimitive idExternalSource = commandRequest.optionData.getOptionData().getPrimitive("id_sys_external_data_source");	
		// Both bounds come from the same month_year value, read as an int.
		DestinyPrimitive dateFrom = new DestinyPrimitive(DateTimeUtils2.getMonthStartDate(rokMies.asInt()));
		DestinyPrimitive dateTo   = new DestinyPrimitive(DateTimeUtils2.getMonthEndDate(rokMies.asInt()));
		
		ExternalSourceQuery externalQueryFrom = new ExternalSourceQuery();		
		// The dates are inlined into the procedure call as SQL DATE literals. The statement runs
		// on the selected external source through the context's executor.
		externalQueryFrom.executeExternalSql("execute procedure XXX_PTR_OPEN_BANK_REPORT("+
			dateFrom.asSQLString(SQLDataType.DATE)+", "+
			dateTo.asSQLString(SQLDataType.DATE)+")", idExternalSource, context.getDataProvider().getExecutor(), null, false);
		return response;
	}
	
	
	
}
