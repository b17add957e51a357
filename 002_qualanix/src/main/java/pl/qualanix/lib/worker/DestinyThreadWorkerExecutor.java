/*
 * Runnable base class whose instances the worker thread submits each cycle.
 */
package pl.qualanix.lib.worker;

public abstract class DestinyThreadWorkerExecutor implements Runnable {
    @Override
    public abstract void run();
}
