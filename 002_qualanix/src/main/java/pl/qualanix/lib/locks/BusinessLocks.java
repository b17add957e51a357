/*
 * Process-wide in-memory locks, kept per company id and lock type, each holding a list of locked
 * values. modifyLock is synchronized on the class and either adds a value, removes it, or checks
 * for it. Adding fails when the value is already present. setLockAndWait retries SET every 200 ms
 * and throws a DestinyGlobalException carrying a user message once the retries run out.
 */
package pl.qualanix.lib.locks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysUser;

public class BusinessLocks {

	private static final String ERROR = "Przekroczono czas oczekiwania na założenie blokady systemowej. Typ blokady: %s. Prosz\u0119 spróbować ponownie.";

	public enum LOCK_OPERATION {SET, UNSET, CHECK}

	public static final int LOCK_WAIT_COUNTER = 25;

	public static final Long NUMERATION_LOCK_TYPE = 1L;
	public static final Long STOREHOUSE_GOOD = 2L;
	public static final Long STOREHOUSE_LOCK_TYPE = 2L;
	public static final Long DELIVERY_LOCK_TYPE = 2L;

	public static final Map<Long, Map<Long, List<Object>>> locks = new HashMap<>();

	/**
	 * Try to set lock value for lock type and company. Wait if necessary.
	 */
	public static boolean setLockAndWait(Long companyId, Long lockType, Object lockValue, String info, SysUser user) throws DestinyGlobalException {
		int loopCounter = 0;
		while (!modifyLock(companyId, lockType, lockValue, LOCK_OPERATION.SET, user)) {
			loopCounter++;
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {

			}
			// The counter is checked after each sleep, so the throw comes after 26 failed attempts
			// and 26 sleeps of 200 ms, about 5.2 s in all.
			if (loopCounter > LOCK_WAIT_COUNTER) {
				String message = String.format(ERROR, info);
				pl.qualanix.lib.errors.Error error = new pl.qualanix.lib.errors.Error(message);
				error.setUserMessage(message);
				throw new DestinyGlobalException(error);
			}
		}

		return true;
	}

	public synchronized static boolean modifyLock(Long companyId, Long lockType, Object lockValue, LOCK_OPERATION lockOperation, SysUser user) {

		// A company's map is created on first use, even for CHECK or UNSET.
		if (!locks.containsKey(companyId)) {

			locks.put(companyId, new HashMap<Long, List<Object>>());
		}
		Map<Long, List<Object>> companyLocks = locks.get(companyId);
		if (!companyLocks.containsKey(lockType)) {
			// For a lock type not yet seen, SET creates the list holding the value, UNSET succeeds
			// because nothing is held, and CHECK reports not locked.
			if (lockOperation.equals(LOCK_OPERATION.SET)) {
				companyLocks.put(lockType, new ArrayList<Object>());
				companyLocks.get(lockType).add(lockValue);
				return true;
			} else if (lockOperation.equals(LOCK_OPERATION.UNSET)) {
				return true;
			} else if (lockOperation.equals(LOCK_OPERATION.CHECK)) {
				return false;
			}
		} else {
			if (lockOperation.equals(LOCK_OPERATION.SET)) {
				// Duplicates are found with List.contains, that is, by equals, so equal values
				// from different callers block each other.
				if (companyLocks.get(lockType).contains(lockValue)) {
					return false;
				} else {
					companyLocks.get(lockType).add(lockValue);
					return true;
				}
			} else if (lockOperation.equals(LOCK_OPERATION.UNSET)) {
				// UNSET returns true whether or not the value was present.
				companyLocks.get(lockType).remove(lockValue);
				return true;
			} else if (lockOperation.equals(LOCK_OPERATION.CHECK)) {
				return companyLocks.get(lockType).contains(lockValue);
			}
		}
		return false;
	}

}
