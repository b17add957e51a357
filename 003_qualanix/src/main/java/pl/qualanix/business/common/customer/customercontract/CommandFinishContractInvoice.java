/*
 * Marks each selected sale document as finished by loading it, blanking its auto note and row
 * status, and saving it.
 */
package pl.qualanix.business.common.customer.customercontract;

import java.util.List;

import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandFinishContractInvoice extends AbstractCommandHandler {


	/**
	 * Czysci auto notatke i status wiersza wskazanych dokumentow sprzedazy.
	 */
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws 
            DestinyGlobalException {
		DestinyUserContext context = commandRequest.context;
        String resultMessage = "";
        // These are the ids of the rows selected for the command, and each one is used as a sale
        // document id.
        List<Long> rowIds = commandObject.asRowCommand().rowIds;
        
        HandlerResponse response = new HandlerResponse();
        for(Long idSaleDoc:rowIds) {
        	SaleDoc saleDoc = new SaleDoc(null,context.getDataProvider().getExecutor());
			// The whole document is loaded by id before two fields change, so its other values are
			// saved back as they were read.
			saleDoc.getById(new DestinyPrimitive(idSaleDoc));
			saleDoc.getValues().setParam("auto_note", new DestinyPrimitive(""));
                        // With an empty row status, CommandGenerateContractInvoice skips the
                        // document on a normal run and issues an adjustment for it on an adjust
                        // run.
                        saleDoc.setIdRowStatus(new DestinyPrimitive(""));
                        saleDoc.save(context);
        }
            
        if (!resultMessage.isEmpty()) {
        	response.setError(resultMessage);
        }
        return response;
	}
	
}
