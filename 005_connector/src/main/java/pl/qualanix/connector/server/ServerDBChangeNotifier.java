/*
 * Inserts, updates and deletes all take the same path, whatever data changed. notifyConnectors
 * finds the logged-in users of the changed company and messages each other connector at most once,
 * recording it in notifiedConnectors until clientNotified clears the entry. The set is concurrent,
 * so notifying and clearing can run on different threads.
 */
package pl.qualanix.connector.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.DestinyMessageConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.db.notificator.DBChangeNotifier;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.utils.DestinyMessageUtils;
import pl.qualanix.lib.user.DestinyUser;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Server side change notifier: a change of a company's data sends SYNCHRONIZATION_NEEDED to the
 * other connectors of that company that are logged in. A connector is told once; it is told again
 * only after it has fetched the revisions (SYNCHRONIZE_INFO calls clientNotified).
 */
public class ServerDBChangeNotifier implements DBChangeNotifier {

	/**
	 * companyId_connectorDbId of the connectors told and not synchronized since.
	 */
	private final Set<String> notifiedConnectors = ConcurrentHashMap.newKeySet();

	@Override
	public void notifyInsertData(DestinyOptionData optionData, DestinyManager manager) {
		notifyConnectors(manager);
	}

	@Override
	public void notifyUpdateData(DestinyOptionData optionData, DestinyManager manager) {
		notifyConnectors(manager);
	}

	@Override
	public void notifyDeleteData(DestinyOptionData optionData, DestinyManager manager) {
		notifyConnectors(manager);
	}

	@Override
	public void clientNotified(DestinyPrimitive companyId, DestinyPrimitive connectorDbId) {
		// The key must be built exactly as in notifyConnectors: companyId, an underscore, then
		// connectorDbId. Removing an absent key does nothing.
		notifiedConnectors.remove(companyId.asString() + "_" + connectorDbId.asString());
	}

	private void notifyConnectors(DestinyManager manager) {
		DestinyPrimitive companyId = manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID);
		DestinyPrimitive sourceConnectorDbId = manager.getProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID);
		List<DestinyUserContext> contexts = DestinyPlatformManager.getInstance().userListByCompanyId.get(companyId.asString());
		if (contexts == null) {
			return;
		}
		// Iterates a copy, so users logging in or out meanwhile do not disturb the loop. It skips
		// contexts without a user or channel, non-connector users, and the connector whose manager
		// made the change.
		for (DestinyUserContext context : new ArrayList<DestinyUserContext>(contexts)) {
			if (context.user == null || context.channel == null
					|| context.user.userType != DestinyUser.USER_TYPE.CONNECTOR_USER
					|| context.user.getConnectorDbId().asLong() == sourceConnectorDbId.asLong()) {
				continue;
			}
			// add returns true only for a new key, so among repeated or concurrent changes just
			// one sends. For example, company 5 changed by connector 1, with connectors 2 and 3
			// logged in, sends to both and stores 5_2 and 5_3. Further changes send nothing until
			// clientNotified(5, 2) removes 5_2.
			if (notifiedConnectors.add(companyId.asString() + "_" + context.user.getConnectorDbId().asString())) {
				DestinyMessage message = DestinyMessage.getEmptyMessage();
				message.setSystemMessageType(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.SYNCHRONIZATION_NEEDED);
				DestinyMessageUtils.sendMessageToChannel(message, context.channel);
			}
		}
	}
}
