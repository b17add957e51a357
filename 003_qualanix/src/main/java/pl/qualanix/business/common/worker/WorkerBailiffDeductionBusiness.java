/*
 * Before a deduction row is deleted, deletes the settlement record it points to; every other
 * processing state, and the first and last hooks, do nothing.
 */
package pl.qualanix.business.common.worker;

import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;

public class WorkerBailiffDeductionBusiness extends DestinyBusinessObject {

	@Override
	protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
		switch(request.processingState) {
		case BEFORE_DELETE:
			WorkerBailiffDeduction record = new WorkerBailiffDeduction(request.optionData.getOptionData(),request.context.getDataProvider().getExecutor());
			// The hasValue guard means a row without a linked settlement is deleted on its own,
			// with no settlement lookup.
			if (record.idSettlement().hasValue()) record.settlement().delete(request.context);
			break;
		default:
			break;
		}

	}

	@Override
	protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
	}

	@Override
	protected void runLast(HandlerRequest request) throws DestinyGlobalException {
	}

}
