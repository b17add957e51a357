package pl.qualanix.lib.platform.loggers;

/**
 *
 * Logger zapytań do bazy danych
 */
public class PlatformLoggerDb extends DestinyPlatformLogger {

    @Override
    public String getDescription() {
        // PlatformLoggersRegister registers this text as the logger's description.
        return "Polecenia do bazy danych";
    }

}
