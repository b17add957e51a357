/*
 * Rebuilds quantityOut for delivery places from outgoing deliveries. First it saves every delivery
 * place with quantityOut set to zero. Then it sums the qty of every delivery-out sale row per
 * delivery-place id, loads each summed place, and saves the total. The reset must come first, so
 * that places with no outgoing rows end at zero rather than keeping an older value. Progress
 * counts go to standard output.
 */
package pl.qualanix.business.common.operation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.base.operations.Operation;
import pl.qualanix.business.common.delivery.DeliveryOut;
import pl.qualanix.business.common.delivery.TableDomainDeliveryOutSale;
import pl.qualanix.business.common.options.DeliveryPlace;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class OperationFixDeliveryQuantityOut extends Operation {
    @Override
    public DestinyMap run(DestinyMap destinyMap, DestinyUserContext context) throws DestinyGlobalException {

        DeliveryPlace dplace = new DeliveryPlace(null,context.getDataProvider().getExecutor());

        List<DeliveryPlace> dplaceAll = dplace.getAll();

        int c = 0;

        System.out.println(dplaceAll.size());

        for (DeliveryPlace deliveryPlace : dplaceAll) {
            deliveryPlace.setQuantityOut(new DestinyPrimitive(0));
            deliveryPlace.save(context);
            System.out.println(c++);
        }

        DeliveryOut dout = new DeliveryOut(null, context.getDataProvider().getExecutor());

        // Keys are delivery-place ids, and each value is a mutable decimal that accumulates in
        // place.
        Map<Long,DestinyDecimal> deliveriesToUpdate = new HashMap<Long,DestinyDecimal>();

        List<DeliveryOut> deliveriesOut = dout.getAll();

        for (DeliveryOut deliveryOut : deliveriesOut) {
            TableDomainDeliveryOutSale deliveryOutSale = deliveryOut.deliveryOutSale();

            for( int i = 0; i < deliveryOutSale.size(); i++ ) {
                // wrap(i) is called before the reads, so idDeliveryPlace and qty refer to row i.
                deliveryOutSale.wrap(i);

                DestinyPrimitive idDeliveryPlace = deliveryOutSale.idDeliveryPlace();

                if( !deliveriesToUpdate.containsKey(idDeliveryPlace.asLong())) {
                    deliveriesToUpdate.put(idDeliveryPlace.asLong(), new DestinyDecimalMutable(0));
                }
                // The stored mutable decimal accumulates across rows and deliveries; for example,
                // rows of 2 and 3 for one place leave 5.
                deliveriesToUpdate.get(idDeliveryPlace.asLong()).add(deliveryOutSale.qty().asDD());


            }
        }

        for (Long deliveryId : deliveriesToUpdate.keySet()) {

            // Each place is loaded fresh by id, so the total saved here replaces the zero written
            // in the first loop.
            DeliveryPlace d = new DeliveryPlace(null,context.getDataProvider().getExecutor());

            d.get(deliveryId.longValue());

            d.setQuantityOut(deliveriesToUpdate.get(deliveryId).toPrimitive());
            d.save(context);
        }

        return null;
    }
}
