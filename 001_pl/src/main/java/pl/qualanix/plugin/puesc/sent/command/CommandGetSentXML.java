/*
 * Returns a single SENT position as an XML file for download. Only the first selected row is read;
 * if that position exists, its XML bytes go into the response byte area and a save-as file name is
 * set.
 */
package pl.qualanix.plugin.puesc.sent.command;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.plugin.puesc.sent.option.PuescSentPos;

public class CommandGetSentXML extends AbstractCommandHandler {

// ###################################################################################################
// PROCESS

	@Override
	protected HandlerResponse execute(
		HandlerRequest commandRequest,
		AbstractCommandObject commandObject
	) throws DestinyGlobalException {
		// Ignores any rows after the first.
		Long sentPosId = commandObject.asRowCommand().rowIds.get(0);
		PuescSentPos sentPos = new PuescSentPos(null, commandRequest.getExecutor());
		sentPos.get(sentPosId);
		HandlerResponse response = new HandlerResponse();
		// A missing position yields an empty response with no file and no error.
		if(
			sentPos.exists()
		) {
			// Adds the position id to the name; for example, file name "abc" and id 15 give
			// "abc_15.xml".
			String filename = sentPos.getFileName() +"_"+ sentPos.id().asString() +".xml";
			// The XML is stored under key 0, alongside the "_save_filename" parameter set below.
			response.getByteArea().put(0L, sentPos.getAsXmlBytes(commandRequest.context));
			response.data.setParam("_save_filename", new DestinyPrimitive(filename));
		}
		return response;
	}

}
