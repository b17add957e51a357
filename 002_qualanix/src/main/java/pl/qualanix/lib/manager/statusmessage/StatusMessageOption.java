/*
 * Builds ERROR status entries for option processing. The title is the fixed heading, " : " and the
 * option name, and the entry carries the given text and the current time.
 */
package pl.qualanix.lib.manager.statusmessage;

public class StatusMessageOption
{
	private static String TITLE = "PRZETWARZANIE OPCJI";
	
	public static DestinyManagerStatusMessage getOptionErrorStatusMessage(String optionName, String message)
	{
		String t = TITLE + " : " + optionName;
		return new DestinyManagerStatusMessage(t, message, null, DestinyManagerStatusMessage.DestinyManagerStatusMessageType.ERROR);
	}
	
}
