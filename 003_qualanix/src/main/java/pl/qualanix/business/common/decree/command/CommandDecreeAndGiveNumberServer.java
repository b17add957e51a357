/*
 * Server-side decree command that adds accounting numbers on top of the base decreeing loop. The
 * base class calls beforeDecreeSave for each document just before saving it. This override either
 * assigns and records an accounting number or records the document number with its error note.
 * After the loop, execute joins both builders into one message on a successful response.
 */
package pl.qualanix.business.common.decree.command;

import pl.qualanix.business.common.decree.AccountDoc;
import pl.qualanix.business.common.decree.options.DecreeDoc;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Command on server side for automated decree.
 */
public class CommandDecreeAndGiveNumberServer extends CommandDecreeDecreeDocServer
{
	/**
	 * Collects one formatted accounting number per line after a fixed prefix.
	 */
	private StringBuilder responseText = new StringBuilder("Numer księgowy: ");
	private StringBuilder errorDecrees = new StringBuilder();
	
	@Override
	protected void beforeDecreeSave(DecreeDoc decreeDoc, DestinyUserContext context) throws DestinyGlobalException
	{
		// The base class clears the note after a successful decree and sets it to the exception
		// message after a DecreeException, so an empty note marks success.
		if("".equals(decreeDoc.errorNote().asString()))
		{
			AccountDoc accountDoc = CommandGiveAccountingNumber.giveAccountingNumberAndWriteToDecree(context, decreeDoc);
			responseText.append(accountDoc.getNumeration().getFormattedNo().asString());
			responseText.append("\n");
		}
		else
		{
			errorDecrees.append("Numer dok. " + decreeDoc.formatedNo().asString());
			errorDecrees.append(", ");
			errorDecrees.append(decreeDoc.errorNote().asString());
			errorDecrees.append("\n");
		}
	}
	
	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
			throws DestinyGlobalException
	{
		HandlerResponse response = super.execute(commandRequest, commandObject);
		
		// The base execute returns null after its loop, so the summary response is built here. The
		// text is carried in errorMessage even though success is true.
		if(response == null)
		{
			response = new HandlerResponse();
			response.success = true;
			response.errorMessage = getErrorMessage();
		}
		return response;
	}

	private DestinyPrimitive getErrorMessage()
	{
		String msg = responseText.toString();
		
		// Failure details are appended only when at least one document recorded an error note.
		if(errorDecrees.length() != 0)
		{
			msg += "\n" + "Wystąpił błąd podczas dekretacji dla dokumentów: ";
			msg += errorDecrees.toString();
		}
		return new DestinyPrimitive(msg);
	}

}
