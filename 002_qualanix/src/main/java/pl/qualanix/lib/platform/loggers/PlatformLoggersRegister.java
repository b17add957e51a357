/*
 * Registers the three built-in logger kinds with the platform logger registry, each keyed by its
 * class and labelled with its description.
 */
package pl.qualanix.lib.platform.loggers;

import pl.qualanix.lib.platform.DestinyPlatformLoggers;

/**
 *
 * Klasa odpowiedzialna za rejestrację wszystkich loggerów w systemie
 */
public class PlatformLoggersRegister {

    public static void register(DestinyPlatformLoggers destinyPlatformLoggers) {
        // A fresh instance is created only to read its description text.
        destinyPlatformLoggers.registerLogger(PlatformLoggerSynch.class, new PlatformLoggerSynch().getDescription());
        destinyPlatformLoggers.registerLogger(PlatformLoggerGeneral.class, new PlatformLoggerGeneral().getDescription());
        destinyPlatformLoggers.registerLogger(PlatformLoggerDb.class, new PlatformLoggerDb().getDescription());
    }

}
