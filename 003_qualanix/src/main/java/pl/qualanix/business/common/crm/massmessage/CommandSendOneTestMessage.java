/*
 * Sends the message template of each selected mass-sending row to the single address given in the
 * command's email field. The address is checked first, and rows are sent only when the active
 * option is mass_sending. Every path except the missing-address error returns null.
 */
package pl.qualanix.business.common.crm.massmessage;

import java.util.List;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.message.SysMessageTemplate;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandSendOneTestMessage extends AbstractCommandHandler {
	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		DestinyUserContext context = commandRequest.context;
		String resultMessage = "";
		
		// With no email value nothing is sent, and the caller gets a response carrying only the
		// error text.
		if(!commandObject.commandData.getPrimitive("email").hasValue()){
			HandlerResponse response=new HandlerResponse();
			response.setError("Brak adresu / numeru telefonu");
			return response;
		}
		
		DestinyPrimitive email = commandObject.commandData.getPrimitive("email");
		
		if(commandRequest.getWorkContext().getActOption().optionName().asString().equals("mass_sending")){
			List<Long> rowIds = commandObject.asRowCommand().rowIds;
			// For each selected row id a fresh MassSending is loaded by that id, and its template
			// id, its record id and MassSending.ID_OPTION are passed along with the same email.
			for(Long id : rowIds){
				MassSending mass = new MassSending(null, context.getDataProvider().getExecutor());
				mass.getById(new DestinyPrimitive(id));
				SysMessageTemplate.sendMessage(mass.idSysMessageTemplate(), mass.id(), new DestinyPrimitive(MassSending.ID_OPTION), null, null, email, context);
			}
		}
		
		return null;
	}
}
