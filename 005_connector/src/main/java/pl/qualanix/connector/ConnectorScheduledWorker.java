/*
 * Background thread that, after a 5 s delay, runs remaining system jobs for each company manager
 * when the environment is not multi-database, then loops with 5 s pauses. Each pass syncs a map of
 * per-company scheduler entries, queues a log-to-server work item for managers whose server socket
 * is not writable, sends a four-byte zero message to connected servers at most every 300 s, and
 * runs the updater until it succeeds once. lastPing and lastUpdateCheck are static, so they are
 * shared by all managers and all worker instances. The thread returns at once in SEMI_CONNECTOR
 * state or when -no-wrkr was given at startup.
 */
package pl.qualanix.connector;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

import pl.qualanix.base.systemhandlers.SysJobExecutor;
import pl.qualanix.base.updater.DestinyUpdater;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.DestinyPlatformManagerConst;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.locks.SystemLocks;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.manager.flags.DestinyManagerFlag;
import pl.qualanix.lib.manager.worker.DestinyManagerWorkFactory;
import pl.qualanix.lib.manager.worker.DestinyManagerWorker;
import pl.qualanix.lib.platform.DestinyPlatformManager;

public class ConnectorScheduledWorker extends Thread {

	/**
	 * Compared with a strict greater-than, so the gap must be at least 6 whole seconds.
	 */
	private static final int CHECK_CONNECTION_EVERY_SECONDS = 5;
	/**
	 * Strict greater-than: a ping at t=0 is next sent on the first pass after t=300, around t=305
	 * with 5 s pauses.
	 */
	private static final int PING_SERVER_EVERY_SECONCS = 300;
	/**
	 * Set only after doUpdate returns normally; since canCheckAppUpdate is true only while this is
	 * null, the update runs once per JVM after success, and a DestinyGlobalException leaves it
	 * null so the next pass retries.
	 */
	private static DateTime lastUpdateCheck = null;
	/**
	 * One timestamp for all managers: if manager A pings at t=0, manager B in the same pass sees 0
	 * s elapsed and is skipped.
	 */
	private static DateTime lastPing = null;
	/**
	 * Keyed by the manager's company id string.
	 */
	private Map<String, DestinyManagerSchedulerInfo> managersInfo;
	
	class DestinyManagerSchedulerInfo {
		public DestinyManager manager;
		public DateTime lastConnectionCheck = null;
	}
	
	
	
	
	/**
	 * Each call creates and starts another thread.
	 */
	public static void startWorker() {
		ConnectorScheduledWorker worker = new ConnectorScheduledWorker();
		worker.start();
	}
	
	@Override
	public void run() {

		// Returns before the map is created, so no loop runs in this state.
		if (DestinyPlatformManager.platformState.equals(
				DestinyPlatformManagerConst.PlatformState.SEMI_CONNECTOR))
			return;

		managersInfo = new HashMap<String, ConnectorScheduledWorker.DestinyManagerSchedulerInfo>();
		startLoop();

	}
	
	/**
	 * Adds only managers whose company id is not yet in the map and that have no
	 * new-database-create lock; entries are never removed, so a locked manager is picked up on a
	 * later pass once its lock is gone.
	 */
	private void loadManagersInfo() {
		for (DestinyManager manager : DestinyPlatformManager.getInstance().companyManagers.values()) {
			if (!managersInfo.keySet().contains(manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString())) {
				if (!SystemLocks.isCompanyLockPresent(manager, SystemLocks.NEW_DATABASE_CREATE_LOCK)) {
					DestinyManagerSchedulerInfo managerInfo = new DestinyManagerSchedulerInfo();
					managerInfo.manager = manager;
					managersInfo.put(manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString(), managerInfo);
				}
			}
		}
	}

