/*
 * Runs the insert-time business rules for SENT positions. Before insert it sets the status to
 * DO_WYSLANIA and the date to now, and prepares statement data on the request; after insert it
 * reloads the new row and sets the document's own number to the record id. The always and last
 * hooks do nothing, and other processing states are ignored.
 */
package pl.qualanix.plugin.puesc.sent.option;

import org.joda.time.DateTime;

import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;

public class PuescSentPosBusiness extends DestinyBusinessObject {

	// *********************************INHERITED METHODS*********************************
	@Override
	protected void runAlways(HandlerRequest req) throws DestinyGlobalException {
	}

	@Override
	protected void runFirst(HandlerRequest req) throws DestinyGlobalException {

		PuescSentPos obj;
		switch (req.processingState) {
		case AFTER_INSERT:
			// default the document's own number to the record id
			obj = new PuescSentPos(null, req.getExecutor());
			obj.get(req.optionData.id);
			// Only a missing number is filled, so a number supplied at insert is kept.
			if(!obj.documentSelfNumber().hasValue()){
				obj.setDocumentSelfNumber(req.optionData.id);
				obj.setNoBusinessSave(true);
				obj.update(req.context);
			}
			break;
		case BEFORE_INSERT:
			obj = new PuescSentPos(req.optionData.getOptionData(), req.getExecutor());
			obj.setIdPuescSentOperationStatus(new DestinyPrimitive(SysConstSentDocStatus.DO_WYSLANIA));
			obj.setDate(new DestinyPrimitive(DateTime.now()));
			req.optionData.prepareStatementData();
			break;
		default:
			break;
		}
	}

	@Override
	protected void runLast(HandlerRequest req) throws DestinyGlobalException {
	}
}
