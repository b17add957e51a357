/*
 * Base handler for row commands that act on SENT headers; subclasses supply only the check and the
 * action. When the command comes from the header option itself, each selected row is a header id
 * and is processed directly, with no check. When it comes from another option that has an
 * id_puesc_sent_header field, each row is loaded, its linked header is checked with canProcess
 * and, if allowed, processed. Rejection messages from all rows are joined into one error on the
 * shared response.
 */
package pl.qualanix.plugin.puesc.sent.command;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.ComplexResult;
import pl.qualanix.plugin.puesc.sent.option.PuescSentHeader;

public abstract class CommandAbstractProcessHeader extends AbstractCommandHandler {

// ###################################################################################################
// PROCESS

	@Override
	protected HandlerResponse execute(
		HandlerRequest commandRequest,
		AbstractCommandObject commandObject
	) throws DestinyGlobalException {
		HandlerResponse response = new HandlerResponse();
		// The same row ids are read either as header ids or as rows of the source option,
		// depending on which branch below runs.
		List<Long> rowIds = commandObject.asRowCommand().rowIds;
		List<String> errorMessages = new ArrayList<>();
		// Compares the command's option id with the id registered under "puesc_sent_header" to
		// decide whether the rows are headers themselves.
		if(
			commandObject.asRowCommand().idSysOption.asLong()
			==
			commandRequest.context.manager.optionsListByName().get("puesc_sent_header").id().asLong()
		) {
			// One header object is reused, and each get reloads it with the next row's data before
			// processHeader runs; canProcess is not called on this path.
			PuescSentHeader sentHeader = new PuescSentHeader(null, commandRequest.getExecutor());
			for(Long id: rowIds) {
				sentHeader.get(id);
				this.processHeader(commandRequest, commandObject, response, sentHeader);
			}
		} else {
			SysOption option = commandRequest.context.manager.optionListById().get(
				commandObject.asRowCommand().idSysOption.asString()
			);
			// Options without this field are ignored, so the response stays successful and nothing
			// is processed.
			if(option.fields.containsKey("id_puesc_sent_header")) {
				for(Long rowId: rowIds) {
					DestinyAbstractOption abstractOption = new DestinyAbstractOption(null, commandRequest.getExecutor());
					abstractOption.setOptionName(option.name().asString());
					abstractOption.get(rowId);
					PuescSentHeader sentHeader = new PuescSentHeader(null, commandRequest.getExecutor());
					// Rows whose values lack the header id are skipped without an error message.
					if(abstractOption.getValues().hasParameter("id_puesc_sent_header")) {
						sentHeader.get(abstractOption.getValues().getPrimitive("id_puesc_sent_header"));
						ComplexResult canProcess = this.canProcess(commandRequest, commandObject, abstractOption, response, sentHeader);
						if(canProcess.isTrue()) {
							this.processHeader(commandRequest, commandObject, response, sentHeader);
						}	else {
							errorMessages.add(canProcess.getMessage());
						}
						// Locks the source row against the header whether processing ran or was
						// refused.
						DestinyOption.lockRow(option.id(), new DestinyPrimitive(rowId), sentHeader.id(), commandRequest.context);
					}
				}
			}
		}
		// Messages are concatenated with no separator, so each subclass message carries its own
		// trailing text; for example, two refused rows give one string holding both messages back
		// to back.
		if(errorMessages.size() > 0) {
			String resultMessage = "";
			for(String errorMessage: errorMessages) {
				resultMessage += errorMessage;
			}
			response.setError(resultMessage);
			response.success = false;
		}
		return response;
	}

	protected abstract ComplexResult canProcess(
		HandlerRequest commandRequest,
		AbstractCommandObject commandObject,
		DestinyAbstractOption abstractOption,
		HandlerResponse response,
		PuescSentHeader sentHeader
	) throws DestinyGlobalException;

	protected abstract void processHeader(
		HandlerRequest commandRequest,
		AbstractCommandObject commandObject,
		HandlerResponse commandResponse,
		PuescSentHeader sentHeader
	) throws DestinyGlobalException;

}
