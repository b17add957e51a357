/*
 * Callback contract for receiving a DestinyMessage as an event.
 */
package pl.qualanix.lib.manager;

import pl.qualanix.lib.protocol.message.DestinyMessage;

public interface DestinyMessageEventListener {

	void destinyMessageEvent(DestinyMessage message);
}
