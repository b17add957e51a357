/*
 * Wraps a task_prototype record, keeping its fields in the inherited values map. Plain fields pass
 * straight through getters and setters by key. Links to a task definition and a time period are
 * held as ids and loaded lazily through the shared executor. The cycle field is an array exposed
 * through a TableDomainPeriodicity wrapper. One constructor wraps data already in hand; the other
 * hands an executor and an id to the superclass.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.base.systask.TableDomainPeriodicity;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TaskPrototype extends DestinyOption {

    public static final long KONTAKT_Z_KONTRAHENTEM = 8589934626L;

    @Override
    public String getOptionName() {
        return "task_prototype";
    }

    public TaskPrototype(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    /**
     * Passes the executor and id to the superclass constructor, which declares
     * DestinyGlobalException.
     */
    public TaskPrototype(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }

    /**
     * Only delegates to the superclass wrap; it adds no handling of its own.
     */
    @Override
    public void wrap(DestinyMap values) {
        super.wrap(values);
    }

    public DestinyPrimitive idTaskDefinition() {
        return values.getPrimitive("id_task_definition");
    }

    public void setIdTaskDefinition(DestinyPrimitive value) {
        values.setParam("id_task_definition", value);
    }

    private TaskDefinition taskDefinition = null;

    /**
     * Loads the definition by the current id_task_definition on the first call. The cached object
     * is kept even if setIdTaskDefinition or setTaskDefinition later changes the id.
     */
    public TaskDefinition taskDefinition() throws DestinyGlobalException {
        if (taskDefinition == null) {
            TaskDefinition value = new TaskDefinition(null, executor);
            value.getById(idTaskDefinition());
            taskDefinition = value;
        }
        return taskDefinition;
    }

    public DestinyPrimitive mailNotification() {
        return values.getPrimitive("mail_notification");
    }

    public void setMailNotification(DestinyPrimitive value) {
        values.setParam("mail_notification", value);
    }

    /**
     * Writes only the definition's id, to the same key as setIdTaskDefinition; the cache in
     * taskDefinition() is left untouched.
     */
    public void setTaskDefinition(TaskDefinition value) {
        values.setParam("id_task_definition", value.id());
    }

    public DestinyPrimitive description() {
        return values.getPrimitive("description");
    }

    public void setDescription(DestinyPrimitive value) {
        values.setParam("description", value);
    }

    public DestinyPrimitive code() {
        return values.getPrimitive("code");
    }

    public void setCode(DestinyPrimitive value) {
        values.setParam("code", value);
    }

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive value) {
        values.setParam("name", value);
    }

    public DestinyPrimitive zusCode() {
        return values.getPrimitive("zus_code");
    }

    public void setZusCode(DestinyPrimitive value) {
        values.setParam("zus_code", value);
    }

    public DestinyPrimitive openDate() {
        return values.getPrimitive("open_date");
    }

    public void setOpenDate(DestinyPrimitive value) {
        values.setParam("open_date", value);
    }

    public DestinyPrimitive closeDate() {
        return values.getPrimitive("close_date");
    }

    public void setCloseDate(DestinyPrimitive value) {
        values.setParam("close_date", value);
    }

    public DestinyPrimitive idTaskKind() {
        return values.getPrimitive("id_sys_const_list-task_kind");
    }

    public void setIdTaskKind(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-task_kind", value);
    }

    /**
     * Builds a new wrapper around the stored cycle array on each call. setCycle stores a wrapper's
     * array back under the same key.
     */
    public TableDomainPeriodicity cycle() {
        return new TableDomainPeriodicity(values.getArrayParam("cycle"), executor);
    }

    public void setCycle(TableDomainPeriodicity value) {
        values.setParam("cycle", value.getArray());
    }

    public DestinyPrimitive idTimePeriod() {
        return values.getPrimitive("id_time_period");
    }

    public void setIdTimePeriod(DestinyPrimitive value) {
        values.setParam("id_time_period", value);
    }

    /**
     * Cache for timePeriod(). Unlike the other lazy link here, it is filled through TimePeriod's
     * id constructor rather than through getById.
     */
    private TimePeriod timePeriod = null;


    /**
     * The first call builds the TimePeriod from the stored id_time_period. There is no object
     * setter for it, and setIdTimePeriod does not clear this cache.
     */
    public TimePeriod timePeriod() throws DestinyGlobalException {
        if (timePeriod == null) {
            timePeriod = new TimePeriod(executor, idTimePeriod());
        }
        return timePeriod;
    }

    public DestinyPrimitive idWorker() {
        return values.getPrimitive("id_worker");
    }

    public void setIdWorker(DestinyPrimitive value) {
        values.setParam("id_worker", value);
    }

    public DestinyPrimitive idCustomer() {
        return values.getPrimitive("id_customer");
    }

    public void setIdCustomer(DestinyPrimitive value) {
        values.setParam("id_customer", value);
    }

    public DestinyPrimitive idPlaningGroup() {
        return values.getPrimitive("id_planing_group");
    }

    public void setIdPlaningGroup(DestinyPrimitive idPlaningGroup) {
        values.setParam("id_planing_group", idPlaningGroup);
    }

    public DestinyPrimitive startTime() {
        return values.getPrimitive("start_time");
    }

    public void setStartTime(DestinyPrimitive value) {
        values.setParam("start_time", value);
    }

    public DestinyPrimitive endTime() {
        return values.getPrimitive("end_time");
    }

    public void setEndTime(DestinyPrimitive value) {
        values.setParam("end_time", value);
    }

    /**
     * Uses the same system-constant key as TaskProjectType's task internal state, but exposes only
     * the raw id, with no object getter.
     */
    public DestinyPrimitive internalState() {
        return values.getPrimitive("id_sys_const_list-task_internal_state");
    }

    public void setInternalState(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-task_internal_state", value);
    }
}
