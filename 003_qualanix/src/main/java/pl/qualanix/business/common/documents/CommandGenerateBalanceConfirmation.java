/*
 * Creates balance-confirmation documents, one per customer, and takes its input in one of three
 * ways. When the command is named "generate_balance_confirmation", one confirmation is made for
 * the id_customer already in the command data. When "selected_docs" is set and the view holds
 * settlements, the chosen settlement rows are grouped by customer, and each group gives the
 * settlements for its own confirmation. Otherwise customer ids are collected from the view, and
 * settlements at the confirmation date are queried for each one. The entry method passes
 * "doc_date" and "id_customer" to generateForCustomer through commandObject.commandData, so it
 * must set them before each call.
 */
package pl.qualanix.business.common.documents;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.domains.TableDomainDocumentsToPay;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.business.common.settlement.SettlementAtDateUtils;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CommandGenerateBalanceConfirmation extends AbstractCommandHandler
{
	/**
	 * Option id matched against a settlement row's id_sys_option to keep only customer
	 * settlements. It is also passed to the settlements-at-date query as the option of the
	 * customer id array.
	 */
	private long SYS_OPTION_CUSTOMER = 8589934594L;
	private long SYS_OPTION_SALE_DOC = 8589934601L;
	

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		DestinyUserContext context = commandRequest.context;
		WorkContext workContext = commandRequest.getWorkContext();
		HandlerResponse response = new HandlerResponse();
		DestinyPrimitive commandName = commandObject.commandDef.name();
		// The named command skips all view handling and returns generateForCustomer's result,
		// which is null on every path, just as the other two paths return null.
		if(commandName.asString().equalsIgnoreCase("generate_balance_confirmation")) {	 
			return generateForCustomer(commandObject, context, null, workContext);
		}
		DestinyPrimitive selectedDocsCheck = commandObject.commandData.getPrimitive("selected_docs");
		DestinyMap settlements = DestinyMap.getNew();
		if(selectedDocsCheck.asBoolean() && hasSettlements(commandObject, workContext)) {
			// On the live settlements-at-date view, the confirmation date is the view's "at_date"
			// condition; everywhere else it is today.
			if(workContext.getActOption().optionName().asString().equalsIgnoreCase("live_settlement_at_date")) {
				commandObject.commandData.setParam("doc_date", workContext.findConditionFieldGetValue("at_date"));
			}
			else {
				commandObject.commandData.setParam("doc_date", new DestinyPrimitive(DateTimeUtils2.today()));
			}
			// Rows are keyed by their "id", so a settlement selected twice counts once. With no
			// multi-selection, only the current row is used.
			DestinyArray settlementsAtDate = workContext.getActOption().selectedRow();
			if(settlementsAtDate.size() > 0) {
				for(int i = 0; i < settlementsAtDate.size(); i++)
					settlements.setParam(settlementsAtDate.getMap(i).getPrimitiveAsString("id"), settlementsAtDate.getMap(i));
			}
			else {
				settlements.setParam(workContext.getActOption().actrow().getPrimitiveAsString("id"), workContext.getActOption().actrow());
			}
			// Rows are grouped by customer. For example, selected rows with id_cust_row 5, 5 and 7
			// give two confirmations: one with two settlements and one with a single settlement.
			Map<DestinyPrimitive, List<DestinyMap>> rows = settlements.groupByField("id_cust_row");
			for (Map.Entry<DestinyPrimitive, List<DestinyMap>> entry : rows.entrySet()) {
				DestinyArray customerSettlements = DestinyArray.getNew();
				customerSettlements.addAll(entry.getValue());
			    commandObject.commandData.setParam("id_customer", entry.getKey());
				generateForCustomer(commandObject, context, customerSettlements, workContext);
			}
			return null;
		}
		else {
			if(workContext.getActOption().optionName().asString().equalsIgnoreCase("live_settlement_at_date"))
				commandObject.commandData.setParam("doc_date", workContext.findConditionFieldGetValue("at_date"));
			else {
				commandObject.commandData.setParam("doc_date", new DestinyPrimitive(DateTimeUtils2.today()));
			}
			// The customer list comes from getCustomersId. Each customer gets its own
			// confirmation, whose settlements are queried at the confirmation date.
			List<Long> rows = this.getCustomersId(commandObject, workContext);
			for(int i = 0; i < rows.size(); i++) {
				commandObject.commandData.setParam("id_customer", new DestinyPrimitive(rows.get(i)));
				generateForCustomer(commandObject, context, null, workContext);
			}
			return null;
		}

	}
	
	/**
	 * Reads its inputs from commandData and returns early, with nothing saved, when there is no
	 * customer id or no settlements. The date type and account definition come from the command
	 * data for the named command, and from the view's condition fields otherwise.
	 */
	private HandlerResponse generateForCustomer(AbstractCommandObject commandObject, DestinyUserContext context, DestinyArray settlements, WorkContext workContext) throws DestinyGlobalException
	{
		DestinyExecutor exexcutor = context.getDataProvider().getExecutor();
		DestinyArray customer = DestinyArray.getNew();
		DestinyPrimitive idCustomer = commandObject.commandData.getPrimitive("id_customer");
		if(idCustomer.hasValue()) 
			customer.add(idCustomer);
		else
			return null;
		DestinyPrimitive docDate = commandObject.commandData.getPrimitive("doc_date");
		if(!docDate.hasValue())
			docDate = new DestinyPrimitive(DateTimeUtils2.today());
		DestinyPrimitive confirmationDeadline = commandObject.commandData.getPrimitive("confirmation_deadline");
		DestinyPrimitive received = commandObject.commandData.getPrimitive("received");
		DestinyPrimitive receivedDate = commandObject.commandData.getPrimitive("received_date");
		DestinyPrimitive statementYear = commandObject.commandData.getPrimitive("statement_year");
		// Only settlementKind is given an initial value here; it stays null and is passed
		// unchanged to the settlements query.
		DestinyPrimitive dateType, idAccountDef, settlementKind = null;
		if(commandObject.commandDef.name().asString().equalsIgnoreCase("generate_balance_confirmation")) {
			dateType = commandObject.commandData.getPrimitive("id_sys_const_list-sett_date_type");
			idAccountDef = commandObject.commandData.getPrimitive("id_account_def");
		}
		else {
			dateType = workContext.findConditionFieldGetValue("date_type");
			idAccountDef = workContext.findConditionFieldGetValue("id_account_def");
		}
		DestinyMap settlementsAtDay = DestinyMap.getNew();
		// Without given settlements, the customer's settlements at the date are queried and sorted
		// by "doc_date". Given settlements are copied in their given order, keyed by "id".
		if(settlements == null || settlements.size() == 0) {
			settlementsAtDay = SettlementAtDateUtils.getSettlementsAtDate(docDate, exexcutor, customer, new DestinyPrimitive(SYS_OPTION_CUSTOMER), settlementKind, dateType.asLong(), idAccountDef);
			settlementsAtDay.sort(new String[] {"doc_date"});
		}
		else {
			for(int i = 0; i < settlements.size(); i++)
				settlementsAtDay.setParam(settlements.getMap(i).getPrimitiveAsString("id"), settlements.getMap(i));
		}
		if(settlementsAtDay.size() == 0)
			return null;
		BalanceConfirmation balanceConfirmation = new BalanceConfirmation(null, exexcutor);
		balanceConfirmation.setIdCustomer(idCustomer);
		balanceConfirmation.setDocDate(docDate);
		balanceConfirmation.setConfirmationDeadline(confirmationDeadline);
		balanceConfirmation.setReceived(received);
		balanceConfirmation.setReceivedDate(receivedDate);
		balanceConfirmation.setStatementYear(statementYear);
		// The document table must be filled before addBalanceConfirmationSummary, because the
		// totals are summed from it.
		balanceConfirmation.setDocument(settlementsAsDocumentsToPay(settlementsAtDay, docDate, exexcutor));
		balanceConfirmation.getValues().setParam("id_sys_const_list-sett_date_type", dateType);
		// The account definition is stored only when present; the date type is always stored.
		if(idAccountDef != null && idAccountDef.hasValue())
			balanceConfirmation.getValues().setParam("id_account_def", idAccountDef);
		addBalanceConfirmationSummary(balanceConfirmation);
		balanceConfirmation.save(context);
		return null;
	}
	
	/**
	 * Builds one table row per settlement and numbers the rows from 1 in map order; three
	 * settlements get orders 1, 2 and 3. Term days are the count that
	 * DateTimeUtils2.getDaysBetween gives between the row's due date and the confirmation date.
	 */
	private TableDomainDocumentsToPay settlementsAsDocumentsToPay(DestinyMap settlements, DestinyPrimitive docDate, DestinyExecutor executor) throws DestinyGlobalException
	{
		TableDomainDocumentsToPay documentsToPay = new TableDomainDocumentsToPay(null);
		for(int i = 0; i < settlements.size(); i++) {
			Settlement settlement = new Settlement(settlements.getValue(i).asMapObject(), executor);
			documentsToPay.newRow();
			documentsToPay.setDocDate(settlement.docDate());
			documentsToPay.setDocNumber(settlement.number());
			documentsToPay.setDueDate(settlement.dueDate());
			documentsToPay.setLeftToPayCt(settlement.leftToPayCt());
			documentsToPay.setLeftToPayDt(settlement.leftToPayDt());
			documentsToPay.setLeftToPay(settlement.getLeftValue());
			documentsToPay.setOrder(new DestinyPrimitive(i+1));
			documentsToPay.setPaymentDay(settlement.paymentDate());
			documentsToPay.setTermDays(new DestinyPrimitive(DateTimeUtils2.getDaysBetween(documentsToPay.dueDate().asDateTime(), docDate.asDateTime())));
			documentsToPay.setValue(settlement.value());
			documentsToPay.setSaleDate(settlement.saleDate());
			documentsToPay.setBookDate(settlement.bookDate());
		}
		return documentsToPay;
	}
	
	/**
	 * Adds up the credit and debit left-to-pay columns over all table rows into two totals that
	 * start at zero with scale 2. For example, debit rows of 100.00 and 50.50 give 150.50. wrap(i)
	 * moves the table onto row i before its fields are read.
	 */
	private void addBalanceConfirmationSummary(BalanceConfirmation balanceConfirmation) 
	{
		DestinyDecimal leftToPayDt = new DestinyDecimal(DestinyDecimal.ZERO);
		leftToPayDt.setScale(2);
		DestinyDecimal leftToPayCt = new DestinyDecimal(DestinyDecimal.ZERO);
		leftToPayCt.setScale(2);
		TableDomainDocumentsToPay documentsToPay = balanceConfirmation.document();
		for(int i = 0; i < documentsToPay.size(); i++) {
			documentsToPay.wrap(i);
			leftToPayCt = leftToPayCt.add(documentsToPay.leftToPayCt().asDD());
			leftToPayDt = leftToPayDt.add(documentsToPay.leftToPayDt().asDD());
		}
		balanceConfirmation.setLeftToPayDt(leftToPayDt.toPrimitive());
		balanceConfirmation.setLeftToPayCt(leftToPayCt.toPrimitive());
	}
	
	
	private boolean hasSettlements(AbstractCommandObject commandObject, WorkContext workContext) 
	{
		// Settlement data is assumed for both settlement views, and for any view whose current row
		// has an "id_settlement" field.
		if(workContext.getActOption().optionName().asString().equalsIgnoreCase("live_settlement_at_date")
				|| workContext.getActOption().optionName().asString().equalsIgnoreCase("settlement")
				|| workContext.getActOption().actrow().hasParameter("id_settlement"))
			return true;
		return false;
		
	}
	
	/**
	 * Returns the row ids in the customer view. In a view whose row has "id_customer", it returns
	 * the distinct non-empty ids from the selected rows, or from the current row. In the
	 * settlement views, it returns the distinct id_cust_row of selected rows that belong to
	 * customers. For any other view it returns null.
	 */
	private List<Long> getCustomersId(AbstractCommandObject commandObject, WorkContext workContext)
	{
		if(workContext.getActOption().optionName().asString().equalsIgnoreCase("customer")) 
			return commandObject.asRowCommand().rowIds;	
		else if(workContext.getActOption().actrow().hasParameter("id_customer")) {
			List<Long> ids = new ArrayList<>();
			if(workContext.getActOption().selectedRow().size() > 0) {
				for(int i = 0; i < workContext.getActOption().selectedRow().size(); i++) {
					if(workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_customer").hasValue() && ! ids.contains(workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_customer").asLong()))
						ids.add(workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_customer").asLong());
				}
			}
			else {
				ids.add(workContext.getActOption().actrow().getPrimitive("id_customer").asLong());
			}
			return ids;
		}
		else if(workContext.getActOption().optionName().asString().equalsIgnoreCase("live_settlement_at_date")
				|| workContext.getActOption().optionName().asString().equalsIgnoreCase("settlement")) {
			List<Long> ids = new ArrayList<>();
			if(workContext.getActOption().selectedRow().size() > 0) {
				for(int i = 0; i < workContext.getActOption().selectedRow().size(); i++) {
					if(workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_sys_option").hasValue() 
						&& workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_sys_option").asLong() == SYS_OPTION_CUSTOMER
						&& workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_cust_row").hasValue()
						&&  ! ids.contains(workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_cust_row").asLong()))
						ids.add(workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_cust_row").asLong());
				}
			}
			else {
				ids.add(workContext.getActOption().actrow().getPrimitive("id_cust_row").asLong());
			}
			return ids;
		}
		return null;
	}
	
	/**
	 * Returns the distinct non-empty settlement ids from the selected rows, or from the current
	 * row, in the live settlements-at-date view. It returns null when there are none or when
	 * another view is active.
	 */
	private DestinyArray getSettlementsId(AbstractCommandObject commandObject, WorkContext workContext)
	{
		if(workContext.getActOption().optionName().asString().equalsIgnoreCase("live_settlement_at_date"))  {
			DestinyArray ids = DestinyArray.getNew();
			if(workContext.getActOption().selectedRow().size() > 0) {
				for(int i = 0; i < workContext.getActOption().selectedRow().size(); i++) {
					if(workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_settlement").hasValue() && ! ids.contains(workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_settlement").asLong()))
						ids.add(workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_settlement").asLong());
				}
			}
			else {
				if(workContext.getActOption().actrow().hasParameter("id_settlement") && workContext.getActOption().actrow().getPrimitive("id_settlement").hasValue()) {
					ids.add(workContext.getActOption().actrow().getPrimitive("id_settlement").asLong());
				}
			}
			if(ids.size() > 0)
				return ids;
			else
				return null;
		}
		return null;
	}

}
