/*
 * Generates bank transfers for the rows selected in a command, reading an optional transfer date
 * from the edited form data and the source bank account from the option data. It rejects the
 * request when no source account or no rows are given. It then compares the command's option id
 * with the ids of the "payroll" and "salaries" options to choose which manager method to call for
 * each row. One BankTransferManager collects the changes from every row, and its change info is
 * attached to the response.
 */
package pl.qualanix.business.common.banktransfer;

import java.util.List;

import pl.qualanix.business.common.options.Payroll;
import pl.qualanix.business.common.options.Salaries;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandGenerateSalariesBankTransfer extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

        CommandHandlerResponse response = new CommandHandlerResponse();
        DestinyOptionData optionData = commandRequest.optionData;
        DestinyUserContext context = commandRequest.context;
        WorkContext workContext = commandRequest.getWorkContext();

        // An empty date primitive is turned into null, so the manager receives either a date with
        // a value or null, never an empty primitive.
        DestinyPrimitive transferDate = workContext.getCommandEditParam().getEditedData().getPrimitive("bank_transfer_date");

        if (transferDate != null && !transferDate.hasValue()) {
            transferDate = null;
        }

        DestinyPrimitive idBankAccount = optionData.getOptionData().getPrimitive("id_bank_account_from");

        // Checked before the rows, so a missing source account fails the whole command and no
        // transfer is generated.
        if (!idBankAccount.hasValue()) {
            response.answerMsg = new DestinyPrimitive("Nie podano konta źródłowego dla przelewów");
            response.success = false;
            return response;
        }

        DestinyPrimitive idSysOption = commandObject.asRowCommand().idSysOption;
        List<Long> rowIds = commandObject.asRowCommand().rowIds;

        if (rowIds.isEmpty()) {
            response.answerMsg = new DestinyPrimitive("Nie wybrano żadnych wierszy!");
            response.success = false;
            return response;
        }

        // Options are looked up by name, and the command's option id must equal one of their ids;
        // otherwise neither loop runs and no transfer is generated.
        SysOption payrollOption = context.manager.optionsListByName().get("payroll");
        SysOption salariesOption = context.manager.optionsListByName().get("salaries");

        BankTransferManager bankTransferManager = new BankTransferManager();

        if (payrollOption.id().asLong() == idSysOption.asLong()) {
            for (long rowId : rowIds) {

                // Each selected row id is loaded as its own Payroll through the context's executor
                // before its transfer is generated.
                Payroll payroll = new Payroll(context.getDataProvider().getExecutor(), new DestinyPrimitive(rowId));

                bankTransferManager.generatePayrollBankTransfer(idBankAccount, payroll, transferDate, context);
            }
        }  else if (salariesOption.id().asLong() == idSysOption.asLong()) {
            for (long rowId : rowIds) {

                Salaries salaries = new Salaries(context.getDataProvider().getExecutor(), new DestinyPrimitive(rowId));
                bankTransferManager.generateSalariesBankTransfer(idBankAccount, salaries, transferDate, context);
            }
        }

        // The single manager created above holds the changes accumulated over all rows of
        // whichever loop ran.
        response.setChangeInfo(bankTransferManager.getChangeInfo());

        return response;
    }
}
