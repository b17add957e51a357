/*
 * Asks the server for option revisions and blocks until this company's sync-info event arrives,
 * then stores that event's value as the work result. It starts only when the manager has the
 * logged flag and a writable server socket, and it declares itself single-instance.
 */
package pl.qualanix.lib.manager.worker.works;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.SynchConst;
import pl.qualanix.lib.manager.flags.DestinyManagerFlag;
import pl.qualanix.lib.platform.events.DestinyPlatformEventListener;
import pl.qualanix.lib.platform.events.DestinyPlatformEventsCode;
import pl.qualanix.lib.utils.synchronize.DBStateSynchronizer;
import pl.qualanix.lib.utils.synchronize.SynchronizationParams;

public class DataSynchCheckWork extends DestinyManagerWork {

    @Override
    public String description() {
        return "Sprawdzanie ilości danych do pobrania";
    }

    @Override
    public boolean initialize() {
        return getManager().isFlagPresent(DestinyManagerFlag.getManagerLoggedFlag()) && getManager().serverSideSocket().isWritable();
    }

    @Override
    public void run() {
        DestinyPlatformEventListener synchEndListener = null;
        synchEndListener = new DestinyPlatformEventListener(DestinyPlatformEventsCode.COMPANY_EVENT_SYNCH_INFO_RECIEVED);
        synchEndListener.setCompanyId(getManager().getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong());
        // The listener is registered before the request goes out, so a quick reply cannot arrive
        // before anyone listens. waitForEvent then blocks this worker thread until the event
        // comes.
        synchEndListener.register();
        new DBStateSynchronizer(SynchConst.SYNCH_MODE.CLIENT_SERVER_MODE)
                .checkOptionsRevisionsFromServer(getManager(), SynchronizationParams.defaultParams());
        synchEndListener.waitForEvent(true);
        // The event value becomes the result that getWorkResult returns.
        workResult = synchEndListener.getEventValue().asPrimitive();
        finalize();
    }

    @Override
    public boolean singleInstanceOnly() {
        return true;
    }
}
