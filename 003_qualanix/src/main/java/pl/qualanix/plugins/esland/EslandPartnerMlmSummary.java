/*
 * Builds a monthly MLM summary for partners. beforeSelect takes the month's paid sale positions,
 * groups them per customer summing bonus_value1 and net_value, and attaches each group's partner.
 * TreeSummaryUtils then rolls self and group points up the partner tree, and CountMLMCommision
 * applies the income level table from SysConfig. countDevelopBonus adds company-sale counts and
 * quotas from rejestr_spolek and poziomy_sprzedazy. Only customers flagged as partner are emitted,
 * numbered from 1. The poziomySpolek field caches the sales level table for the life of the
 * handler instance.
 */
package pl.qualanix.plugins.esland;

import java.util.ArrayList;

import pl.qualanix.business.common.live.LivePaidSalePos;
import pl.qualanix.business.common.mlm.CountMLMCommision;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.tree.TreeSummaryUtils;

public class EslandPartnerMlmSummary extends BaseOptionHandler{

	@Override
	public Boolean beforeSelect(HandlerResponse response)
			throws DestinyGlobalException {
		

		
		    DestinyUserContext context = response.request.context;
		  
		   WorkContext workContext = response.request.getWorkContext();
		   
		   // A missing month_year condition falls back to EslandLib.DEFAULT_YEAR_MONTH. Otherwise
		   // the condition's value field is used as an int year-month.
		   DestinyMap monthYearCond = workContext.findConditionField("month_year");
		
		  
		   
		   DestinyPrimitive monthYear;
		   if (monthYearCond == null)
               monthYear = new DestinyPrimitive(EslandLib.DEFAULT_YEAR_MONTH);
		   else
			   monthYear = monthYearCond.getPrimitive("value");
		   
		   LivePaidSalePos live = new LivePaidSalePos();
		   
		   DestinyMap rows = live.getSalePosPaid(context, new DestinyPrimitive(DateTimeUtils2.getMonthStartDate(monthYear.asInt())), 
				                                                  new DestinyPrimitive(DateTimeUtils2.getMonthEndDate(monthYear.asInt())));
		   
		   ArrayList<String> field = new ArrayList<String>();
		   field.add("id_customer");
		   
		   ArrayList<String> sumField = new ArrayList<String>();
		   sumField.add("bonus_value1");
		   sumField.add("net_value");
		   
		   // After grouping there is one row per id_customer, holding the summed bonus_value1 and
		   // net_value.
		   rows = rows.getGroupBy(field, sumField);
		   
		   
		  
		   
		   // Loaded once and used twice: to resolve partners here, and to read the partner flag
		   // when building the output.
		   Customer cust = new Customer(null, context.getDataProvider().getExecutor());
		   DestinyMap customer = cust.getAllAsMap();
		   		   
		   DestinyMap rowCust;
		   DestinyMap row;
		   DestinyPrimitive id_cust;
		   
		   // The same rule as EslandLib.getPersonalPartnerForCustomer, inlined: the personal
		   // partner, else the customer's own id, else 0.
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
		   
		   // The rows returned here carry self_bonus1 and group_bonus_value1, which the output
		   // loop reads. id_customer and id_partner are the fields passed to link rows into the
		   // tree.
		   DestinyMap treeMap = TreeSummaryUtils.countTreeGroup(customer, "id_customer", rows, "bonus_value1", "self_bonus1", "group_bonus_value1", "id_customer", "id_partner");
		   
		   SysConfig config = new SysConfig(null, response.request.context.getDataProvider().getExecutor());
		   
		   // The income level table is the SysConfig entry whose id is shared with
		   // EslandPartnerSettlementHandler. Its value is read as an array and applied with the
		   // percent method.
		   config.getById(new DestinyPrimitive(EslandPartnerSettlementHandler.INCOME_LEVEL_ID_CONFIG_PARAM));
		   DestinyArray incomeLevel = config.valueAsArray();
		   
		   treeMap = (new CountMLMCommision()).Count(incomeLevel, treeMap, CountMLMCommision.MLMMethod.percent);
		   
		   // Runs on the map that Count returned, so the company fields it writes land on the same
		   // rows the output loop reads.
		   countDevelopBonus(treeMap, monthYear, response.request.context);
		   
		   
		   DestinyMap result = new DestinyMap();
		   
		   int id=1;
		   // Only customers whose partner flag is true are emitted. Keys come from a running
		   // counter, so they are 1, 2, 3 in tree order whatever the customer ids are.
		   for (int i=0; i<treeMap.size(); i++){
			   row = treeMap.getValue(i).asMapObject();
		 
			  rowCust = customer.getMapParam(row.getPrimitive("id_customer").asString());
			  
			
			  
			       if (rowCust.getParam("partner").asPrimitive().asBoolean()) {
			    	   
			    	   DestinyMap destinyMapRow = new DestinyMap();
			    	   destinyMapRow.setParam("month_year", monthYear);
			    	   destinyMapRow.setParam("id_customer", row.getPrimitive("id_customer"));
			    	   destinyMapRow.setParam("id_parent", row.getPrimitive("id_partner"));
			    	   destinyMapRow.setParam("self_points", row.getPrimitive("self_bonus1"));
			    	   destinyMapRow.setParam("subgroup_points", row.getPrimitive("group_bonus_value1"));
			    	   // Decimal sum of own and subgroup points; for example, 40 self and 160
			    	   // group give 200.
			    	   destinyMapRow.setParam("total_points", row.getPrimitive("self_bonus1").asDD().add(row.getPrimitive("group_bonus_value1").asDD()).toPrimitive());
			    	   destinyMapRow.setParam("self_bonus", row.getPrimitive("self_commission"));
			    	   destinyMapRow.setParam("total_bonus", row.getPrimitive("total_bonus"));
			    	   destinyMapRow.setParam("total_full_group_bonus", row.getPrimitive("total_full_group_bonus"));
			    	   destinyMapRow.setParam("subgroup_bonus", row.getPrimitive("subgroup_bonus"));
			    	   destinyMapRow.setParam("level", row.getPrimitive("level"));
			    	   destinyMapRow.setParam("comp_sold_count", row.getPrimitive("comp_sold_count"));
					   destinyMapRow.setParam("month_comp_sold_count", row.getPrimitive("month_comp_sold_count"));
					   destinyMapRow.setParam("comp_quota", row.getPrimitive("comp_quota"));
					   // all_bonus adds the company-sale quota to the MLM total_bonus.
					   destinyMapRow.setParam("all_bonus", row.getPrimitive("comp_quota").asDD().add(row.getPrimitive("total_bonus").asDD()).toPrimitive());
					   destinyMapRow.setParam("partner_profit_from_group", row.getPrimitive("partner_profit_from_group"));
					   destinyMapRow.setParam("bonus_from_group", row.getPrimitive("bonus_from_group"));
			    	   
			    	   
			    	   result.setParam(String.valueOf(id++), destinyMapRow);
			    	   
			       }
			     
		   }
			
		 
		   response.setData(result);
		   return false;		
		   
		   
	}
	
	
	/**
	 * Adds company-sale fields to the tree rows. It reads two counts per id_customer_sale from
	 * rejestr_spolek, both skipping status 2: allCompany counts rows dated before the month end,
	 * and monthCompany counts rows dated inside the month. Each customer with sales this month
	 * gets a running total, the month's count and the summed quota for the company numbers sold
	 * this month. A customer missing from the tree gets a new row holding only id_customer and
	 * these fields.
	 */
	private void countDevelopBonus(DestinyMap treeMap, DestinyPrimitive monthYear, DestinyUserContext context) throws DestinyGlobalException{
    
		 String sql = "select p.id_customer_sale, count(*) as count from rejestr_spolek p ";
		
		 // Dates are embedded as SQL literals via asSQLString with SQLDataType.DATE.
		 sql +=  " where p.date < "+ new DestinyPrimitive(DateTimeUtils2.getMonthEndDate(monthYear.asInt())).asSQLString(SQLDataType.DATE)+" and p.status<>2 ";
		
		 sql += " group by p.id_customer_sale ";
		 
		 
		 DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		 DestinyDBStatementResult result = new DestinyDBStatementResult(statement.executeSelectSQL(sql, "id_customer_sale"));
		 DestinyArray allCompany = result.getRows();
		 
		     
		 sql = "select p.id_customer_sale, count(*) as count  from rejestr_spolek p ";
		 
		 sql +=  " where p.date >=  " +new DestinyPrimitive(DateTimeUtils2.getMonthStartDate(monthYear.asInt())).asSQLString(SQLDataType.DATE)+ " and  p.date < "+ new DestinyPrimitive(DateTimeUtils2.getMonthEndDate(monthYear.asInt())).asSQLString(SQLDataType.DATE)+" and p.status<>2 ";
		
		 sql += " group by p.id_customer_sale ";
		 
		 statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		 result = new DestinyDBStatementResult(statement.executeSelectSQL(sql, "id_customer_sale"));
		 
		 DestinyArray monthCompany = result.getRows();
		 
		 DestinyMap row;
		 DestinyMap treeRow;
		 DestinyMap rowCountBefore;
		 int iloscPrzed;
		 int iloscRazem;
		 
		 for (int i = 0; i<monthCompany.size(); i++){
			 row = monthCompany.getMap(i);
			 
			 treeRow = getCustomerRow(treeMap, row.getPrimitive("id_customer_sale"));
			 
			 // A seller with no paid sales in the month has no tree row yet, so one is created
			 // keyed by the id's string form.
			 if (treeRow==null) {
				 treeRow = new DestinyMap();
				 treeRow.setParam("id_customer",  row.getPrimitive("id_customer_sale"));
				 
				 treeMap.setParam(row.getPrimitive("id_customer_sale").toString(), treeRow);
				
			 }
			 
			 
			 // Example: all-time count 5 and month count 2 give iloscPrzed 3 and iloscRazem 5, so
			 // the quota covers companies 4 and 5. A seller absent from allCompany starts from 0.
			 rowCountBefore = getCustomerSaleRow(allCompany, row.getPrimitive("id_customer_sale"));
			 if (rowCountBefore==null)
				 iloscPrzed = 0;
			 else
				 iloscPrzed = rowCountBefore.getPrimitive("count").asInt() - row.getPrimitive("count").asInt();
			 
			 iloscRazem = iloscPrzed + row.getPrimitive("count").asInt();
			 
			 treeRow.setParam("comp_sold_count", new DestinyPrimitive(iloscRazem));
			 treeRow.setParam("month_comp_sold_count", row.getPrimitive("count"));
			 
			 treeRow.setParam("comp_quota", getQuotaCompSold(iloscRazem, row.getPrimitive("count").asInt(), context));
			 
			 
		 }
		 
		
		 // Sets comp_sold_count to the all-time count for every tree customer found in allCompany.
		 // This also reaches customers who sold earlier but not this month. For those with month
		 // sales it equals the iloscRazem already set.
		 for (int i=0; i<allCompany.size(); i++){
			 row = allCompany.getMap(i);
			 treeRow = getCustomerRow(treeMap, row.getPrimitive("id_customer_sale"));
			 if (treeRow!=null)
				 treeRow.setParam("comp_sold_count", row.getPrimitive("count"));
			 
		 }
	}
	
