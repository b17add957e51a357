/*
 * Runs a stored script against the request's option data and returns its outcome. The script is
 * loaded by id_sys_script. When id_sys_option is given, the row with id_row is read from that
 * option's table and set as option data, together with the option definition. The script result
 * then supplies success, the answer message and "result" in the response data.
 */
package pl.qualanix.base.systemhandlers.command;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.SysScript;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.scriptengine.ScriptExecutorEngine;
import pl.qualanix.lib.scriptengine.ScriptResult;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;

public class CommandTestScript extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

		DestinyUserContext context = commandRequest.context;

		SysScript script = new SysScript(null, context.getDataProvider().getExecutor());
		// getById fills this SysObject in place using the id from the request's option data.
		script.getById(commandRequest.optionData.getOptionData().getPrimitive("id_sys_script"));

		// Fill option data
		if (commandRequest.optionData.getOptionData().hasParameter("id_sys_option")) {
			SysOption optionDef = context.manager.optionListById().get(commandRequest.optionData.getOptionData().getPrimitiveAsString("id_sys_option"));
			DestinyPrimitive id = commandRequest.optionData.getOptionData().getPrimitive("id_row");
			DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());

			// Selects all columns of the row whose id equals id_row and keeps the first row's
			// values map.
			DestinyMap data = statement.
					selectDataFrom(optionDef.name().asString()).
					addWhere("id", id).
					executeSelect().
					getRow(0).
					getValues();

			// The definition and the row data are set before runScript, so the script sees the
			// option as though that row were open.
			commandRequest.optionData.def = optionDef;
			commandRequest.optionData.setData(data);
		}

		// script execution
		ScriptResult scriptResult = new ScriptExecutorEngine().runScript(script, context, commandRequest.optionData, null);

		HandlerResponse response = new HandlerResponse();
		response.success = scriptResult.success;
		// The result appears twice: as a primitive in answerMsg and as the full value under
		// "result".
		response.answerMsg = scriptResult.result.asPrimitive();
		response.data.setParam("result", scriptResult.result);

		return response;
	}

}
