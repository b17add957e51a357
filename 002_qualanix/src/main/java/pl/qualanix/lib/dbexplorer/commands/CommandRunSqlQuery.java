/*
 * Command handler that runs the SQL text from the option data against an external source. It
 * returns the rows keyed by row number, plus one string field per result column. The resolve_data
 * flag chooses between the map-shaped result and the raw result, and the two paths number their
 * rows differently.
 */
package pl.qualanix.lib.dbexplorer.commands;

import java.util.HashSet;
import java.util.Set;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.dbexplorer.DbExplorer;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDomain;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.executor.RawSqlResult;
import pl.qualanix.lib.utils.db.executor.SelectColMetaData;

/**
 * 
 * Komenda wykonuje polecenie SQL
 * 
 * Parametry w danych opcji:
 * 
 * id_external_data_source
 * sql
 * resolve_data
 */
public class CommandRunSqlQuery extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
			throws DestinyGlobalException {

		DestinyUserContext handlerContext = commandRequest.context;
		DestinyOptionData optionData = commandRequest.optionData;
		
		DestinyPrimitive idExternalDataSource = optionData.getOptionData().getPrimitive("id_external_data_source");
		DestinyPrimitive sql = optionData.getOptionData().getPrimitive("sql");
		DestinyPrimitive resolveData = optionData.getOptionData().getPrimitive("resolve_data");
		
		DbExplorer dbExplorer = new DbExplorer();
		
		DestinyMap result = new DestinyMap();
		
		CommandHandlerResponse response =  new CommandHandlerResponse();
		
		// The option data must contain resolve_data, since asBoolean is called on it directly.
		if(resolveData.asBoolean()) {
			DestinyMap data = dbExplorer.runJsonSqlQuery(idExternalDataSource, sql.asString(), handlerContext);
			
			Set<String> jsonColumns = new HashSet<String>();
			
			// Here rows are renumbered from "1", whatever keys the returned map used; the raw path
			// below starts at "0".
			int i = 0;
			
			for (String key : data.getKeysAsList()) {
				i++;
				DestinyMap row = data.getMapParam(key);
				result.setParam(String.valueOf(i), row);
				
				// Columns are collected as a union over all rows. For example, rows with {a,b} and
				// {b,c} give the fields a, b and c. The HashSet gives no fixed field order.
				for (String col : row.getKeysAsList()) {
					jsonColumns.add(col);
				}
			}
			
			for (String col : jsonColumns) {
				// This path has no column label, so the column name serves as both name and label.
				response.addField(SysField.simpleField(col, col, SysConstDomain.DOMAIN_STRING));
			}
		} else {
			RawSqlResult sqlResult = dbExplorer.runSqlQuery(idExternalDataSource, sql.asString(), handlerContext);
			
			for (SelectColMetaData colMetaData : sqlResult.getColumns()) {
				// Every field is declared in the string domain, whatever the JDBC type of the
				// column.
				response.addField(SysField.simpleField(colMetaData.getName(), colMetaData.getLabel(), SysConstDomain.DOMAIN_STRING));
			}
			
			for (int i = 0; i < sqlResult.getRows().size(); i++) {
				result.setParam(String.valueOf(i), sqlResult.getRows().getValue(i));
			}
		}
		
	    // setData replaces the response data with the map of numbered rows.
	    response.setData(result);
		
 		return response;
	}

}
