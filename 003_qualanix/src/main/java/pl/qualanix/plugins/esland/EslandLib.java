/*
 * Loads every customer once, at construction, into a map keyed by customer id. It then answers
 * per-customer partner lookups from that map without further queries, so one instance can serve
 * many rows.
 */
package pl.qualanix.plugins.esland;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class EslandLib {

	
	private DestinyMap customer;
	
	/**
	 * getAllAsMap is read through the context's data executor, and getPersonalPartnerForCustomer
	 * indexes the map it returns.
	 */
	public EslandLib(DestinyUserContext context) throws DestinyGlobalException{
		Customer cust = new Customer(null, context.getDataProvider().getExecutor());
		
		customer = cust.getAllAsMap();
		
	}
	
	
   public static  int DEFAULT_YEAR_MONTH = 201605;
   
	// Personal partner of the customer, else the customer's own id, else 0
	public DestinyPrimitive getPersonalPartnerForCustomer(DestinyPrimitive id_customer){
		
		// The key is the id's string form, so both Integer and Long ids reach the same entry. For
		// a customer whose id_customer-personal is 7, the result is 7.
		DestinyMap rowCust = customer.getMapParam(id_customer.asString());
		 
		   if (rowCust.getPrimitive("id_customer-personal").hasValue())
			   return rowCust.getPrimitive("id_customer-personal");
		   
		   if (rowCust.getPrimitive("id_customer").hasValue())
			   return rowCust.getPrimitive("id_customer");
		   
		   return new DestinyPrimitive(0);
		
	}
}
