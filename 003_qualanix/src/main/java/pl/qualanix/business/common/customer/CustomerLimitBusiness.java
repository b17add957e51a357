/*
 * Business rules for customer limit records. Before insert or update, the customer role is
 * resolved from the old and new customer and role type plus the current role, and then the
 * statement data is prepared. The delete states and the first and last hooks do nothing.
 */
package pl.qualanix.business.common.customer;

import pl.qualanix.business.common.options.CustomerLimit;
import pl.qualanix.business.common.options.CustomerRole;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;

public class CustomerLimitBusiness extends DestinyBusinessObject {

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

		switch (request.processingState) {
		case BEFORE_UPDATE:
		case BEFORE_INSERT:
			CustomerLimit documentBefore = new CustomerLimit(request.optionData.getOptionData(),context.getDataProvider().getExecutor());
			
			DestinyMap old = optionData.old(context.getDataProvider().getExecutor());
			// Passes each field twice, the value from old first and the current one second,
			// followed by the current role, and stores the result as the limit's role.
			documentBefore.setIdCustomerRole(CustomerRole.findCustomerRole(context, 
												old.getPrimitive("id_customer"), documentBefore.idCustomer(), 
												old.getPrimitive("id_customer_role_type"), documentBefore.idCustomerRoleType(),
												documentBefore.idCustomerRole()));
			
			request.optionData.prepareStatementData();
			break;
		case BEFORE_DELETE:
			break;

		case AFTER_DELETE:
			break;
		}
	}
}
