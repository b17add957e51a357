/*
 * The operation the factory hands out for an id with no registered operation. Its run ignores the
 * data and the context and returns a new, empty map.
 */
package pl.qualanix.base.operations;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Pusta operacja, do bladzenia
 */
public class EmptyOperation extends Operation {

    @Override
    public DestinyMap run(final DestinyMap data, final DestinyUserContext context) throws DestinyGlobalException {
        return new DestinyMap();
    }

}
