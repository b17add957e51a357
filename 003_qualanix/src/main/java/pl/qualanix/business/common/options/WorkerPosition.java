/*
 * Exposes one record of the "worker_position" option through the DestinyOption base, built either
 * from data already held in a DestinyMap or from an executor and an id, and gives typed read
 * access to its "name" column.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

@SuppressWarnings("unused")
public class WorkerPosition extends DestinyOption {

    public WorkerPosition(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    public WorkerPosition(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }

    @Override
    public String getOptionName() {
        return "worker_position";
    }

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }
}
