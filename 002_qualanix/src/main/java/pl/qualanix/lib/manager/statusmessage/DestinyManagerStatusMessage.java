/*
 * Holds one status entry (a title, a text, a timestamp and an INFO or ERROR type) and returns each
 * field wrapped in a new DestinyPrimitive. The fields are set only in the constructor and there
 * are no setters, so an entry does not change after it is built.
 */
package pl.qualanix.lib.manager.statusmessage;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class DestinyManagerStatusMessage
{
	public DestinyManagerStatusMessage(String title, String message, DateTime date, DestinyManagerStatusMessageType type)
	{
                this.title = title;
                this.message = message;
                // A null date is replaced by the moment of construction, so getDate never wraps
                // null; the status message helpers rely on this when they pass null.
                if(date!=null)
                {
                    this.date = date;
                }
                else
                {
                    this.date = DateTime.now();
                }
                this.type = type;
	}
        
        private String title, message;
	private DateTime date;
	private DestinyManagerStatusMessageType type;
	
	public static enum DestinyManagerStatusMessageType{INFO, ERROR}

	public DestinyPrimitive getTitle()
	{
		return new DestinyPrimitive(title);
	}

	public DestinyPrimitive getMessage()
	{
		return new DestinyPrimitive(message);
	}

	public DestinyPrimitive getType()
	{
		return new DestinyPrimitive(type.toString());
	}

	public DestinyPrimitive getDate()
	{
		return new DestinyPrimitive(date);
	}
}
