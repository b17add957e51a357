/*
 * If the company is not yet logged in, this work connects it to the server and waits for the login
 * event. It then runs a default synchronization with a progress pane and sets the ready flag once
 * the company sync lock is released. If the socket never connects, it ends itself and queues a
 * plain login work instead. On finishing with the ready flag present, it queues the repair-send,
 * send and receive works in that order. It is single-instance and does not start while the
 * platform forbids server connections.
 */
package pl.qualanix.lib.manager.worker.works;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.gui.components.progress.ExtProgressPane;
import pl.qualanix.lib.gui.components.progress.ProgressListener;
import pl.qualanix.lib.gui.notifier.DesktopMessageNotifier;
import pl.qualanix.lib.locks.SystemLocks;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.manager.flags.DestinyManagerFlag;
import pl.qualanix.lib.manager.worker.DestinyManagerWorkFactory;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.events.listeners.EventConnectorLoggedListener;
import pl.qualanix.lib.sockets.BaseSocket;
import pl.qualanix.lib.utils.synchronize.SynchronizationParams;

public class LogToServerAndSynchronizeWork extends DestinyManagerWork {

    @Override
    public String description() {
        return "Podłączenie do serwera i synchronizacja danych";
    }

    private DesktopMessageNotifier messageNotifier;
    private Boolean loginSuccessfull = false;

    @Override
    public boolean initialize() {
        // When server connections are not allowed, the work ends through the base finalize,
        // skipping the override, so no sync works are queued.
        if (!DestinyPlatformManager.getInstance().prop().canConnectToServer()) {
            super.finalize();
            return false;
        }
        if (loginSuccessfull == true) {
            return false;
        }
        return true;
    }

    @Override
    public void run() {
        DestinyManager companyManager = getManager();
        // Read before any login attempt, so a manager that is already logged in skips the event
        // wait and goes straight to synchronization.
        Boolean wasLogged = companyManager.isFlagPresent(DestinyManagerFlag.getManagerLoggedFlag());
        EventConnectorLoggedListener loggedListener = new EventConnectorLoggedListener(7);
        if (!companyManager.isFlagPresent(DestinyManagerFlag.getManagerLoggedFlag())) {
            loggedListener.setCompanyId(companyManager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID));
            loggedListener.setConnectorDbId(companyManager.getProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID));
            loggedListener.register();
            companyManager.serverSideSocket().open();
            // Checks the socket state every 500 ms, at most 10 times, which gives the connection
            // about 5 seconds to become CONNECTED.
            for (int i = 0; i < 10; i++) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                }
                if (companyManager.serverSideSocket().getChannelState().equals(BaseSocket.ChannelState.CONNECTED)) {
                    break;
                }
            }
            if (companyManager.serverSideSocket().getChannelState().equals(BaseSocket.ChannelState.CONNECTED)) {
                // A refused login fires no event, so the wait ends after 60 seconds.
                loggedListener.waitForEvent(true, 60);
            } else {
                // The override runs here before the login work is added, so if the ready flag was
                // already present the sync works are queued as well.
                finalize();
                DestinyManagerWork logToServerWork = DestinyManagerWorkFactory.getLogToServerWork();
                getManager().getManagerWorker().addWork(logToServerWork);
                return;
            }
        }
        // The socket must still be CONNECTED at this point; otherwise the work ends without
        // synchronizing and without setting the ready flag.
        if ((loggedListener.success || wasLogged) && companyManager.serverSideSocket().getChannelState().equals(BaseSocket.ChannelState.CONNECTED)) {
            getManager().setFlag(DestinyManagerFlag.getManagerLoggedFlag());
            ExtProgressPane progressPane = new ExtProgressPane("Synchronizacja danych przed zalogowaniem do firmy");
            ProgressListener progressListener = new ProgressListener(progressPane);
            progressPane.setShowWhenTotalNotZero(true);
            getManager().getSynchronizer().addProgressListener(progressListener);
            getManager().getSynchronizer().doSynchronize(getManager(), SynchronizationParams.defaultParams());

            // Same 100 ms lock polling as the receive work, with no time limit; the ready flag is
            // set only after it ends.
            while (SystemLocks.isCompanyLockPresent(getManager(), SystemLocks.COMPANY_SYNCH_LOCK)) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
            }
            getManager().setFlag(DestinyManagerFlag.getManagerReadyFlag());
        }
        finalize();
    }

    @Override
    public void finalize() {
        // The ready flag alone decides whether the three sync works are queued; without it, only
        // the base finishWork runs.
        if (getManager().isFlagPresent(DestinyManagerFlag.getManagerReadyFlag())) {
            getManager().getManagerWorker().addWork(DestinyManagerWorkFactory.getDataSynchSendRepairWork());
            getManager().getManagerWorker().addWork(DestinyManagerWorkFactory.getDataSynchSendWork());
            getManager().getManagerWorker().addWork(DestinyManagerWorkFactory.getDataSynchWork());
        }
        super.finalize();
    }

    @Override
    public boolean singleInstanceOnly() {
        return true;
    }
}
