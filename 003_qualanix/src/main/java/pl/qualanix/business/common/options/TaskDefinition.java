/*
 * Typed accessors for one "task_definition" record. Each getter and setter pair reads and writes
 * one key of the inherited values map; beyond them the class adds only the option name and two
 * long constants.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TaskDefinition extends DestinyOption {

    public static final long URLOP = 8589934594L;
    public static final long PROJECT_ORDER_TASK = 8589934595L;

    /**
     * The first constructor wraps a given values map; the second takes an executor and a record id
     * and may throw DestinyGlobalException.
     */
    public TaskDefinition(DestinyMap data, DestinyExecutor executor) { super(data, executor); }
    public TaskDefinition(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException { super(executor, id); }

    @Override
    public String getOptionName() { return "task_definition"; }

    public DestinyPrimitive editChange() { return values.getPrimitive("edit_change"); }
    public void setEditChange(DestinyPrimitive value) { values.setParam("edit_change", value); }

    public DestinyPrimitive description() { return values.getPrimitive("description"); }
    public void setDescription(DestinyPrimitive value) { values.setParam("description", value); }

    /**
     * The task type is stored under the key "id_sys_const_list-task_type", hyphen included, so the
     * accessor name and the stored key differ.
     */
    public DestinyPrimitive idTaskType() { return values.getPrimitive("id_sys_const_list-task_type"); }
    public void setIdTaskType(DestinyPrimitive value) { values.setParam("id_sys_const_list-task_type", value); }

    public DestinyPrimitive name() { return values.getPrimitive("name"); }
    public void setName(DestinyPrimitive value) { values.setParam("name", value); }

    public DestinyPrimitive resourcesType() { return values.getPrimitive("resources_type"); }
    public void setResourcesType(DestinyPrimitive value) { values.setParam("resources_type", value); }

}
