/*
 * Builds a settlement report for a live option by running its own query before the select and
 * handing the shaped rows back through response.setData. Filters come from work-context condition
 * fields: customer, account definition, settlement kind, paid state and a document date range. In
 * plain mode the settlement rows are fetched flat and get a balance and overdue state. sortData
 * then groups them per customer into summary maps that sum their amounts, and getRows flattens
 * each group as detail rows followed by their summary. When the "analitics" component parameter is
 * "1", the query also left-joins payments and the later settlement each payment points to.
 * makeAnaliticsRows then emits a header row per settlement followed by its payment rows, numbered
 * without grouping.
 */
package pl.qualanix.business.common.settlement;

import java.util.List;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.RowInfo;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.reportbi.SysConstReportRowState;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.statement.Option;
import pl.qualanix.lib.utils.db.statement.OptionJoin;
import pl.qualanix.lib.utils.db.statement.OptionStatement;
import pl.qualanix.lib.utils.db.statement.OrderType;
import pl.qualanix.lib.utils.db.statement.StatementResult;
import pl.qualanix.lib.utils.db.statement.StatementRow;
import pl.qualanix.lib.utils.db.statement.where.Operator;
import pl.qualanix.lib.utils.db.statement.where.Where;
import pl.qualanix.lib.utils.db.statement.where.WhereElementString;

/**
 * Holds no fields, so every call works only from the request it receives.
 */
public class LiveSettlementReportHandler extends BaseLiveOptionHandler {

	@Override
	public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {
		DestinyUserContext context = response.request.context;
		WorkContext workContext = response.request.getWorkContext();
		DestinyArray data = getSettlementRowsAsArray(context, workContext);
		// The same flag is read again inside getSettlementRowsAsArray, and the shape of data
		// depends on it, so both readings must agree for the branch chosen here to match the rows
		// built there.
		boolean analitics = workContext.getActOption().componentParamsHasValue("analitics", "1");
		
		if (analitics) {
			DestinyMap result = getRowsForAnalitics(data, context);
			response.setData(result);
		} else {
			DestinyMap dataFull = sortData(data, context);
			DestinyMap result = getRows(dataFull);
			response.setData(result);
		}
		return false;
	}
	
	/**
	 * Numbers rows in their incoming order, from 1, and uses that number both as the map key and
	 * as order_no; three rows give keys "1", "2", "3".
	 */
	private DestinyMap getRowsForAnalitics(DestinyArray data, DestinyUserContext context) {
		DestinyMap optionResult = new DestinyMap();
		int id = 1;
		for (int i = 0; i < data.size() ; i++) {
			DestinyMap rowData = data.getValue(i).asMapObject();
			DestinyMap destinyMapRow = new DestinyMap();
			writeTo(destinyMapRow, rowData);
			destinyMapRow.setParam("order_no", new DestinyPrimitive(id));
			optionResult.setParam(String.valueOf(id++), destinyMapRow);
		}
		
		return optionResult;
		
	}

	/**
	 * Groups rows by customer into a map keyed by the customer id string. A row with an empty
	 * id_customer is filed under "0", so all such rows share one group. Each group map holds the
	 * summed amounts plus a rows_array that keeps the original rows in arrival order.
	 */
	private DestinyMap sortData(DestinyArray data, DestinyUserContext context) throws DestinyGlobalException {
		DestinyMap customerMap = new DestinyMap();
		DestinyArray customersArray = new DestinyArray();
		for (int i = 0; i < data.size() ; i++) {
			DestinyMap row = data.getValue(i).asMapObject();
			String idCustomer = row.getPrimitive("id_customer").asString();
			if (idCustomer.isEmpty()) {
				idCustomer = "0";
			}
			DestinyMap customer = customerMap.getMapParam(idCustomer);
			if (!customer.hasValue()) {
				customer = new DestinyMap();
				customer.setParam("id_customer", new DestinyPrimitive(idCustomer));
				customer.setParam("rows_array", new DestinyArray());
				// The group map is marked as a summary row through RowInfo before it is stored, so
				// that mark travels with it when getRows copies it out.
				RowInfo rowInfo = RowInfo.getRowInfoFromRow(customer);
				rowInfo.makeRowIsSummary();
				customerMap.setParam(idCustomer, customer);
			}
			
			// Balance must be on the row before addValues reads it, because addValues also sums
			// balance into the customer totals.
			countBalance(row);
			
			addValues(customer, row);
			
			DestinyArray rowsArray = customer.getArrayParam("rows_array");
			rowsArray.addMapParam(row);
			
		}
		
		return customerMap;
	}

