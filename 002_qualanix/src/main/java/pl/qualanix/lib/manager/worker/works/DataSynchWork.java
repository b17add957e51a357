/*
 * Receives data from the server through the manager's shared synchronizer, then polls every 100 ms
 * until the company sync lock is gone. The work therefore finishes only after that lock is
 * released. The progress display and the manual-synchronization flag are set by the caller before
 * run.
 */
package pl.qualanix.lib.manager.worker.works;

import pl.qualanix.lib.gui.components.progress.ExtProgressPane;
import pl.qualanix.lib.gui.components.progress.ProgressListener;
import pl.qualanix.lib.gui.notifier.DesktopNotifier;
import pl.qualanix.lib.locks.SystemLocks;
import pl.qualanix.lib.manager.flags.DestinyManagerFlag;
import pl.qualanix.lib.utils.synchronize.SynchronizationParams;

/**
 * Klasa obsługująca odbieranie danych z serwera.
 */
public class DataSynchWork extends DestinyManagerWork {

    private Boolean showProgress = false;
    /**
     * Copied into the SynchronizationParams in run; because the field is public, it can also be
     * set without the setter.
     */
    public boolean manualSynchronization = false;

    public void setShowProgress(Boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setManualSynchronization(boolean manualSynchronization) {
        this.manualSynchronization = manualSynchronization;
    }

    @Override
    public String description() {
        return "Odbieranie danych";
    }

    @Override
    public boolean initialize() {
        return getManager().isFlagPresent(DestinyManagerFlag.getManagerLoggedFlag()) && getManager().serverSideSocket().isWritable();
    }

    @Override
    public void run() {
        if (showProgress) {
            ExtProgressPane progressPane = new ExtProgressPane("Synchronizacja danych");
            ProgressListener progressListener = new ProgressListener(progressPane);
            DesktopNotifier.getInstance().show(progressPane, 0);
            getManager().getSynchronizer().addProgressListener(progressListener);
        }
        SynchronizationParams params = new SynchronizationParams();
        params.setManualSynchronization(manualSynchronization);
        getManager().getSynchronizer().doSynchronize(getManager(), params);
        // The end of synchronization is detected only by the COMPANY_SYNCH_LOCK disappearing.
        // Interrupts are ignored and the loop has no time limit, so a lock that is never released
        // keeps this worker thread here.
        while (SystemLocks.isCompanyLockPresent(getManager(), SystemLocks.COMPANY_SYNCH_LOCK)) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
        }
        finalize();
    }

    @Override
    public boolean singleInstanceOnly() {
        return true;
    }
}
