/*
 * Row-by-row view of a delivery-out sale array whose rows carry a delivery place id, a quantity
 * and a value. wrap(i) selects a row, the accessors read or write the selected row, and newRow
 * adds a row for the setters to fill. getDifference compares the stored and the new rows by
 * delivery place and returns a table of quantity changes, which DeliveryOutBusiness applies on
 * update.
 */
package pl.qualanix.business.common.delivery;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;

public class TableDomainDeliveryOutSale extends DestinyTableDomain {
		
	public TableDomainDeliveryOutSale(DestinyArray array) {
		super(array);
	}
		
	public DestinyPrimitive idDeliveryPlace() {
		return values.getPrimitive("id_delivery_place") ;
	}
	
	public void setIdDeliveryPlace(DestinyPrimitive value) {
		 values.setParam("id_delivery_place", value) ;
	}
	
	public DestinyPrimitive qty() {
		return values.getPrimitive("qty") ;
	}
	
	public void setQty(DestinyPrimitive value) {
		 values.setParam("qty", value) ;
	}
			
	public DestinyPrimitive value() {
		return values.getPrimitive("value") ;
	}
	
	public void setValue(DestinyPrimitive value) {
		 values.setParam("value", value) ;
	}
	
	/**
	 * Method gets difference from new and old version of TableDomainDeliveryOutSale
	 * @param oldOutSale
	 * @param newOutSale
	 * @return difference
	 */
	public static TableDomainDeliveryOutSale getDifference(TableDomainDeliveryOutSale oldOutSale, TableDomainDeliveryOutSale newOutSale) {
		
        TableDomainDeliveryOutSale returnOut = new TableDomainDeliveryOutSale(null);
	    Boolean found = false;
        
		for(int i = 0; i < oldOutSale.size(); i++) {
			
			oldOutSale.wrap(i);  
			found = false;
			
			for(int j = 0; j < newOutSale.size(); j++) {
				 newOutSale.wrap(j);  
				 
				 // if exists - update difference of current quantity
				 if( newOutSale.idDeliveryPlace().asLong() == oldOutSale.idDeliveryPlace().asLong() && newOutSale.qty().asDD().isDifferent(oldOutSale.qty().asDD())) {
					 returnOut.newRow();
					 returnOut.setIdDeliveryPlace(oldOutSale.idDeliveryPlace());
				     // The change is new minus old; for example, old 5 and new 8 give +3.
				     returnOut.setQty(newOutSale.qty().asDD().subtract(oldOutSale.qty().asDD()).toPrimitive());
					 // Removes the matched row from newOutSale itself, which changes the argument;
					 // the final loop then sees only rows that were not matched.
					 newOutSale.deleteRow();
					 found = true;
					 break;
				 }
			}
			
			// substract quantity if not found anymore
			if(!found) {
			     returnOut.newRow();
			     returnOut.setIdDeliveryPlace(oldOutSale.idDeliveryPlace());
				 returnOut.setQty(oldOutSale.qty().asDD().negate().toPrimitive());
			}
		}
		
		// iterate over items that was not in old out sale
		for(int j = 0; j < newOutSale.size(); j++) {
			     newOutSale.wrap(j);
			     returnOut.newRow();
			     returnOut.setIdDeliveryPlace(newOutSale.idDeliveryPlace());
				 // Rows found only in the new version enter with their full quantity, and no delta
				 // row carries a value.
				 returnOut.setQty(newOutSale.qty());
		}		
		
		return returnOut;
	}
}
