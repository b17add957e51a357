/*
 * Detaches the selected delivery places from every outgoing delivery. Each DeliveryOut is scanned,
 * and its sale rows whose delivery place is among the selected ids are deleted. Only the
 * DeliveryOuts that lost a row have their value recomputed and are saved. Afterwards each selected
 * delivery place has its out quantity set to zero. No response object is produced.
 */
package pl.qualanix.business.common.storehouse;

import java.util.List;

import pl.qualanix.business.common.delivery.DeliveryOut;
import pl.qualanix.business.common.delivery.TableDomainDeliveryOutSale;
import pl.qualanix.business.common.options.DeliveryPlace;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandDeleteConnectedOutcomesToDelivery extends
		AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest,
			AbstractCommandObject commandObject) throws DestinyGlobalException {
		List<Long> deliveryPlaceIds = commandObject.asRowCommand().rowIds;
		final DeliveryOut d = new DeliveryOut(null, commandRequest.context
				.getDataProvider().getExecutor());
		// Every DeliveryOut is loaded, not only those tied to the selected places. The cost
		// therefore grows with the total number of outgoing deliveries times the number of
		// selected ids.
		final List<DeliveryOut> deliveryOuts = d.getAll();
		for (DeliveryOut deliveryOut : deliveryOuts) {
			// This flag limits saving to deliveries that actually lost a row, so unchanged
			// deliveries are not written.
			boolean changed = false;
			for (Long deliveryPlaceId : deliveryPlaceIds) {
				final TableDomainDeliveryOutSale deliveryOutSale = deliveryOut
						.deliveryOutSale();
				for (int i = 0; i < deliveryOutSale.size(); i++) {
					deliveryOutSale.wrap(i);
					if (deliveryOutSale.idDeliveryPlace().asLong() == deliveryPlaceId.longValue()) {
						deliveryOutSale.deleteRow();
						changed = true;
					}
				}
			}
			if (changed) {
				// recompute the total from the remaining rows
				DestinyDecimal value = new DestinyDecimal(0);
				final TableDomainDeliveryOutSale deliveryOutSale = deliveryOut
						.deliveryOutSale();
				for (int i = 0; i < deliveryOutSale.size(); i++) {
					deliveryOutSale.wrap(i);
					value = value.add(deliveryOutSale.value().asDD());
				}
				// The stored value is the sum of the remaining rows' values. For example, rows
				// worth 10 and 5 left after the deletion give a value of 15.
				deliveryOut.setValue(value.toPrimitive());
				deliveryOut.save(commandRequest.context);
			}
		}

		for (Long deliveryPlaceId : deliveryPlaceIds) {
			DeliveryPlace deliveryPlace = new DeliveryPlace(null,
					commandRequest.context.getDataProvider().getExecutor());
			deliveryPlace.get(deliveryPlaceId.longValue());
			// The quantity is reset to zero outright rather than reduced by the removed rows'
			// quantities.
			deliveryPlace.setQuantityOut(new DestinyPrimitive(Integer.valueOf(0)));
			deliveryPlace.save(commandRequest.context);
		}

		return null;
	}

}
