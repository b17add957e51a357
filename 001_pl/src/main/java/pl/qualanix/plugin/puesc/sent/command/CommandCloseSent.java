/*
 * Closes SENT headers through the shared header-processing flow, the recipient's counterpart to
 * cancelling. A header is refused when it is cancelled or already closed, or when the current
 * party is not the recipient. Otherwise the compliance answer, non-compliance type, comment and
 * date entered in the command are passed to close, and the SENT position view is refreshed.
 */
package pl.qualanix.plugin.puesc.sent.command;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.ComplexResult;
import pl.qualanix.plugin.puesc.sent.option.PuescSentHeader;
import pl.qualanix.plugin.puesc.sent.option.PuescSentPos;
import pl.qualanix.plugin.puesc.sent.option.SysConstPuescSentTransportStatus;

public class CommandCloseSent extends CommandAbstractProcessHeader {

// ###################################################################################################
// METHODS

	@Override
	protected void processHeader(HandlerRequest commandRequest, AbstractCommandObject commandObject, HandlerResponse commandResponse, PuescSentHeader sentHeader) throws DestinyGlobalException {
		DestinyMap commandData = commandObject.commandData;
		// The four values are read from the command form by the keys "is_compilance",
		// "non_compilance_type", "non_compilance_comment" and "date", and are passed in that
		// order.
		sentHeader.close(
			commandRequest.context,
			commandData.getPrimitive("is_compilance"),
			commandData.getPrimitive("non_compilance_type"),
			commandData.getPrimitive("non_compilance_comment"),
			commandData.getPrimitive("date")
		);
		commandResponse.getViewerActions().addRefreshOption(
			new DestinyPrimitive(Long.valueOf(PuescSentPos.ID))
		);
	}

// ###################################################################################################
// CHECK

	@Override
	protected ComplexResult canProcess(HandlerRequest commandRequest, AbstractCommandObject commandObject, DestinyAbstractOption abstractOption, HandlerResponse response, PuescSentHeader sentHeader) throws DestinyGlobalException {
		long sentStatus = sentHeader.idPuescSentHeaderStatus().asLong();
		// Cancelled is checked before closed, so a header in either state is refused with its own
		// message before the role is looked at.
		if(sentStatus == SysConstPuescSentTransportStatus.ANULOWANO) {
			return new ComplexResult(
				false,
				"<b>"+ sentHeader.sentNumber().asString() +"</b> SENT jest anulowany \n"
			);
		}
		if(sentStatus == SysConstPuescSentTransportStatus.ZAKONCZONO) {
			return new ComplexResult(
				false,
				"<b>"+ sentHeader.sentNumber().asString() +"</b> SENT jest już zamknięty \n"
			);
		}
		// Only the recipient may close; a sender-only party gets the refusal below.
		if(sentHeader.isRecipient().asBoolean()) {
			return new ComplexResult();
		}
		return new ComplexResult(
			false,
			"Nie można zamknąć SENT gdyż podmiot nie jest odbiorcą."
		);
	}

}
