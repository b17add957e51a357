/*
 * Contract for one test; TestEngine passes it a cloned context whose database changes are rolled
 * back afterward.
 */
package pl.qualanix.business.common.test;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public interface Test
{
    void run(DestinyUserContext context) throws DestinyGlobalException;
}
