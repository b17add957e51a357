/*
 * Creates bank transfers for the rows the user selected in a list of DRA declarations or RCA
 * reports, paying from the source account given in the option data field id_bank_account_from. A
 * missing account or an empty row selection ends the command at once with a failure message.
 * Otherwise the option id of the row command picks the branch: each row id loads its record and
 * hands it to one shared BankTransferManager, whose change info and answer text form the response.
 */
package pl.qualanix.business.common.payrollself;

import java.util.List;

import pl.qualanix.business.common.banktransfer.BankTransferManager;
import pl.qualanix.business.common.options.ZusDra;
import pl.qualanix.business.common.options.ZusRaportWorker;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Tworzenie przelewow ZUS dla wybranych deklaracji DRA lub raportow RCA
 * 
 */
public class CommandGenerateSelfZusBankTransfer extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
			throws DestinyGlobalException {
		CommandHandlerResponse response = new CommandHandlerResponse();
		DestinyOptionData optionData = commandRequest.optionData;
		DestinyUserContext context = commandRequest.context;

		DestinyPrimitive idBankAccount = optionData.getOptionData().getPrimitive("id_bank_account_from");
		if (!idBankAccount.hasValue()){
			response.answerMsg = new DestinyPrimitive("Nie podano konta źródłowego dla przelewów");
			response.success = false;
			return response;
		}
		
		// The option id tells which list the selected rows come from, and rowIds holds their
		// database ids.
		DestinyPrimitive idSysOption = commandObject.asRowCommand().idSysOption;
		List<Long> rowIds = commandObject.asRowCommand().rowIds;

		if (rowIds.isEmpty()){
			response.answerMsg = new DestinyPrimitive("Nie wybrano żadnych wierszy!");
			response.success = false;
			return response;
		}
		
		// Both options are looked up by name. The branch below compares their ids with the row
		// command's id as long values, not as DestinyPrimitive objects. If the id matches neither
		// option, no transfer is created, but the response is still built below.
		SysOption zusDraOpt = context.manager.optionsListByName().get("zus_dra");
		SysOption zusRaportWorkerOpt = context.manager.optionsListByName().get("zus_raport_worker");
		BankTransferManager bankTransferManager = new BankTransferManager();

		// w zaleznosci od typu tworzymy odpowiedni przelew
		if (zusDraOpt.id().asLong() == idSysOption.asLong()) {
			for (long rowId : rowIds){
				// Each record is loaded by its row id through the user's executor before the
				// transfer is generated for it.
				ZusDra zusDra = new ZusDra(context.getDataProvider().getExecutor(), new DestinyPrimitive(rowId));
				bankTransferManager.generateSelfDraBankTransfer(idBankAccount, zusDra, context);
			}
		} else if (zusRaportWorkerOpt.id().asLong() == idSysOption.asLong()) {
			for (long rowId : rowIds){
				ZusRaportWorker zusRaportWorker = new ZusRaportWorker(context.getDataProvider().getExecutor(), new DestinyPrimitive(rowId));
				bankTransferManager.generateSelfRcaBankTransfer(idBankAccount, zusRaportWorker, context);
			}
		}

		response.setChangeInfo(bankTransferManager.getChangeInfo());

		// The note about people who do not pay contributions is appended to whatever answer the
		// manager produced, in both branches.
		response.answerMsg = new DestinyPrimitive(bankTransferManager.answer + " UWAGA !!! Program nie generuje przelewów dla osób nie płacących ZUS");
		
		return response;
	}
}
