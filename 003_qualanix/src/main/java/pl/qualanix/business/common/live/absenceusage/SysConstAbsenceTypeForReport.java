/*
 * Sys-const item for the report's absence type list, giving fixed ids for its three entries;
 * LiveWorkerAbsenceUsageHandler compares the chosen type against these same values written as
 * literals.
 */
package pl.qualanix.business.common.live.absenceusage;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Stałe w tym miejscu powinny być jedynie o stabilnych id.
 */
public class SysConstAbsenceTypeForReport extends SysConstItem {

    public static final long ZUS_ABSENCES = 8589935080L;
    public static final long VACATION_ABSENCES = 8589935081L;
    public static final long SICKNESS_ABSENCES = 8589935082L;

    public SysConstAbsenceTypeForReport(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
}
