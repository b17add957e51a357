/*
 * Fills a live report of incoming and outgoing goods movements within a date range. beforeSelect
 * reads the date, good item and storehouse place filters from the request's filter_data, then
 * queries incoming deliveries and outgoing deliveries in turn. It passes each row to addData,
 * negating quantity and value for outgoing rows so that incomes show positive and outcomes
 * negative. addData looks up the source position row and its document header to add the document
 * number, customer, document type, good name and position value. It stores each result in the
 * response data under the running counter id.
 */
package pl.qualanix.business.common.storehouse;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.reports.ReportUtils;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;

public class LiveGoodIncomeOutcome extends BaseLiveOptionHandler {
    
/**
 * Key for each row put into response.data; it is incremented per row, so keys 0, 1, 2 stay unique
 * within one instance.
 */
private long id = 0;
     	
    /**
     * Incoming deliveries count only with delivery status 1 and a delivery place status other than
     * 2.
     */
    private static final String SQL_IN =  "select d.id, d.data, d.checksum "
        + "from delivery_place dp "
        + "join delivery d on d.id = dp.id_delivery "
        + "where (d.date_in between :START_DATE and :END_DATE) "
        + "and d.status =1 and dp.status <>2   ";
    
    /**
     * Outgoing deliveries count with any status other than 2; the date placeholders are the same
     * as in SQL_IN.
     */
    private static final String SQL_OUT = "select d.id, d.data, d.checksum "
        + "from delivery_out d "
        + "where (d.date between :START_DATE and :END_DATE) "
        + "and d.status <> 2 ";
    
	@Override
	public Boolean beforeSelect(HandlerResponse press) throws DestinyGlobalException {
        DestinyMap date;
		// Both queries take start_date and end_date from this map.
		date = ReportUtils.findMap(press.request.context.message.getOrder().getData_UserData().getParam("filter_data"), "date");
		DestinyPrimitive idGoodItem = ReportUtils.findPrimitive(press.request.context.message.getOrder().getData_UserData().getParam("filter_data"), "id_good_item");
		DestinyPrimitive idStorehousePlace = ReportUtils.findPrimitive(press.request.context.message.getOrder().getData_UserData().getParam("filter_data"), "id_storehouse_place");
        DestinyDBExtStatement statement = new DestinyDBExtStatement(press.request.context.getDataProvider().getExecutor());
         
        
		String sql = SQL_IN;
		// Optional filters are appended before the placeholders are replaced. Without a good item
		// filter, rows whose id_good_item is -1 are left out.
		if (idStorehousePlace.hasValue()) {
			sql += " and dp.id_storehouse_place = " + idStorehousePlace.getAsSqlString();
		}
		
	
		if (idGoodItem.hasValue()) {
			sql += " and d.id_good_item = " + idGoodItem.getAsSqlString();
		} else {
			sql +=" and d.id_good_item <> -1";
		}
		// Placeholders are replaced with the values in SQL literal form, and results are keyed by
		// id.
		DestinyMap result = statement.executeSelectSQL(sql.replace(":START_DATE", date.getPrimitive("start_date").getAsSqlString()).
				replace(":END_DATE", date.getPrimitive("end_date").getAsSqlString()), "id"); 
		
		DestinyArray rows = result.getValuesAsArray();
		for (int i = 0; i < rows.size(); i++) {
			DestinyMap row = rows.getMap(i);
			// Incoming rows pass date_in, quantity and purchase_value unchanged.
			addData(press, row.getPrimitive("date_in"), row.getPrimitive("_sys_id_option"), row.getPrimitive("_sys_id_row"), row.getPrimitive("id_good_item"), row.getPrimitive("quantity"), row.getPrimitive("purchase_value"));
		}
		
		// The statement is cleared before it is reused for the second query.
		statement.clear();
		
		 sql = SQL_OUT;
			
			if (idStorehousePlace.hasValue()) {
				sql += " and d.id_storehouse_place = " + idStorehousePlace.getAsSqlString();
			}
		
			if (idGoodItem.hasValue()) {
				sql += " and d.id_good_item = " + idGoodItem.getAsSqlString();
			} else {
				sql +=" and d.id_good_item <> -1";
			}
			
			
		result = statement.executeSelectSQL(sql.replace(":START_DATE", date.getPrimitive("start_date").getAsSqlString()).
				replace(":END_DATE", date.getPrimitive("end_date").getAsSqlString()), "id"); 
		
		rows = result.getValuesAsArray();
		for (int i = 0; i < rows.size(); i++) {
			DestinyMap row = rows.getMap(i);
			// Outgoing rows use date and value, with both signs flipped; for example, quantity 5
			// and value 120 become -5 and -120.
			addData(press, row.getPrimitive("date"), row.getPrimitive("_sys_id_option"), row.getPrimitive("_sys_id_row"), row.getPrimitive("id_good_item"),  new DestinyPrimitive(row.getPrimitive("quantity").asDD().multiply(new DestinyDecimal(-1))), row.getPrimitive("value").asDD().negate().toPrimitive() );
			
		}
		
		
		// Returns false once response.data has been filled.
		return false;
	}
    

	


