/*
 * Declares four long identifiers as public constants. An instance adds no state and only passes
 * its DestinyMap and DestinyExecutor to the SysConstItem constructor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstContractWorkerTime extends SysConstItem {

    public SysConstContractWorkerTime(DestinyMap data, DestinyExecutor de) {
        super(data, de);
    }
    /**
     * Callers compare with == against these exact values, so changing a number breaks every match
     * on it.
     */
    public static final long CZAS_NIEOKRESLONY = 8589934742L;
    public static final long CZAS_OKRESLONY = 8589934743L;
    public static final long ZASTEPSTWO = 8589934744L;
    public static final long OKRES_PROBNY = 8589934850L;
}
