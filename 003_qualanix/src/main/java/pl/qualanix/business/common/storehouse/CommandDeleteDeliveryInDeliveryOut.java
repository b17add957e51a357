/*
 * Empties each selected outgoing delivery. First, every sale row's quantity is subtracted back
 * from its delivery place's out quantity, and each place is saved separately. Then the delivery's
 * value is set to zero, its sale rows are replaced with an empty table, and the delivery is saved.
 * No response object is produced.
 */
package pl.qualanix.business.common.storehouse;

import java.util.List;

import pl.qualanix.business.common.delivery.DeliveryOut;
import pl.qualanix.business.common.delivery.TableDomainDeliveryOutSale;
import pl.qualanix.business.common.options.DeliveryPlace;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandDeleteDeliveryInDeliveryOut extends
		AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest,
			AbstractCommandObject commandObject) throws DestinyGlobalException {
		List<Long> rowIds = commandObject.asRowCommand().rowIds;
		final DeliveryOut deliveryOut = new DeliveryOut(null,
				commandRequest.getExecutor());
		for (Long rowId : rowIds) {
			// One DeliveryOut object is reused, and get reloads it for each selected row id before
			// its rows are read.
			deliveryOut.get(rowId.longValue());
			final TableDomainDeliveryOutSale deliveryOutSale = deliveryOut
					.deliveryOutSale();
			// give the delivered quantities back to their delivery places
			for (int i = 0; i < deliveryOutSale.size(); i++) {
				deliveryOutSale.wrap(i);
				DestinyPrimitive idDeliveryPlace = deliveryOutSale
						.idDeliveryPlace();
				DeliveryPlace deliveryPlace = new DeliveryPlace(null,
						commandRequest.getExecutor());
				deliveryPlace.get(idDeliveryPlace);
				// The new out quantity is the old one minus this row's quantity. For example, 12
				// minus a row quantity of 5 gives 7.
				deliveryPlace.setQuantityOut(deliveryPlace.quantityOut().asDD()
						.subtract(deliveryOutSale.qty().asDD()).toPrimitive());
				deliveryPlace.save(commandRequest.context);
			}
			// The rows are cleared only after the loop above, because that loop needs each row's
			// place id and quantity.
			deliveryOut.setValue(new DestinyPrimitive(Integer.valueOf(0)));
			deliveryOut.setDeliveryOutSale(new TableDomainDeliveryOutSale(
					new DestinyArray()));
			deliveryOut.save(commandRequest.context);
		}
		return null;
	}
}
