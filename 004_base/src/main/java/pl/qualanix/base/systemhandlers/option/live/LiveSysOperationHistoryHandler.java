/*
 * Serves the operation history option. When the request names an option through _sys_id_option, it
 * reads that option's order table in descending order and turns each order record into a display
 * row: change metadata plus the changed column values. Otherwise it returns the history
 * OptionHistoryMaker builds across options. When the request comes from a show action whose parent
 * is a live option, it returns at once without setting data. addFieldsFor declares display fields
 * matching the keys each row receives, and getAction translates operation codes into Polish
 * labels.
 */
package pl.qualanix.base.systemhandlers.option.live;

import java.util.Map;

import pl.qualanix.base.systemhandlers.option.OptionHistoryMaker;
import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Obsługa opcji pokazującej informacje o wykonanych operacjach na danej
 * zakładce rekordu.
 * 
 * 
 */
public class LiveSysOperationHistoryHandler extends BaseLiveOptionHandler
{
	/**
	 * Wyciąga historię operacji dla wskazanej opcji (i wiersza) albo historię
	 * wszystkich opcji i wysyła ją do wyświetlenia.
	 * @param response	Obiekt z odpowiedzia systemu.
	 * @return Zawsze fałsz.
	 */
	@Override
	public Boolean beforeSelect(HandlerResponse response)
			throws DestinyGlobalException
	{
		DestinyMap userData = response.request.optionData.getUserData();
		DestinyUserContext oUser = response.request.context; 
	
		// A work context carries the parent option of a show action; if that option is a live
		// option, the handler stops here and leaves the response data untouched.
		if(response.request.getWorkContext() != null)
		{
			String childOptionName = response.request.getWorkContext().getShowActionParentOption().optionName().asString();

			if (oUser.manager.optionsListByName().containsKey(childOptionName) && oUser.manager.optionsListByName().get(childOptionName).isLiveOption())
				return false;
		}
		
		boolean optionHistory = userData.hasParameter("_sys_id_option");
		if(optionHistory)
		{
			SysOption oOption = oUser.manager.optionListById()
					.get(userData.getPrimitiveAsString("_sys_id_option"));

			// _sys_id_row narrows the history to one record; a value of zero or less returns the
			// whole option's history, as decided in getHistory.
			DestinyPrimitive idRow = userData.getPrimitive("_sys_id_row");
			
			addFieldsFor(response, oOption);
			
			DestinyMap history = getHistory(oOption, oUser.getDataProvider()
					.getExecutor(), idRow);
			DestinyArray optionHistoryKeys = history.getKeysAsArray();
			// Each key of the history map becomes the key of the matching display row, so entries
			// keep the keys the select result gave them.
			for (int j = 0; j < optionHistoryKeys.size(); j++)
			{
				DestinyMap returnData = new DestinyMap();
				DestinyPrimitive key = optionHistoryKeys.getPrimitive(j);
				DestinyMap m = history.getMapParam(key.asString());

				DestinyPrimitive change_date = m.getMapParam("change_info")
						.getPrimitive("change_date");
				DestinyPrimitive type = m.getPrimitive("type");
				DestinyPrimitive username = m.getMapParam("change_info")
						.getPrimitive("user_name");
				DestinyPrimitive connector_id = m.getMapParam("change_info")
						.getPrimitive("connector_id");
				DestinyPrimitive hostname = m.getMapParam("change_info")
						.getPrimitive("hostname");
				DestinyPrimitive user_ip = m.getMapParam("change_info")
						.getPrimitive("user_ip");
				DestinyPrimitive _sys_id_session = m.getMapParam("change_info")
						.getPrimitive("id_session");
				DestinyPrimitive _sys_id_source_session = m.getMapParam("change_info")
						.getPrimitive("id_source_session");

				DestinyMap data = m.getMapParam("data");

				returnData.setParam("_sys_hist_date", change_date);
				// The operation type is shown translated, so UPDATE becomes POPRAW.
				returnData.setParam("_sys_hist_operation_type", getAction(type));
				returnData.setParam("_sys_hist_user_name", username);
				returnData.setParam("_sys_hist_user_ip", user_ip);
				returnData.setParam("_sys_hist_hostname", hostname);
				returnData.setParam("_sys_hist_id_option",
														oOption.id());
				returnData.setParam("_sys_id_session", _sys_id_session);
				returnData.setParam("_sys_id_source_session", _sys_id_source_session);
				returnData.setParam("_sys_hist_connector_id",
															connector_id);

				DestinyMap changedValues = data;
				
				// Same unwrapping as when the history is stored: if the change data wraps its
				// columns in row, that inner map supplies the values.
				if(data.hasParameter("row")){
					changedValues = data.getMapParam("row");
				}
				
				for (String optionHistoryKey : changedValues.getKeysAsList())
				{
					// The id column is shown as _sys_id_edit_row, the extra field declared in
					// addFieldsFor. Every other column is copied under its own name and lines up
					// with the option field of that name.
					if(optionHistoryKey.equals("id"))
					{
						returnData.setParam("_sys_id_edit_row", changedValues.getParam(optionHistoryKey));
						continue;
					}
					
					returnData.setParam(optionHistoryKey, changedValues.getParam(optionHistoryKey));
				}

				response.data.setParam(optionHistoryKeys.getPrimitive(j)
						.asString(), returnData);
			}

			response.success = true;

			return false;
		}
		
		// Without _sys_id_option, the whole map from OptionHistoryMaker replaces the response
		// data.
		OptionHistoryMaker historyMaker = new OptionHistoryMaker();
		DestinyMap history = historyMaker.makeOptionsHistory(oUser.getDataProvider().getExecutor());
		response.data = history;
		response.success = true;
		return false;
	}

