/*
 * Creates a Payment for each selected settlement, paying its remaining amount on its due date with
 * a fixed payment type, then saves the payment and the settlement.
 */
package pl.qualanix.business.common.settlement;

import java.util.List;

import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CommandGenerateSettlementPayments extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

    	List<Long> rowIds = commandObject.asRowCommand().rowIds;
    	DestinyExecutor exec = commandRequest.context.getDataProvider().getExecutor(); 
    	
    	for (Long rowId : rowIds) {
    		
    		// A new Settlement is loaded for each row id.
    		Settlement settlement = new Settlement(null, exec);
    		settlement.get(rowId);
    		
    		Payment p = new Payment(null,exec);
    		p.setIdSettlement(settlement.id());
    		p.setExchRate(settlement.exchangeRate());
    		
    		// leftToPayCt is preferred; leftToPayDt is used only when Ct has no value.
    		if (settlement.leftToPayCt().hasValue()) {
    			p.setValue(settlement.leftToPayCt());
    		} else {
    			p.setValue(settlement.leftToPayDt());
    		}
    		
    		// For currencies other than the default one the value is also converted by the exchange rate
    		if (settlement.idCurrency().asLong() != 8589934593L) {
    			p.setValuePln(p.exchRate().asDD().multiply(p.value().asDD(), 2).toPrimitive());
    		}
    		
    		p.setIdPaymentType(new DestinyPrimitive(Long.valueOf(8589934755L)));
    		p.setDate(settlement.dueDate());
    		
    		p.save(commandRequest.context);
    		// Settlement is saved after its payment.
    		settlement.save(commandRequest.context);
    		
    	}
    	
        // Returns null, not a HandlerResponse.
        return null;
    }
}
