/*
 * Finds the settlements still open at a given date and works out how much of each is left to pay.
 * The public overloads differ only in which filters they pass: customer rows, system option,
 * settlement kind, date field or date type, account definition, or a free-form SQL condition. They
 * all go through getRawSettlements, which builds and runs one grouped query, and then through
 * prepareResults, which adds the left-to-pay amount, due days and id_settlement to each row.
 * calculateLeftToPayToPLN is a separate step that callers may run on the finished map.
 */
package pl.qualanix.business.common.settlement;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.business.common.sysconst.SysConstSettDateType;
import pl.qualanix.business.common.sysconst.SysConstSettlementKind;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SettlementAtDateUtils {

	/**
	 * Correlated subquery that sums the active settlements of the document type given by the
	 * constant, sharing s's _sys_id_option and _sys_id_row and not marked outside. It yields 0
	 * when s itself has that type, so those settlements never count against themselves.
	 */
	private static final String SQLInternalPayment = " (coalesce((select sum (si.value) from settlement si where si.id_document_type =8589934738 and s.id_document_type <>8589934738 and s.id<>si.id and (outside is null or outside<>1) and si.status = 1 and si._sys_id_option=s._sys_id_option and si._sys_id_row = s._sys_id_row),0)) ";
	/**
	 * For each joined payment row, takes value when the payment is linked through id_settlement,
	 * otherwise value_later when it is linked through id_settlement_later, otherwise 0.
	 */
	private static final String SQLAllPayment = " (sum(CASE WHEN (p.id_settlement is not null)AND(p.value is not null) THEN p.value WHEN (p.id_settlement_later is not null)AND(p.value_later is not null) THEN p.value_later ELSE 0 END)) ";
	
	/**
	 * The factor 1-abs(sign(s.id-p.id_settlement)) is 1 only when the ids match: s.id=5 with
	 * id_settlement=5 gives 1, with 7 gives 0. Each sum therefore keeps only payments on its own
	 * link. The join counts only active payments dated on or before :DATE, or undated, that are
	 * not invoice payments.
	 */
	private static final String SQLBegin = "select s.data,s.checksum,s.:DATE_FIELD,s.id, "+
			"sum((1-abs(sign(s.id-p.id_settlement)))*coalesce(p.value,0)) as sql_sum_payment, "+
			"sum((1-abs(sign(s.id-p.id_settlement_later)))*coalesce(p.value_later,0)) as sql_sum_payment_later "+
			" ,"+SQLAllPayment+" as all_payment "+
			" ,"+SQLInternalPayment+" as int_payment "+
			"from settlement s "+
		"left outer join payment p on (p.id_settlement = s.id or p.id_settlement_later = s.id) and p.status = 1 "+		
			" and (p.date is null or p.date <= :DATE) "+
			" and (p.invoice_payment is null or p.invoice_payment = 0) "+
			"where s.status = 1 and ( :DATE_CONDITION and s.value <> 0 and (s.payment_date > :DATE or s.payment_date is null)) ";
	/**
	 * Keeps a settlement while its payments plus initial and internal payments have not reached
	 * value_ct or value_dt in that value's sign direction. For example, value_ct 100 with 60 paid
	 * is kept, and value_ct -100 with -40 paid is kept. It also keeps a settlement with no payment
	 * rows and no internal payments.
	 */
	private static final String SQLEnd = "group by s.id, s.repaid_value_ct, s.repaid_value_dt "+
	" having "+
	" (s.value_ct > 0 and ("+SQLAllPayment+" + coalesce(s.initial_payment,0) /*+ coalesce(s.internal_payment,0)*/ +"+SQLInternalPayment+" < s.value_ct)) "+
	" or"+
	" (s.value_ct < 0 and ("+SQLAllPayment+" + coalesce(s.initial_payment,0) /*+ coalesce(s.internal_payment,0)*/ +"+SQLInternalPayment+" > s.value_ct)) "+
	" or"+
	" (s.value_dt > 0 and ("+SQLAllPayment+" + coalesce(s.initial_payment,0) /*+ coalesce(s.internal_payment,0)*/ +"+SQLInternalPayment+" < s.value_dt)) "+
	" or"+
	" (s.value_dt < 0 and ("+SQLAllPayment+" + coalesce(s.initial_payment,0) /*+ coalesce(s.internal_payment,0)*/ +"+SQLInternalPayment+" > s.value_dt)) "+	
	" or"+
	" ((max(p.id) is null) and ("+SQLInternalPayment+" =0))";
	
	/**
	 * Runs with no filters; the date condition uses doc_date.
	 */
	public static DestinyMap getSettlementsAtDate(DestinyPrimitive date, DestinyExecutor executor) throws DestinyGlobalException {
		return getSettlementsAtDate(date, executor, null, null);		
	}
	
	public static DestinyMap getSettlementsAtDateWhere(DestinyPrimitive date, DestinyExecutor executor, String where) throws DestinyGlobalException {
		DestinyArray result = getRawSettlements(date, executor, null, null, null, null, null, where);
		return prepareResults(result, date);
	}
	
	/**
	 * Maps dateType to a column name, which then drives both the date condition and the selected
	 * date column.
	 */
	public static DestinyMap getSettlementsAtDateWhere(DestinyPrimitive date, DestinyExecutor executor, long dateType, String where) throws DestinyGlobalException {
		String fieldDate = SysConstSettDateType.getFieldNameForDateType(dateType);
		DestinyArray result = getRawSettlements(date, executor, null, null, null, fieldDate, null, where);
		return prepareResults(result, date);
	}
	
	public static DestinyMap getSettlementsAtDate(DestinyPrimitive date, DestinyExecutor executor, DestinyArray whereCustRowIn, DestinyPrimitive idSysOption) throws DestinyGlobalException {
		DestinyArray result = getRawSettlements(date, executor, whereCustRowIn, idSysOption, null, null, null, null);
		return prepareResults(result, date);
	}
	
	public static DestinyMap getSettlementsAtDate(DestinyPrimitive date, DestinyExecutor executor, DestinyArray whereCustRowIn, DestinyPrimitive idSysOption, DestinyPrimitive settlementKind) throws DestinyGlobalException {
		DestinyArray result = getRawSettlements(date, executor, whereCustRowIn, idSysOption, settlementKind, null, null, null);
		return prepareResults(result, date);
	}
	
	public static DestinyMap getSettlementsAtDateByDateFieldName(DestinyPrimitive date, DestinyExecutor executor, DestinyArray whereCustRowIn, DestinyPrimitive idSysOption, DestinyPrimitive settlementKind, String fieldDate) throws DestinyGlobalException {
		return getSettlementsAtDateByDateFieldName(date, executor, whereCustRowIn, idSysOption, settlementKind, fieldDate, null);
	}
	
	public static DestinyMap getSettlementsAtDateByDateFieldName(DestinyPrimitive date, DestinyExecutor executor, DestinyArray whereCustRowIn, DestinyPrimitive idSysOption, DestinyPrimitive settlementKind, String fieldDate, DestinyPrimitive idAccountDef) throws DestinyGlobalException {
		DestinyArray result = getRawSettlements(date, executor, whereCustRowIn, idSysOption, settlementKind, fieldDate, idAccountDef, null);
		return prepareResults(result, date);
	}
	
	public static DestinyMap getSettlementsAtDate(DestinyPrimitive date, DestinyExecutor executor, DestinyArray whereCustRowIn, DestinyPrimitive idSysOption, DestinyPrimitive settlementKind, long dateType) throws DestinyGlobalException {
		return getSettlementsAtDate(date, executor, whereCustRowIn, idSysOption, settlementKind, dateType, null);
	}
	
	public static DestinyMap getSettlementsAtDate(DestinyPrimitive date, DestinyExecutor executor, DestinyArray whereCustRowIn, DestinyPrimitive idSysOption, DestinyPrimitive settlementKind, long dateType, DestinyPrimitive idAccountDef) throws DestinyGlobalException {
		String fieldDate = SysConstSettDateType.getFieldNameForDateType(dateType);
		DestinyArray result = getRawSettlements(date, executor, whereCustRowIn, idSysOption, settlementKind, fieldDate, idAccountDef, null);
		return prepareResults(result, date);
	}
	
	/**
	 * Converts the left-to-pay amounts of settlements in a foreign currency
	 * using each settlement's exchange rate.
	 * 
	 * @param settlements
	 */
	public static void calculateLeftToPayToPLN(DestinyMap settlements, DestinyUserContext context) {
		List<DestinyMap> rows = settlements.valuesAsListOfMaps();
		for(DestinyMap row:rows) {
			Settlement settlement = new Settlement(row, context.getDataProvider().getExecutor());
			if(settlement.idCurrency().asLong()!=8589934593L) {
				if(settlement.leftToPayCt().hasValue()) {
					settlement.setLeftToPayCt(settlement.leftToPayCt().asDD().multiply(settlement.exchangeRate().asDD(), 2).toPrimitive());					
				}
				if(settlement.leftToPayDt().hasValue()) {
					settlement.setLeftToPayDt(settlement.leftToPayDt().asDD().multiply(settlement.exchangeRate().asDD(), 2).toPrimitive());					
				}
			}
		}
	}

	/**
	 * Left to pay is value minus initial payment, direct and later payments, and internal
	 * payments. For example, 100 - (10 + 30 + 0 + 5) = 55. It goes to left_to_pay_ct when value_ct
	 * is nonzero, otherwise to left_to_pay_dt when value_dt is nonzero, otherwise to neither.
	 */
	private static DestinyMap prepareResults(DestinyArray result, DestinyPrimitive atDate) throws DestinyGlobalException {
		DestinyMap returnMap 	= new DestinyMap();
		for(int i = 0 ; i < result.size() ; ++i){
			DestinyMap settlementRow= result.getMap(i);
			DestinyDecimal initialPayment = settlementRow.getPrimitive("initial_payment").asDD();			
			DestinyDecimal sqlSumPayment = settlementRow.getPrimitive("sql_sum_payment").asDD();
			sqlSumPayment = sqlSumPayment.add(settlementRow.getPrimitive("sql_sum_payment_later").asDD());
			sqlSumPayment = sqlSumPayment.add(settlementRow.getPrimitive("int_payment").asDD());
			DestinyDecimal value = settlementRow.getPrimitive("value").asDD();
			
			if(settlementRow.getPrimitive("value_ct").asDD().isDifferent(0)) {
				settlementRow.setParam("left_to_pay_ct", value.subtract(initialPayment.add(sqlSumPayment)).toPrimitive());
			} else if (settlementRow.getPrimitive("value_dt").asDD().isDifferent(0)) {
				settlementRow.setParam("left_to_pay_dt", value.subtract(initialPayment.add(sqlSumPayment)).toPrimitive());
			}
			
			// due_days counts the days between the row's due_date and the requested date.
			settlementRow.setParam("due_days", new DestinyPrimitive(DateTimeUtils2.getDaysBetween(settlementRow.getPrimitive("due_date").asDateTime(), atDate.asDateTime())));
			settlementRow.setParam("id_settlement", settlementRow.getPrimitive("id"));
			// Rows are keyed by their id string, so a later row with the same id replaces an
			// earlier one.
			returnMap.setParam(settlementRow.getPrimitiveAsString("id"), settlementRow);
		}
		return returnMap;
	}
	
	public static DestinyArray getRawSettlements(DestinyPrimitive date, DestinyExecutor executor) throws DestinyGlobalException {
		return getRawSettlements(date, executor, null, null, null, null, null, null);		
	}
	
	/**
	 * The filters are appended after SQLBegin, whose WHERE ends without grouping, so each "and
	 * (...)" narrows that WHERE before SQLEnd adds GROUP BY and HAVING.
	 */
	private static DestinyArray getRawSettlements(DestinyPrimitive date, DestinyExecutor executor, DestinyArray whereCustRowIn, DestinyPrimitive idSysOption, DestinyPrimitive settlementKind, String fieldDate, DestinyPrimitive idAccountDef, String where) throws DestinyGlobalException {
		DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
		statement.clear();
		String SQL = SQLBegin;
		
		// whereCustRowIn is used only together with a valued idSysOption; without one, the
		// customer-row list is ignored.
		if( whereCustRowIn!=null && idSysOption!=null && idSysOption.hasValue() ) {
			SQL += " and (("+whereCustRowIn.getValuesAsSqlInStringWithoutWhere("s.id_cust_row")+") and (s.id_sys_option= "+idSysOption.asSQLString(SQLDataType.LONG_NOT_NULL)+")) ";
		} else if ( idSysOption!=null && idSysOption.hasValue() ) {
			SQL += " and (s.id_sys_option= "+idSysOption.asSQLString(SQLDataType.LONG_NOT_NULL)+") ";
		}
		
		// An empty string from the kind lookup means no kind filter is added.
		String sqlKind = SysConstSettlementKind.getSQLForKind(settlementKind, "s");
		if (!sqlKind.isEmpty()) {
			SQL += " and ("+sqlKind+")";			
		}
		if ( idAccountDef!=null && idAccountDef.hasValue() ) {
			SQL += " and (s.id_account_def= "+idAccountDef.asSQLString(SQLDataType.LONG_NOT_NULL)+") ";
		}
		// The caller's condition is inserted verbatim inside parentheses and can refer to the
		// settlement alias s.
		if ( where!=null && StringUtils.isNotBlank(where) ) {
			SQL += " and ( "+where+" ) ";
		}
		
		SQL += SQLEnd;
		
		// :DATE_CONDITION must be replaced before :DATE, because its name begins with ":DATE" and
		// a plain replace would break it. The replacement texts themselves contain :DATE_FIELD and
		// :DATE, which the later steps fill in. For book_date, the query falls back to sale_date
		// and then doc_date. For any other field, it uses doc_date when that field is null.
		if ( fieldDate!=null && !fieldDate.isEmpty() ) {
			if ( fieldDate.equalsIgnoreCase("book_date") ){
				SQL = SQL.replaceAll(":DATE_CONDITION", "(coalesce(s.book_date,s.sale_date,s.doc_date) <= :DATE)");
			} else if ( fieldDate.equalsIgnoreCase("doc_date") ){
				SQL = SQL.replaceAll(":DATE_CONDITION", "(s.doc_date <= :DATE)");
			} else {
				SQL = SQL.replaceAll(":DATE_CONDITION", "((s.:DATE_FIELD <= :DATE)or((s.:DATE_FIELD is null)and(s.doc_date <= :DATE)))");
			}
			// Also fills s.:DATE_FIELD in the select list, so the chosen date column comes back
			// with each row.
			SQL = SQL.replaceAll(":DATE_FIELD", fieldDate);
		} else {
			SQL = SQL.replaceAll(":DATE_CONDITION", "(s.doc_date <= :DATE)");
			SQL = SQL.replaceAll(":DATE_FIELD", "doc_date");
		}
		
		// :DATE is substituted last with the date's SQL literal. The result map built around the
		// id column is returned as an array.
		DestinyMap result = statement.executeSelectSQL(SQL.replace(":DATE", date.getAsSqlString()), "id");
		return result.getValuesAsArray();
	}
}