	 /**
	  * Rows of poziomy_sprzedazy, loaded on the first getQuotaCompSold call and reused on every
	  * later call on this instance.
	  */
	 DestinyMap poziomySpolek = null;
	 // Quota of the first sales level whose quantity covers the given company number
	 private DestinyPrimitive getQuotaForCompanyNo(int companyNo){
		
		 // The last row is the fallback when no row's quantity reaches companyNo.
		 DestinyMap row = poziomySpolek.getValue(poziomySpolek.size()-1).asMapObject();
		 
		 // The query orders levels by quantity, and the loop takes the first row, in map order,
		 // whose quantity reaches companyNo. With quantities 3, 10 and 20 and companyNo 5, the row
		 // with 10 is chosen; companyNo 25 keeps the last row.
		 for (int i=0; i<poziomySpolek.size(); i++){
			 DestinyMap tempRow = poziomySpolek.getValue(i).asMapObject();
			 if (tempRow.getPrimitive("quantity").asInt()>=companyNo) {
				 row = tempRow;
				 break;
			 }
		 }
		 
		 return row.getPrimitive("value");

	 }
	
	 // Sums the quotas of the companies sold this month (numbers after the earlier count up to the total)
	 private DestinyPrimitive getQuotaCompSold(int iloscRazem, int iloscMies, DestinyUserContext context) throws DestinyGlobalException{
		 // Loaded lazily, so getQuotaForCompanyNo is only reached after this query has filled the
		 // field.
		 if (poziomySpolek==null) {
			 DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
			 String sql = "select r.id as id, r.data, r.checksum from poziomy_sprzedazy r where r.status <> 2 "
			 		+ "order by r.quantity";
			 
			 poziomySpolek = statement.executeSelectSQL(sql, "id");
		 }
		 
		 // With iloscRazem 5 and iloscMies 2, the loop sums the quotas of companies 4 and 5. A
		 // month count of 0 leaves the loop empty and returns zero.
		 int iloscPrzed = iloscRazem - iloscMies;
		 
		 DestinyDecimal value = DestinyDecimal.ZERO;
		 
		 for (int i = iloscPrzed+1; i<=iloscRazem; i++){
			  value = value.add(getQuotaForCompanyNo(i).asDD());
		 }
		 
		return new DestinyPrimitive(value);
		 
		 		 
	 }
	
	
	 /**
	  * Linear scan over the tree rows by id_customer. Returns null when no row matches, which
	  * countDevelopBonus treats as a customer to add.
	  */
	 private DestinyMap getCustomerRow(DestinyMap treeMap, DestinyPrimitive id_customer){
		 for (int i=0; i<treeMap.size(); i++){
			 DestinyMap row = treeMap.getValue(i).asMapObject();
			 
			 if (row.getPrimitive("id_customer").equals(id_customer))
				 return row;
		 }
		 
		 return null;
	 }
	 
	 /**
	  * Linear scan by id_customer_sale over the all-time counts. Returns null when the seller has
	  * no rows, which makes the earlier count 0.
	  */
	 private DestinyMap getCustomerSaleRow(DestinyArray rows,   DestinyPrimitive id_customer){
		 for (int i=0; i<rows.size(); i++){
			 DestinyMap row = rows.getValue(i).asMapObject();
			 
			 if (row.getPrimitive("id_customer_sale").equals(id_customer))
				 return row;
		 }
		 
		 return null;
	 }
}