	/**
	 * Adds one decimal field of from onto the same field of where and writes the sum back; where
	 * 100 plus from 40 gives 140 in where.
	 */
	private void addOneValue(DestinyMap where, DestinyMap from, String fieldname) {

		DestinyDecimal value = where.getPrimitive(fieldname).asDD();
		value = value.add(from.getPrimitive(fieldname).asDD());
		where.setParam(fieldname, new DestinyPrimitive(value));
	}

	/**
	 * Because balance is summed like the other six fields, a customer balance equals the sum of
	 * its rows' left_to_pay_dt minus the sum of their left_to_pay_ct.
	 */
	private void addValues(DestinyMap where, DestinyMap from) {
		addOneValue(where, from, "value_dt");
		addOneValue(where, from, "repaid_value_dt");
		addOneValue(where, from, "left_to_pay_dt");
		addOneValue(where, from, "value_ct");
		addOneValue(where, from, "repaid_value_ct");
		addOneValue(where, from, "left_to_pay_ct");
		addOneValue(where, from, "balance");
	}

	/**
	 * Flattens the customer groups into one map keyed by a running number that continues across
	 * customers, with each customer's detail rows placed before its summary row. For example,
	 * customer A with two rows gives entries 1 and 2 and then summary 3, and customer B with one
	 * row gives 4 and then summary 5.
	 */
	private DestinyMap getRows(DestinyMap rowMap) throws DestinyGlobalException {
		DestinyMap optionResult = new DestinyMap();
		int id = 1;
		for (int i = 0; i < rowMap.size() ; i++) {
			DestinyMap customer = rowMap.getValue(i).asMapObject();
			DestinyMap destinyMapCustomer = new DestinyMap();
			writeTo(destinyMapCustomer, customer);
			// Set after writeTo, so this fixed state replaces whatever report row state writeTo
			// copied from the group map.
			destinyMapCustomer.setParam("id_sys_const_list-report_row_state", new DestinyPrimitive(8589935519L));
			
			DestinyArray settlementArray = customer.getArrayParam("rows_array");
			for (int k = 0; k < settlementArray.size() ; k++) {
				DestinyMap settlementRow = settlementArray.getMap(k);			
				DestinyMap destinyMapRow = new DestinyMap();
				writeTo(destinyMapRow, settlementRow);
				destinyMapRow.setParam("order_no", new DestinyPrimitive(id));
				optionResult.setParam(String.valueOf(id++), destinyMapRow);
				
			}
			// Numbered after the inner loop so the summary sorts below its own detail rows.
			destinyMapCustomer.setParam("order_no", new DestinyPrimitive(id));
			optionResult.setParam(String.valueOf(id++), destinyMapCustomer);
			
		}
		return optionResult;
	}

