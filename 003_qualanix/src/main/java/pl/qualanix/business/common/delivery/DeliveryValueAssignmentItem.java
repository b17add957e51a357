/*
 * One delivery place with the value and quantity assigned to it, copied into a sale row by
 * DeliveryValueAssignment.
 */
package pl.qualanix.business.common.delivery;

import java.math.BigDecimal;

import pl.qualanix.business.common.options.DeliveryPlace;
import pl.qualanix.lib.dataobjects.DestinyDecimal;

class DeliveryValueAssignmentItem {

	public DeliveryPlace deliveryPlace;
	public BigDecimal value;
	public DestinyDecimal qty;
}
