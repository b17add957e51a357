/*
 * Row command that builds a settlement object for each selected sale document. When the document
 * has at least one settlement from getNotRRSettlements, it forces money position generation and
 * calls MoneyPosManager.updateMoneyOperations with that settlement's id. Documents with no such
 * settlement are skipped. The command returns no response.
 */
package pl.qualanix.business.common.kbi;

import java.util.List;

import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.business.common.settlement.SettlementObject;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandGenerateMoneyPosPayment extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        List<Long> documents = commandObject.asRowCommand().rowIds;
        for (Long idDocument : documents) {
            SaleDoc saleDoc = new SaleDoc(null, commandRequest.getExecutor());
            saleDoc.get(idDocument);
            SettlementObject settlementObject = new SettlementObject().fromDocument(saleDoc, commandRequest.context, commandRequest.context.getDataProvider().getExecutor());
            new Settlement(null, commandRequest.getExecutor());
            // The lookup uses the sale document's option id and record id.
            List<Settlement> settlements = Settlement.getNotRRSettlements(saleDoc.getOptionId(commandRequest.context.manager), saleDoc.id(), commandRequest.getExecutor());
            if (settlements.size() > 0) {
                settlementObject.forceMoneyPosGeneration = true;
                // The date comes from the command's own data, not from the sale document.
                settlementObject.date = commandObject.commandData.getPrimitive("date");
                // Only the first settlement in the list is passed on, even when several are
                // returned.
                new MoneyPosManager().updateMoneyOperations(saleDoc, settlementObject, settlements.get(0).id(), commandRequest.context);
            }
        }

        return null;
    }


}
