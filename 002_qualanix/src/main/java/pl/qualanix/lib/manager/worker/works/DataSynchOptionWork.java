/*
 * Runs a full synchronization limited to the option ids given in the id_sys_options parameter,
 * then waits for this company's synchronization-ended event before finishing. Like the other sync
 * works, it needs the logged flag and a writable server socket to start. Unlike them, it keeps the
 * base singleInstanceOnly of false.
 */
package pl.qualanix.lib.manager.worker.works;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.manager.flags.DestinyManagerFlag;
import pl.qualanix.lib.platform.events.DestinyPlatformEventListener;
import pl.qualanix.lib.platform.events.DestinyPlatformEventsCode;
import pl.qualanix.lib.utils.synchronize.SynchronizationParams;

public class DataSynchOptionWork extends DestinyManagerWork {

    @Override
    public String description() {
        return "Synchronizacja wybranej opcji";
    }

    @Override
    public boolean initialize() {
        return getManager().isFlagPresent(DestinyManagerFlag.getManagerLoggedFlag()) && getManager().serverSideSocket().isWritable();
    }

    @Override
    public void run() {
        DestinyPlatformEventListener synchEndListener = null;
        synchEndListener = new DestinyPlatformEventListener(DestinyPlatformEventsCode.COMPANY_EVENT_SYNCHRONIZATION_ENDED);
        synchEndListener.setCompanyId(getManager().getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong());
        synchEndListener.register();
        SynchronizationParams params = new SynchronizationParams()
                .setSynchronizationType(SynchronizationParams.DataSynchronizationType.ALL)
                .setIdOptionsToCheck(getParameters().getArrayParam("id_sys_options"));
        getManager().getSynchronizer().doSynchronize(getManager(), params);
        synchEndListener.waitForEvent(true);
        finalize();
    }
}
