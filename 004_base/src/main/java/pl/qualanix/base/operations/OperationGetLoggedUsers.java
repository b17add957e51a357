/*
 * Ignores both its data and its context and returns null, so callers receive no response map.
 */
package pl.qualanix.base.operations;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class OperationGetLoggedUsers extends Operation {

    @Override
    public DestinyMap run(final DestinyMap data, final DestinyUserContext context) throws DestinyGlobalException {

        return null;
    }
}