	/**
	 * Copies a fixed list of report fields plus _row_info into a fresh map; rows_array is not in
	 * the list, so output rows never carry the nested detail rows.
	 */
	private void writeTo(DestinyMap where, DestinyMap from) {
		where.setParam("id_salesman", from.getPrimitive("id_salesman"));
		where.setParam("doc_date", from.getPrimitive("doc_date"));
		where.setParam("book_date", from.getPrimitive("book_date"));
		where.setParam("id_account_def", from.getPrimitive("id_account_def"));
		where.setParam("id_customer", from.getPrimitive("id_customer"));
		where.setParam("value_dt", from.getPrimitive("value_dt"));
		where.setParam("repaid_value_dt", from.getPrimitive("repaid_value_dt"));
		where.setParam("left_to_pay_dt", from.getPrimitive("left_to_pay_dt"));
		where.setParam("value_ct", from.getPrimitive("value_ct"));
		where.setParam("repaid_value_ct", from.getPrimitive("repaid_value_ct"));
		where.setParam("left_to_pay_ct", from.getPrimitive("left_to_pay_ct"));
		where.setParam("balance", from.getPrimitive("balance"));
		where.setParam("id_document_type", from.getPrimitive("id_document_type"));
		where.setParam("number", from.getPrimitive("number"));
		where.setParam("sale_date", from.getPrimitive("sale_date"));
		where.setParam("term_days", from.getPrimitive("term_days"));
		where.setParam("due_date", from.getPrimitive("due_date"));
		where.setParam("due_days", from.getPrimitive("due_days"));
		where.setParam("payment_date", from.getPrimitive("payment_date"));
		where.setParam("id_sys_const_list-report_row_state", from.getPrimitive("id_sys_const_list-report_row_state"));
		where.setParam("_row_info", from.getParam("_row_info"));
	}
	
	
	/**
	 * Builds and runs the settlement query, then turns its rows into report rows: through
	 * makeAnaliticsRows in analytics mode, or inline here otherwise.
	 */
	private DestinyArray getSettlementRowsAsArray(DestinyUserContext context, WorkContext workContext) throws DestinyGlobalException {
		OptionStatement statement = new OptionStatement();
		
		// The settlement option is created twice under different aliases so the query can join
		// settlement to itself through payment.
		Option settlement = new Option(context.manager, "settlement");
		settlement.setAlias("stt");
		Option payment = new Option(context.manager, "payment");
		payment.setAlias("pay");
		Option settlementLater = new Option(context.manager, "settlement");
		settlementLater.setAlias("sttlat");
		
		boolean analitics = workContext.getActOption().componentParamsHasValue("analitics", "1");
		if (analitics) {
			// A payment matches a settlement through either id_settlement or id_settlement_later;
			// the second join then finds, on the opposite link, the settlement that is not the
			// current one.
			settlement.join(payment, OptionJoin.JoinType.LEFT, "pay.id_settlement = stt.id or pay.id_settlement_later = stt.id");
			payment.join(settlementLater, OptionJoin.JoinType.LEFT, "pay.id_settlement =  sttLat.id and pay.id_settlement <> stt.id or pay.id_settlement_later =  sttLat.id and pay.id_settlement_later <> stt.id");		
		}		
		// Every query is limited to settlements whose id_sys_option equals Customer.ID; the
		// optional filters below are only ANDed onto this.
		Where whereOnlyCustomer = new Where(Operator.EQUAL, settlement, "id_sys_option", new DestinyPrimitive(Customer.ID));

		
		// Each optional condition field is applied only when present and holding a value, so an
		// empty form field leaves that filter off.
		DestinyPrimitive idCustomer = workContext.findConditionFieldGetValue("id_customer");
		if (idCustomer != null && idCustomer.hasValue()) {
			whereOnlyCustomer.and(new Where(Operator.EQUAL, settlement, "id_cust_row", idCustomer));
		}
		
		DestinyPrimitive idAccountDef = workContext.findConditionFieldGetValue("id_account_def");		
		if (idAccountDef != null && idAccountDef.hasValue()) {
			whereOnlyCustomer.and(new Where(Operator.EQUAL, settlement, "id_account_def", idAccountDef));
		}
		
		// Each recognised settlement kind ANDs one raw SQL fragment: value_dt non-zero, value_dt
		// zero or null, either of these with one _sys_id_option excluded, only that exclusion, or
		// customers whose uncleared rows have non-zero sums of both value_ct and value_dt. Any
		// other value adds nothing.
		DestinyPrimitive settlementKind = workContext.findConditionFieldGetValue("settlement_kind");		
		if (settlementKind != null && settlementKind.hasValue()) {
			long value = settlementKind.asLong();
			if (value == 8589935493L) {
				whereOnlyCustomer.and(new WhereElementString("(stt.value_dt <> 0 and stt.value_dt is not null)"));				
			} else if (value == 8589935494L) {
				whereOnlyCustomer.and(new WhereElementString("(stt.value_dt = 0 or stt.value_dt is null)"));				
			} else if (value == 8589935495L) {
				whereOnlyCustomer.and(new WhereElementString("(stt.value_dt <> 0 and stt.value_dt is not null) and (stt._sys_id_option <> 8589934735)"));				
			} else if (value == 8589935496L) {
				whereOnlyCustomer.and(new WhereElementString("(stt.value_dt = 0 or stt.value_dt is null) and (stt._sys_id_option <> 8589934735)"));				
			} else if (value == 8589935497L) {
				whereOnlyCustomer.and(new WhereElementString("(stt._sys_id_option <> 8589934735)"));				
			} else if (value == 8589935507L) {
				whereOnlyCustomer.and(new WhereElementString("(stt.id_cust_row in  (select sub.id_cust_row from settlement sub where (sub.cleared_id = 0 or sub.cleared_id is null) and (sub.id_sys_option = 8589934594) group by sub.id_cust_row  having sum(sub.value_ct)<> 0 and sum(sub.value_dt) <> 0))"));				
			}
		}
		
		// In analytics mode whereNotCleared stays null, so the cleared-state filter is dropped and
		// only the date range below limits the rows.
		Where whereNotCleared = null;
		DestinyPrimitive settlementPaid = workContext.findConditionFieldGetValue("settlement_paid");
		WhereElementString whereDate = null;
		if (analitics) {
			long dateType = 0;
			DestinyPrimitive dateTypeParam = workContext.findConditionFieldGetValue("date_type");
			if (dateTypeParam != null && dateTypeParam.hasValue()) {
				dateType = dateTypeParam.asLong();
			}
			
			// The date compared defaults to doc_date; the two other date types fall back through
			// coalesce to doc_date when book_date or sale_date is null.
			String fieldDate = " stt.doc_date ";
			if (dateType == 8589935597L) {
				fieldDate = " coalesce(stt.book_date, stt.sale_date, stt.doc_date) ";
			} else if (dateType == 8589935596L) {
				fieldDate = " coalesce(stt.sale_date, stt.doc_date) ";
			}
		
			// Both ends are inclusive here, as in the cleared filter below.
			whereDate = new WhereElementString("(" + fieldDate + ">="  + workContext.findConditionFieldGetStartValue("doc_date_cleared").asSQLString(SQLDataType.DATE) + " and " + fieldDate + " <= " + workContext.findConditionFieldGetEndValue("doc_date_cleared").asSQLString(SQLDataType.DATE) + ")");
		} else if (settlementPaid != null && settlementPaid.hasValue()) {
			// Three paid modes: uncleared rows only; cleared rows with doc_date inside the
			// doc_date_cleared range; or the OR of both. An unrecognised value leaves
			// whereNotCleared null and so applies no cleared filter.
			if (settlementPaid.asLong() == 8589935499L) {
				whereNotCleared = new Where(Operator.EQUAL, settlement, "cleared_id", DestinyPrimitive.ZERO).or(Operator.IS_NULL, settlement, "cleared_id", DestinyPrimitive.ZERO)				;
			} else if (settlementPaid.asLong() == 8589935500L) {
				whereNotCleared = new Where(Operator.DIFFERENT_THAN, settlement, "cleared_id", DestinyPrimitive.ZERO)
						.and(Operator.IS_NOT_NULL, settlement, "cleared_id", DestinyPrimitive.ZERO)
						.and(Operator.GREATER_OR_EQUAL, settlement, "doc_date", workContext.findConditionFieldGetStartValue("doc_date_cleared"))
						.and(Operator.LESS_OR_EQUAL, settlement, "doc_date", workContext.findConditionFieldGetEndValue("doc_date_cleared"));
			} else if (settlementPaid.asLong() == 8589935501L) {
				whereNotCleared = new Where(Operator.EQUAL, settlement, "cleared_id", DestinyPrimitive.ZERO).or(Operator.IS_NULL, settlement, "cleared_id", DestinyPrimitive.ZERO)				;
				Where whereCleared = new Where(Operator.DIFFERENT_THAN, settlement, "cleared_id", DestinyPrimitive.ZERO)
				.and(Operator.IS_NOT_NULL, settlement, "cleared_id", DestinyPrimitive.ZERO)
				.and(Operator.GREATER_OR_EQUAL, settlement, "doc_date", workContext.findConditionFieldGetStartValue("doc_date_cleared"))
				.and(Operator.LESS_OR_EQUAL, settlement, "doc_date", workContext.findConditionFieldGetEndValue("doc_date_cleared"));
				whereNotCleared = whereNotCleared.or(whereCleared);
			}
		} else{
			// With no settlement_paid value, plain mode shows only uncleared rows, those with
			// cleared_id zero or null.
			whereNotCleared = new Where(Operator.EQUAL, settlement, "cleared_id", DestinyPrimitive.ZERO).or(Operator.IS_NULL, settlement, "cleared_id", DestinyPrimitive.ZERO)				;
		}
		
		
		// The customer filter is wrapped in a new Where so the cleared and date filters are ANDed
		// onto the whole of it.
		Where where = new Where(whereOnlyCustomer);
		if (whereNotCleared != null) {
			where.and(whereNotCleared);		
		}
		
		if (whereDate != null) {
			where.and(whereDate);		
		}
		
		statement.setWhere(where);
		statement.setOption(settlement);
		statement.addDataFieldsFromOption(settlement);
		if (analitics) {
			statement.addDataFieldsFromOption(payment);
			statement.addDataFieldsFromOption(settlementLater);
			// This ordering keeps all joined rows of one settlement next to each other, which
			// makeAnaliticsRows needs to emit a single header per settlement; plain mode sets no
			// ordering.
			statement.addOrderBy(settlement, "doc_date, stt.id, pay.date", OrderType.ASC);
		}
		
		StatementResult result = statement.execute(context.getDataProvider().getExecutor());

		DestinyMap settlementData;
		Long daysCount = 0L;
		DestinyArray optionResult;
		int id = 0;
		List<StatementRow> rows = result.getRows();
		if (analitics) {
			optionResult = makeAnaliticsRows(rows, settlement, payment, settlementLater);  
		} else {
			optionResult = new DestinyArray();
			for (StatementRow row : rows) {
				settlementData = row.getData(settlement);
				DestinyMap destinyMapRow = new DestinyMap();
				destinyMapRow.setParam("doc_date", settlementData.getPrimitive("doc_date"));
				destinyMapRow.setParam("payment_date", settlementData.getPrimitive("payment_date"));
				destinyMapRow.setParam("book_date", settlementData.getPrimitive("book_date"));
				destinyMapRow.setParam("id_account_def", settlementData.getPrimitive("id_account_def"));
				destinyMapRow.setParam("id_customer", settlementData.getPrimitive("id_cust_row"));
				destinyMapRow.setParam("value_dt", settlementData.getPrimitive("value_dt"));
				destinyMapRow.setParam("repaid_value_dt", settlementData.getPrimitive("repaid_value_dt"));
				destinyMapRow.setParam("left_to_pay_dt", settlementData.getPrimitive("left_to_pay_dt"));
				destinyMapRow.setParam("value_ct", settlementData.getPrimitive("value_ct"));
				destinyMapRow.setParam("repaid_value_ct", settlementData.getPrimitive("repaid_value_ct"));
				destinyMapRow.setParam("left_to_pay_ct", settlementData.getPrimitive("left_to_pay_ct"));
				destinyMapRow.setParam("id_document_type", settlementData.getPrimitive("id_document_type"));
				destinyMapRow.setParam("number", settlementData.getPrimitive("number"));
				destinyMapRow.setParam("sale_date", settlementData.getPrimitive("sale_date"));
				destinyMapRow.setParam("term_days", settlementData.getPrimitive("term_days"));
				destinyMapRow.setParam("due_date", settlementData.getPrimitive("due_date"));
				countBalance(destinyMapRow);
				// due_days is set only when due_date has a value. A positive day count to today
				// selects report state 8589935517L, while zero, a negative count or a missing due
				// date selects 8589935516L.
				if (destinyMapRow.getPrimitive("due_date").hasValue()) { 
					daysCount = DateTimeUtils2.getDaysBetween(destinyMapRow.getPrimitive("due_date").asDateTime(), DateTimeUtils2.today());
					destinyMapRow.setParam("due_days", new DestinyPrimitive(daysCount));
				} else {
					daysCount = 0L;
				}
				
				if (daysCount > 0) {
					destinyMapRow.setParam("id_sys_const_list-report_row_state", new DestinyPrimitive(8589935517L));
				} else {
					destinyMapRow.setParam("id_sys_const_list-report_row_state", new DestinyPrimitive(8589935516L));					
				}
				
				optionResult.addMapParam(destinyMapRow);
			}
		}
		return optionResult;
	}
	