	private void addData(HandlerResponse response, DestinyPrimitive date, DestinyPrimitive idSysOption, DestinyPrimitive idSysRow, DestinyPrimitive idGoodItem, DestinyPrimitive inOutcome, DestinyPrimitive value) throws DestinyGlobalException {
		
		SysOption sysOption = response.request.context.manager.optionListById().get(idSysOption.asString());
        DestinyDBExtStatement statement = new DestinyDBExtStatement(response.request.context.getDataProvider().getExecutor());
        // The option's name is the table holding the source row. For example, the name
        // storehouse_pos gives the header table storehouse_doc and the key column
        // id_storehouse_doc, because replace changes every "pos" in the name.
        DestinyArray rows = statement.executeSelectSQL("select * from " + sysOption.name() + " where id = " + idSysRow.getAsSqlString(), "id").getValuesAsArray();
	    DestinyArray docNo = null;
		DestinyPrimitive docNumber = null;
		DestinyPrimitive idCustomer = null;
		DestinyPrimitive idDocumentType = null;
		DestinyDecimal totValueFromPos = new DestinyDecimal(0);
		DestinyPrimitive goodNameFromPos = new DestinyPrimitive("");
		// If the source row is missing, the report row is still added, with an empty good name,
		// zero pos_value and null document fields.
		if (rows.size() > 0) { 
	        DestinyMap row = rows.getMap(0);
	        
	        totValueFromPos = row.getPrimitive("tot_value").asDD();
	        goodNameFromPos = row.getPrimitive("good_name");
	        String headname = sysOption.name().asString().replace("pos", "doc");
	        DestinyPrimitive idDoc = row.getPrimitive("id_" + headname);
	       statement.clear();
	       rows = statement.executeSelectSQL("select * from " + headname   + " where id = " + idDoc.getAsSqlString(), "id").getValuesAsArray();
	       if (rows.size() > 0) {
	    	   row = rows.getMap(0);
	    	   
	    	   // documents in another currency: convert the position value with the exchange rate
	    	   if (row.hasParameter("id_currency") && row.getPrimitive("id_currency").asLong() != 8589934593L) {
	    		   totValueFromPos = totValueFromPos.multiply(row.getPrimitive("exch_rate").asDD());
	    	   }
	    	   
			   DestinyObject doc  = row.getParam("doc_no");
		       // The number comes from doc_number when the header has that column, otherwise from
		       // formated_no of the first entry of a doc_no array. If neither applies, it stays
		       // null.
		       if (row.hasParameter("doc_number")) {
					    	docNumber = row.getPrimitive("doc_number");
		       } else {
					    
					    if (doc != null && doc.hasValue() && doc.isArray()) {
					    	docNo = doc.asArray();
			    		        docNumber = docNo.getMap(0).getPrimitive("formated_no");
					      }
		       }
					    
	    	   
	    	   idCustomer = row.getPrimitive("id_customer");
	    	   idDocumentType = row.getPrimitive("id_document_type");
	       }
		}
        
		
		DestinyMap row = new DestinyMap();
		row.setParam("date", date);
		row.setParam("doc_no", docNumber);
		row.setParam("id_customer", idCustomer);
		row.setParam("id_document_type", idDocumentType);
		row.setParam("id_good_item", idGoodItem);
		row.setParam("good_name", goodNameFromPos);
		row.setParam("in_outcome", inOutcome);
		row.setParam("pos_value", totValueFromPos.toPrimitive());
		row.setParam("value", value);
		// Each row is stored under the next counter value, so repeated calls never overwrite
		// earlier rows in one instance.
		response.data.setParam(String.valueOf(id++), row);
	}

	


	
}
