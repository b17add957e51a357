/*
 * Logs the company into the server, at most once per interval and only while the internet is
 * reachable. Before connecting, it finishes the queued receive, send and repair-send works. It
 * then opens the socket, waits about 5 seconds for a connection, and waits up to
 * SECONDS_BETWEEN_CHECK seconds for the login event. Success sets the logged and ready flags and
 * queues the three sync works; failure passes the work to tryAgain. It is single-instance.
 */
package pl.qualanix.lib.manager.worker.works;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.manager.flags.DestinyManagerFlag;
import pl.qualanix.lib.manager.worker.DestinyManagerWorkFactory;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.events.listeners.EventConnectorLoggedListener;
import pl.qualanix.lib.sockets.BaseSocket;
import pl.qualanix.lib.utils.net.NetUtils;

public class LogToServerWork extends DestinyManagerWork {

    /**
     * Time of the last due attempt; it is null until the first initialize, which is due at once.
     */
    DateTime lastCheck = null;
    private boolean logged = false;

    @Override
    public String description() {
        return "Logowanie do serwera";
    }

    @Override
    public boolean moveLastIfNotSuccess() {
        return false;
    }

    private static final int SECONDS_BETWEEN_CHECK = 60;

    @Override
    public boolean initialize() {
        boolean connect = false;
        if (!DestinyPlatformManager.getInstance().prop().canConnectToServer()) {
            super.finalize();
            return false;
        }
        // Already logged in with a writable socket, so the work ends through the override. That
        // override queues sync works only when logged is true.
        if (getManager().isFlagPresent(DestinyManagerFlag.getManagerLoggedFlag()) && getManager().serverSideSocket().isWritable()) {
            finalize();
            return false;
        }
        DateTime now = DateTime.now();
        if (lastCheck == null) {
            lastCheck = now;
            connect = true;
        }
        // More than 60 whole seconds must pass. For example, 60 seconds after lastCheck is not
        // due, but 61 seconds is.
        if (Seconds.secondsBetween(lastCheck, now).isGreaterThan(Seconds.seconds(SECONDS_BETWEEN_CHECK))) {
            lastCheck = now;
            connect = true;
        }
        if (connect && NetUtils.isInternetActive()) {
            return connect;
        }
        // Not due, or no internet, so the work goes to tryAgain. If it was due but the internet
        // was down, lastCheck has already moved, and the next attempt waits another full interval.
        finalizeNoEnd();
        return false;
    }

    @Override
    public void run() {
        // An empty stored password ends the work without connecting and without queuing any sync
        // work.
        if ("".equals(getManager().getProperty(DestinyManagerMeta.PROPERTY_USER_PASSWD).asString())) {
            finalize();
            return;
        } 
        DataSynchWork dataSynchWork = DestinyManagerWorkFactory.getDataSynchWork();
        DataSynchSendWork dataSynchSendWork = DestinyManagerWorkFactory.getDataSynchSendWork();
        DataSynchSendRepairWork dataSynchSendRepairWork = DestinyManagerWorkFactory.getDataSynchSendRepairWork();
        // Each sync work that checkWork returns is passed to finishWork before login. After a
        // successful login, finalize queues fresh ones.
        getManager().getManagerWorker().finishWork(getManager().getManagerWorker().checkWork(dataSynchWork));
        getManager().getManagerWorker().finishWork(getManager().getManagerWorker().checkWork(dataSynchSendWork));
        getManager().getManagerWorker().finishWork(getManager().getManagerWorker().checkWork(dataSynchSendRepairWork));
        DestinyManager companyManager = getManager();
        EventConnectorLoggedListener loggedListener = new EventConnectorLoggedListener(7);
        loggedListener.setCompanyId(companyManager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID));
        loggedListener.setConnectorDbId(companyManager.getProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID));
        loggedListener.register();
        companyManager.serverSideSocket().open();
        // Checks every 500 ms, at most 10 times, which is about 5 seconds for the socket to become
        // CONNECTED.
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
            // A refused login fires no event, so the wait ends after SECONDS_BETWEEN_CHECK.
            loggedListener.waitForEvent(true, SECONDS_BETWEEN_CHECK);
        }
        if (loggedListener.success) {
            // Both the logged and ready flags are set straight after a successful login event. No
            // synchronization runs here; finalize queues it.
            companyManager.setFlag(DestinyManagerFlag.getManagerLoggedFlag());
            companyManager.setFlag(DestinyManagerFlag.getManagerReadyFlag());
            logged = true;
            finalize();
        } else {
            // Reached when no login event came or the socket never connected. The next attempt is
            // then limited by the interval check in initialize.
            finalizeNoEnd();
        }
    }

    @Override
    public void finalize() {
        // Set only after a successful login event in run, so the ended-early paths in initialize
        // and run queue nothing.
        if (logged) {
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
