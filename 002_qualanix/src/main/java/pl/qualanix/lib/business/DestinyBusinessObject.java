package pl.qualanix.lib.business;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.DestinyConst;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;

/**
 * Business logic for it each request eg. 
 * creation of an order offer with the given rights offer could send notification email, automatically create order, change parent offer status...
 *
 */
public abstract class DestinyBusinessObject {

	/**
	 * Overwritten on every run call, so it holds the type of the latest call.
	 */
	protected HandlerRequestConst.Type requestType;

	/**
	 * run object for request
	 * @throws DestinyGlobalException 
	 */
	public void run (HandlerRequest request) throws DestinyGlobalException {

		// Uses the request's own type.
		run (request, request.type);

	}

	/**
	 * run object for request, skipped for deleted option data
	 * @throws DestinyGlobalException 
	 */
	public void run (HandlerRequest request, HandlerRequestConst.Type requestType) throws DestinyGlobalException {

		Boolean isServer = request.context.manager.destinyState().equals(DestinyManagerMeta.DestinyState.SERVER_STATE);

		this.requestType = requestType;

		// No hook runs for a deleted row, but requestType has already been set.
		if(request.optionData.status.asInt()==DestinyConst.DB_OPTION_STATUS_DELETED)return;

		// Order: runFirst (outside synchronization), then runLast (server only), then runAlways.
		// runAlways therefore runs after runLast, and an exception skips the later steps.
		if (!request.isSynchronization) {
			runFirst(request);
		}

		if (isServer) {
			runLast(request);
		}

		runAlways(request);
	}

	/**
	 * Code executed always in the run method
	 * @throws DestinyGlobalException
	 */
	protected abstract void runAlways(HandlerRequest request) throws DestinyGlobalException;

	/**
	 * Code executed on the begin in the run method (not during synchronization)
	 * use this method to check if record is possible to edit for example. before edit we need to calculate something
	 * @throws DestinyGlobalException
	 */
	protected abstract void runFirst(HandlerRequest request) throws DestinyGlobalException;

	/**
	 * Code executed on the end in the run method (only on the server)
	 * @throws DestinyGlobalException
	 */
	protected abstract void runLast(HandlerRequest request) throws DestinyGlobalException;

}
