/*
 * Supplies database access, creating the executor from the manager on the first getExecutor call
 * unless one was passed in or set. getStatement wraps that executor in a new DestinyDBExtStatement
 * on each call, and closeExecutor closes its connection but keeps the reference.
 */
package pl.qualanix.lib.dataprovider;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;

public class DestinyDataProvider {
	private DestinyExecutor executor = null;
	private DestinyManager manager;

	public DestinyManager getManager() {
		return manager;
	}

	public void setManager(DestinyManager manager) {
		this.manager = manager;
	}

	public void closeExecutor() {
		if (executor != null) {
			executor.closeConnection();
		}
	}

	public DestinyDataProvider(DestinyManager manager) throws DestinyGlobalException {
		this.manager = manager;
	}
	public DestinyDataProvider(DestinyExecutor executor) throws DestinyGlobalException  {
		this.executor = executor;
	}

	/**
	 * 
	 * @return Statement do korzystania z predefiniowanych magicznych funkcji
	 */
	public DestinyDBExtStatement getStatement() {
		return new DestinyDBExtStatement(getExecutor());
	}

	public DestinyExecutor getExecutor() {
		// A DestinyGlobalException from the factory becomes an unchecked IllegalStateException, so
		// callers need no throws clause.
		if (executor == null) {
			DestinyExecutorFactory executorFactory = new DestinyExecutorFactory();
			try {
				executor = executorFactory.getExecutor(manager);
			} catch (DestinyGlobalException e) {
				throw new IllegalStateException(e);
			}
		}
		return executor;
	}

	/**
	 * Replaces the executor without closing the previous one.
	 */
	public void setExecutor(DestinyExecutor executor) {
		this.executor = executor;
	}
}
