/*
 * A ThreadPoolExecutor that keeps a shared list of the DestinyMainWorkingQueueExecutor tasks
 * currently running, so other code can find work tied to a client channel. Tasks are added in
 * beforeExecute and removed in afterExecute, and other Runnable types are not tracked. The static
 * helpers reach the pool through the platform manager's mainWorkQueue, which must be of this
 * class. They scan the list under its lock, either to flag tasks for unregistering when a
 * connection closes or to report whether any task for a channel is still running.
 */
package pl.qualanix.base.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import pl.qualanix.base.sockets.managers.ClientConnectionCloseHandler;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.user.DestinyUserContext;

public class DestinyThreadPoolExeutor extends ThreadPoolExecutor {

	/**
	 * Static, so it is shared by every instance. synchronizedList covers single calls, but
	 * iteration needs an explicit lock on the list, as the helpers take.
	 */
	private final static List<DestinyMainWorkingQueueExecutor> actHandlersHandled = Collections
			.synchronizedList(new ArrayList<DestinyMainWorkingQueueExecutor>());

	public DestinyThreadPoolExeutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
			BlockingQueue<Runnable> workQueue) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
	}

	@Override
	public void execute(Runnable command) {
		super.execute(command);
	}

	@Override
	protected void beforeExecute(Thread t, Runnable r) {
		if (r instanceof DestinyMainWorkingQueueExecutor) {
			// Added on the worker thread just before run, so the list holds only started tasks,
			// not queued ones.
			actHandlersHandled.add((DestinyMainWorkingQueueExecutor) r);
		}
		super.beforeExecute(t, r);
	}

	@Override
	protected void afterExecute(Runnable r, Throwable t) {
		if (r instanceof DestinyMainWorkingQueueExecutor) {
			// afterExecute is called even when run throws, so a task leaves the list however it
			// ends.
			actHandlersHandled.remove((DestinyMainWorkingQueueExecutor) r);
		}

		super.afterExecute(r, t);
	}

	public List<DestinyMainWorkingQueueExecutor> getActHandlersHandled() {
		return actHandlersHandled;
	}

	public static boolean markForUnregisterThreadWithContext(DestinyUserContext context,
			ClientConnectionCloseHandler clientConnectionCloseHandler) {
		DestinyPlatformManager platformManager = DestinyPlatformManager.getInstance();
		// The cast throws ClassCastException if mainWorkQueue is any other executor type.
		DestinyThreadPoolExeutor mainWorkQueue = (DestinyThreadPoolExeutor) platformManager.mainWorkQueue;
		List<DestinyMainWorkingQueueExecutor> actHandlersHandled = mainWorkQueue.getActHandlersHandled();
		synchronized (actHandlersHandled) {
			Iterator<DestinyMainWorkingQueueExecutor> iterator = actHandlersHandled.iterator();
			while (iterator.hasNext()) {
				DestinyMainWorkingQueueExecutor queueExecutor = iterator.next();
				DestinyUserContext userContext = queueExecutor.getUserContext();
				// Matches by channel id; tasks without a context or channel are skipped, and the
				// given context must have a channel.
				if (userContext != null && userContext.channel != null
						&& userContext.channel.getId() == context.channel.getId()) {
					// A marked task calls this close handler itself from its finally block once it
					// finishes.
					queueExecutor.setUnregister(true);
					queueExecutor.setConnectionCloseHandler(clientConnectionCloseHandler);
				}
			}
		}
		return false;
	}

	public static boolean hasActiveThreadWithContext(DestinyUserContext context,
			DestinyMainWorkingQueueExecutor executorToExclude) {
		DestinyPlatformManager platformManager = DestinyPlatformManager.getInstance();
		DestinyThreadPoolExeutor mainWorkQueue = (DestinyThreadPoolExeutor) platformManager.mainWorkQueue;
		List<DestinyMainWorkingQueueExecutor> actHandlersHandled = mainWorkQueue.getActHandlersHandled();
		synchronized (actHandlersHandled) {
			Iterator<DestinyMainWorkingQueueExecutor> iterator = actHandlersHandled.iterator();
			while (iterator.hasNext()) {
				DestinyMainWorkingQueueExecutor queueExecutor = iterator.next();
				DestinyUserContext userContext = queueExecutor.getUserContext();
				if (userContext != null && userContext.channel != null
						&& userContext.channel.getId() == context.channel.getId()) {
					// Passing the calling executor excludes it by identity, so a task can ask
					// whether other tasks on its channel are still running.
					if (executorToExclude == null || executorToExclude != queueExecutor) {
						return true;
					}

				}
			}
		}
		return false;
	}

	public static boolean hasActiveThreadWithContext(DestinyUserContext context) {
		// With nothing excluded, any running task on the channel counts.
		return hasActiveThreadWithContext(context, null);
	}
}