	/**
	 * Balance is what remains owed on the debit side minus the credit side; left_to_pay_dt 500 and
	 * left_to_pay_ct 200 give 300.
	 */
	private void countBalance(DestinyMap row) {
		DestinyDecimal value = row.getPrimitive("left_to_pay_dt").asDD();
		value = value.subtract(row.getPrimitive("left_to_pay_ct").asDD());
		row.setParam("balance", new DestinyPrimitive(value));
	}
	
	/**
	 * Walks the ordered joined rows and starts a new settlement header whenever the settlement id
	 * differs from the previous row's. Consecutive rows of the same settlement therefore share one
	 * header and each add at most one payment row after it.
	 */
	private DestinyArray makeAnaliticsRows(List<StatementRow> rows, Option settlement, Option payment, Option settlementLater) throws DestinyGlobalException {
		DestinyMap settlementData;
		DestinyMap paymentData;
		DestinyMap laterData;
		Long daysCount = 0L;
		// Starting at 0 makes the first row open a header unless its settlement id is itself 0.
		long idActRow = 0;
		DestinyMap settlementRow = null;
		
		DestinyArray optionResult = new DestinyArray();
		for (StatementRow row : rows) {
			settlementData = row.getData(settlement);
			paymentData = row.getData(payment);			
			laterData = row.getData(settlementLater);
			
			if (settlementData.getPrimitive("id").asLong() != idActRow) {
				settlementRow = new DestinyMap();
				settlementRow.setParam("doc_date", settlementData.getPrimitive("doc_date"));
				settlementRow.setParam("book_date", settlementData.getPrimitive("book_date"));
				settlementRow.setParam("sale_date", settlementData.getPrimitive("sale_date"));
				settlementRow.setParam("id_account_def", settlementData.getPrimitive("id_account_def"));
				settlementRow.setParam("id_customer", settlementData.getPrimitive("id_cust_row"));
				settlementRow.setParam("value_dt", settlementData.getPrimitive("value_dt"));
				settlementRow.setParam("repaid_value_dt", settlementData.getPrimitive("repaid_value_dt"));
				settlementRow.setParam("left_to_pay_dt", settlementData.getPrimitive("left_to_pay_dt"));
				settlementRow.setParam("value_ct", settlementData.getPrimitive("value_ct"));
				settlementRow.setParam("repaid_value_ct", settlementData.getPrimitive("repaid_value_ct"));
				settlementRow.setParam("left_to_pay_ct", settlementData.getPrimitive("left_to_pay_ct"));
				settlementRow.setParam("id_document_type", settlementData.getPrimitive("id_document_type"));
				settlementRow.setParam("number", settlementData.getPrimitive("number"));
				settlementRow.setParam("payment_date", settlementData.getPrimitive("payment_date"));
				// Headers get report row state level 1 and a computed balance; payment rows below
				// them get neither.
				settlementRow.setParam("id_sys_const_list-report_row_state", new DestinyPrimitive(SysConstReportRowState.getLevel(1)));
				countBalance(settlementRow);
				
				idActRow = settlementData.getPrimitive("id").asLong();
				
				optionResult.addMapParam(settlementRow);
			}
			// The left joins can yield a row with no matching payment, so a payment row is added
			// only when the payment map, the later settlement map and the payment id are all
			// present.
			if (paymentData != null && laterData != null && paymentData.getPrimitive("id").hasValue()) {
				DestinyMap destinyMapRow = new DestinyMap();
				destinyMapRow.setParam("payment_date", paymentData.getPrimitive("date"));
				// Document date, number and type come from the other settlement linked by the
				// payment, not from the header's settlement.
				destinyMapRow.setParam("doc_date", laterData.getPrimitive("doc_date"));
				destinyMapRow.setParam("number", laterData.getPrimitive("number"));
				destinyMapRow.setParam("id_document_type", laterData.getPrimitive("id_document_type"));
				
				// If the payment points to this settlement through id_settlement, its value is
				// used; otherwise it matched through id_settlement_later and value_later is used.
				// The debit or credit column follows whether the header settlement has value_dt.
				if (paymentData.getPrimitive("id_settlement").asLong() == settlementData.getPrimitive("id").asLong()) {
					if (settlementData.getPrimitive("value_dt").hasValue()) {
						destinyMapRow.setParam("repaid_value_dt", paymentData.getPrimitive("value"));
					} else {
						destinyMapRow.setParam("repaid_value_ct", paymentData.getPrimitive("value"));				
					}
				} else {
					if (settlementData.getPrimitive("value_dt").hasValue()) {
						destinyMapRow.setParam("repaid_value_dt", paymentData.getPrimitive("value_later"));
					} else {
						destinyMapRow.setParam("repaid_value_ct", paymentData.getPrimitive("value_later"));	
					}
				}
				// Payment rows are marked as summary rows, unlike the settlement headers.
				RowInfo rowInfo = RowInfo.getRowInfoFromRow(destinyMapRow);
				rowInfo.makeRowIsSummary();
				
				optionResult.addMapParam(destinyMapRow);
			}
		}
		return optionResult;
		
	}
}