	/**
	 * Looks up the row with the given id in the foreign-key option's table. When that option lists
	 * fields to show, their values are joined, each followed by ", ", so values A and B give "A,
	 * B, ". If no row matches or no fields are listed, the id itself is returned.
	 */
	private DestinyObject getFkFieldData(DestinyUserContext oUser, SysField f, DestinyPrimitive id) throws DestinyGlobalException
	{
			SysOption fkOption = f.getFkOption(oUser.manager, oUser.getDataProvider().getExecutor());
			
			DestinyPrimitive value = id;
			
			DestinyDBExtStatement stmt = new DestinyDBExtStatement(oUser.getDataProvider().getExecutor());
			stmt.selectDataFrom(fkOption.name().asString());
			
			stmt.addWhere("id", id);
			DestinyDBStatementResult result = stmt.executeSelect();
			if(result.getRowCount() > 0)
			{
				DestinyArray objects = fkOption.fieldRelationToShow();
				if(objects.size() > 0)
				{
					String val = "";
					for(Object o : objects)
					{
						String fieldValue =  ( result.getRow(0).getValues().getPrimitive(((DestinyMap)o).getPrimitive("field").asString()).asString()); 
						val += fieldValue;
						val += ", ";
					}
					value = new DestinyPrimitive(val);
				}
			}
		return value;
	}

	/**
	 * Maps INSERT, UPDATE, DELETE, COMMIT and UNDELETE to their Polish labels; any other code is
	 * returned unchanged as a new primitive.
	 */
	private DestinyObject getAction(DestinyPrimitive action)
	{

		if (action.asString().equals("INSERT"))
		{
			return new DestinyPrimitive("DODAJ");
		} else if (action.asString().equals("UPDATE"))
		{
			return new DestinyPrimitive("POPRAW");
		} else if (action.asString().equals("DELETE"))
		{
			return new DestinyPrimitive("USUŃ");
		} else if (action.asString().equals("COMMIT"))
		{
			return new DestinyPrimitive("ZATWIERDŹ");
		} else if (action.asString().equals("UNDELETE"))
		{
			return new DestinyPrimitive("PRZYWRÓĆ");
		}
		
		return new DestinyPrimitive(action.asString());
	}

	private void addFieldsFor(HandlerResponse response, SysOption oOption)
	{
		// The two session fields are declared only when a sys_user_session option exists, and both
		// refer to that option's id.
		if(response.request.context.manager.optionsListByName().
				containsKey("sys_user_session")){
	
			SysField session = SysField.simpleField(
					"_sys_id_session", 
					"Sesja", 
					3L,
					response.request.context.
							manager.optionsListByName().
							get("sys_user_session").id());
	
			SysField sourceSession = SysField.simpleField(
					"_sys_id_source_session", 
					"Sesja Źródłowa", 
					3L,
					response.request.context.
							manager.optionsListByName().
							get("sys_user_session").id());
			response.addField(session);
			response.addField(sourceSession);
		}	
		
		Map<String, SysField> fields = oOption.fields;
		response.addField(SysField.simpleField(
				"_sys_id_edit_row", 
				"Id wiersza edytowanego", 
				8L));
		// Only option fields for which hasValues() is true get a display field; values of other
		// columns are still copied into each row but have no field declared.
		for (SysField oField : fields.values())
		{
			if(oField.hasValues())
				response.addField(oField);
		}
	}

	private DestinyMap getHistory(SysOption oOption, DestinyExecutor oExecutor,
			DestinyPrimitive idRow) throws DestinyGlobalException
	{
		DestinyDBExtStatement oStmt = new DestinyDBExtStatement(oExecutor);
		oStmt.selectDataFrom(getOrderTableName(oOption));
		oStmt.addField("type");

		oStmt.setOrderType(DestinyExecutorConst.ORDER_TYPE.DESC);
		// Rows are filtered by id_main_table only for a positive row id.
		if(idRow.asLong() > 0)
			oStmt.addWhere("id_main_table", idRow);
		
		DestinyDBStatementResult results = oStmt.executeSelect();
		
		return results.getResults();
	}

	private String getOrderTableName(SysOption option)
	{
		// An option's order records are read from a table named after the option with _order
		// appended.
		return option.name() + "_order";
	}
}
