/*
 * Builds a server-state DestinyBaseManager for one company and connector database id, checks its
 * option lists against that company's database, and registers it in the platform's
 * companyManagers. The one-argument overload delegates with the server's connector id and no
 * executor. The three-argument form reuses the caller's executor or opens and closes its own.
 */
package pl.qualanix.connector.server;

import pl.qualanix.base.connector.ConnectorConfiguration;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.DestinyConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyBaseManager;
import pl.qualanix.lib.manager.ManagerCreator;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;

/**
 * Creates the server's company managers: one per company and connector, kept under
 * companyId_connectorId. Direct logins, web services and system tasks use the server's own
 * connector id, COMPANY_SERVER_DB_NUMBER.
 */
public class DestinyServerManagerCreator implements ManagerCreator {

	@Override
	public DestinyBaseManager createManager(DestinyPrimitive companyId) throws DestinyGlobalException {
		return createManager(companyId.asLong(), DestinyConst.COMPANY_SERVER_DB_NUMBER, null);
	}

	@Override
	public DestinyBaseManager createManager(long companyId, long connectorDbId, DestinyExecutor e) throws DestinyGlobalException {
		DestinyPlatformManager platformManager = DestinyPlatformManager.getInstance();
		// The platform configuration must be a ConnectorConfiguration, otherwise this cast throws
		// ClassCastException. The user database host is read from it.
		ConnectorConfiguration conf = (ConnectorConfiguration) platformManager.configuration;

		DestinyBaseManager manager = new DestinyBaseManager();
		manager.setDestinyState(DestinyManagerMeta.DestinyState.SERVER_STATE);
		manager.setProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID, new DestinyPrimitive(companyId));
		manager.setProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID, new DestinyPrimitive(connectorDbId));
		manager.setProperty(DestinyManagerMeta.PROPERTY_USER_DATABASE_HOST, conf.getParam(ConnectorConfiguration.USER_DB_HOST).asString());
		manager.setDbChangeNotifier(platformManager.dbChangeNotifier());

		DestinyExecutor executor = e;
		try {
			// Without a caller's executor, one is made from the manager configured above.
			if (executor == null) {
				executor = new DestinyExecutorFactory().getExecutor(manager);
			}
			manager.checkOptionsLists(executor);
			manager.setProperty(DestinyManagerMeta.HAS_SYS_ROW_STATUS,
					executor.getExecutorUtils().getAvaibleFields("sys_option").hasValue("_sys_row_status"));
		} finally {
			// Only an executor opened here is committed and closed. One passed in is left open for
			// its caller's transaction.
			if (e == null && executor != null) {
				executor.commitTransaction();
				executor.closeConnection();
			}
		}

		// Reached only when the option checks did not throw. The key is built from companyId and
		// connectorDbId, so a later call for the same pair puts its manager under the same key.
		platformManager.companyManagers.put(
				platformManager.getUtility().getCompanyManagerUniqueListKey(companyId, connectorDbId), manager);
		return manager;
	}
}
