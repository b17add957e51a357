/*
 * Lists the current status messages, taken from the user's manager when the platform runs as a
 * connector and from the platform itself otherwise. Each message becomes a map with date, title,
 * message and type, keyed by its position in the array as a string. That map then replaces the
 * response data.
 */
package pl.qualanix.base.systemhandlers.option.live;

import pl.qualanix.enums.DestinyPlatformManagerConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.statusmessage.DestinyManagerStatusMessage;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Obsługa opcji pokazującej komunikaty statusu platformy lub złącza.
 * 
 * 
 */
public class LiveSysPlatformMessages extends BaseLiveOptionHandler
{
	private static final String DATE_FIELD = "date";
	private static final String TITLE_FIELD = "title";
	private static final String MESSAGE_FIELD = "message";
	private static final String MESSAGE_TYPE_FIELD = "type";
	
	/**
	 * @param response	Obiekt z odpowiedzia systemu.
	 * @return Zawsze fałsz.
	 */
	@Override
	public Boolean beforeSelect(HandlerResponse response)
			throws DestinyGlobalException
	{
		DestinyUserContext oUser = response.request.context;
		Object[] statusMessages;
		
    	// The connector state selects the user's manager as the source; every other platform state
    	// reads the platform-wide list.
    	if(DestinyPlatformManager.getInstance().platformState.equals(DestinyPlatformManagerConst.PlatformState.CONNECTOR))
    	{
    		statusMessages = oUser.manager.getStatusMessages();
    	}
    	else
    	{
    		statusMessages = DestinyPlatformManager.getInstance().getStatusMessages();
    	}
    	
    	DestinyMap data = new DestinyMap();
    	
		for (int i = 0; i < statusMessages.length; i++)
		{
			// Entries are cast to DestinyManagerStatusMessage, so the source arrays are expected
			// to hold only that type.
			DestinyManagerStatusMessage m = (DestinyManagerStatusMessage)statusMessages[i];
			
			DestinyMap message = new DestinyMap();
			
			message.setParam(DATE_FIELD, m.getDate());
			message.setParam(TITLE_FIELD, m.getTitle());
			message.setParam(MESSAGE_FIELD, m.getMessage());
			message.setParam(MESSAGE_TYPE_FIELD, m.getType());
			
			// Keys follow array order, so three messages give the keys "0", "1" and "2".
			data.setParam(String.valueOf(i), message);
			
			
		}
		response.data = data;
		response.success = true;
		return false;
	}
}
