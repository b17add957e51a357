package pl.qualanix.lib.platform.loggers;

import pl.qualanix.lib.platform.DestinyPlatformLoggers;
import pl.qualanix.lib.platform.DestinyPlatformManager;

/**
 * Rozszerzalny logger do dodawania nowych rodzajow logowania w systemie.
 */

public abstract class DestinyPlatformLogger {

    /**
     * Zwraca nazwe loggera do wyswietlania w panelu
     */
    abstract public String getDescription();

    /**
     * Zwraca identyfikator loggera
     *
     * @return identyfikator loggera
     */
    public String getLoggerId() {
        // The fully qualified class name serves as the id, so every subclass gets a distinct id
        // without overriding this method.
        return this.getClass().getName();
    }

    /**
     * Metoda do loggowania
     */
    public void log(Long companyId, String message) {
        // Goes through the shared platform registry, keyed by the runtime class, the same key
        // PlatformLoggersRegister registers.
        DestinyPlatformLoggers destinyPlatformLoggers = DestinyPlatformManager.getInstance().platformLoggers();
        destinyPlatformLoggers.log(this.getClass(), companyId, message);
    }

}
