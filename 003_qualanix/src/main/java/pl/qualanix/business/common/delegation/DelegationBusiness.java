/*
 * Runs a delegation's business steps around commit and delete. For COMMIT and DELETE requests,
 * runAlways reloads the document and runs numeration, and in the BEFORE_DELETE state it drops
 * settlements. On commit, runLast rebuilds the settlement and adds the document to the
 * income/outcome book. Under full accounting at the document date it also adds a decree header. On
 * delete it removes the decree and the book register entries.
 */
package pl.qualanix.business.common.delegation;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.decree.Decree;
import pl.qualanix.business.common.decree.adapters.DecreeAdapterFactory;
import pl.qualanix.business.common.economicsevents.IncomeOutcomeBookManager;
import pl.qualanix.business.common.kpir.DeleteFromKpirRegisters;
import pl.qualanix.business.common.settlement.SettlementManager;
import pl.qualanix.business.common.settlement.SettlementObject;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.numeration.NumerationBusiness;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;

public class DelegationBusiness extends DestinyBusinessObject {

	@Override
	protected void runFirst(HandlerRequest request) throws DestinyGlobalException {}
	
	@Override
	protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
		
		final DestinyOptionData optionData = request.optionData;	
		
		// A new, empty Delegation per request; its data comes only from getById below.
		Delegation document = new Delegation(null, request.context.getDataProvider().getExecutor());
		
		switch(request.type) {
			case COMMIT:         
				// Reloaded by id so numeration works on the stored record; NumerationBusiness
				// receives the same request for both commit and delete.
				document.getById(optionData.id);
				//generate numeration
				NumerationBusiness numerationBusiness = new NumerationBusiness(document);
				numerationBusiness.run(request);
				break;
			case DELETE:  
				document.getById(optionData.id);
				numerationBusiness = new NumerationBusiness(document);
				numerationBusiness.run(request);
				break;
			default: break;			
		}	
		
		// Checked apart from the type switch: settlements for this definition id and record id are
		// deleted whenever the state is BEFORE_DELETE.
		switch(request.processingState) {
			case BEFORE_DELETE: 
				SettlementManager.delete(request.context, optionData.def.id(), optionData.id);
				break;
			default: break;			
		}	
		
	}
	
	@Override
	protected void runLast (HandlerRequest request) throws DestinyGlobalException {		 
		
		final DestinyUserContext context = request.context;
		
		switch(requestType) {
			case COMMIT:
				Delegation document = new Delegation(null, request.context.getDataProvider().getExecutor());
				document.getById(request.id);
				
				//settlement
				SettlementObject object = new SettlementObject().fromDelegation(document, context);
				SettlementManager.update(request, object);
				
				//kpir
				IncomeOutcomeBookManager manager = new IncomeOutcomeBookManager();
				manager.addDelegation(document, request.context);
				
				// decree
				if(SysConfigCompanyBiz.isFullAccounting(document.getDocumentDate(), context.getDataProvider().getExecutor()))
					Decree.addHeader(DecreeAdapterFactory.
								getAdapter(document, context.getDataProvider().getExecutor(), context.manager), 
								context);
				
				break;
			case DELETE: 
				final DestinyOptionData optionData = request.optionData;	
				Delegation document1 = new Delegation(null, request.context.getDataProvider().getExecutor());
				document1.getById(request.id);		
											
				// decree
				if(SysConfigCompanyBiz.isFullAccounting(document1.getDocumentDate(), context.getDataProvider().getExecutor())) 
					Decree.removeDoc(DecreeAdapterFactory.getAdapter(document1, 
																context.getDataProvider().getExecutor(), context.manager), context);
				//Remove from all kpir
				DeleteFromKpirRegisters.deleteFromRegisters(optionData.def.id(), optionData.id, context);	
				break;
			default: break;			
		}
	}
}
