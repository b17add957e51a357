/*
 * Synchronize parameters, holding the synchronization mode for a request.
 */
package pl.qualanix.lib.option.handlers;

import pl.qualanix.enums.SynchConst;

public class HandlerRequestSynchronize {
    public SynchConst.SYNCH_MODE synchronizeMode;
}
