package pl.qualanix.business.common.test;

import java.util.HashMap;
import java.util.Map;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Uruchamiacz testów. Uruchamia dodane testy na sklonowanym połączeniu. Po każdym
 * teście wykonywany jest rollback transakcji, a na końcu zamykane jest połączenie z bazą danych.
 */
public class TestEngine {
	
	/**
	 * A HashMap, so the run order is not defined and tests must not depend on each other. Adding a
	 * test under an existing name replaces the earlier one.
	 */
	private Map<String,Test> testsToRun = new HashMap<String,Test>();
	
	public void addTest(String testName,Test test) {
		testsToRun.put(testName, test);
	}
	
	public void run(DestinyUserContext context) throws DestinyGlobalException {
		DestinyExecutor clonedExecutor = null;
		try {
			// Tests run on a cloned executor with a simple context carrying the same manager and
			// user, so the caller's connection is not touched.
			clonedExecutor = context.getDataProvider().getExecutor().cloneExecutor();
			DestinyUserContext clonedContext = DestinyUserContext.simpleContext(context.manager, clonedExecutor);
			clonedContext.user = context.user;
				
			for (String testName : testsToRun.keySet()) {
				Test test = testsToRun.get(testName);
				test.run(clonedContext);
				// The rollback after each test discards that test's changes before the next one
				// runs. If a test throws, the remaining tests are skipped, and finally still rolls
				// back and closes the clone.
				clonedExecutor.rollbackTransaction();
			}
		} finally {
			if (clonedExecutor != null) {
				clonedExecutor.rollbackTransaction();
				clonedExecutor.closeConnection();
			}
		}
	}
}
