/*
 * Creates bank transfers for the ZUS DRA rows the user selected. The source account id is read
 * from the option data, and both it and the row selection are checked first. Each selected row is
 * then loaded as a ZusDra and handed to one shared BankTransferManager, which makes a DRA transfer
 * and then a PIT transfer. The manager gets the response's change info before the loop, so it can
 * record its changes on the response that is returned.
 */
package pl.qualanix.business.common.zus.banktransfers;

import java.util.List;

import pl.qualanix.business.common.banktransfer.BankTransferManager;
import pl.qualanix.business.common.options.ZusDra;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandGenerateZusBankTransfers extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        CommandHandlerResponse response = new CommandHandlerResponse();

        DestinyOptionData optionData = commandRequest.optionData;
        DestinyUserContext context = commandRequest.context;

        DestinyPrimitive idBankAccount = optionData.getOptionData().getPrimitive("id_bank_account_from");

        // With no source account the command stops before any row is loaded, and the message is
        // returned with success set to false.
        if (!idBankAccount.hasValue()) {
            response.answerMsg = new DestinyPrimitive("Nie podano konta źródłowego dla przelewów");
            response.success = false;
            return response;
        }

        List<Long> rowIds = commandObject.asRowCommand().rowIds;

        // An empty selection ends the command here, so no manager is created.
        if (rowIds.isEmpty()) {
            response.answerMsg = new DestinyPrimitive("Nie wybrano żadnych wierszy!");
            response.success = false;
            return response;
        }

        BankTransferManager bankTransferManager = new BankTransferManager();
        bankTransferManager.setChangeInfo(response.getChangeInfo());

        for (long rowId : rowIds) {

            // Each row id is loaded by the factory through the user's data executor.
            ZusDra zusDra = new DestinyOptionFactory<ZusDra>(ZusDra.class).getById(new DestinyPrimitive(rowId), context.getDataProvider().getExecutor());

            // Each row gets two transfers from the same source account, DRA first and then PIT, so
            // three selected rows mean six generate calls. An exception thrown by either call ends
            // the loop, and the remaining rows are skipped.
            bankTransferManager.generateZusDraBankTransfer(idBankAccount, zusDra, context);

            bankTransferManager.generatePitBankTransfer(idBankAccount, zusDra, context);
        }

        return response;
    }
}
