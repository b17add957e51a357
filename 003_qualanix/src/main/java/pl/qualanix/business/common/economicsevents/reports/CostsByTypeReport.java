/*
 * Builds a monthly cost report for a live option handler. When the request's user data carries
 * filter_data with a month_year parameter, beforeSelect sets startDate and endDate to that month.
 * It then loads two kinds of document in that range: economics event documents, each header
 * left-joined to its positions, and purchase documents, each inner-joined to economics event
 * positions. It also loads every event definition. Both document lists are flattened into one
 * DestinyMap of rows keyed "1", "2", and so on, with event rows first and purchase rows numbered
 * after them. startDate and endDate are instance fields, so they must be set before either select
 * method runs.
 */
package pl.qualanix.business.common.economicsevents.reports;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Currency;
import pl.qualanix.enums.JoinOperator;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.reports.ReportUtils;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.HeaderPosPair;
import pl.qualanix.lib.utils.db.HeaderPosStatementBuilder;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class CostsByTypeReport extends BaseLiveOptionHandler {

	private static final String FIELD_EVENT_ID = "id_economics_event_def";

	private static final String FIELD_EVENT_NAME = "event_name";

	private static final String FIELD_NET = "net_value";

	private static final String FIELD_VAT = "vat_value";

	private static final String FIELD_TOT = "tot_value";

	private static final String FIELD_DESC = "event_description";

	private static final String FIELD_NOTE = "note";

	private static final String FIELD_DOC_DATE = "doc_date";

	private static final String FIELD_DOC_NUM = "doc_number";

	private static final String FIELD_ID_CUSTOMER = "id_customer";

	private static final String FIELD_ID_DOC_TYPE = "id_document_type";

	private static final String FIELD_ID_ORGANIZATION = "id_organization";

	private static final String FIELD_ID_CAR = "id_car";
	
	/**
	 * Inclusive lower bound of the report month; endDate is the exclusive upper bound. Both are
	 * written only by beforeSelect and read by the two select methods.
	 */
	private DateTime startDate;

	private DateTime endDate;

	/**
	 * Selects all rows of the economics_event_def option with no condition; callers look rows up
	 * by key with getRowByKey.
	 */
	protected DestinyDBStatementResult selectEventDef(DestinyUserContext context) throws DestinyGlobalException {
		DestinyDBExtStatement statement = context.getDataProvider().getStatement();
		statement.setOption(context.manager.optionsListByName().get("economics_event_def"));

		return statement.executeSelect();
	}

	/**
	 * Returns null when filter_data has no month_year entry, which makes beforeSelect return
	 * without setting response.data.
	 */
	private DestinyPrimitive findMonthYear(DestinyObject userParam) {
		DestinyObject result = ReportUtils.findParam(userParam, "month_year");
		return result == null ? null : result.asPrimitive();
	}

	
	/**
	 * The left join keeps event headers that have no matching economics_event_pos row. The range
	 * is half-open: a month_year of month 3 matches doc_date from day 1 of month 3 at 00:00 up to,
	 * but not including, day 1 of month 4.
	 */
	protected List<HeaderPosPair> selectEventDoc(DestinyUserContext context) throws DestinyGlobalException {
		HeaderPosStatementBuilder builder = new HeaderPosStatementBuilder();
		builder.setHeaderOptionName("economics_event_doc")
				.setForeignOption("economics_event_pos", "id_economics_event_doc");
		builder.setJoinOperator(JoinOperator.LEFT_JOIN);

		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder.addCondition("economics_event_doc.doc_date", new DestinyPrimitive(startDate),
				StatementConst.WhereOperator.GREATER_OR_EQUAL)
				.and().addCondition("economics_event_doc.doc_date", new DestinyPrimitive(endDate),
						StatementConst.WhereOperator.LESS);
		builder.setWhere(whereBuilder);

		return builder.execute(context.manager, context.getDataProvider().getStatement());
	}

	/**
	 * Unlike selectEventDoc this is an inner join, so only purchase documents with at least one
	 * economics_event_pos linked through id_purchase_doc are returned, with the same half-open
	 * date range.
	 */
	protected List<HeaderPosPair> selectPurchaseDoc(DestinyUserContext context) throws DestinyGlobalException {
		HeaderPosStatementBuilder builder = new HeaderPosStatementBuilder();
		builder.setHeaderOptionName("purchase_doc")
				.setForeignOption("economics_event_pos", "id_purchase_doc");
		builder.setJoinOperator(JoinOperator.JOIN);

		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder.addCondition("purchase_doc.doc_date", new DestinyPrimitive(startDate),
				StatementConst.WhereOperator.GREATER_OR_EQUAL)
				.and().addCondition("purchase_doc.doc_date", new DestinyPrimitive(endDate),
						StatementConst.WhereOperator.LESS);
		builder.setWhere(whereBuilder);

		return builder.execute(context.manager, context.getDataProvider().getStatement());
	}

	/**
	 * Takes identity fields from eventDef, description and note from eventPos, and document fields
	 * from eventHeader. With compoundTotValue the total becomes tot_value + social_security_value
	 * + tax_free_payrol, e.g. 100 + 20 + 5 = 125. For a foreign-currency header, net, vat and that
	 * total are each multiplied by exch_rate and rounded half-up to 2 places, e.g. 12.34 × 4.3215
	 * = 53.32731 → 53.33.
	 */
	protected DestinyMap makeResponseRow(DestinyMap eventPos, DestinyMap eventHeader, DestinyMap eventDef,
			boolean compoundTotValue) {
		DestinyMap responseRow = new DestinyMap();
		responseRow.setParam(FIELD_EVENT_ID, eventDef.getPrimitive("id"));
		responseRow.setParam(FIELD_EVENT_NAME, eventDef.getPrimitive("name"));
		responseRow.setParam(FIELD_DESC, eventPos.getPrimitive("event_description"));
		responseRow.setParam(FIELD_NOTE, eventPos.getPrimitive("note"));

		responseRow.setParam(FIELD_DOC_DATE, eventHeader.getPrimitive("doc_date"));
		responseRow.setParam(FIELD_DOC_NUM, eventHeader.getPrimitive("doc_number"));
		responseRow.setParam(FIELD_ID_CUSTOMER, eventHeader.getPrimitive("id_customer"));
		responseRow.setParam(FIELD_ID_DOC_TYPE, eventHeader.getPrimitive("id_document_type"));
		responseRow.setParam(FIELD_ID_ORGANIZATION, eventHeader.getPrimitive("id_organization"));
		responseRow.setParam(FIELD_ID_CAR, eventHeader.getPrimitive("id_car"));

		DestinyPrimitive net = eventPos.getPrimitive("net_value");
		DestinyPrimitive vat = eventPos.getPrimitive("vat_value");
		DestinyPrimitive tot = eventPos.getPrimitive("tot_value");
		BigDecimal totValue = tot.asBigDecimal();
		if (compoundTotValue) {
			totValue = totValue.add(eventPos.getPrimitive("social_security_value").asBigDecimal())
					.add(eventPos.getPrimitive("tax_free_payrol").asBigDecimal());
			tot = new DestinyPrimitive(totValue);
		}

		if (Currency.isForeignCurrency(null, eventHeader.getPrimitive("id_currency"))) {
			net = new DestinyPrimitive(net.asBigDecimal().multiply(eventHeader.getPrimitive("exch_rate").asBigDecimal())
					.setScale(2, RoundingMode.HALF_UP));
			vat = new DestinyPrimitive(vat.asBigDecimal().multiply(eventHeader.getPrimitive("exch_rate").asBigDecimal())
					.setScale(2, RoundingMode.HALF_UP));
			// Converts totValue rather than tot, so the compounded sum is what gets converted when
			// compoundTotValue is set.
			tot = new DestinyPrimitive(totValue.multiply(eventHeader.getPrimitive("exch_rate").asBigDecimal())
					.setScale(2, RoundingMode.HALF_UP));
		}

		responseRow.setParam(FIELD_NET, net);
		responseRow.setParam(FIELD_VAT, vat);
		responseRow.setParam(FIELD_TOT, tot);

		return responseRow;
	}

	/**
	 * True for exactly four book-column ids; event documents whose definition matches none of them
	 * and is not a one-position kind produce no row.
	 */
	private boolean isCostColumn(DestinyMap eventDef) {
		long bookColumn = eventDef.getPrimitive("id_sys_const_list-book_columns").asLong();
		return bookColumn == 0x200000003L || bookColumn == 0x200000005L ||
				bookColumn == 0x200000004L || bookColumn == 0x200000002L;
	}

	/**
	 * For these two event kinds the amounts are read from the header itself instead of from a
	 * position.
	 */
	private boolean isOnePositionEvent(DestinyMap eventDef) {
		long eventKind = eventDef.getPrimitive("id_sys_const_list-economics_event_kind").asLong();
		return eventKind == 0x200000021L || eventKind == 0x200000065L;
	}

	private void addEventDocToResponse(DestinyMap response, int pos, DestinyMap position, DestinyMap header,
			DestinyMap def, boolean compoundTotValue) {
		DestinyMap responseRow = makeResponseRow(position, header, def, compoundTotValue);
		response.setParam(String.valueOf(pos), responseRow);
	}

	
	/**
	 * For each header/position pair, the definition is first taken from the header. A one-position
	 * event passes the header as both position and header and compounds the total. A cost-column
	 * event re-reads the definition from the position's own id_economics_event_def. Other pairs
	 * are skipped. Returns the next unused row number, e.g. start 1 with two rows added → 3.
	 */
	protected int addEventDocsToResponse(DestinyMap response, int pos, List<HeaderPosPair> eventDocs,
			DestinyDBStatementResult eventDefs) {
		for (int i = 0; i < eventDocs.size(); i++) {
			DestinyMap header = eventDocs.get(i).header;
			DestinyMap eventDef = eventDefs.getRowByKey(header.getPrimitive("id_economics_event_def"));
			if (isOnePositionEvent(eventDef)) {
				addEventDocToResponse(response, pos++, header, header, eventDef, true);
			} else if (isCostColumn(eventDef)) {
				DestinyMap position = eventDocs.get(i).pos;
				eventDef = eventDefs.getRowByKey(position.getPrimitive("id_economics_event_def"));
				addEventDocToResponse(response, pos++, position, header, eventDef, false);
			}
		}
		return pos;
	}

	/**
	 * Every purchase pair yields a row, with no kind or column filter, and the definition comes
	 * from the position.
	 */
	protected int addPurchaseDocsToResponse(DestinyMap response, int pos, List<HeaderPosPair> purchaseDocs,
			DestinyDBStatementResult eventDefs) {
		for (int i = 0; i < purchaseDocs.size(); i++) {
			DestinyMap header = purchaseDocs.get(i).header;
			DestinyMap position = purchaseDocs.get(i).pos;
			DestinyMap eventDef = eventDefs.getRowByKey(position.getPrimitive("id_economics_event_def"));
			addEventDocToResponse(response, pos++, position, header, eventDef, false);
		}
		return pos;
	}

	@Override
	public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {
		DestinyOptionData optionData = response.request.optionData;
		DestinyUserContext context = response.request.context;

		// Without filter_data nothing is queried and response.data is left as it was.
		if (context.message.getOrder().getData_UserData().hasParameter("filter_data")) {
			DestinyPrimitive monthYear = findMonthYear(context.message.getOrder().getData_UserData().getParam("filter_data"));
			if (monthYear == null) {
				return false;
			}
			
			// Midnight on the first day of the chosen month; plusMonths(1) gives the exclusive
			// end, also across a year change.
			startDate = new DateTime(monthYear.getYear(), monthYear.getMonth(), 1, 0, 0);
			endDate = startDate.plusMonths(1);

			List<HeaderPosPair> eventDocs = selectEventDoc(context);
			List<HeaderPosPair> purchaseDocs = selectPurchaseDoc(context);
			DestinyDBStatementResult eventDefs = selectEventDef(context);

			DestinyMap responseData = new DestinyMap();
			// Numbering starts at 1, and purchase rows continue from the value returned for event
			// rows.
			int responsePos = 1;
			responsePos = addEventDocsToResponse(responseData, responsePos, eventDocs, eventDefs);
			addPurchaseDocsToResponse(responseData, responsePos, purchaseDocs, eventDefs);

			// An empty result still gets a single empty row under key "1".
			if (!responseData.hasValue()) {
				responseData.put("1", new DestinyMap());
			}
			
			response.data = responseData;
			// Both branches return false; the report is delivered only through response.data.
			return false;
		}

		return false;
	}
}
