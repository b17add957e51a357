/*
 * Returns the connector status map built by LiveSysSystemStatus.getData for the caller's context,
 * and ignores the data parameter.
 */
package pl.qualanix.base.operations;

import pl.qualanix.base.systemhandlers.option.live.LiveSysSystemStatus;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Pobiera info o posiadanym connectorze
 */
public class OperationGetConnectorInfo extends Operation {

    @Override
    public DestinyMap run(final DestinyMap data, final DestinyUserContext context) throws DestinyGlobalException {
        return LiveSysSystemStatus.getData(context);
    }

}
