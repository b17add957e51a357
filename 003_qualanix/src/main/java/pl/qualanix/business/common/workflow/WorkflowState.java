/*
 * Wraps a workflow_state option record whose fields live in the inherited values map under column
 * keys such as state, next_step and id_workflow_type, and each accessor reads or writes one key.
 * The related WorkflowType is loaded on demand from the stored id through the inherited executor,
 * then kept in a field so later calls skip the lookup.
 */
package pl.qualanix.business.common.workflow;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class WorkflowState extends DestinyOption {

	public WorkflowState(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public String getOptionName() {
		return "workflow_state";
	}

	public DestinyPrimitive state() {
		return values.getPrimitive("state");
	}

	public void setState(DestinyPrimitive value) {
		values.setParam("state", value);
	}

	public DestinyPrimitive description() {
		return values.getPrimitive("description");
	}

	public void setDescription(DestinyPrimitive value) {
		values.setParam("description", value);
	}

	public DestinyPrimitive nextStep() {
		return values.getPrimitive("next_step");
	}

	public void setNextStep(DestinyPrimitive value) {
		values.setParam("next_step", value);
	}

	public DestinyPrimitive idWorkflowType() {
		return values.getPrimitive("id_workflow_type");
	}

	public void setIdWorkflowType(DestinyPrimitive value) {
		values.setParam("id_workflow_type", value);
	}

	private WorkflowType workflowType = null;

	/**
	 * On the first call this builds an empty WorkflowType, loads it by the current
	 * id_workflow_type value and caches it; every later call returns that same cached object.
	 */
	public WorkflowType workflowType() throws DestinyGlobalException {
		if (workflowType == null) {
			WorkflowType value = new WorkflowType(null, executor);
			value.getById(idWorkflowType());
			workflowType = value;
		}
		return workflowType;
	}

	public void setWorkflowType(WorkflowType value) {
		values.setParam("id_workflow_type", value.id());
	}

	public DestinyPrimitive details() {
		return values.getPrimitive("details");
	}

	public void setDetails(DestinyPrimitive value) {
		values.setParam("details", value);
	}
}
