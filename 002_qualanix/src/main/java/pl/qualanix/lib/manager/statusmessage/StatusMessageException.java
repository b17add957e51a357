/*
 * Turns a DestinyGlobalException into an ERROR status entry. The title is the fixed heading plus "
 * : ", the text is the exception's message, and the time is when this method is called.
 */
package pl.qualanix.lib.manager.statusmessage;

import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class StatusMessageException
{
	private static String TITLE = "WYJĄTEK PODCZAS WYKONYWANIA OPERACJI";
	
	public static DestinyManagerStatusMessage getExceptionMessage(DestinyGlobalException ex)
	{
		String t = TITLE + " : ";
		return new DestinyManagerStatusMessage(t, ex.getMessage(), null, DestinyManagerStatusMessage.DestinyManagerStatusMessageType.ERROR);
	}
	
}
