package pl.qualanix.lib.worker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import pl.qualanix.lib.utils.datetime.TimeUtils;

/**
 * After an initial delay, submits every registered executor to a three-thread pool once per
 * minute.
 */
public class DestinyThreadWorker extends Thread {
    /**
     * Execute interval in minutes
     */
    private static final int SLEEP_TIME_MINUTES = 1;

    /**
     * Worker thread sleep time before start
     */
    private static final int SLEEP_BEFORE_START_SECONDS = 15;

    /**
     * Exactly three threads with an unbounded queue. A task that runs longer than a minute causes
     * submissions to queue up rather than be rejected or skipped.
     */
    private ThreadPoolExecutor threadQueue = new ThreadPoolExecutor(3, 3, 15L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * Registered thread executors
     */
    private static List<DestinyThreadWorkerExecutor> executors = new ArrayList<>();

    /**
     * Register executor - this executor will be executed every 1 minute
     *
     * @param executor Worker to execute
     */
    public static void registerExecutor(DestinyThreadWorkerExecutor executor) {
        // The list is static, so registrations are shared by every worker instance.
        executors.add(executor);
    }

    @Override
    public void run() {
        /**
         * Sleep before start
         */
        try {
            sleep(TimeUtils.secondsToMilis(SLEEP_BEFORE_START_SECONDS));
        } catch (InterruptedException e) {}

        // The loop never exits, and the pool is never shut down here.
        while (true) {
            /**
             * Execute all registered executors
             */
            for (DestinyThreadWorkerExecutor executor : executors) {
                threadQueue.execute(executor);
            }

            /**
             * Wait for next loop
             */
            try {
                // An interrupt only cuts the wait short; the loop continues.
                sleep(TimeUtils.minutesToMilis(SLEEP_TIME_MINUTES));
            } catch (InterruptedException e) {}
        }
    }
}