	private void startLoop() {
		try {
			// Startup arguments are read only after this initial 5 s delay.
			Thread.sleep(5000);
		} catch (InterruptedException e) {
		}
		if (DestinyPlatformManager.getInstance().prop().platformStartupArgs.containsKey("-no-wrkr"))
			return;
		DestinyPlatformManager platformManager = DestinyPlatformManager.getInstance();

		/*TASK WYKONYWANE PO URUCHOMIENIU PLATFORMY*/
		
		for (DestinyManager manager : platformManager.companyManagers.values()) {
			
			// Checked per manager, so in a multi-database environment no remaining jobs run for
			// any manager.
			if (!DestinyPlatformManager.getInstance().prop().isMultiDbEnv())
				SysJobExecutor.executeRemainingJobs(manager);
			
		}
		
		while (true) {
			
			// Only counts are compared: while a locked manager is left out, sizes differ and the
			// reload repeats each pass.
			if (platformManager.companyManagers.size() != managersInfo.size())
				loadManagersInfo();
			
			Collection<DestinyManagerSchedulerInfo> managers = managersInfo.values();

			for (DestinyManagerSchedulerInfo managerInfo : managers) {
				
				Boolean hasMsgToSend = managerInfo.manager.getProperty(DestinyManagerMeta.HAS_MESSAGES_TO_SEND).asBoolean();
				Boolean managerReady = managerInfo.manager.isFlagPresent(DestinyManagerFlag.getManagerReadyFlag());
				Boolean isMultiDbEnv = DestinyPlatformManager.getInstance().prop().isMultiDbEnv();
				
				// In a multi-database environment a manager that is neither ready nor has messages
				// to send is skipped; elsewhere every entry is processed.
				if (isMultiDbEnv && (!managerReady && !hasMsgToSend)) 
					continue;
				
				checkConnection(managerInfo);
				ping(managerInfo);
			}

			checkUpdate();
			
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
			}
			
		}

	}
	
	private void ping(DestinyManagerSchedulerInfo managerInfo) {
		Boolean check = false;
		
		// Nothing is sent, and lastPing is not touched, without a connected server socket.
		if (managerInfo.manager.serverSideSocket() == null) return;
		if (!managerInfo.manager.serverSideSocket().isConnected()) return;
		
		if (lastPing == null)
			check = true;
		if (!check) {
			Seconds seconds = Seconds.secondsBetween(lastPing, DateTime.now());
			if (seconds.getSeconds() > PING_SERVER_EVERY_SECONCS) 
				check = true;
		}
		
		if (check) {
			// empty keep-alive message
			byte[] bytes = new byte[] {0,0,0,0};
			managerInfo.manager.serverSideSocket().sendMessage(bytes);
			// Taken after sending, so the 300 s interval counts from the last message sent.
			ConnectorScheduledWorker.lastPing = DateTime.now();
		}
		
	}

	private void checkUpdate() {
		if (canCheckAppUpdate()) {
			try {
				new DestinyUpdater().doUpdate(false);
				lastUpdateCheck = DateTime.now();
			} catch (DestinyGlobalException e) {}
		}
		
	}
	
	private boolean canCheckAppUpdate() {
		if (lastUpdateCheck == null)
			return true;
		else
			return false;
	}

	/**
	 * When allowed, puts a log-to-server work item at the front of the manager's worker queue and
	 * then passes whatever getActWork returns to finishWork.
	 */
	private void checkConnection(DestinyManagerSchedulerInfo managerInfo) {
		Boolean check = canCheckConnection(managerInfo);
		if (check) {
			// Resetting the timestamp here makes the interval count from the last queued check,
			// not from the first.
			managerInfo.lastConnectionCheck = new DateTime();
			DestinyManagerWorker managerWorker = managerInfo.manager.getManagerWorker();
			managerWorker.addWorkFirst(DestinyManagerWorkFactory.getLogToServerWork());
			managerWorker.finishWork(managerWorker.getActWork());
		}
	}
	
	
	
	/**
	 * False without a password, when server connections are disallowed, or when the socket is
	 * missing or already writable. The first call is true. After that the gap must exceed 5 s, so
	 * with 5 s ticks a check at t=0 repeats around t=10.
	 */
	private Boolean canCheckConnection(DestinyManagerSchedulerInfo managerInfo) {
		if (managerInfo.manager.getProperty(DestinyManagerMeta.PROPERTY_USER_PASSWD).asString().equals("")) return false;
		if ("".equals(managerInfo.manager.getProperty(DestinyManagerMeta.PROPERTY_USER_PASSWD).asString()))
			return false;
		if (!DestinyPlatformManager.getInstance().prop().canConnectToServer())
			return false;
		if (managerInfo.manager.serverSideSocket() == null || managerInfo.manager.serverSideSocket().isWritable())
			return false;
		DateTime actDate = new DateTime();
		Boolean canCheck = false;
		if (managerInfo.lastConnectionCheck == null) {
			managerInfo.lastConnectionCheck = new DateTime();
			canCheck = true;
		}
		if (!managerInfo.manager.serverSideSocket().isWritable() &&
				Seconds.secondsBetween(managerInfo.lastConnectionCheck, actDate).getSeconds() > 
			CHECK_CONNECTION_EVERY_SECONDS) 
			canCheck = true;
			
		return canCheck;
	}
}
