/*
 * Runs the platform database version check through DestinyPlatformVersionUpdate with the caller's
 * manager. It ignores its data and returns null, so the caller gets no response map.
 */
package pl.qualanix.base.operations;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.platform.update.DestinyPlatformVersionUpdate;
import pl.qualanix.lib.user.DestinyUserContext;

public class OperationCheckDbVersion extends Operation {

    @Override
    public DestinyMap run(final DestinyMap data, final DestinyUserContext context) throws DestinyGlobalException {
        new DestinyPlatformVersionUpdate().check(context.manager);

        return null;
    }

}
