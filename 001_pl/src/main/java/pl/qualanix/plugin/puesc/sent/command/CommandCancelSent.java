/*
 * Cancels SENT headers through the shared header-processing flow. A header is refused when it is
 * already cancelled or closed, or when the current party is not the sender. Otherwise it is
 * cancelled with the comment from the command data, and the SENT position view is asked to
 * refresh.
 */
package pl.qualanix.plugin.puesc.sent.command;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.ComplexResult;
import pl.qualanix.plugin.puesc.sent.option.PuescSentHeader;
import pl.qualanix.plugin.puesc.sent.option.PuescSentPos;
import pl.qualanix.plugin.puesc.sent.option.SysConstPuescSentTransportStatus;

public class CommandCancelSent extends CommandAbstractProcessHeader {

// ###################################################################################################
// METHODS

	@Override
	protected void processHeader(HandlerRequest commandRequest, AbstractCommandObject commandObject, HandlerResponse commandResponse, PuescSentHeader sentHeader) throws DestinyGlobalException {
		// Passes the user-entered "sent_cancel_comments" value from the command form to the
		// header's cancel step.
		sentHeader.cancel(
			commandRequest.context,
			commandObject.commandData.getPrimitive("sent_cancel_comments")
		);
		// Refreshes the whole position option, since cancelling can change positions listed there.
		commandResponse.getViewerActions().addRefreshOption(
			new DestinyPrimitive(Long.valueOf(PuescSentPos.ID))
		);
	}

// ###################################################################################################
// CHECK

	@Override
	protected ComplexResult canProcess(HandlerRequest commandRequest, AbstractCommandObject commandObject, DestinyAbstractOption abstractOption, HandlerResponse response, PuescSentHeader sentHeader) throws DestinyGlobalException {
		long sentStatus = sentHeader.idPuescSentHeaderStatus().asLong();
		// Status checks run in order: cancelled first, then closed, and only then the sender role;
		// the first match sets the message.
		if(sentStatus == SysConstPuescSentTransportStatus.ANULOWANO) {
			return new ComplexResult(
				false,
				"<b>"+ sentHeader.sentNumber().asString() +"</b> SENT jest już anulowany \n"
			);
		}
		if(sentStatus == SysConstPuescSentTransportStatus.ZAKONCZONO) {
			return new ComplexResult(
				false,
				"<b>"+ sentHeader.sentNumber().asString() +"</b> SENT jest zamknięty \n"
			);
		}
		if(sentHeader.isSender().asBoolean()) {
			// A default ComplexResult is taken as permission here, since the base class processes
			// the header when isTrue holds.
			return new ComplexResult();
		}
		return new ComplexResult(
			false,
			"Nie można anulować SENT gdyż podmiot nie jest wysyłającym."
		);
	}

}
