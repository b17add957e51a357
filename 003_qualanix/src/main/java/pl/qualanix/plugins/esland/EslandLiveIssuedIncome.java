/*
 * Serves a live option that lists one month's sale documents with their settlements. beforeSelect
 * resolves the month from the month_year condition or EslandLib.DEFAULT_YEAR_MONTH, turns it into
 * start and end dates, and passes them to getRows. getRows joins sale positions, sale documents
 * and settlements inside that date range, then reduces each joined row to customer, partner,
 * document type, payment date, number and date. The partner comes from one EslandLib instance that
 * preloads all customers.
 */
package pl.qualanix.plugins.esland;

import java.util.List;

import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.statement.Option;
import pl.qualanix.lib.utils.db.statement.OptionJoin;
import pl.qualanix.lib.utils.db.statement.OptionStatement;
import pl.qualanix.lib.utils.db.statement.StatementResult;
import pl.qualanix.lib.utils.db.statement.StatementRow;
import pl.qualanix.lib.utils.db.statement.where.Operator;
import pl.qualanix.lib.utils.db.statement.where.Where;

public class EslandLiveIssuedIncome  extends BaseLiveOptionHandler{

	
	
	@Override
	public Boolean beforeSelect(HandlerResponse response)
			throws DestinyGlobalException {
		  

		DestinyUserContext context = response.request.context;
		  
		   WorkContext workContext = response.request.getWorkContext();
		   
		   // The condition's value field is read as an int year-month. Without the condition, the
		   // shared default is used.
		   DestinyMap monthYear = workContext.findConditionField("month_year");
		
		   
		   DestinyPrimitive value;
		   if (monthYear == null)
			   value = new DestinyPrimitive(EslandLib.DEFAULT_YEAR_MONTH);
		   else
			   value = monthYear.getPrimitive("value");


		   

		   
           // In getRows the start date is an inclusive bound (doc_date >= start) and the end date
           // an exclusive one (doc_date < end).
           DestinyMap data = getRows(context, new DestinyPrimitive(DateTimeUtils2.getMonthStartDate(value.asInt())), 
        		                              new DestinyPrimitive(DateTimeUtils2.getMonthEndDate(value.asInt())));
		   
	   
            response.setData(data);
            
            return false;
	}
	
	
	private DestinyMap getRows(DestinyUserContext context, DestinyPrimitive startDate, DestinyPrimitive endDate) throws DestinyGlobalException{
			
			OptionStatement statement = new OptionStatement();

			// The raw join condition below refers to sale_doc_alias and st by name, so renaming
			// either alias means editing that string too.
			Option salePos = new Option(context.manager, "sale_pos");
			salePos.setAlias("sale_pos_alias");
		
			Option saleDoc = new Option(context.manager, "sale_doc");
			saleDoc.setAlias("sale_doc_alias");
			
			Option settlement = new Option(context.manager, "settlement");
			settlement.setAlias("st");
			
			// salePos is the base option. Fields of all three options are added so that
			// row.getData(saleDoc) and row.getData(settlement) can rebuild each part of a joined
			// row.
			statement.setOption(salePos);
			statement.addDataFieldsFromOption(saleDoc);
			statement.addDataFieldsFromOption(salePos);
			statement.addDataFieldsFromOption(settlement);
			
			Where where = new Where(Operator.LESS, saleDoc, "doc_date", new DestinyPrimitive(endDate))
		                  .and(Operator.GREATER_OR_EQUAL, saleDoc, "doc_date", new DestinyPrimitive(startDate));
			
			statement.setWhere(where);
			
		 
			
			
			// An inner join between sale positions and their sale document through id and
			// id_sale_doc, so positions without a matching document drop out.
			salePos.join(saleDoc, "id", "id_sale_doc", OptionJoin.JoinType.INNER);
		
			
			// settlements attached to the sale document row
			saleDoc.join(settlement, OptionJoin.JoinType.INNER, " st._sys_id_row = sale_doc_alias.id and st._sys_id_option = 8589934601");
			
			
			// The same executor is passed to the SaleDoc and Settlement wrappers built in the loop
			// below.
			DestinyExecutor executor = context.getDataProvider().getExecutor();
			StatementResult result = statement.execute(executor);
			
			
			DestinyMap optionResult = new DestinyMap();
			
			
			
			
			int id=1;
			List<StatementRow> rows = result.getRows();
			
		// Built once, outside the loop, because its constructor loads every customer.
		EslandLib partner = new EslandLib(context);	
			
			// Entries are keyed by the sale document id rather than a counter. Several joined rows
			// that belong to one document therefore share a single key.
			for (StatementRow row : rows){
				DestinyMap destinyMapRow = new DestinyMap();
				SaleDoc rowSaleDoc = new SaleDoc(row.getData(saleDoc), executor);
				Settlement rowSettlement = new Settlement(row.getData(settlement), executor);
				
				destinyMapRow.setParam("id_customer", rowSaleDoc.idCustomer());
				
				
				// Resolved through the preloaded customer map: the personal partner, else the
				// customer's own id, else 0.
				destinyMapRow.setParam("id_partner", partner.getPersonalPartnerForCustomer(rowSaleDoc.idCustomer()));
				
				destinyMapRow.setParam("id_document_type", rowSaleDoc.idDocumentType());
				destinyMapRow.setParam("payment_date", rowSettlement.paymentDate());
				destinyMapRow.setParam("number", rowSaleDoc.documentNumber());
			
				destinyMapRow.setParam("doc_date", rowSaleDoc.documentDate());
				optionResult.setParam(rowSaleDoc.id().asString(), destinyMapRow);
				
			}
			
	 
		
			
			return optionResult;
			
		}
	
	
}
