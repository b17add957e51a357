/*
 * After a sale document's base commit, refreshes its positions' storehouse data and may then
 * generate a complementary income storehouse document. Without a delivery_in_out option only the
 * base commit runs.
 */
package pl.qualanix.business.common.storehouse_new.options;

import java.util.List;

import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.common.storehouse.CommandGenComplementationDoc;
import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.StorehouseOption;
import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.StorehouseOptionFactory;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class SaleDocDeliveryHandler extends BaseOptionHandler {

	@Override
	protected HandlerResponse commit(HandlerRequest request) throws DestinyGlobalException {

		if (!request.context.manager.optionsListByName().containsKey("delivery_in_out")) {
			return super.commit(request);
		}

		// Positions are reread and updated only after the base commit returns, and its response is
		// passed on to document generation.
		HandlerResponse response = super.commit(request);

		SaleDoc saleDoc = new SaleDoc(request.optionData.getOptionData(), request.getExecutor());

		// A re-edit parameter updates every position; otherwise positions are updated through the
		// storehouse-change check.
		if (request.optionData.getBusinessParams().hasParameter("_sys_reedit")) {
			List<SalePos> positions = saleDoc.positions(request.context.manager);
			for (SalePos position : positions) {
				position.update(request.context);
			}
		} else {
			StorehouseOption.updateSalePositionsIfStorehouseChanged(request.context, saleDoc);
		}

		// Documents of this fixed type id skip the generation step.
		if (saleDoc.idDocumentType().asLong() != 8589934647L) {
			List<SalePos> positions = saleDoc.positions(request.context.manager);
			boolean autoWz = false;
			// The first storehouse position whose storehouse has the fixed default sale-completion
			// id turns generation on, and the loop stops there.
			for (SalePos position : positions) {
				StorehouseOption storehouseOption = StorehouseOptionFactory.getStorehouseOption(position, request.getExecutor(), request.context.manager);
				if (storehouseOption.goesToStorehouse()) {
					if (storehouseOption.getStorehousePlace().storehouse().idDefaultStoreComplSale().asLong() == 8589935601L) {
						autoWz = true;
						break;
					}
				}
			}
			if (autoWz) {
				// All positions are passed, not only the matching one, together with a fixed id
				// and the sale document's id and option id.
				CommandGenComplementationDoc.generateIncomeStorehouseDoc(
						request.context,
						response,
						saleDoc,
						positions,
						new DestinyPrimitive(Long.valueOf(8589935315L)),
						saleDoc.id(),
						saleDoc.getOptionId(request.context.manager)
				);
			}
		}
		return response;
	}
}
