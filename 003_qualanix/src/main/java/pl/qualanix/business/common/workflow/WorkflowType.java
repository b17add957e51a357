/*
 * Holds a workflow_type option record with a single name field kept in the inherited values map;
 * WorkflowState turns its stored type id into an instance of this class through getById.
 */
package pl.qualanix.business.common.workflow;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class WorkflowType extends DestinyOption {

	public WorkflowType(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public String getOptionName() {
		return "workflow_type";
	}

	public DestinyPrimitive name() {
		return values.getPrimitive("name");
	}

	public void setName(DestinyPrimitive value) {
		values.setParam("name", value);
	}

}
