/*
 * Contract for factories that build DestinyBaseManager instances, either from a single key value
 * or from company id, employee id and a database executor.
 */
package pl.qualanix.lib.manager;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Tworzy menadżerów platformy
 */
public interface ManagerCreator {
    DestinyBaseManager createManager(DestinyPrimitive key) throws DestinyGlobalException;

    DestinyBaseManager createManager(long companyId, long employeeId, DestinyExecutor executor) throws DestinyGlobalException;

}
