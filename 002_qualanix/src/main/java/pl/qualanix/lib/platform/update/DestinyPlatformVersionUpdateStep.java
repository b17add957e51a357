package pl.qualanix.lib.platform.update;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Klasa bazowa jednego kroku do wykonania przy aktualizacji platformy.
 */
public abstract class DestinyPlatformVersionUpdateStep {

    /**
     * Platform version the step belongs to; the step runs while the stored version is lower.
     */
    public abstract int getVersion();

    /**
     * Must tolerate reruns, since step work is committed before the new version is stored.
     */
    public abstract void run(DestinyManager manager, DestinyExecutor destinyExecutor) throws DestinyGlobalException;

}
