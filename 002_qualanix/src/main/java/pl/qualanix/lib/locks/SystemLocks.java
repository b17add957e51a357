/*
 * Keeps named locks in two maps held by the DestinyPlatformManager singleton: a system-wide map
 * keyed by lock name, and a per-company map keyed first by the company id as a long and then by
 * lock name. Setting or clearing a lock also calls the registered listeners. System listeners sit
 * in one static list, and company listeners sit in lists keyed by company id. checkAndSetLock is
 * the claim step, and checkAndSetCompanyLock retries it once a second until it succeeds or a limit
 * passes. Most mutators synchronize on the class, but the notify methods and unSetCompanyLock do
 * not.
 */
package pl.qualanix.lib.locks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.ErrorNumeration;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.platform.DestinyPlatformManager;

public class SystemLocks {

    //listeners
    public static List<SystemLockListener> systemLockListeners = new ArrayList<SystemLockListener>();
    /**
     * Listener lists per company id. A list is created on first registration and stays in the map,
     * possibly empty, after its listeners are removed.
     */
    public static Map<Long, List<CompanyLockListener>> companyLockListeners = new ConcurrentHashMap<Long, List<CompanyLockListener>>();

    //locks
    public static String NEW_DATABASE_CREATE_LOCK = "newDbCreateLock";
    public static String COMPANY_SYNCH_LOCK = "synchronization_company";
    public static String SYNCHRONIZATION_LOCK = "synchronization";
    public static String COMPANY_NUMERATION_LOCK = "companyNumLock";
    public static String MANAGERS_LOADING_LOCK = "managersloading";
    public static String COMPANY_DECREE_NO_LOCK = "compDecreeNoLock";
    public static String NEW_DB_SYSTEM_OPTIONS_DOWNLOAD_LOCK = "newDbSystemOptionsLock";

    public static synchronized void registerSystemLockListener(SystemLockListener systemLockListener) {
        systemLockListeners.add(systemLockListener);
    }

