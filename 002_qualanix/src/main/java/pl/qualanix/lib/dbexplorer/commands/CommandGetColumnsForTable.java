/*
 * Command handler that reads id_external_data_source and table from the option data, asks
 * DbExplorer for that table's columns and returns them under "columns". Each column is sent as its
 * TableColumn value map, so the client sees the keys name, data_type, default_value and not_null,
 * plus primary_key for key columns.
 */
package pl.qualanix.lib.dbexplorer.commands;

import java.util.List;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.dbexplorer.DbExplorer;
import pl.qualanix.lib.dbexplorer.TableColumn;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * 
 * Komenda zwracająca nazwy wszystkich kolumn
 * wraz z typami w tabeli
 * 
 * Parametry podawane w danych opcji:
 * id_external_data_source
 * table
 */
public class CommandGetColumnsForTable extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
			throws DestinyGlobalException {

		DestinyUserContext handlerContext = commandRequest.context;
		DestinyOptionData optionData = commandRequest.optionData;
		
		DestinyPrimitive idExternalDataSource = optionData.getOptionData().getPrimitive("id_external_data_source");
		// table.asString() is passed on without a check, so the option data must carry a table
		// name.
		DestinyPrimitive table = optionData.getOptionData().getPrimitive("table");
		
		DbExplorer dbExplorer = new DbExplorer();
		
		List<TableColumn> columnsForTable = dbExplorer.getColumnsForTable(idExternalDataSource, table.asString(), handlerContext);
		
		DestinyArray columns = new DestinyArray();
		
		// Column order follows the metadata list that DbExplorer returns.
		for (TableColumn tc : columnsForTable) {
			columns.add(tc.getValues());
		}
		
		CommandHandlerResponse response =  new CommandHandlerResponse();
		
	    response.data.setParam("columns", columns);
		
 		return response;
	}

}
