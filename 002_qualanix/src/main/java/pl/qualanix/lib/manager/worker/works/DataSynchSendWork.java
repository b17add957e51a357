/*
 * Sends pending messages to the server through a new MessageSynchronizer, can show a desktop
 * progress pane, and then blocks until the server reports the messages as sent. The executor and
 * the showProgress flag must be set by the caller before run. The work declares itself
 * single-instance.
 */
package pl.qualanix.lib.manager.worker.works;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.components.progress.ExtProgressPane;
import pl.qualanix.lib.gui.components.progress.ProgressListener;
import pl.qualanix.lib.gui.notifier.DesktopNotifier;
import pl.qualanix.lib.manager.flags.DestinyManagerFlag;
import pl.qualanix.lib.platform.events.DestinyPlatformEventListener;
import pl.qualanix.lib.platform.events.DestinyPlatformEventsCode;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.synchronize.MessageSynchronizer;

/**
 * Klasa obsługująca wysyłanie danych do serwera.
 */
public class DataSynchSendWork extends DestinyManagerWork {

    /**
     * Boxed Boolean that run unboxes in its if, so it must not be set to null.
     */
    private Boolean showProgress = false;
    /**
     * Passed unchanged to doSynchronize; it stays null unless setExecutor is called.
     */
    private DestinyExecutor executor = null;

    public DestinyExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(DestinyExecutor executor) {
        this.executor = executor;
    }

    public void setShowProgress(Boolean showProgress) {
        this.showProgress = showProgress;
    }

    @Override
    public String description() {
        return "Wysyłanie danych";
    }

    @Override
    public boolean initialize() {
        return getManager().isFlagPresent(DestinyManagerFlag.getManagerLoggedFlag()) && getManager().serverSideSocket().isWritable();
    }

    @Override
    public boolean singleInstanceOnly() {
        return true;
    }

    @Override
    public void run() {
        MessageSynchronizer messageSynchronizer = new MessageSynchronizer();
        // The pane and its listener are attached before sending starts, so progress from the first
        // message reaches them.
        if (showProgress) {
            ExtProgressPane progressPane = new ExtProgressPane("Synchronizacja danych");
            ProgressListener progressListener = new ProgressListener(progressPane);
            DesktopNotifier.getInstance().show(progressPane, 0);
            messageSynchronizer.addProgressListener(progressListener);
        }
        DestinyPlatformEventListener synchEndListener = new DestinyPlatformEventListener(DestinyPlatformEventsCode.COMPANY_EVENT_MESSAGES_SENT);
        synchEndListener.setCompanyId(getManager().getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong());
        synchEndListener.register();
        // If doSynchronize throws DestinyGlobalException, the wait is skipped and the exception is
        // dropped. The work then ends without the messages-sent event.
        try {
            messageSynchronizer.doSynchronize(getManager(), executor);
            synchEndListener.waitForEvent(true);
        } catch (DestinyGlobalException e) {
        }
        finalize();
    }

}
