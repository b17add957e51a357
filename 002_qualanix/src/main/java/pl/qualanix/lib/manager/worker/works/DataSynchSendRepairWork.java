/*
 * Sends repair data for this company and waits for the messages-sent event only when
 * doSynchronizeRepair reports that a repair was done. A DestinyGlobalException from the
 * synchronizer is printed to standard output, and the work still finishes.
 */
package pl.qualanix.lib.manager.worker.works;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.flags.DestinyManagerFlag;
import pl.qualanix.lib.platform.events.DestinyPlatformEventListener;
import pl.qualanix.lib.platform.events.DestinyPlatformEventsCode;
import pl.qualanix.lib.utils.synchronize.MessageSynchronizer;

public class DataSynchSendRepairWork extends DestinyManagerWork {

    @Override
    public String description() {
        return "Wysyłanie danych - naprawa";
    }

    @Override
    public boolean initialize() {
        return getManager().isFlagPresent(DestinyManagerFlag.getManagerLoggedFlag()) && getManager().serverSideSocket().isWritable();
    }

    @Override
    public void run() {
        DestinyPlatformEventListener synchEndListener = new DestinyPlatformEventListener(DestinyPlatformEventsCode.COMPANY_EVENT_MESSAGES_SENT);
        synchEndListener.setCompanyId(getManager().getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong());
        // Registered before the repair starts so the messages-sent event cannot pass before the
        // wait begins. If doSynchronizeRepair returns false, there is no wait and the work ends at
        // once.
        synchEndListener.register();
        MessageSynchronizer messageSynchronizer = new MessageSynchronizer();
        try {
            boolean wasRepair = messageSynchronizer.doSynchronizeRepair(getManager());
            if (wasRepair) {
                synchEndListener.waitForEvent(true);
            }
        } catch (DestinyGlobalException e) {
            System.out.println(e);
        }
        finalize();
    }
}
