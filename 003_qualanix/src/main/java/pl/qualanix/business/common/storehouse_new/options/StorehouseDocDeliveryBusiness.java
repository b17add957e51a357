/*
 * Refreshes a storehouse document's positions after the document is updated. Only runLast acts,
 * and only in the AFTER_UPDATE state. When the request carries the _sys_reedit business parameter,
 * each position is updated in turn. Otherwise StorehouseOption decides from the document whether
 * its positions need updating because the storehouse changed.
 */
package pl.qualanix.business.common.storehouse_new.options;

import java.util.List;

import pl.qualanix.business.common.documents.StorehouseDoc;
import pl.qualanix.business.common.documents.StorehousePos;
import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.StorehouseOption;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;

public class StorehouseDocDeliveryBusiness extends DestinyBusinessObject {

	@Override
	protected void runAlways(HandlerRequest request)
			throws DestinyGlobalException {
		
	}

	@Override
	protected void runFirst(HandlerRequest request)
			throws DestinyGlobalException {
		
	}

	@Override
	protected void runLast(HandlerRequest request)
			throws DestinyGlobalException {
		StorehouseDoc doc;
		// Every state other than AFTER_UPDATE passes through with no action.
		switch (request.processingState) {
		case AFTER_UPDATE:
			// Only the presence of the parameter is checked, not its value; a document with no
			// positions gets no updates.
			if (request.optionData.getBusinessParams().hasParameter("_sys_reedit")) {
				doc = new StorehouseDoc(request.optionData.getOptionData(), request.getExecutor());
				List <StorehousePos> positions = doc.positions(request.context.manager);
				for (StorehousePos pos : positions) {
					pos.update(request.context);
				}
			} else {
				doc = new StorehouseDoc(request.optionData.getOptionData(), request.getExecutor());
				StorehouseOption.updateStorehousePositionsIfStorehouseChanged(request.context, doc);
			}
			break;
		}
		
	}
	
	private boolean updateCustom(HandlerRequest request) throws DestinyGlobalException {
		if (request.context.manager
				.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong() == 1011515) {
			StorehouseDoc doc = new StorehouseDoc(request.optionData
					.getOptionData(), request.getExecutor());
			StorehouseDoc docOld = new StorehouseDoc(request.optionData
					.oldCloneEx(request.getExecutor()), request.getExecutor());
			if ((doc.idDocumentType().asLong() == 8589934730L
					|| doc.idDocumentType().asLong() == 8589934636L)) {
				if (doc.idStorehouse().asLong() == docOld.idStorehouse()
						.asLong()
						&& doc.idStorehousePlace().asLong() == docOld
								.idStorehousePlace().asLong()
						&& doc.idStorehouseFrom().asLong() == docOld
								.idStorehouseFrom().asLong()
						&& doc.idStorehouseTo().asLong() == docOld
								.idStorehouseTo().asLong()
						&& doc.docDate().asDateTime().equals(
								docOld.docDate().asDateTime())) {
					return false;
				} else
					return true;
			} else
				return true;
		} else
			return true;
	}

}
