/*
 * Pairs a delivery place with the quantity taken from it; the generator trims quantity in place.
 */
package pl.qualanix.business.common.delivery;

import pl.qualanix.business.common.options.DeliveryPlace;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class DeliveryOutcomeAssignment {

    public DeliveryPlace deliveryPlace;
    public DestinyPrimitive quantity;
}
