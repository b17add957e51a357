/*
 * Clears the stored print way value on each selected row of the command's option, saves the row
 * and refreshes it in the viewer. The option name is looked up from the command's option id
 * through the manager's option list, and the row is loaded generically by id. The parameter is
 * then deleted, and update runs with the no-business-save flag set.
 */
package pl.qualanix.business.common.documents;

import java.util.List;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandUnlockPrintedRow extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		HandlerResponse response = new HandlerResponse();
			
		List<Long> rowIds = commandObject.asRowCommand().rowIds;
		for(Long rowId:rowIds) {
			DestinyAbstractOption abstractOption = new DestinyAbstractOption(null, commandRequest.getExecutor());
			// The option name is resolved again for every row, although all rows share the one
			// option id from the command.
			abstractOption.setOptionName(commandRequest.context.manager.optionListById().get(commandObject.asRowCommand().idSysOption.asString()).name().asString());
			abstractOption.get(rowId); 
			abstractOption.getValues().deleteParam("id_sys_const_list-print_way");
			abstractOption.setNoBusinessSave(true);				
			abstractOption.update(commandRequest.context); 
			
			response.getViewerActions().addRefreshRow(commandObject.asRowCommand().idSysOption, new DestinyPrimitive(rowId));
		}

		return response;
	}

}
