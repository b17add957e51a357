/*
 * Issues one sale invoice per customer contract for a billing month. execute works out the month
 * from the chosen period option, keeps its first day, last day and the following day in fields,
 * and selects the contracts active in that month, optionally limited to the selected rows and a
 * contract type. For each contract, issueInvoice gathers the positions for the month, picks the
 * invoice date, and decides whether to skip, reuse, create or adjust a sale document. It then
 * fills the document from the contract or its annex, rebuilds its positions through
 * CommandCountContractInvoice, saves it and commits. Problems found along the way are collected in
 * resultMessage and returned as the response error.
 */
package pl.qualanix.business.common.customer.customercontract;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.documents.AdjustDocument;
import pl.qualanix.business.common.options.CustomerContract;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class CommandGenerateContractInvoice extends AbstractCommandHandler {

	/**
	 * execute sets these period values and issueInvoice reads them, so execute must run first. The
	 * fields live on the instance: resultMessage keeps growing across calls, and isAdjustCommand
	 * stays true once set.
	 */
	DateTime monthYearToPeriod = null;
	DateTime dateFrom = null;
	DateTime dateTo = null;
	String resultMessage = "";
	DateTime saleDate = null;
	boolean isAdjustCommand = false;
	
	/**
	 * Runs the same process as execute, except that an existing invoice with an empty row status
	 * gets an adjustment document instead of being skipped.
	 */
	public HandlerResponse executeAdjust(HandlerRequest commandRequest, AbstractCommandObject commandObject)
			throws DestinyGlobalException {
		isAdjustCommand = true;
		return execute(commandRequest,commandObject);
	}

	/**
	 * Wystawienia faktury za pakiety/umowy dla klientow. 
	 */
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
	        throws DestinyGlobalException {
        DestinyUserContext context = commandRequest.context;
	
        DestinyPrimitive invChoise = commandRequest.optionData.getOptionData().getPrimitive("id_sys_const_list-generate_invoice_period_choice");
        DestinyPrimitive monthYear = commandRequest.optionData.getOptionData().getPrimitive("month_year");
        DestinyPrimitive idCustomerContractType = commandRequest.optionData.getOptionData().getPrimitive("id_customer_contract_type");        
        HandlerResponse response = new HandlerResponse();
        
        DestinyArray rowsArray = null;
        // The selected row ids restrict the contracts only when the command is started from the
        // customer_contract option.
        if (commandRequest.getWorkContext().getActOption().optionName().asString().equals("customer_contract") ) {
        	List<Long> rowIds = commandObject.asRowCommand().rowIds;
        	rowsArray = new DestinyArray();
        	rowsArray.addAll(rowIds);
        }
        // CURRENT_MONTH uses today and LAST_PERIOD uses today minus one month as the reference
        // day. Any other choice needs month_year, and a value of zero ends the command with an
        // error.
        if (invChoise.asLong() == SysConstGenerateInvoicePeriodChoise.CURRENT_MONTH ) {
        	monthYearToPeriod = DateTimeUtils2.today();
        } else if (invChoise.asLong() == SysConstGenerateInvoicePeriodChoise.LAST_PERIOD ) {
        	monthYearToPeriod = DateTimeUtils2.today().minusMonths(1);
        } else {
        	if (monthYear.asLong() == 0) {
        		response.setError("Nie wskazano miesiąca dla okresu fakturowania.");
        		return response;
        	}
        	monthYearToPeriod = monthYear.asDateTime();
        } 
        // Example: a reference day of 15 in a 30-day month gives dateFrom day 1, saleDate day 30
        // and dateTo day 1 of the next month.
        dateFrom = monthYearToPeriod.dayOfMonth().withMinimumValue();
        saleDate = monthYearToPeriod.dayOfMonth().withMaximumValue();
        dateTo = saleDate.plusDays(1);
        // Selects contracts that overlap the period: they start no later than dateTo and end no
        // earlier than dateFrom, or have no end date.
        StatementWhereBuilder where = new StatementWhereBuilder();
        where.addCondition("date_contract_from", new DestinyPrimitive(dateTo), StatementConst.WhereOperator.LESS_OR_EQUAL); 
        where.and().openBracket();
        where.addCondition("date_contract_to", new DestinyPrimitive(dateFrom), StatementConst.WhereOperator.GREATER_OR_EQUAL);
        where.or().isNull("date_contract_to");
        where.closeBracket();
        if (rowsArray != null) {
            where.and().addWhereString(rowsArray.getValuesAsSqlInStringWithoutWhere("id"));
        }
        if (idCustomerContractType.hasValue()) {
        	where.and().addCondition("id_customer_contract_type", idCustomerContractType, StatementConst.WhereOperator.EQUAL);
        }
         
	    CustomerContract con = new CustomerContract(null,context.getDataProvider().getExecutor());
        // Sorting by document number and start date fixes the order in which invoices are issued
        // and committed.
        List<CustomerContract> contractList = con.get(where,"doc_no_no, date_contract_from",DestinyExecutorConst.ORDER_TYPE.ASC);
        
        // One cache serves the whole run, so contract types are read only once for all contracts.
        CustomerContractCache cache = new CustomerContractCache(context);
        for(CustomerContract contract:contractList) {
        	issueInvoice(context,contract,cache);
        }        
        
        response.setError(resultMessage);
        
        return response;
	}
	

	
	private void issueInvoice(DestinyUserContext context,CustomerContract contract,CustomerContractCache cache) throws DestinyGlobalException {
		
		CustomerContractPos pos = new CustomerContractPos(null,context.getDataProvider().getExecutor());
		StatementWhereBuilder wherePosition = new StatementWhereBuilder();
		List<CustomerContractPos> positionList = null;
		// Selects positions that overlap the period and belong either to this contract or to its
		// contract type, so type-level positions are billed on every contract of that type.
		wherePosition.addCondition("date_from", new DestinyPrimitive(dateTo), StatementConst.WhereOperator.LESS_OR_EQUAL); 
		wherePosition.and().openBracket();
		wherePosition.addCondition("date_to", new DestinyPrimitive(dateFrom), StatementConst.WhereOperator.GREATER_OR_EQUAL);
		wherePosition.or().isNull("date_to");
		wherePosition.closeBracket();
		wherePosition.and().openBracket();
		wherePosition.addCondition("id_customer_contract", contract.id(), StatementConst.WhereOperator.EQUAL);
		wherePosition.or().addCondition("id_customer_contract_type", contract.idCustomerContractType(), StatementConst.WhereOperator.EQUAL);
		wherePosition.closeBracket();
        positionList = pos.get(wherePosition);

                
        // The annex valid at dateTo supplies the term days, invoice day and document data; when
        // there is no annex, the contract itself does.
        CustomerContract contractAnnex= contract.getAnnexForDate(dateTo);
        if (contractAnnex == null) {
        	contractAnnex = contract;
        }
        // If neither the annex nor the customer has payment term days, the contract is skipped
        // with a message and no document is touched.
        if (!contractAnnex.getValues().getPrimitive("term_days").hasValue() && !contract.customer().termDays().hasValue()) {
        	resultMessage = resultMessage + "Umowa nr " + contract.getNumeration().getFormattedNo().asString() + " dla kontrahenta " + 
        			contract.customer().shortName().asString() + " nie ma określonego terminu dni płatności. ";
        	return;
        }
        DateTime saleDateToInvoice = saleDate;
        
        // The invoice day moves the invoice date only when it is positive and earlier than month
        // end. Invoice day 10 in a 30-day month gives day 10, while 0, 30 or 31 keep day 30.
        if (contractAnnex.invoiceDay().hasValue()) {
	        if (contractAnnex.invoiceDay().asInt() >0) {
	        	if (contractAnnex.invoiceDay().asInt() < saleDate.getDayOfMonth()) {
	        		saleDateToInvoice  = saleDateToInvoice .withDayOfMonth(contractAnnex.invoiceDay().asInt()); 
	        	}
	        }
        }
        
        SaleDoc saleDoc = new SaleDoc(null,context.getDataProvider().getExecutor());
        StatementWhereBuilder whereDoc = new StatementWhereBuilder();
        // Looks up existing invoices for this contract, customer and invoice date. More than one
        // cannot be matched to the contract, so the contract is then skipped.
        whereDoc.addWhereString("id_customer_contract = " + contract.id().asSQLString(SQLDataType.LONG) + 
        		" and sale_date=" + new DestinyPrimitive(saleDateToInvoice).asSQLString(SQLDataType.DATE) + 
        		" and id_customer = " + contract.idCustomer().asSQLString(SQLDataType.LONG));

        List<SaleDoc> saleDocList = saleDoc.get(whereDoc);
        if (saleDocList.size()>1) {
        	resultMessage = resultMessage + "Umowa nr " + contract.getNumeration().getFormattedNo().asString() + " dla kontrahenta " + 
        			contract.customer().shortName().asString() + " ma wystawione w tym okresie już " + saleDocList.size() + " faktur. Nie jest możliwe poprawne fakturowanie. ";
        	return;
        }
        
        long idSaleDocTo = 0;
        if(isAdjustCommand) {
            if (saleDocList.size() == 1) {
            	SaleDoc saleDocToAdjust = saleDocList.get(0);

                // A row status that is still set means the invoice is rebuilt in place. An empty
                // one means it was finished, so an adjustment of it is created and dated today.
                if ( saleDocToAdjust.idRowStatus().hasValue()) {
                    saleDoc = saleDocToAdjust;
                    
                } else {
                	HandlerResponse res = new HandlerResponse();
	        		DestinyAbstractOption optAdjust = AdjustDocument.createAdjust(context, saleDocToAdjust, Long.valueOf(8589935472L), res);
	        		saleDoc = new SaleDoc(optAdjust.getValues(),context.getDataProvider().getExecutor());
	        		saleDoc.setdocumentDate(new DestinyPrimitive(DateTimeUtils2.today()));
	        		saleDoc.setIdTextDictionary(new DestinyPrimitive(Long.valueOf(8589934603L)));
                }
            } else {
            	// With no existing invoice, the new document is dated today.
            	saleDoc.setdocumentDate(new DestinyPrimitive(DateTimeUtils2.today()));
            }
        } else {
            if (saleDocList.size() == 1) {
            	saleDoc = saleDocList.get(0);
            	// On a normal run, an invoice with an empty row status is left untouched and no
            	// message is added.
            	if (!saleDoc.idRowStatus().hasValue()) {
	            	return;
            	}
            	
            	idSaleDocTo = saleDoc.id().asLong();
            	
            } else {
            	saleDoc.setdocumentDate(new DestinyPrimitive(DateTimeUtils2.today()));
            	idSaleDocTo = 0;
            }
		}
		
            // This may be null when no loaded type has the contract's type id.
            CustomerContractType contractType = cache.getCustomerContractType(contract);

            
            saleDoc.setsaleDate(new DestinyPrimitive(saleDateToInvoice));
            saleDoc.setBookDate(new DestinyPrimitive(saleDateToInvoice));
            saleDoc.setVatDate(new DestinyPrimitive(saleDateToInvoice));
            
            saleDoc.setSaleDocFromContract(context,contract,contractAnnex,contractType);
            // countPositions saves the document and its positions, and the text it returns becomes
            // the auto note.
            String positionsMessage = CommandCountContractInvoice.countPositions(context,saleDoc,positionList);
            
            saleDoc.setAutoNote(new DestinyPrimitive(positionsMessage));
            // This save also stores the row status set at the end of countPositions. The commit
            // makes each contract's invoice durable before the next contract is processed.
            saleDoc.save(context);
            context.getDataProvider().getExecutor().commitTransaction();


	}
	
}
