/*
 * Applies one discount value from the command's edit form to every selected sale or purchase
 * position. For each selected id the position is loaded, the discount parameter is set, and the
 * position is recalculated with "discount" as the changed field and saved. Its document is then
 * recalculated and saved, and both rows are queued for refresh in the viewer.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.business.common.options.AbstractDoc;
import pl.qualanix.business.common.options.AbstractPos;
import pl.qualanix.business.common.options.PurchasePos;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContextOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Ustawia rabat z formularza polecenia na zaznaczonych pozycjach sprzedazy lub zakupu, przelicza
 * ceny i wartosci pozycji, a potem sumy ich dokumentu.
 */
public class CommandSetPosDiscount extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		DestinyUserContext context = commandRequest.context;
		DestinyExecutor executor = commandRequest.getExecutor();
		WorkContextOption positions = commandRequest.getWorkContext().getActOption();
		DestinyPrimitive discount = commandRequest.getWorkContext().getCommandEditParam().getEditedData().getPrimitive("discount");
		// Only the option named purchase_pos selects purchase positions; any other option is
		// handled as sale positions.
		boolean purchase = "purchase_pos".equals(positions.optionName().asString());
		HandlerResponse response = new HandlerResponse();

		// The document is recalculated and saved once per selected position, so several positions
		// from one document lead to as many document saves.
		for (Object id : positions.getSelectedRowIds()) {
			AbstractPos position = purchase ? new PurchasePos(null, executor) : new SalePos(null, executor);
			position.get((DestinyPrimitive) id);
			AbstractDoc document = purchase ? ((PurchasePos) position).document() : ((SalePos) position).document();

			position.getValues().setParam("discount", discount);
			// The position is recalculated before it is saved, so the stored price and value
			// already reflect the new discount when the document totals are computed.
			position.runPositionCountEdit(context, "discount", document);
			position.save(context);

			// sumy dokumentu licza sie z zapisanych pozycji
			document.runDocumentCountEdit(context, "");
			document.save(context);

			response.getViewerActions().addRefreshRow(position.getOptionId(context.manager), position.id());
			response.getViewerActions().addRefreshRow(document.getOptionId(context.manager), document.id());
		}
		return response;
	}

}
