/*
 * Shows the "message" string from the incoming data as a desktop notification. It produces no
 * result map.
 */
package pl.qualanix.base.operations;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.notifier.DesktopMessageNotifier;
import pl.qualanix.lib.user.DestinyUserContext;

public class OperationShowMessage extends Operation {

    @Override
    public DestinyMap run(DestinyMap data, DestinyUserContext context)
            throws DestinyGlobalException {
        // The notifier gets whatever getPrimitiveAsString returns for "message".
        DesktopMessageNotifier.showMsg(data.getPrimitiveAsString("message"));
        return null;
    }

}
