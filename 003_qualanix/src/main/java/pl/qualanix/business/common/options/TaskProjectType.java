/*
 * Wraps a task_project_type record as named fields kept in the inherited values map. Three fields
 * are links held as ids. One points to another task_project_type record, and two point to
 * system-constant list entries, whose keys carry the "id_sys_const_list-" prefix. Each link has an
 * id getter and setter, plus an object setter that stores only the target's id. Each link also has
 * a lazy getter that loads the target once through the shared executor and caches it on the
 * instance.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.sysconst.SysConstTaskInternalState;
import pl.qualanix.business.common.sysconst.SysConstTaskPeriodType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TaskProjectType extends DestinyOption {

    public TaskProjectType(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    public DestinyPrimitive idTaskProjectType() {
        return values.getPrimitive("id_task_project_type");
    }

    public void setIdTaskProjectType(DestinyPrimitive value) {
        values.setParam("id_task_project_type", value);
    }

    /**
     * Cache for the linked record of this same option type. Loading it does not load that record's
     * own link in turn.
     */
    private TaskProjectType taskProjectType = null;

    /**
     * Loads the record whose id is stored in id_task_project_type, not this record itself. The
     * result is cached and is not reset when either id setter runs.
     */
    public TaskProjectType taskProjectType() throws DestinyGlobalException {
        if (taskProjectType == null) {
            TaskProjectType value = new TaskProjectType(null, executor);
            value.getById(idTaskProjectType());
            taskProjectType = value;
        }
        return taskProjectType;
    }

    public void setTaskProjectType(TaskProjectType value) {
        values.setParam("id_task_project_type", value.id());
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

    public DestinyPrimitive description() {
        return values.getPrimitive("description");
    }

    public void setDescription(DestinyPrimitive value) {
        values.setParam("description", value);
    }

    /**
     * The key names the system-constant list of period types. The raw-id setter and the object
     * setter both write this same key.
     */
    public DestinyPrimitive idTaskPeriodType() {
        return values.getPrimitive("id_sys_const_list-task_period_type");
    }

    public void setIdTaskPeriodType(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-task_period_type", value);
    }

    private SysConstTaskPeriodType taskPeriodType = null;

    /**
     * Loads the constant entry by the stored id on the first call and returns the cached wrapper
     * afterwards.
     */
    public SysConstTaskPeriodType taskPeriodType() throws DestinyGlobalException {
        if (taskPeriodType == null) {
            SysConstTaskPeriodType value = new SysConstTaskPeriodType(null, executor);
            value.getById(idTaskPeriodType());
            taskPeriodType = value;
        }
        return taskPeriodType;
    }

    public void setTaskPeriodType(SysConstTaskPeriodType value) {
        values.setParam("id_sys_const_list-task_period_type", value.id());
    }

    public DestinyPrimitive idTaskInternalState() {
        return values.getPrimitive("id_sys_const_list-task_internal_state");
    }

    public void setIdTaskInternalState(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-task_internal_state", value);
    }

    private SysConstTaskInternalState taskInternalState = null;

    /**
     * Follows the same lazy pattern; changing the id later leaves the cached state object in
     * place.
     */
    public SysConstTaskInternalState taskInternalState() throws DestinyGlobalException {
        if (taskInternalState == null) {
            SysConstTaskInternalState value = new SysConstTaskInternalState(null, executor);
            value.getById(idTaskInternalState());
            taskInternalState = value;
        }
        return taskInternalState;
    }

    public void setTaskInternalState(SysConstTaskInternalState value) {
        values.setParam("id_sys_const_list-task_internal_state", value.id());
    }

    public DestinyPrimitive sortCode() {
        return values.getPrimitive("sort_code");
    }

    public void setSortCode(DestinyPrimitive value) {
        values.setParam("sort_code", value);
    }

    public DestinyPrimitive fullBudget() {
        return values.getPrimitive("full_budget");
    }

    public void setFullBudget(DestinyPrimitive value) {
        values.setParam("full_budget", value);
    }

    @Override
    public String getOptionName() {
        return "task_project_type";
    }
}
