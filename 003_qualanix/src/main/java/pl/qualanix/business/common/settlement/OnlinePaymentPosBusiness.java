/*
 * Keeps a payment record in step with an online payment position. After an insert or update whose
 * position has a transaction identifier and a settlement, and whose online payment has status
 * 8589935873L, it fills a payment that points at that settlement through id_settlement_later. It
 * saves the payment and stores the payment id back on the position. After a delete it loads the
 * payment the position refers to and deletes it. runAlways and runLast do nothing.
 */
package pl.qualanix.business.common.settlement;

import pl.qualanix.business.common.options.OnlinePaymentPos;
import pl.qualanix.lib.business.BusinessObject;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;

@BusinessObject(optionName = "online_payment_pos")
public class OnlinePaymentPosBusiness extends DestinyBusinessObject {

	@Override
	protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
		
	}

	@Override
	protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
		OnlinePaymentPos onlinePaymentPos = new OnlinePaymentPos(request.optionData.getOptionData(), request.getExecutor());
		switch (request.processingState) {
			case AFTER_UPDATE :
			case AFTER_INSERT :
				if (onlinePaymentPos.getOnlinePayment().transactionIdent().hasValue() && onlinePaymentPos.idSettlement().hasValue() && 
						onlinePaymentPos.getOnlinePayment().onlinePaymentStatus().asLong() == 8589935873L) {
					// An existing payment is loaded only when the position already references one;
					// otherwise the payment starts empty and save creates it.
					Payment payment = new Payment(null, request.getExecutor());
					if (onlinePaymentPos.idPayment().hasValue()) {
						payment.get(onlinePaymentPos.idPayment());
					}
					
					// A payment already tied to a settlement through id_settlement is left
					// unchanged, and the position is not updated either.
					if (payment.idSettlement().hasValue()) {
						break;
					}
					payment.setIdSettlementLater(onlinePaymentPos.idSettlement());
					payment.setDate(onlinePaymentPos.getOnlinePayment().date());
					payment.setValue(onlinePaymentPos.value());				
					payment.setIdCurrency(onlinePaymentPos.getOnlinePayment().idCurrency());
					payment.setIdPaymentType(new DestinyPrimitive(8589935848L));
					payment.save(request.context);
					onlinePaymentPos.setIdPayment(payment.id());
					// The flag is set just before update, so the position is saved again with
					// no-business-save turned on after its payment id is written.
					onlinePaymentPos.setNoBusinessSave(true);
					onlinePaymentPos.update(request.context);
				}
				break;
			case AFTER_DELETE :
				Payment payment = new Payment(null, request.getExecutor());
				payment.get(onlinePaymentPos.idPayment());
				payment.delete(request.context);
				break;
			
		}
	}

	@Override
	protected void runLast(HandlerRequest request) throws DestinyGlobalException {
		
	}
	
	

}
