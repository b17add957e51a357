/*
 * Handles client sockets exactly as its parent does, except that database list requests are
 * answered with an empty list.
 */
package pl.qualanix.base.sockets.managers;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.protocol.handlers.DestinyMessageHandler;
import pl.qualanix.lib.protocol.message.DestinyMessage;

public class ClientSideSocketNoDbList extends ClientSideSocketManager {

	public ClientSideSocketNoDbList(DestinyManager manager, Class<? extends DestinyMessageHandler>
			messageHandler)
	{
		super(manager, messageHandler);
	}


	/**
	 * The reply holds an empty db_list array plus the current platform state, so clients learn the
	 * state but see no databases.
	 */
	@Override
	protected DestinyMessage dbList() {
		DestinyMessage returnMessage = DestinyMessage.getEmptyMessage();
		returnMessage.setData(new DestinyMap().setParam("db_list", new DestinyArray()));
		returnMessage.addToData("platform_state", new DestinyPrimitive(DestinyPlatformManager.platformState));
		return returnMessage;
	}
}
