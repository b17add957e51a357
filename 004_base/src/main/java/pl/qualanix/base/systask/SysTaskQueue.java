/*
 * Keeps a shared, time-ordered schedule of system tasks and hands the earliest due task to an
 * executor. The task list, the chosen next task and its run time are static, so every instance and
 * the static add, update and delete methods work on the same data. Each change ends in sort(),
 * which reorders the list and picks nextTask and nextExecutionTime again. A poller checks
 * isNextExecutionTime() and then calls runNextTask(), which sends parallel tasks to a 20-thread
 * pool and the rest to a single thread that runs them one after another.
 */
package pl.qualanix.base.systask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.ErrorCode;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class SysTaskQueue {

	/**
	 * Shared by all instances, and each constructor call replaces it, so the list given to the
	 * most recent constructor becomes the schedule.
	 */
	private static List<SysTask> sysTaskSchedule = new ArrayList<SysTask>();
	
	/**
	 * Starts five years ahead so that nothing counts as due until sort() sets a real time; it is
	 * final because it also serves as a lock, so only its value changes.
	 */
	private static final DestinyPrimitive nextExecutionTime = new DestinyPrimitive(new DateTime().plusYears(5));
	
	/**
	 * First task in sorted order that is not running, or null; set only by sort().
	 */
	private static SysTask nextTask;
	
	/**
	 * 20 core and 20 maximum threads with an unbounded queue, so extra parallel tasks wait in the
	 * queue instead of being rejected.
	 */
	private ThreadPoolExecutor threadPoolExecutor;
	/**
	 * One thread, so tasks that must not run in parallel execute in the order they were submitted.
	 */
	private ThreadPoolExecutor singleThreadExecutor;
	
	public SysTaskQueue(List<SysTask> sysTasks) {
		
		sysTaskSchedule = sysTasks;
		
		threadPoolExecutor = new ThreadPoolExecutor(20,20,120, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		singleThreadExecutor = new ThreadPoolExecutor(1,1,Long.MAX_VALUE, TimeUnit.NANOSECONDS, new LinkedBlockingQueue<Runnable>());
		
		// A null list becomes an empty one and skips initialize(); otherwise unschedulable tasks
		// are dropped and the rest sorted.
		if (sysTaskSchedule != null) {
			this.initialize();
		} else {
			sysTaskSchedule = new ArrayList<SysTask>();
		}
		
	}
	
	/**
	 * Tasks whose next time cannot be calculated, or that have no further run, are dropped. They
	 * are removed after the loop because removing inside the for-each would throw
	 * ConcurrentModificationException.
	 */
	private void initialize() {
		
		synchronized (sysTaskSchedule) {
			
			if (sysTaskSchedule.size() > 0) {
				
				List<SysTask> brokenTasks = new ArrayList<SysTask>();
				
				for (SysTask sysTask : sysTaskSchedule) {
					try {
						if (sysTask.calculateNextExecutionTime() == null) {
							brokenTasks.add(sysTask);
						}
					} catch (DestinyGlobalException e) {
						DestinyLoggerFactory.getLogger().debug(e.getMessage());
						brokenTasks.add(sysTask);
					}
				}
				
				for (SysTask sysTask : brokenTasks) {
					sysTaskSchedule.remove(sysTask);
				}
				
				if (sysTaskSchedule.size() > 0) {
					try {
						sort();
					} catch (DestinyGlobalException e) {
						DestinyLoggerFactory.getLogger().debug(e.getMessage());
					}
				}
				
			}
			
		}
		
	}
	
	/**
	 * The database number is set before the next time is calculated; a task with no next time, or
	 * whose calculation throws, is only logged and left out, but the list is re-sorted either way.
	 */
	public static void addSysTask(SysTask sysTask, DestinyPrimitive dbNo) throws DestinyGlobalException {
		
		synchronized (sysTaskSchedule) {
			
			if (sysTaskSchedule == null) {
				sysTaskSchedule = new ArrayList<SysTask>();
			}

			sysTask.setDbNo(dbNo);
			
			try {
				// zadanie bez nastepnego uruchomienia nie trafia do harmonogramu
				if (sysTask.calculateNextExecutionTime() != null) {
					sysTaskSchedule.add(sysTask);
				}
			} catch (DestinyGlobalException e) {
				DestinyLoggerFactory.getLogger().debug(e.getMessage());
			}

			sort();
			
		}
		
	}
	
	/**
	 * Re-sorting after removal picks a new nextTask, in case the removed task was it.
	 */
	public static void deleteSysTask(SysTask sysTask) throws DestinyGlobalException {

		synchronized (sysTaskSchedule) {
			
			if (sysTaskSchedule == null) {
				sysTaskSchedule = new ArrayList<SysTask>();
			}
			
			sysTaskSchedule.remove(sysTask);
			
			sort();
			
		}
		
	}
	
	public static void updateSysTask(SysTask sysTask, DestinyPrimitive dbNo) throws DestinyGlobalException {
		
		synchronized (sysTaskSchedule) {
			
			if (sysTaskSchedule == null) {
				sysTaskSchedule = new ArrayList<SysTask>();
			}
			
			sysTask.setDbNo(dbNo);
			// Removing first keeps a task from being listed twice when it is added back with its
			// new next time.
			sysTaskSchedule.remove(sysTask);
			try {
				// zadanie bez nastepnego uruchomienia nie trafia do harmonogramu
				if (sysTask.calculateNextExecutionTime() != null) {
					sysTaskSchedule.add(sysTask);
				}
			} catch (DestinyGlobalException e) {
				DestinyLoggerFactory.getLogger().debug(e.getMessage());
			}
			sort();
			
		}
		
	}
	
	/**
	 * Running tasks are skipped when choosing nextTask; if every task is running, the time stays
	 * five years ahead and nextTask stays null.
	 */
	public static void sort() throws DestinyGlobalException {
		
		synchronized (sysTaskSchedule) {
		
			if (sysTaskSchedule.size() > 0) {
				
				Collections.sort(sysTaskSchedule, SysTask.executeTimeComparator());
				
				synchronized (nextExecutionTime) {
					// Reset before the search so an old time cannot survive when no task
					// qualifies.
					nextExecutionTime.setValue(new DateTime().plusYears(5));
				}
				
				nextTask = null;
				
				for (SysTask sysTask : sysTaskSchedule) {
					if (!sysTask.isRunning()) {
						nextTask = sysTask;
						break;
					}
				}
				
				if (nextTask != null) {
					synchronized (nextExecutionTime) {
						nextExecutionTime.setValue(nextTask.nextExecutionTime().getValue());
					}
				}
				
			}
		
		}
		
	}
	
	public boolean isNextExecutionTime() throws DestinyGlobalException {
		
		boolean result = false;
		
		if (hasNextExecutionTime() == false) {
			return false;
		}
		
		synchronized (nextExecutionTime) {
			// Due when the stored time equals now or is already past.
			result = nextExecutionTime.asDateTime().isEqualNow() || nextExecutionTime.asDateTime().isBeforeNow();
		}
		
		return result;
		
	}
	
	/**
	 * Milliseconds until the next run, floored at zero: a run at 10:00:05 seen at 10:00:00 gives
	 * 5000, and one at 09:59:00 gives 0.
	 */
	public long getNextExecutionInterval() throws DestinyGlobalException {
		
		long result;
		
		synchronized (nextExecutionTime) {

			if (nextExecutionTime == null || !nextExecutionTime.hasValue() || !nextExecutionTime.isDate()) {
				throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Brak daty uruchomienia nast\u0119pnego zadania", ErrorCode.ERROR));
			}
			result = nextExecutionTime.asDateTime().getMillis() - DateTime.now().getMillis();

		}
		
		if (result < 0) {
			result = 0;
		}
		
		return result;
		
	}
	
	public boolean hasNextExecutionTime() {
		
		boolean result = false;

		synchronized (nextExecutionTime) {
		
			if (nextExecutionTime == null || !nextExecutionTime.hasValue() || !nextExecutionTime.isDate()) {
				result = false;
			} else {
				result = true;
			}
			
		}
		
		return result;
		
	}
	
	public long size() {
		
		long result = 0;
		
		synchronized (sysTaskSchedule) {
			result = sysTaskSchedule.size();
		}
		
		return result;
		
	}
	
	public void runNextTask() throws DestinyGlobalException {
		
		// Checked again under the lock, because another thread may change nextTask in between.
		if (nextTask == null) {
			return;
		}
		
		synchronized (sysTaskSchedule) {
			if (nextTask == null) {
				return;
			}
			if (sysTaskSchedule.size() > 0) {
				// A task without a database number is deleted instead of run.
				if (!nextTask.getDbNo().hasValue()) {
					deleteSysTask(nextTask);
					return;
				}
			}
		
			if (nextTask != null) {
				
				// Already running: re-sort so that another task becomes next, and return.
				if (nextTask.isRunning()) {
					SysTaskQueue.sort();
					return;
				}

				try {
					// The task is locked before it goes to an executor; any failure while
					// submitting is only logged.
					nextTask.lockTask();
					if (nextTask.runParallel().asBoolean()) {
						threadPoolExecutor.execute(nextTask);
					} else {
						singleThreadExecutor.execute(nextTask);
					}
				} catch (Throwable e) {
					DestinyLoggerFactory.getLogger().debug(e.getMessage());
				} finally {
					// Runs whether or not submission worked, so nextTask moves on.
					SysTaskQueue.sort();
				}
				
			}
		}
		
	}

	
}
