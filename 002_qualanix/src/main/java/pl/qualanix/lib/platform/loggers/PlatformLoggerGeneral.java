package pl.qualanix.lib.platform.loggers;

/**
 *
 * Ogólny logger - do przekazywania ogólnych wiadomości
 */
public class PlatformLoggerGeneral extends DestinyPlatformLogger {
    @Override
    public String getDescription() {
        // PlatformLoggersRegister registers this text as the logger's description.
        return "Ogólne wiadomości firmy";
    }
}
