/*
 * Moves decrees from the checked account rows onto the account in the option's active row. The
 * checked row ids become the source list and the active row's id becomes the target, and both are
 * passed to MoveAccountDecreeUtils.moveAccountDecree. Nothing happens, and null is returned,
 * unless the active option is named account.
 */
package pl.qualanix.business.common.decree.command;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;

public class CommandMoveCheckedAccountsServer extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
			throws DestinyGlobalException {
		
		HandlerResponse response = new HandlerResponse();
		DestinyArray oldAccountsIds = DestinyArray.getNew();
		oldAccountsIds.addAll(commandObject.asRowCommand().rowIds);
		
		WorkContext workContext = commandRequest.getWorkContext();
		if (!workContext.getActOption().optionName().asString().equalsIgnoreCase("account")) {
			return null;
		}
		
		boolean verifyNumber = true;
		// Number verification stays on unless a no_verify_number condition field is present, has a
		// value and reads true.
		DestinyPrimitive paramNoVerifyNumber = workContext.findConditionFieldGetValue("no_verify_number");
		if (null != paramNoVerifyNumber && paramNoVerifyNumber.hasValue() && paramNoVerifyNumber.asBoolean()) {
			verifyNumber = false;
		}
		
		MoveAccountDecreeUtils.moveAccountDecree(oldAccountsIds, 
				workContext.getActOption().actrow().getPrimitive("id"), 
				commandRequest.context, verifyNumber);
		
		response.success = true;
		return response;
	}
}
