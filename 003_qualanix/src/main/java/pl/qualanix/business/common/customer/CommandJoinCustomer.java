package pl.qualanix.business.common.customer;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Moves decree_doc records from one customer to another by rewriting id_customer. The merged-away
 * customer is not deleted by this code.
 */
public class CommandJoinCustomer extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		DestinyUserContext context = commandRequest.context;
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		
		DestinyPrimitive idCustomerToDelete = commandObject.commandData.getPrimitive("id_customer_to_delete");
		// Both ids are required; if either is missing, the command returns without changing
		// anything.
		if(!idCustomerToDelete.hasValue()) {
			// TODO Add Warning about not given customer to be deleted
			return null;
		}
		DestinyPrimitive idCustomerTarget = commandObject.commandData.getPrimitive("id_customer_target");
		if(!idCustomerTarget.hasValue()) {
			// TODO Add Warning about not given target customer
			return null;
		}
		
		DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
		// Only decree_doc is updated; other tables referring to the customer keep the old id.
		statement.updateFieldInData("decree_doc", "id_customer", idCustomerTarget, "id_customer", idCustomerToDelete);
		
		// TODO Log what has been done - which customer has been changed card by card
		
		return null;
	}
}
