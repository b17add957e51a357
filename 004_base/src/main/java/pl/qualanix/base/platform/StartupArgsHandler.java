/*
 * Reads the platform's startup arguments and sets global switches from them. "-p-state" selects
 * the platform state, "-ln" turns on logging printed to the screen, and "-f-l" turns on saving the
 * log to a file. Each key is checked on its own, so any combination works.
 */
package pl.qualanix.base.platform;

import java.util.Map;

import pl.qualanix.enums.DestinyPlatformManagerConst;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.utils.logger.DestinyBasicLogger;

public class StartupArgsHandler {

    public void handleStartupArgs() {
        DestinyPlatformManager platformManager = DestinyPlatformManager.getInstance();
        Map<String, DestinyObject> platformStartupArgs = platformManager.prop().platformStartupArgs;

        if (platformStartupArgs.containsKey("-p-state")) {
            // Only the first value given for -p-state is used.
            DestinyPrimitive paramValue = platformStartupArgs.get("-p-state").asArray().getPrimitive(0);
            // Upper-casing lets "connector" select CONNECTOR. A name matching no constant makes
            // valueOf throw IllegalArgumentException.
            DestinyPlatformManager.platformState = DestinyPlatformManagerConst.PlatformState.valueOf(paramValue.asString().toUpperCase());
        }

        if (platformStartupArgs.containsKey("-ln")) {
            DestinyBasicLogger.log = true;
            DestinyBasicLogger.printOnScreen = true;
        }

        if (platformStartupArgs.containsKey("-f-l")) {
           DestinyBasicLogger.saveToFile = true;
        }
    }
}
