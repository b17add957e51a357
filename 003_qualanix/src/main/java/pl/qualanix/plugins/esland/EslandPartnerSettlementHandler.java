/*
 * Lists one month's paid sales per customer, together with the partner each customer is settled
 * under. Paid positions come from LivePaidSalePos for the month given by the month_year condition,
 * or EslandLib.DEFAULT_YEAR_MONTH when that condition is absent. They are grouped by id_customer,
 * summing bonus_value1 and net_value. Each group then gets an id_partner from the full customer
 * map. Finally the groups are copied into output rows numbered from 1, with net_value exposed as
 * income.
 */
package pl.qualanix.plugins.esland;

import java.util.ArrayList;

import pl.qualanix.business.common.live.LivePaidSalePos;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

public class EslandPartnerSettlementHandler extends BaseOptionHandler{

	

	/**
	 * The SysConfig id of the income level table. EslandPartnerMlmSummary also reads it, which is
	 * why it is public static.
	 */
	public  static  long INCOME_LEVEL_ID_CONFIG_PARAM = 8589934645L;
	
	@Override
	public Boolean beforeSelect(HandlerResponse response)
			throws DestinyGlobalException {
		   DestinyUserContext context = response.request.context;
		  
		   WorkContext workContext = response.request.getWorkContext();
		   
		   DestinyMap monthYear = workContext.findConditionField("month_year");
		
		   
		   DestinyPrimitive value;
		   if (monthYear == null)
               value = new DestinyPrimitive(EslandLib.DEFAULT_YEAR_MONTH);
		   else
			   value = monthYear.getPrimitive("value");
		   
		   LivePaidSalePos live = new LivePaidSalePos();
		   
		   DestinyMap rows = live.getSalePosPaid(context, new DestinyPrimitive(DateTimeUtils2.getMonthStartDate(value.asInt())), 
				                                          new DestinyPrimitive(DateTimeUtils2.getMonthEndDate(value.asInt())));
		   
		   ArrayList<String> field = new ArrayList<String>();
		   field.add("id_customer");
		   
		   ArrayList<String> sumField = new ArrayList<String>();
		   sumField.add("bonus_value1");
		   sumField.add("net_value");
		   
		   // Replaces the position rows with one row per customer, carrying the summed
		   // bonus_value1 and net_value.
		   rows = rows.getGroupBy(field, sumField);
		   
		   
		  
		   
		   Customer cust = new Customer(null, context.getDataProvider().getExecutor());
		   DestinyMap customer = cust.getAllAsMap();
		
		   
		   
		   
		   DestinyMap rowCust;
		   DestinyMap row;
		   DestinyPrimitive id_cust;
		   
		   // Sets id_partner on each grouped row: the personal partner, else the customer's own
		   // id, else 0, as in EslandLib.getPersonalPartnerForCustomer.
		   for (int i=0; i<rows.size(); i++){
			   row = rows.getValue(i).asMapObject();
		 
			  rowCust = customer.getMapParam(row.getPrimitive("id_customer").asString());
			  
			    
			   if (rowCust.getPrimitive("id_customer-personal").hasValue())
				   id_cust = rowCust.getPrimitive("id_customer-personal");
			   else  if (rowCust.getPrimitive("id_customer").hasValue())
				   id_cust = rowCust.getPrimitive("id_customer");
			   else  id_cust = new DestinyPrimitive(0);
			   
			   
			   row.setParam("id_partner", id_cust);
		   }
		   
		   
		   
		   DestinyMap result = new DestinyMap();
		   
		   int id=1;
		   // Each output row repeats the requested month. Keys come from a running counter rather
		   // than customer ids.
		   for (int i=0; i<rows.size(); i++){
			   row = rows.getValue(i).asMapObject();
		 
			  DestinyMap destinyMapRow = new DestinyMap();
	    	   destinyMapRow.setParam("month_year", value);
	    	   destinyMapRow.setParam("id_customer", row.getPrimitive("id_customer"));
	    	   destinyMapRow.setParam("id_partner", row.getPrimitive("id_partner"));
	    	   destinyMapRow.setParam("income", row.getPrimitive("net_value"));
	    	   destinyMapRow.setParam("bonus_value1", row.getPrimitive("bonus_value1"));
	    	   destinyMapRow.setParam("self_bonus1", row.getPrimitive("self_bonus1"));
	    	   result.setParam(String.valueOf(id++), destinyMapRow);
		   }
		   
		   
		   response.setData(result);
		   
		   return false;
		   
		   
	}
	
	
	
}
