/*
 * Business rules run for customer contract records at each processing state. Before insert or
 * update it resolves the customer role from the old and new customer and role type, then prepares
 * the statement data. For one fixed type of change the contract is made to point at itself: on
 * update before saving, and on insert with an extra update afterwards.
 */
package pl.qualanix.business.common.customer;

import pl.qualanix.business.common.options.CustomerContract;
import pl.qualanix.business.common.options.CustomerRole;
import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;

public class CustomerContractBusiness extends DestinyBusinessObject {

	/**
	 * Empty: nothing is added here or in runLast, and all logic lives in runAlways.
	 */
	@Override
	protected void runFirst(HandlerRequest request) throws DestinyGlobalException {

	}

	@Override
	protected void runLast(HandlerRequest request) throws DestinyGlobalException {

	}

	@Override
	protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
		DestinyOptionData optionData = request.optionData;
		DestinyUserContext context = request.context;
		CustomerContract contract = new CustomerContract(request.optionData.getOptionData(), context.getDataProvider().getExecutor());

		switch (request.processingState) {
			case BEFORE_UPDATE:
			case BEFORE_INSERT:
				if (contract.idContractWorkerTypeOfChange().asLong() == 8589934745L && request.processingState == HandlerRequestConst.ProcessingState.BEFORE_UPDATE) {
					contract.setIdCustomerContract(contract.id());
				}
				CustomerContract documentBefore = new CustomerContract(request.optionData.getOptionData(), context.getDataProvider().getExecutor());
				DestinyMap old = optionData.old(context.getDataProvider().getExecutor());

				documentBefore.setIdCustomerRole(CustomerRole.findCustomerRole(context, 
					old.getPrimitive("id_customer"), documentBefore.idCustomer(), 
					old.getPrimitive("id_customer_role_type"), documentBefore.idCustomerRoleType(),
					documentBefore.idCustomerRole()));

				// Runs after the role and the self-reference are set, so it works on the adjusted
				// values.
				request.optionData.prepareStatementData();
				
				break;
			case AFTER_INSERT:
				// On insert, the contract's id is read only after the row is inserted, and the
				// change is saved with a separate update.
				if (contract.idContractWorkerTypeOfChange().asLong() == 8589934745L) {
					contract.setIdCustomerContract(contract.id());
					contract.update(context);
				}
				break;

			case BEFORE_DELETE:
				break;

			case AFTER_DELETE:
				break;
		}
	}
}
