/*
 * Finds delivery places whose quantity differs from their parent delivery's quantity, skipping
 * rows where either the delivery or the place has status 2. It copies the delivery's quantity onto
 * each such place and saves it with business-save logic switched off.
 */
package pl.qualanix.business.common.operation;

import pl.qualanix.base.operations.Operation;
import pl.qualanix.business.common.options.DeliveryPlace;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;

public class OperationFixDifferentDeliveryPlaceQty extends Operation {
    @Override
    public DestinyMap run(DestinyMap data, DestinyUserContext context) throws DestinyGlobalException {

		DestinyDBExtStatement statement = new DestinyDBExtStatement( context.getDataProvider().getExecutor() );
        // Each row carries id_delivery_place and delivery_qty under the aliases read below; the
        // query takes no parameters.
        DestinyArray result = statement.executeSelectSQL( "select d.id as id,dp.id as id_delivery_place,d.quantity delivery_qty,dp.quantity from delivery d join delivery_place dp on dp.id_delivery = d.id where d.quantity <> dp.quantity and d.status <> 2 and dp.status <> 2","id" ).asArray();

        for (Object o : result) {
            DestinyMap row = (DestinyMap)o;
            DeliveryPlace deliveryPlace = new DeliveryPlace(null,context.getDataProvider().getExecutor());
            // A place is loaded for each row, so a delivery with several mismatching places has
            // every one of them updated.
            deliveryPlace.get(row.getPrimitive("id_delivery_place"));
            deliveryPlace.setQuantity(row.getPrimitive("delivery_qty"));
            deliveryPlace.setNoBusinessSave(true);
            deliveryPlace.save(context);
        }
        return null;
    }
}
