/*
 * Collects per-delivery-place value items and turns them into a delivery-out sale table:
 * getDeliveryOutSale appends one row per item, in list order, carrying its quantity, value and
 * place id.
 */
package pl.qualanix.business.common.delivery;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;

class DeliveryValueAssignment {
	
	public BigDecimal value;
	
	public List<DeliveryValueAssignmentItem> deliveryValueAssignments = new ArrayList<>();
	
	public TableDomainDeliveryOutSale getDeliveryOutSale() {
		TableDomainDeliveryOutSale domainDeliveryOutSale = new TableDomainDeliveryOutSale(null);
		
		for (DeliveryValueAssignmentItem deliveryValueAssignment : deliveryValueAssignments) {
			// newRow comes first so that the three setters write into the row just added.
			domainDeliveryOutSale.newRow();
			domainDeliveryOutSale.setQty(deliveryValueAssignment.qty.toPrimitive());
			domainDeliveryOutSale.setValue(new DestinyPrimitive(deliveryValueAssignment.value));
			domainDeliveryOutSale.setIdDeliveryPlace(deliveryValueAssignment.deliveryPlace.id());
		}
		
		return domainDeliveryOutSale;
	}
}
