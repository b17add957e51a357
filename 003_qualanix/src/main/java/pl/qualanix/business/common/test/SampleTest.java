/*
 * Registers the storehouse test under a single name in a TestEngine and runs it; the engine uses a
 * cloned connection and rolls back after the run.
 */
package pl.qualanix.business.common.test;

import pl.qualanix.business.common.test.storehouse.StorehouseTest;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class SampleTest
{
    public static void run(DestinyUserContext context) throws DestinyGlobalException {
        TestEngine testEngine = new TestEngine();
        testEngine.addTest("Test przykładowy", new StorehouseTest());
        
        testEngine.run(context);
    }
}
