/*
 * Runs a stored script on request and turns its outcome into a reply message. The script id comes
 * from the order's data id, the message data is wrapped as option data, and optional
 * "script_params" from the order's user data are passed along. A failed run gives an error reply
 * carrying the script's error text and details. A successful run gives a reply holding the
 * script's return data plus a "result" entry.
 */
package pl.qualanix.base.scriptengine.handler;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.protocol.handlers.DestinyMessageHandler;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.wrappers.DestinyMessageReturn;
import pl.qualanix.lib.scriptengine.ScriptExecutorEngine;
import pl.qualanix.lib.scriptengine.ScriptResult;
import pl.qualanix.lib.user.DestinyUserContext;

public class ScriptHandler implements DestinyMessageHandler {

	@Override
	public DestinyMessage handleMessage(DestinyUserContext handlerContext) throws DestinyGlobalException {
		DestinyPrimitive scriptId = handlerContext.message.getOrder().getData_Id();
		DestinyOptionData optionData = new DestinyOptionData();
		optionData.setData(handlerContext.message.getData().asMapObject());
		DestinyMessageReturn returnMessage = new DestinyMessageReturn();
		DestinyMap params = null;
		// Params stay null when the order carries no "script_params", so the engine receives null
		// rather than an empty map.
		if (handlerContext.message.getOrder().getData_UserData().hasParameter("script_params")) {
			params = handlerContext.message.getOrder().getData_UserData().getMapParam("script_params");
		}

		ScriptResult scriptResult = new ScriptExecutorEngine().runScriptFromId(scriptId, handlerContext, optionData,
				params);

		returnMessage.setSuccess(scriptResult.success);
		if (!scriptResult.success) {
			// The error code argument is null; only the engine's message text goes into the error,
			// and the script details are attached separately.
			returnMessage.setError(null, new DestinyPrimitive(scriptResult.errorMessage));
			returnMessage.setErrorDetails(scriptResult.errorScript);
		} else {
			returnMessage.setData(scriptResult.returnData);
			returnMessage.setSuccess(true);
			returnMessage.setResponse(true);
			// The script's return data is set first and the "result" value is then added next to
			// it in the same reply data.
			returnMessage.addToData("result", scriptResult.result);
		}
		return returnMessage;
	}

}
