/*
 * Wires contract events to WorkerContractBusiness, creating a new instance for each event. Before
 * insert and update, checkDateOut sets the row's end date from its sibling contracts, and
 * returning true lets the save continue. After insert, update and delete, run carries out the form
 * date, neighbour date and leave updates.
 */
package pl.qualanix.business.common.workercontract;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class WorkerContractHandler extends BaseOptionHandler{

	@Override
	public Boolean beforeInsert(HandlerResponse response) throws DestinyGlobalException {
		WorkerContractBusiness business = new WorkerContractBusiness();
		business.checkDateOut(response.request);
		return true;
	}
	
	@Override
	public Boolean beforeUpdate(HandlerResponse response) throws DestinyGlobalException {
		WorkerContractBusiness business = new WorkerContractBusiness();
		business.checkDateOut(response.request);
		return true;
	}
	
	@Override
	public void afterInsert(HandlerResponse response) throws DestinyGlobalException {
		WorkerContractBusiness business = new WorkerContractBusiness();
		business.run(response.request);
	}
	
	@Override
	public void afterUpdate(HandlerResponse response) throws DestinyGlobalException {
		WorkerContractBusiness business = new WorkerContractBusiness();
		business.run(response.request);
	}
	
	@Override
	public void afterDelete(HandlerResponse response) throws DestinyGlobalException {
		WorkerContractBusiness business = new WorkerContractBusiness();
		business.run(response.request);
	}

	
}
