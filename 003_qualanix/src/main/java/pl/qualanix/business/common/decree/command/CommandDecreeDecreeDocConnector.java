/*
 * Client-side decree command that checks the selected rows before handing the request to the
 * server. Each row id is resolved to a DecreeDoc, either directly when the command comes from the
 * decree_doc option or through the source option and row otherwise. The whole command is rejected
 * if any resolved document falls in a closed month. The request is forwarded only when every row
 * passes.
 */
package pl.qualanix.business.common.decree.command;

import java.util.List;

import pl.qualanix.business.common.decree.options.DecreeDoc;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.CommandUtils;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

public class CommandDecreeDecreeDocConnector extends AbstractCommandHandler
{

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException
	{
		List<Long> decreeDocs = commandObject.asRowCommand().rowIds;
		for (Long rowId : decreeDocs)
		{
			DecreeDoc decreeDoc = new DecreeDoc(null, commandRequest.getExecutor());
			// When the command's option is not decree_doc, the row id belongs to a source
			// document, and the first decree linked to that option and row is loaded.
			if(commandObject.asRowCommand().idSysOption.asLong() != commandRequest.context.manager.optionsListByName().get("decree_doc").id().asLong())
			{
				decreeDoc.getFirstByIdOptionIdRow(commandRequest.context.manager, commandObject.asRowCommand().idSysOption, new DestinyPrimitive(rowId));
			}
			else
			{
				decreeDoc.getById(new DestinyPrimitive(rowId));
			}
			if (decreeDoc.isDecreeDocMonthClosed(commandRequest.context))
			{
				pl.qualanix.lib.errors.Error error = new pl.qualanix.lib.errors.Error("Dekretacja w zamknietym miesiacu");
				error.setUserMessage(
						"Nie można zadekretować jednego lub więcej dokumentów gdyż miesiąc <b>" + DateTimeUtils2.monthToString(decreeDoc.date().asDateTime())
								+ " " + decreeDoc.date().getYear() + "</b> jest zamknięty.");
				// Throwing aborts the command, so nothing is forwarded even if earlier rows
				// passed.
				throw new DestinyGlobalException(error);
			}
		}
		CommandUtils.forwardRequestToServer(commandRequest);
		// No response is built on this side; null follows the forward.
		return null;
	}

}
