/*
 * Typed row of the "live_worker_absence_usage" option, keeping a worker id, that worker's total
 * absence days and a text note in the inherited values map. One constructor wraps a given data
 * map; the other passes an executor and id to the parent constructor and can throw
 * DestinyGlobalException.
 */
package pl.qualanix.business.common.live.absenceusage;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class LiveWorkerAbsenceUsage extends DestinyOption {

    public LiveWorkerAbsenceUsage(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    public LiveWorkerAbsenceUsage(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }

    @Override
    public String getOptionName() {
        return "live_worker_absence_usage";
    }

    public DestinyPrimitive idWorker() {
        return values.getPrimitive("id_worker");
    }

    public void setIdWorker(DestinyPrimitive value) {
        values.setParam("id_worker", value);
    }

    public DestinyPrimitive absenceDays() {
        return values.getPrimitive("absence_days");
    }

    public void setAbsenceDays(DestinyPrimitive value) {
        values.setParam("absence_days", value);
    }

    public DestinyPrimitive note() {
        return values.getPrimitive("note");
    }

    public void setNote(DestinyPrimitive value) {
        values.setParam("note", value);
    }

    
}
