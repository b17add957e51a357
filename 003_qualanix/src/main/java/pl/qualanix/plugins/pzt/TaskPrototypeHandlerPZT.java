/*
 * Handles commits and deletions of task options for one company and one task definition, both
 * matched against fixed ids. On commit, a match hands the request to
 * OrderUpdate.insertOrUpdateOrder. Before a delete, a match hands the response to
 * OrderUpdate.deleteOrder. Non-matching options get no extra work, and every method reports
 * success.
 */
package pl.qualanix.plugins.pzt;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Handler zadan, ktory dla wybranej firmy i definicji zadania tworzy, aktualizuje lub usuwa zamowienie.
 */
public class TaskPrototypeHandlerPZT extends BaseOptionHandler {

	@Override
	protected HandlerResponse commit(HandlerRequest request)  throws DestinyGlobalException
	{
		HandlerResponse response = new HandlerResponse();
		response.request = request;
		response.success = true;
		DestinyOptionData optionData = request.optionData;				
		DestinyUserContext context = request.context;
		
		// The company check is evaluated first, so id_task_definition is read only for the
		// matching company.
		if(context.user.getCompanyId().asLong() == 1010913 && 
			optionData.getOptionData().getPrimitive("id_task_definition").asLong() == 8589934595L) 
		{
			OrderUpdate.insertOrUpdateOrder(request);
		}
		
		return response;
	}
	
	@Override
	public Boolean beforeUpdate(HandlerResponse response) throws DestinyGlobalException
	{
		// Updates are allowed unconditionally; order work on save happens in commit.
		return true;		
	} 
	
	@Override
	public Boolean beforeDelete(HandlerResponse response) throws DestinyGlobalException
	{
		DestinyOptionData optionData = response.request.optionData;				
		DestinyUserContext context = response.request.context;
		
		// This is the same filter as in commit, read through the request that the response
		// carries.
		if(context.user.getCompanyId().asLong() == 1010913 && 
			optionData.getOptionData().getPrimitive("id_task_definition").asLong() == 8589934595L) 
		{
			 OrderUpdate.deleteOrder(response);
		}
		return true;		
	} 
	
	
}
