/*
 * Removes positions from the decree documents behind the selected rows and saves each document. A
 * row id is used directly as a decree document id when the command comes from the decree_doc
 * option. From any other option it is resolved to the first decree document linked to that row.
 * Manually added positions are kept unless the command data carries delete_hand_modify.
 */
package pl.qualanix.business.common.decree.command;

import java.util.List;

import pl.qualanix.business.common.decree.options.DecreeDoc;
import pl.qualanix.business.common.decree.options.DecreePos;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandUndecreeDoc extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
			throws DestinyGlobalException {


		List<Long> rowIds = commandObject.asRowCommand().rowIds;
		
		for (Long rowId : rowIds) {			
			DecreeDoc decreeDoc = new DecreeDoc(null, commandRequest.context.getDataProvider().getExecutor());
			// Option ids are compared, not names: any other source option means the row id belongs
			// to that option and must be mapped to its decree document.
			if (commandObject.asRowCommand().idSysOption.asLong() != commandRequest.context.manager.optionsListByName().get("decree_doc").id().asLong()) { 
				decreeDoc.getFirstByIdOptionIdRow(commandRequest.context.manager, commandObject.asRowCommand().idSysOption, new DestinyPrimitive(rowId));
			} else {			
				decreeDoc.getById(new DestinyPrimitive(rowId));
			}			
			
			// booked documents are left untouched
			if (decreeDoc.idDecreeState().asLong() == 8589934996L) {
				continue;
			}		
			
			List<DecreePos> positions = decreeDoc.positions();
			for (DecreePos position: positions) {
				// Only the presence of delete_hand_modify is checked, not its value.
				if (position.manuallyAddedPos() && !commandObject.commandData.hasParameter("delete_hand_modify")) {
					continue;
				}				
				position.setOrderSave(false);
				position.delete(commandRequest.context);				
			}
			
			decreeDoc.save(commandRequest.context);
		}
		
		return null;
	}

}