    /**
     * Resolves the company from the manager's PROPERTY_COMPANY_ID and delegates. The class monitor
     * is reentrant, so the nested synchronized call does not block.
     */
    public static synchronized void registerCompanyLockListener(DestinyManager manager, CompanyLockListener systemLockListener) {
        registerCompanyLockListener(manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID), systemLockListener);
    }

    /**
     * Appends to the company's list, creating it on first use. Registering the same listener twice
     * adds it twice, so it is notified twice.
     */
    public static synchronized void registerCompanyLockListener(DestinyPrimitive companyId, CompanyLockListener companyLockListener) {
        List<CompanyLockListener> listeners = companyLockListeners.get(companyId.asLong());
        if (!companyLockListeners.containsKey(companyId.asLong())) {
            listeners = new ArrayList<>();
        }
        listeners.add(companyLockListener);
        companyLockListeners.put(companyId.asLong(), listeners);
    }

    /**
     * List.remove drops only the first matching entry. An unknown company id is ignored.
     */
    public static synchronized void unregisterCompanyLockListener(DestinyPrimitive companyId, CompanyLockListener companyLockListener) {
        if (companyLockListeners.containsKey(companyId.asLong())) {
            companyLockListeners.get(companyId.asLong()).remove(companyLockListener);
        }
    }

    /**
     * Iterates every company's listeners, not only those registered under companyId. The company
     * id is passed along to each listener.
     */
    public static void notifyCompanyListenersSet(DestinyPrimitive companyId, String lockId, Object lockValue) {
        for (List<CompanyLockListener> lockListeners : companyLockListeners.values()) {
            for (CompanyLockListener lockListener : lockListeners) {
                lockListener.lockSet(companyId, lockId, lockValue);
            }
        }
    }

    /**
     * Uses the same fan-out as the set case, but a listener whose lockUnSet returns true is
     * removed from its list, making it one-shot. Removal goes through the iterator because
     * removing from the list inside a for-each loop would throw ConcurrentModificationException.
     */
    public static void notifyCompanyListenersUnSet(DestinyPrimitive companyId, String lockId) {
        for (List<CompanyLockListener> lockListeners : companyLockListeners.values()) {
            Iterator<CompanyLockListener> iterator = lockListeners.iterator();
            while (iterator.hasNext()) {
                CompanyLockListener lockListener = iterator.next();
                if (lockListener.lockUnSet(companyId, lockId)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Polls checkAndSetLock once a second until it claims the lock. Example with secondselapsed =
     * 3: each failed attempt increments loopCounter and sleeps, and after the fourth failure
     * loopCounter is 4 > 3, so it throws after about four seconds. With 0 it makes one attempt,
     * sleeps once, then throws.
     */
    public static void checkAndSetCompanyLock(DestinyManager manager, String lockName, DestinyPrimitive value, int secondselapsed) throws DestinyGlobalException {
        int loopCounter = 0;
        while (!checkAndSetLock(manager, lockName, value.asLong())) {
            loopCounter++;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
            }
            if (loopCounter > secondselapsed) {
                DestinyGlobalException ex = new DestinyGlobalException(new ErrorNumeration("Przekroczono limit oczekiwania na zwolnienie blokady " + lockName));
                throw ex;
            }
        }
    }

    public static void notifySystemListenersSet(String lockId, Object lockValue) {
        for (SystemLockListener systemLockListener : systemLockListeners) {
            systemLockListener.lockSet(lockId, lockValue);
        }
    }

    public static void notifySystemsListenersUnSet(String lockId) {
        for (SystemLockListener systemLockListener : systemLockListeners) {
            systemLockListener.lockUnSet(lockId);
        }
    }

    public static synchronized void unregisterSystemLockListener(SystemLockListener systemLockListener) {
        systemLockListeners.remove(systemLockListener);
    }

    public static Boolean isSystemLockPresent(String lockName) {
        return DestinyPlatformManager.getInstance().systemLocks.containsKey(lockName);
    }

    /**
     * Listeners are called before the value is stored, so during lockSet isSystemLockPresent still
     * reports the previous state.
     */
    public static void setSystemLock(String lockName, Object lockValue) {
        notifySystemListenersSet(lockName, lockValue);
        DestinyPlatformManager.getInstance().systemLocks.put(lockName, lockValue);
    }

    /**
     * Listeners run before removal, so the lock is still present while lockUnSet runs.
     */
    public static void unSetSystemLock(String lockName) {
        notifySystemsListenersUnSet(lockName);
        DestinyPlatformManager.getInstance().systemLocks.remove(lockName);
    }

    /**
     * Returns null when no lock of that name exists.
     */
    public Object getSystemLockValue(String lockName) {
        Object lockValue = null;
        if (DestinyPlatformManager.getInstance().systemLocks.containsKey(lockName)) {
            lockValue = DestinyPlatformManager.getInstance().systemLocks.get(lockName);
        }
        return lockValue;
    }

    /**
     * A company that never had a lock has no map in the platform manager, which counts as absent.
     */
    public static synchronized Boolean isCompanyLockPresent(DestinyPrimitive companyId, String lockName) {
        Map<String, Object> companyLocks = DestinyPlatformManager.getInstance().companyLocks.get(companyId.asLong());
        if (companyLocks != null) {
            if (companyLocks != null && companyLocks.containsKey(lockName)) {
                return true;
            }
        }
        return false;
    }

    public static synchronized Boolean isCompanyLockPresent(DestinyManager manager, String lockName) {
        DestinyPrimitive companyId = manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID);
        return isCompanyLockPresent(companyId, lockName);
    }

    /**
     * Creates the company's map on first use and stores the value as a boxed Long, overwriting any
     * earlier value under that name. Unlike system locks, listeners are notified after the value
     * is stored.
     */
    public static synchronized void setCompanyLock(DestinyPrimitive companyId, String lockName, long lockValue) {
        DestinyPlatformManager platformManager = DestinyPlatformManager.getInstance();
        Map<String, Object> companyLocks = platformManager.companyLocks.get(companyId.asLong());
        if (companyLocks == null) {
            companyLocks = new ConcurrentHashMap<>();
        }
        companyLocks.put(lockName, lockValue);
        platformManager.companyLocks.put(companyId.asLong(), companyLocks);
        notifyCompanyListenersSet(companyId, lockName, lockValue);
    }

    public static synchronized void setCompanyLock(DestinyManager manager, String lcokName, long lockValue) {
        DestinyPrimitive companyId = manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID);

        setCompanyLock(companyId, lcokName, lockValue);
    }

    /**
     * Only an existing lock is removed and announced, so unsetting an absent lock notifies nobody.
     */
    public static void unSetCompanyLock(DestinyPrimitive companyId, String lockName) {
        if (isCompanyLockPresent(companyId, lockName)) {
            DestinyPlatformManager platformManager = DestinyPlatformManager.getInstance();
            platformManager.companyLocks.get(companyId.asLong()).remove(lockName);
            notifyCompanyListenersUnSet(companyId, lockName);
        }
    }

    public static void unSetCompanyLock(DestinyManager manager, String lockName) {
        DestinyPrimitive companyId = manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID);
        unSetCompanyLock(companyId, lockName);
    }

    /**
     * Succeeds and stores lockValue when the lock is absent or held with a different value. It
     * fails only when the same value is already held. Example: the lock is held with 7; a call
     * with 5 overwrites it and returns true, while a call with 7 returns false.
     */
    public static synchronized Boolean checkAndSetLock(DestinyManager manager, String lockName, long lockValue) {
        if (isCompanyLockPresent(manager, lockName)) {
            if (getCompanyLockValue(manager, lockName) != lockValue) {
                setCompanyLock(manager, lockName, lockValue);
                return true;
            } else {
                return false;
            }
        } else {
            setCompanyLock(manager, lockName, lockValue);
            return true;
        }
    }

    /**
     * Reads the manager's own companyLocks() map rather than the platform map, and returns 0 when
     * the name is missing there.
     */
    public static long getCompanyLockValue(DestinyManager manager, String lockName) {
        long lockValue = 0;
        if (manager.companyLocks().containsKey(lockName)) {
            lockValue = manager.companyLocks().get(lockName);
        }
        return lockValue;
    }
}
