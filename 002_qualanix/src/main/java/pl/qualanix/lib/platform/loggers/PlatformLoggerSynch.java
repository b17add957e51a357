/*
 * Logger kind for data synchronisation messages; adds only its panel description.
 */
package pl.qualanix.lib.platform.loggers;

public class PlatformLoggerSynch extends DestinyPlatformLogger {
    @Override
    public String getDescription() {
        return "Synchronizacja danych";
    }
}
