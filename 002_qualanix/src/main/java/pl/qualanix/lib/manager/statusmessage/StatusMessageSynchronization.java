/*
 * Builds status entries about option synchronization: start, stop, free-form info and a notice
 * that a message was sent. Each method uses the shared heading, composes Polish text, stamps the
 * entry with the current time and passes the caller's INFO or ERROR type through unchanged. The
 * start entry looks up a readable option name through the manager, and the sent notice reads the
 * action, id and data name from the message's order.
 */
package pl.qualanix.lib.manager.statusmessage;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.protocol.message.DestinyMessage;

public class StatusMessageSynchronization
{
	private static String TITLE = "Synchronizacja opcji";
	
	public static String DATABASE_UP_TO_DATE = "Aktualny stan bazy danych, brak potrzeby synchronizacji";
	
	public static DestinyManagerStatusMessage getStartSynchMessage(DestinyManagerStatusMessage.DestinyManagerStatusMessageType type, String block, String revision, DestinyManager manager)
	{
		String t = TITLE + " : Start";
		String option = block;
		// A block id is cut at its first hyphen to get the option id, so "12-3" gives "12". The
		// test is greater than zero, so a hyphen at index 0 or no hyphen leaves the whole block as
		// the lookup key.
		if(block.indexOf("-")>0)
		{
			option = option.substring(0, block.indexOf("-"));
		}
		String optionName = "";
		// If the manager has no option under that id, the name stays empty and the text shows
		// empty parentheses after the block.
		if(manager.optionListById().containsKey(option))
		{
			optionName = manager.optionListById().get(option).name().asString();
		}
		String message = "Rozpoczęto synchronizację Bloku o wyrózniku : " + block + "(" + optionName + ") do rewizji " + revision;
		return new DestinyManagerStatusMessage(t, message, DateTime.now(), type); 
		
	}
	
	public static DestinyManagerStatusMessage getStopSynchMessage(DestinyManagerStatusMessage.DestinyManagerStatusMessageType type, String option)
	{
		String t = TITLE + " : Stop";
		String message = "Zakończono synchronizację opcji o nazwie : " + option;
		return new DestinyManagerStatusMessage(t, message, DateTime.now(), type); 
	}
	
	public static DestinyManagerStatusMessage getInfoMessage(DestinyManagerStatusMessage.DestinyManagerStatusMessageType type, String msg)
	{
		String t = TITLE;
		String message = msg;
		return new DestinyManagerStatusMessage(t, message, DateTime.now(), type); 
	}
	
	public static DestinyManagerStatusMessage getMessageSentMessage(DestinyManagerStatusMessage.DestinyManagerStatusMessageType type, DestinyMessage message)
	{
		String t = TITLE + " : Przesłanie wiadomości";
		
		DestinyPrimitive name = message.getOrder().getData_Name();
		DestinyPrimitive action = message.getOrder().getAction();
		DestinyPrimitive id = message.getOrder().getId();
		
		StringBuilder sb=new StringBuilder();
		sb.append("Wysłano wiadomość synchronizacyjną do serwera z rozkazem : ");
		sb.append(action.asString());
		sb.append(" o typie ");
		sb.append(id.asString());
		sb.append(" dotyczącą ");
		sb.append(name.asString());
		
		return new DestinyManagerStatusMessage(t, sb.toString(), DateTime.now(), type); 
	}
	
}
