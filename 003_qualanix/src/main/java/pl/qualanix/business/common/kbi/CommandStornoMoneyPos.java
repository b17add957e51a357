/*
 * Reverses the selected money positions, acting only on rows of two document types and skipping
 * others silently. For each accepted row it deletes the position's payments and zeroes its income,
 * outcome and their PLN values. It adds a note with the earlier amount, the reason taken from the
 * chosen text dictionary entry, the old note and the performing user. It then switches the row to
 * a matching new document type, saves it and asks the viewer to refresh that row.
 */
package pl.qualanix.business.common.kbi;

import java.util.List;

import pl.qualanix.business.common.options.TextDictionary;
import pl.qualanix.business.common.settlement.Payment;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandStornoMoneyPos extends AbstractCommandHandler {
	protected HandlerResponse execute(final HandlerRequest commandRequest, final AbstractCommandObject commandObject) throws DestinyGlobalException {
		HandlerResponse response = new HandlerResponse();
		List<Long> rowIds = commandObject.asRowCommand().rowIds;
		for (Long rowId : rowIds) {
			MoneyPos moneyPos = new MoneyPos(null, commandRequest.getExecutor());
			moneyPos.get(rowId);
			TextDictionary dictionary = new TextDictionary(null, commandRequest.getExecutor());
			// The same dictionary entry is loaded for every row, before the type check, so skipped
			// rows load it too.
			dictionary.get(commandObject.commandData.getPrimitive("id_text_dictionary"));

			long idDocumentType = moneyPos.idDocumentType().asLong();

			if(idDocumentType != 8589934649L && idDocumentType != 8589934655L){
				continue;
			}

			List<Payment> payments = moneyPos.getPayments(commandRequest.context.manager);
			for (Payment payment : payments) {
				payment.delete(commandRequest.context);
			}

			// The earlier amount is read before the zeroing below. Income is used when set,
			// otherwise outcome.
			DestinyPrimitive value;
			if (moneyPos.income().hasValue()) {
				value = moneyPos.income();
			} else {
				value = moneyPos.outcome();
			}

			moneyPos.setOutcome(new DestinyPrimitive(0));
			moneyPos.setOutcomePln(new DestinyPrimitive(0));
			moneyPos.setIncome(new DestinyPrimitive(0));
			moneyPos.setIncomePln(new DestinyPrimitive(0));
			DestinyPrimitive existingNote = moneyPos.note();
			String noteValue = "STORNO " + "\n Kwota przed " + value.formatCurrency() + "\n Powód korekty: " + dictionary.name().asString() + "\n  " + existingNote.asString();
			noteValue += "\n Wykonujący " + commandRequest.context.user.getSysUser().getPrintFullName().asString();
			moneyPos.setNote(new DestinyPrimitive(noteValue));

			// Each of the two accepted types maps to its own new type, so the else branch always
			// handles the second accepted type.
			if(moneyPos.idDocumentType().asLong()==8589934649L){
				moneyPos.setIdDocumentType(new DestinyPrimitive(8589934798L));
			}else{
				moneyPos.setIdDocumentType(new DestinyPrimitive(8589934799L));
			}
			
			moneyPos.save(commandRequest.context);
			response.getViewerActions().addRefreshRow(new DestinyPrimitive(MoneyPos.ID_SYS_OPTION), moneyPos.id());
		}
		return response;
	}
}
