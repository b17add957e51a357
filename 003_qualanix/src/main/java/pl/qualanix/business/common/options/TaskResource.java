/*
 * Wraps a task_resources record holding a resource definition id, a resource value and a task id.
 * Each is read and written as a plain entry of the inherited values map.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TaskResource extends DestinyOption {

    /**
     * The option name is plural, unlike the class name, so lookups by name must use
     * "task_resources".
     */
    @Override
    public String getOptionName() {
        return "task_resources";
    }

    public TaskResource(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    /**
     * Builds the wrapper from an id through the superclass constructor, which may throw
     * DestinyGlobalException.
     */
    public TaskResource(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }

    public DestinyPrimitive idResourceDefinition() {
        return values.getPrimitive("id_resource_definition");
    }

    public void setIdResourceDefinition(DestinyPrimitive idResourceDefinition) {
        values.setParam("id_resource_definition", idResourceDefinition);
    }

    public DestinyPrimitive resource() {
        return values.getPrimitive("resource");
    }

    public void setResource(DestinyPrimitive resource) {
        values.setParam("resource", resource);
    }

    public DestinyPrimitive idTask() {
        return values.getPrimitive("id_task");
    }

    public void setIdTask(DestinyPrimitive idTask) {
        values.setParam("id_task", idTask);
    }
}
