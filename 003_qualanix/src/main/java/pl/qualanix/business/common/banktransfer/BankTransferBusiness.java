/*
 * Business rules run for every bank transfer change. Before insert or update, the row status is
 * set from whether a target bank account is present. Before delete, the settlement transfers
 * linked to the transfer are deleted.
 */
package pl.qualanix.business.common.banktransfer;

import java.util.List;

import pl.qualanix.business.common.options.BankTransfer;
import pl.qualanix.business.common.settlement.SettlementTransfer;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;

public class BankTransferBusiness extends DestinyBusinessObject {

	@Override
	protected void runAlways(HandlerRequest request) throws DestinyGlobalException {

		switch(request.processingState){
		//reszta transferow wogule
			case BEFORE_INSERT:
			case BEFORE_UPDATE:

				BankTransfer bankTransfer = new BankTransfer(request.optionData.getOptionData(), request.context.getDataProvider().getExecutor());


				// Without a target account the status becomes 448; otherwise it is set to an empty
				// value, which clears an earlier 448 on update.
				if(!bankTransfer.bankAccountTo().hasValue()){
					bankTransfer.setIdRowStatus(new DestinyPrimitive(448l));
				}else{
					bankTransfer.setIdRowStatus(new DestinyPrimitive(""));
				}
				// Called only after the status has been set, on both insert and update.
				request.optionData.prepareStatementData();
			      break;


		//transfery wygenerowane z rozliczen - usuwa je przy kasowaniu transferu
			case BEFORE_DELETE:
				// Linked settlement transfers are deleted only when an option named
				// settlement_transfer exists and has an id_bank_transfer field; otherwise the
				// delete proceeds without cleanup.
				if(request.context.manager.optionsListByName().containsKey("settlement_transfer")){
					SysOption st = request.context.manager.optionsListByName().get("settlement_transfer");
					if(st.hasExtField("id_bank_transfer")){
								SettlementTransfer st2 = new SettlementTransfer(null, request.context.getDataProvider().getExecutor());
								List<SettlementTransfer> bankTransfers = st2.getByFieldAsList("id_bank_transfer", request.id);
								for(SettlementTransfer transfer : bankTransfers){
									transfer.delete(request.context);
								}
					}
				}
				break;
		}
	}

	@Override
	protected void runFirst(HandlerRequest request) throws DestinyGlobalException {

	}

	@Override
	protected void runLast(HandlerRequest request) throws DestinyGlobalException {

	}

}
