/*
 * Replies to the request over the caller's channel with a response message carrying a fixed
 * string.
 */
package pl.qualanix.base.operations;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class OperationSysInfo extends Operation {

	@Override
	public DestinyMap run(DestinyMap data, DestinyUserContext context)
			throws DestinyGlobalException {
		new DestinyMap();
		// Marking the message as a response and setting its data before send is what produces the
		// reply.
		context.message.setResponse(true);
		context.message.setData(new DestinyPrimitive("HURA!"));
		context.message.send(context.channel);
		// The reply is already sent here.
		return null;
	}

}
