/*
 * Wraps one continuous-event record kept in the inherited values map and gives typed read and
 * write access to it under fixed string keys. Plain fields such as the note and the start, end and
 * expiration dates pass DestinyPrimitive values straight through. The two foreign keys, the event
 * type and the worker, also have lazy accessors: on first call they build an empty object on the
 * same executor, load it with getById using the stored id, and keep it in a field. The history
 * list is rebuilt as a TableDomainContinuousEventHistory from the "history" array parameter on
 * every call.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.domains.TableDomainContinuousEventHistory;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class ContinuousEvent extends DestinyOption {

    public ContinuousEvent(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "continuous_event";
    }

    public DestinyPrimitive note() {
        return values.getPrimitive("note");
    }

    public void setNote(DestinyPrimitive value) {
        values.setParam("note", value);
    }

    public DestinyPrimitive idContinuousEventType() {
        return values.getPrimitive("id_continuous_event_type");
    }

    public void setIdContinuousEventType(DestinyPrimitive value) {
        values.setParam("id_continuous_event_type", value);
    }

    /**
     * Cache for continuousEventType(); null means not loaded yet. Nothing here clears it, so after
     * setIdContinuousEventType or setContinuousEventType the cached object still reflects the id
     * that was read at first load.
     */
    private ContinuousEventType continuousEventType = null;

    public ContinuousEventType continuousEventType() throws DestinyGlobalException {
        if (this.continuousEventType == null) {
            ContinuousEventType value = new ContinuousEventType(null, executor);
            value.getById(idContinuousEventType());
            this.continuousEventType = value;
        }
        return this.continuousEventType;
    }

    /**
     * Stores only the id of the given type in values, not the object itself; a null argument
     * throws NullPointerException at value.id().
     */
    public void setContinuousEventType(ContinuousEventType value) {
        values.setParam("id_continuous_event_type", value.id());
    }

    /**
     * Unlike the linked objects, the history is not cached: a new wrapper is built around the
     * current "history" array each time.
     */
    public TableDomainContinuousEventHistory history() {
        return new TableDomainContinuousEventHistory(values.getArrayParam("history"));
    }

    public void setHistory(TableDomainContinuousEventHistory value) {
        values.setParam("history", value.getArray());
    }

    public DestinyPrimitive endDate() {
        return values.getPrimitive("end_date");
    }

    public void setEndDate(DestinyPrimitive value) {
        values.setParam("end_date", value);
    }

    public DestinyPrimitive expirationDate() {
        return values.getPrimitive("expiration_date");
    }

    public void setExpirationDate(DestinyPrimitive value) {
        values.setParam("expiration_date", value);
    }

    public DestinyPrimitive startDate() {
        return values.getPrimitive("start_date");
    }

    public void setStartDate(DestinyPrimitive value) {
        values.setParam("start_date", value);
    }

    public DestinyPrimitive idWorker() {
        return values.getPrimitive("id_worker");
    }

    public void setIdWorker(DestinyPrimitive value) {
        values.setParam("id_worker", value);
    }

    private Worker worker = null;

    /**
     * Same lazy pattern as continuousEventType(): the Worker is created without data, filled by
     * getById(idWorker()), then reused on later calls even if the worker id changes.
     */
    public Worker worker() throws DestinyGlobalException {
        if (this.worker == null) {
            Worker value = new Worker(null, executor);
            value.getById(idWorker());
            this.worker = value;
        }
        return this.worker;
    }

    public void setWorker(Worker value) {
        values.setParam("id_worker", value.id());
    }
}
