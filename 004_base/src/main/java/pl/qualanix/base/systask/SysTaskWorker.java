/*
 * Background thread that loops forever. Each pass it sleeps until the queue's next run time, for
 * at most five minutes, and then runs the next task if that task is due.
 */
package pl.qualanix.base.systask;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class SysTaskWorker extends Thread {

	/**
	 * Upper limit for one sleep: 300000 ms is five minutes, so the schedule is checked again at
	 * least that often.
	 */
	private static final int INTERVAL = 300000;
	
	private SysTaskQueue sysTaskQueue;
	
	public SysTaskWorker(SysTaskQueue queue) {
		sysTaskQueue = queue;
	}
	
	public static void startWorker(SysTaskQueue queue) {
		new SysTaskWorker(queue).start();
	}
	
	@Override
	public void run() {
		
		long sleepInterval = 0;
		
		while (true) {
			
			// zliczamy ile czasu mamy spać w milisekundach
			if (sysTaskQueue.size() > 0 && sysTaskQueue.hasNextExecutionTime()) {
				try {
					sleepInterval = sysTaskQueue.getNextExecutionInterval();
					// A run due in 20 minutes is reached through four capped sleeps of 5 minutes
					// each, with a check after every sleep.
					if (sleepInterval > INTERVAL) {
						sleepInterval = INTERVAL;
					}
				} catch (DestinyGlobalException e) {
					DestinyLoggerFactory.getLogger().debug(e.getMessage());
					sleepInterval = INTERVAL;
				}
				if (sleepInterval < 0) {
					sleepInterval = 0;
				}
			} else {
				sleepInterval = INTERVAL;
			}

			try {
				Thread.sleep(sleepInterval);
			} catch (InterruptedException e) {
				DestinyLoggerFactory.getLogger().debug(e.getMessage());
				// An interrupt skips this pass's run and starts a new sleep calculation.
				continue;
			}
			
			if (sysTaskQueue.size() <= 0) {
				continue;
			}
			
			try {
				if (sysTaskQueue.isNextExecutionTime()) {
					sysTaskQueue.runNextTask();
				}
			} catch (DestinyGlobalException e) {
				DestinyLoggerFactory.getLogger().debug(e.getMessage());
			}
			
		}
		
	}
	
}
