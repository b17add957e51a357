/*
 * Command handler that reads id_external_data_source from the option data and returns the names of
 * all tables in that source under "tables" in the response data. The names are an array of strings
 * built by DbExplorer.getTables.
 */
package pl.qualanix.lib.dbexplorer.commands;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.dbexplorer.DbExplorer;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * 
 * Komenda zwracająca nazwy wszystkich tabel
 * z zewnętrznego źródła danych
 *
 * Parametry podawane w danych opcji:
 * id_external_data_source
 * 
 */
public class CommandGetDbTables extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
			throws DestinyGlobalException {

		DestinyUserContext handlerContext = commandRequest.context;
		DestinyOptionData optionData = commandRequest.optionData;
		
		DestinyPrimitive idExternalDataSource = optionData.getOptionData().getPrimitive("id_external_data_source");
		
		DbExplorer dbExplorer = new DbExplorer();
		
		// The id is passed on as read; DbExplorer converts it with asLong to pick the executor for
		// the external source.
		DestinyArray tables = dbExplorer.getTables(idExternalDataSource, handlerContext);
		
		CommandHandlerResponse response =  new CommandHandlerResponse();
		
	    // The array is empty when the source has no tables.
	    response.data.setParam("tables", tables);
		
 		return response;
	}

}
