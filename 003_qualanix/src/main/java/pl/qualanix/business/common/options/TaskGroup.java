/*
 * Minimal "task_group" option that adds nothing to DestinyOption beyond its two constructors, one
 * taking a values map and executor and one taking an executor and id, plus the option name.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TaskGroup extends DestinyOption {

    public TaskGroup(DestinyMap data, DestinyExecutor executor) {super(data, executor); }
    public TaskGroup(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException { super(executor, id); }

    @Override
    public String getOptionName() {
        return "task_group";
    }
}
