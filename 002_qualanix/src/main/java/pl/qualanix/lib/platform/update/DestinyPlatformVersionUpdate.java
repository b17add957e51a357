/*
 * Runs one-off database upgrade steps for a company when its stored platform version is older than
 * a step's version. Steps sit in a static map from target version to a list kept in registration
 * order. registerSteps must be called before check, or check finds nothing to run. check opens one
 * executor for the company, runs the due steps, commits, then raises the stored version to 2. Any
 * exception rolls the work back, and the connection is closed whenever one was opened.
 */
package pl.qualanix.lib.platform.update;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.platform.update.steps.SysRowInfoStep;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;

/**
 * Klasa nadrzędna do wykonywania zadań podczas aktualizacji wersji platformy.
 */
public class DestinyPlatformVersionUpdate {

    /**
     * Shared by all instances; calling registerSteps twice adds SysRowInfoStep a second time, so
     * it would then run twice.
     */
    public static Map<Integer, List<DestinyPlatformVersionUpdateStep>> steps = new HashMap<>();

    /**
     * Rejestrowanie tasków do wykonania.
     *
     * Taski dla danej wersji wykonywane są w kolejności rejestracji.
     */
    public static void registerSteps() {
        registerStep(new SysRowInfoStep());
    }

    private static void registerStep(DestinyPlatformVersionUpdateStep task) {
        if (!steps.containsKey(task.getVersion())) {
            steps.put(task.getVersion(), new ArrayList<>());
        }
        steps.get(task.getVersion()).add(task);
    }

    public void check(DestinyManager manager) {
        DestinyExecutor executor = null;
        try {
            executor = DestinyExecutorFactory.getExecutor(
                    manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong()
            );
            SysConfig param = manager.getConfiguration().getParam(SysConfig.DB_PLATFORM_VER_CREATE);
            long platformVersion = param.value().asLong();
            // Example: a stored version of 1 runs the version 2 steps; a stored version of 2 or
            // higher runs none.
            for (Integer stepVersion : steps.keySet()) {
                if (stepVersion > platformVersion) {
                    List<DestinyPlatformVersionUpdateStep> stepsToRun = steps.get(stepVersion);
                    for (DestinyPlatformVersionUpdateStep stepToRun : stepsToRun) {
                        stepToRun.run(manager, executor);
                    }
                }
            }

            executor.commitTransaction();

            // The stored value is only raised, never lowered: a company already at 3 keeps 3.
            if (platformVersion < 2) {
                param.setValue(new DestinyPrimitive(2));
                param.save(DestinyUserContext.simpleContext(manager, executor), false);
            }
            executor.commitTransaction();

        } catch (Exception e) {
            if (executor != null) {
                executor.rollbackTransaction();
            }
        } finally {
            if (executor != null) {
                executor.closeConnection();
            }
        }
    }

}
