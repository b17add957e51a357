/*
 * Row command that closes every selected money document. For each row id it loads the MoneyDoc,
 * sets its closed flag to true and saves it through the request context. It returns no response.
 */
package pl.qualanix.business.common.kbi;

import java.util.List;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandCloseMoneyDoc extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        List<Long> documents = commandObject.asRowCommand().rowIds;
        for (Long idDocument : documents) {

            // Each id gets a fresh object, created without data and then filled by get.
            MoneyDoc moneyDoc = new MoneyDoc(null, commandRequest.getExecutor());
            moneyDoc.get(idDocument);
            moneyDoc.setIsClosed(new DestinyPrimitive(true));
            moneyDoc.save(commandRequest.context);

        }
        return null;
    }
}
