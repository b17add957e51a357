/*
 * Counts, for one date range at a time, how many records of various kinds exist, and returns each
 * count as a DestinyDecimal. Most methods add conditions to a StatementWhereBuilder and pass it to
 * selectCount on a single table. Others run a hand-built SQL join on a new DestinyDBExtStatement,
 * count the rows it returns, and some test values inside each row first. The cash and bank methods
 * first load money_doc rows through SQLUtils.getActualRowsForDaysRange, then count either those
 * documents or the money_pos rows that point at them.
 */
package pl.qualanix.business.common.companies;

import pl.qualanix.business.common.domains.TableDomainTypeOfDisability;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.enums.StatementConst.WhereOperator;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.sql.SQLUtils;

/**
 * Holds no fields, so the static counters share no state and can be called in any order; each call
 * opens its own statement from the user context's data provider.
 */
public class CustServiceValuationGenerator {

	/**
	 * Both bounds are inclusive, and rows with status 2 are left out, as in every
	 * selectCount-based method here. A row with no book_date and a doc_date equal to dateOut is
	 * counted.
	 */
	public static DestinyDecimal getEconomicsDocQuantity(DestinyUserContext userContext, DestinyPrimitive dateIn,
			DestinyPrimitive dateOut) throws DestinyGlobalException {
		DestinyDBExtStatement dbSt = userContext.getDataProvider().getStatement();
		StatementWhereBuilder dbWhereBuilder = new StatementWhereBuilder();
		// coalesce makes book_date the date that is compared, and doc_date is used only when
		// book_date is null, so a document with neither date matches no bound and is never
		// counted.
		dbWhereBuilder.addCondition("coalesce(book_date,doc_date)", dateIn, WhereOperator.GREATER_OR_EQUAL).and()
				.addCondition("coalesce(book_date,doc_date)", dateOut, WhereOperator.LESS_OR_EQUAL).and()
				.addCondition("status", new DestinyPrimitive(2), WhereOperator.DIFFERENT_THAN);
		// selectCount's result is read through asDD and wrapped in a new DestinyDecimal, which is
		// the shape every method in this class returns.
		return new DestinyDecimal(dbSt.selectCount("economics_event_doc", dbWhereBuilder).asDD());
	}

	/**
	 * Unlike the economics count, only doc_date is compared, so a book date has no effect on
	 * inner_invoice rows.
	 */
	public static DestinyDecimal getInnerInvoiceQuantity(DestinyUserContext userContext, DestinyPrimitive dateIn,
			DestinyPrimitive dateOut) throws DestinyGlobalException {
		DestinyDBExtStatement dbSt = userContext.getDataProvider().getStatement();
		StatementWhereBuilder dbWhereBuilder = new StatementWhereBuilder();
		dbWhereBuilder.addCondition("doc_date", dateIn, WhereOperator.GREATER_OR_EQUAL).and()
				.addCondition("doc_date", dateOut, WhereOperator.LESS_OR_EQUAL).and()
				.addCondition("status", new DestinyPrimitive(2), WhereOperator.DIFFERENT_THAN);
		return new DestinyDecimal(dbSt.selectCount("inner_invoice", dbWhereBuilder).asDD());
	}

	public static DestinyDecimal getSaleDocsQuantity(DestinyUserContext userContext, DestinyPrimitive dateIn,
			DestinyPrimitive dateOut) throws DestinyGlobalException {
		DestinyDBExtStatement dbSt = userContext.getDataProvider().getStatement();
		StatementWhereBuilder dbWhereBuilder = new StatementWhereBuilder();
		dbWhereBuilder.addCondition("coalesce(book_date,doc_date)", dateIn, WhereOperator.GREATER_OR_EQUAL).and()
				.addCondition("coalesce(book_date,doc_date)", dateOut, WhereOperator.LESS_OR_EQUAL);
		// Calling and() on the same builder appends to the earlier range conditions, so a sale_doc
		// row must be in the range, have a document type other than this id, and not have status
		// 2.
		dbWhereBuilder.and().addCondition("id_document_type", new DestinyPrimitive(8589934647L),
				WhereOperator.DIFFERENT_THAN).and()
				.addCondition("status", new DestinyPrimitive(2), WhereOperator.DIFFERENT_THAN);
		return new DestinyDecimal(dbSt.selectCount("sale_doc", dbWhereBuilder).asDD());
	}

	/**
	 * Same filter as the economics count, applied to purchase_doc.
	 */
	public static DestinyDecimal getPurchaseDocQuantity(DestinyUserContext userContext, DestinyPrimitive dateIn,
			DestinyPrimitive dateOut) throws DestinyGlobalException {
		DestinyDBExtStatement dbSt = userContext.getDataProvider().getStatement();
		StatementWhereBuilder dbWhereBuilder = new StatementWhereBuilder();
		dbWhereBuilder.addCondition("coalesce(book_date,doc_date)", dateIn, WhereOperator.GREATER_OR_EQUAL).and()
				.addCondition("coalesce(book_date,doc_date)", dateOut, WhereOperator.LESS_OR_EQUAL).and()
				.addCondition("status", new DestinyPrimitive(2), WhereOperator.DIFFERENT_THAN);
		return new DestinyDecimal(dbSt.selectCount("purchase_doc", dbWhereBuilder).asDD());
	}

	/**
	 * Filters storehouse_doc on doc_date alone, inclusive at both ends.
	 */
	public static DestinyDecimal getStorehouseDocQuantity(DestinyUserContext userContext, DestinyPrimitive dateIn,
			DestinyPrimitive dateOut) throws DestinyGlobalException {
		DestinyDBExtStatement dbSt = userContext.getDataProvider().getStatement();
		StatementWhereBuilder dbWhereBuilder = new StatementWhereBuilder();
		dbWhereBuilder.addCondition("doc_date", dateIn, WhereOperator.GREATER_OR_EQUAL).and()
				.addCondition("doc_date", dateOut, WhereOperator.LESS_OR_EQUAL).and()
				.addCondition("status", new DestinyPrimitive(2), WhereOperator.DIFFERENT_THAN);
		return new DestinyDecimal(dbSt.selectCount("storehouse_doc", dbWhereBuilder).asDD());
	}

	/**
	 * Uses a column named date for the range, and unlike the sale count it keeps only rows whose
	 * document type equals the given id.
	 */
	public static DestinyDecimal getDecreeDocQuantity(DestinyUserContext userContext, DestinyPrimitive dateIn,
			DestinyPrimitive dateOut) throws DestinyGlobalException {
		DestinyDBExtStatement dbSt = userContext.getDataProvider().getStatement();
		StatementWhereBuilder dbWhereBuilder = new StatementWhereBuilder();
		dbWhereBuilder.addCondition("date", dateIn, WhereOperator.GREATER_OR_EQUAL).and()
				.addCondition("date", dateOut, WhereOperator.LESS_OR_EQUAL);
		dbWhereBuilder.and().addCondition("id_document_type", new DestinyPrimitive(8589934682L), WhereOperator.EQUAL)
				.and().addCondition("status", new DestinyPrimitive(2), WhereOperator.DIFFERENT_THAN);
		return new DestinyDecimal(dbSt.selectCount("decree_doc", dbWhereBuilder).asDD());
	}

	/**
	 * Counts payroll rows whose payroll_date lies inside the inclusive range.
	 */
	public static DestinyDecimal getPayrollQuantity(DestinyUserContext userContext, DestinyPrimitive dateIn,
			DestinyPrimitive dateOut) throws DestinyGlobalException {
		DestinyDBExtStatement dbSt = userContext.getDataProvider().getStatement();
		StatementWhereBuilder dbWhereBuilder = new StatementWhereBuilder();
		dbWhereBuilder.addCondition("payroll_date", dateIn, WhereOperator.GREATER_OR_EQUAL).and()
				.addCondition("payroll_date", dateOut, WhereOperator.LESS_OR_EQUAL).and()
				.addCondition("status", new DestinyPrimitive(2), WhereOperator.DIFFERENT_THAN);
		return new DestinyDecimal(dbSt.selectCount("payroll", dbWhereBuilder).asDD());
	}

	/**
	 * Counts rows of a worker/employment_form join for one agreement form id, where the form
	 * overlaps the range rather than starting inside it, and leaves out forms marked not_concluded
	 * = 1.
	 */
	public static DestinyDecimal getEmploymentFormQuantity(DestinyUserContext userContext, DestinyPrimitive dateIn,
			DestinyPrimitive dateOut) throws DestinyGlobalException {
		// Builds its own statement from the executor instead of using getStatement, and clears it
		// before running raw SQL.
		DestinyDBExtStatement dbSt = new DestinyDBExtStatement(userContext.getDataProvider().getExecutor());
		dbSt.clear();
		// Dates are inlined through asSQLString(SQLDataType.DATE). The overlap test is date_in <=
		// dateOut and (date_out >= dateIn or date_out null). A form starting before dateIn with no
		// end date matches, and so does one ending on dateIn. A form starting after dateOut does
		// not.
		String SQLCommand = "select w.data,w.checksum,w.id from worker w  "
				+ "join employment_form ef on w.id = ef.id_worker  where ef.id_agreement_worker_form = 8589934706 "
				+ " and ef.date_in <= " + dateOut.asSQLString(SQLDataType.DATE) + " and ((ef.date_out >= "
				+ dateIn.asSQLString(SQLDataType.DATE) + ")or(ef.date_out is null)) "
				+ " and ((ef.not_concluded <>1 )or(ef.not_concluded is null)) " + " and w.status<>2 and ef.status<>2 ";
		DestinyMap result = dbSt.executeSelectSQL(SQLCommand, "id");
		// An empty result returns the shared ZERO constant, and otherwise the number of entries in
		// the returned map.
		if (result.size() > 0) {
			return new DestinyDecimal(result.size());
		} else
			return DestinyDecimal.ZERO;

	}

	/**
	 * Counts employment forms of the given agreement form whose date_in falls inside the range,
	 * and keeps only forms whose not_concluded is not true or is null.
	 */
	public static DestinyDecimal getNewEmploymentFormQuantity(DestinyUserContext userContext, DestinyPrimitive dateIn,
			DestinyPrimitive dateOut) throws DestinyGlobalException {
		DestinyDBExtStatement dbSt = userContext.getDataProvider().getStatement();
		StatementWhereBuilder dbWhereBuilder = new StatementWhereBuilder();
		// The bracket keeps the OR inside. Without it, the chain would read as (range and form and
		// status and not_concluded <> true) or not_concluded is null, and every row with a null
		// flag would be counted whatever its date or status.
		dbWhereBuilder.addCondition("date_in", dateIn, WhereOperator.GREATER_OR_EQUAL).and()
				.addCondition("date_in", dateOut, WhereOperator.LESS_OR_EQUAL).and()
				.addCondition("id_agreement_worker_form", new DestinyPrimitive(8589934706L)).and()
				.addCondition("status", new DestinyPrimitive(2), WhereOperator.DIFFERENT_THAN).and().openBracket()
				.addCondition("not_concluded", new DestinyPrimitive(true), WhereOperator.DIFFERENT_THAN).or()
				.addCondition("not_concluded", DestinyPrimitive.emptyPrimitive, WhereOperator.IS_NULL).closeBracket();
		return new DestinyDecimal(dbSt.selectCount("employment_form", dbWhereBuilder).asDD());
	}

	/**
	 * The filters match the new-form count except that not_concluded must equal true. For the same
	 * range, the two methods split the matching forms between them, and a null flag goes only to
	 * the new-form count.
	 */
	public static DestinyDecimal getNotConcludedEmploymentFormQuantity(DestinyUserContext userContext,
			DestinyPrimitive dateIn, DestinyPrimitive dateOut) throws DestinyGlobalException {
		DestinyDBExtStatement dbSt = userContext.getDataProvider().getStatement();
		StatementWhereBuilder dbWhereBuilder = new StatementWhereBuilder();
		dbWhereBuilder.addCondition("date_in", dateIn, WhereOperator.GREATER_OR_EQUAL).and()
				.addCondition("date_in", dateOut, WhereOperator.LESS_OR_EQUAL).and()
				.addCondition("id_agreement_worker_form", new DestinyPrimitive(8589934706L)).and()
				.addCondition("status", new DestinyPrimitive(2), WhereOperator.DIFFERENT_THAN).and()
				.addCondition("not_concluded", new DestinyPrimitive(true), WhereOperator.EQUAL);
		return new DestinyDecimal(dbSt.selectCount("employment_form", dbWhereBuilder).asDD());
	}

	/**
	 * Takes only one date, and counts fixed_asset_amort rows whose month column equals dateIn
	 * exactly.
	 */
	public static DestinyDecimal getFixedAssetQuantity(DestinyUserContext userContext, DestinyPrimitive dateIn)
			throws DestinyGlobalException {
		DestinyDBExtStatement dbSt = userContext.getDataProvider().getStatement();
		StatementWhereBuilder dbWhereBuilder = new StatementWhereBuilder();
		dbWhereBuilder.addCondition("month", dateIn, WhereOperator.EQUAL).and()
				.addCondition("status", new DestinyPrimitive(2), WhereOperator.DIFFERENT_THAN);
		return new DestinyDecimal(dbSt.selectCount("fixed_asset_amort", dbWhereBuilder).asDD());
	}

	/**
	 * Loads money_doc rows in the range whose bank_account has the given money type id and a
	 * status other than 2. It then counts money_pos rows whose id_money_doc is among the keys of
	 * that map.
	 */
	public static DestinyDecimal getCashReportPosQuantity(DestinyUserContext userContext, DestinyPrimitive dateIn,
			DestinyPrimitive dateOut) throws DestinyGlobalException {
		DestinyMap moneyDoc = SQLUtils.getActualRowsForDaysRange(userContext, "money_doc", dateIn, dateOut, false, true,
				" id_bank_account in (select bacc.id from bank_account bacc where bacc.id_money_type=8589934973 and bacc.status<>2)");
		DestinyDBExtStatement dbSt = userContext.getDataProvider().getStatement();
		StatementWhereBuilder dbWhereBuilder = new StatementWhereBuilder();
		// The keys of the map returned by getActualRowsForDaysRange are used as the money_doc ids
		// for the IN list.
		dbWhereBuilder.isIn("id_money_doc", moneyDoc.getKeysAsArray()).and().addCondition("status",
				new DestinyPrimitive(2), WhereOperator.DIFFERENT_THAN);
		return new DestinyDecimal(dbSt.selectCount("money_pos", dbWhereBuilder).asDD());
	}

	/**
	 * Same steps as the cash position count, but the subquery keeps accounts whose money type is
	 * neither of the two listed ids.
	 */
	public static DestinyDecimal getBankReportPosQuantity(DestinyUserContext userContext, DestinyPrimitive dateIn,
			DestinyPrimitive dateOut) throws DestinyGlobalException {
		DestinyMap moneyDoc = SQLUtils.getActualRowsForDaysRange(userContext, "money_doc", dateIn, dateOut, false, true,
				" id_bank_account in (select bacc.id from bank_account bacc where bacc.id_money_type<>8589934973 and bacc.id_money_type<>8589935602)");
		DestinyDBExtStatement dbSt = userContext.getDataProvider().getStatement();
		StatementWhereBuilder dbWhereBuilder = new StatementWhereBuilder();
		dbWhereBuilder.isIn("id_money_doc", moneyDoc.getKeysAsArray()).and().addCondition("status",
				new DestinyPrimitive(2), WhereOperator.DIFFERENT_THAN);
		return new DestinyDecimal(dbSt.selectCount("money_pos", dbWhereBuilder).asDD());
	}

	/**
	 * Returns how many money_doc rows getActualRowsForDaysRange gives for the cash-account filter,
	 * without looking at their positions.
	 */
	public static DestinyDecimal getCashReportDocQuantity(DestinyUserContext userContext, DestinyPrimitive dateIn,
			DestinyPrimitive dateOut) throws DestinyGlobalException {
		DestinyMap moneyDoc = DestinyMap.getNew();
		moneyDoc = SQLUtils.getActualRowsForDaysRange(userContext, "money_doc", dateIn, dateOut, false, true,
				" id_bank_account in (select bacc.id from bank_account bacc where bacc.id_money_type=8589934973 and bacc.status<>2)");
		// The count is the size of the map that replaced the initial empty one.
		return new DestinyDecimal(moneyDoc.size());
	}

	/**
	 * Counts the bank documents themselves using the same account filter as the bank position
	 * count.
	 */
	public static DestinyDecimal getBankReportDocQuantity(DestinyUserContext userContext, DestinyPrimitive dateIn,
			DestinyPrimitive dateOut) throws DestinyGlobalException {
		DestinyMap moneyDoc = DestinyMap.getNew();
		moneyDoc = SQLUtils.getActualRowsForDaysRange(userContext, "money_doc", dateIn, dateOut, false, true,
				" id_bank_account in (select bacc.id from bank_account bacc where bacc.id_money_type<>8589934973 and bacc.id_money_type<>8589935602)");
		return new DestinyDecimal(moneyDoc.size());
	}

	/**
	 * Counts salary rows, not workers, for two agreement form ids, joining payroll so that the
	 * range is tested on payroll_date. A row counts when zus_51 or zus_52 holds a value greater
	 * than zero.
	 */
	public static DestinyDecimal getZlecenieZus(DestinyUserContext userContext, DestinyPrimitive dateIn,
			DestinyPrimitive dateOut) throws DestinyGlobalException {
		DestinyDBExtStatement dbSt = new DestinyDBExtStatement(userContext.getDataProvider().getExecutor());
		dbSt.clear();
		String SQLCommand = "select s.data,s.checksum,s.id from salaries s "
				+ " join employment_form ef on s.id_employment_form = ef.id "
				+ " join payroll p on s.id_payroll = p.id where ef.id_agreement_worker_form in (8589934707,8589934708) "
				+ " and p.payroll_date >= " + dateIn.asSQLString(SQLDataType.DATE) + " and p.payroll_date <= "
				+ dateOut.asSQLString(SQLDataType.DATE) + " and s.status<>2 and ef.status<>2 and p.status<> 2";
		// Raw SQL, with the range inlined as DATE literals and rows with status 2 dropped in all
		// three joined tables.
		DestinyMap result = dbSt.executeSelectSQL(SQLCommand, "id");
		long count = 0;
		// Each hasValue check comes before asDD, so an empty amount short-circuits and is never
		// converted. For example, zus_51 empty and zus_52 = 10 counts the row. Both empty does
		// not.
		for (int i = 0; i < result.size(); i++)
			if ((result.getValue(i).asMapObject().getPrimitive("zus_51").hasValue()
					&& result.getValue(i).asMapObject().getPrimitive("zus_51").asDD().biggerThan(DestinyDecimal.ZERO))
					|| (result.getValue(i).asMapObject().getPrimitive("zus_52").hasValue() && result.getValue(i)
							.asMapObject().getPrimitive("zus_52").asDD().biggerThan(DestinyDecimal.ZERO)))
				count++;
		return new DestinyDecimal(count);
	}

	/**
	 * Uses the same query as getZlecenieZus but counts rows where both zus_51 and zus_52 are empty
	 * or zero. A row with a negative amount and no positive one falls into neither count.
	 */
	public static DestinyDecimal getZlecenieBezZus(DestinyUserContext userContext, DestinyPrimitive dateIn,
			DestinyPrimitive dateOut) throws DestinyGlobalException {
		DestinyDBExtStatement dbSt = new DestinyDBExtStatement(userContext.getDataProvider().getExecutor());
		dbSt.clear();
		String SQLCommand = "select s.data,s.checksum,s.id from salaries s "
				+ " join employment_form ef on s.id_employment_form = ef.id "
				+ " join payroll p on s.id_payroll = p.id where ef.id_agreement_worker_form in (8589934707,8589934708) "
				+ " and p.payroll_date >= " + dateIn.asSQLString(SQLDataType.DATE) + " and p.payroll_date <= "
				+ dateOut.asSQLString(SQLDataType.DATE) + " and s.status<>2 and ef.status<>2 and p.status<> 2";
		DestinyMap result = dbSt.executeSelectSQL(SQLCommand, "id");
		long count = 0;
		for (int i = 0; i < result.size(); i++)
			if ((!result.getValue(i).asMapObject().getPrimitive("zus_51").hasValue()
					|| result.getValue(i).asMapObject().getPrimitive("zus_51").asDD().isEqualZero())
					&& (!result.getValue(i).asMapObject().getPrimitive("zus_52").hasValue()
							|| result.getValue(i).asMapObject().getPrimitive("zus_52").asDD().isEqualZero()))
				count++;

		return new DestinyDecimal(count);
	}

	/**
	 * Selects workers whose employment form of the given agreement form overlaps the range,
	 * without the not_concluded filter used in getEmploymentFormQuantity. It then counts those
	 * whose disability data for the range passes the checks below.
	 */
	public static DestinyDecimal getPfron(DestinyUserContext userContext, DestinyPrimitive dateIn,
			DestinyPrimitive dateOut) throws DestinyGlobalException {
		DestinyDBExtStatement dbSt = new DestinyDBExtStatement(userContext.getDataProvider().getExecutor());
		dbSt.clear();
		String SQLCommand = "select w.data,w.checksum,w.id from worker w  "
				+ "join employment_form ef on w.id = ef.id_worker  where ef.id_agreement_worker_form = 8589934706 "
				+ " and ef.date_in <= " + dateOut.asSQLString(SQLDataType.DATE) + " and ((ef.date_out >= "
				+ dateIn.asSQLString(SQLDataType.DATE) + ")or(ef.date_out is null)) " + " and w.status<>2 and ef.status<>2 ";
		DestinyMap result = dbSt.executeSelectSQL(SQLCommand, "id");
		long pfronDisabledCount = 0l;
		Worker worker;
		for (int i=0;i<result.size();i++){
			// Each result row is wrapped in a new Worker built from the row map and the executor,
			// so the disability lookup runs once per returned row.
			worker = new Worker(result.getValue(i).asMapObject(),userContext.getDataProvider().getExecutor());
			TableDomainTypeOfDisability disabilityData = worker.getDisabilityData(dateIn.asDateTime(), dateOut.asDateTime());
			// The null test comes first so that a worker with no disability data for the range is
			// skipped before idTypeOfDisability or noPfron is read. The worker is counted only
			// when the type id differs from the listed one and noPfron is false.
			if(disabilityData != null && disabilityData.idTypeOfDisability().asLong() != 8589934732L && !disabilityData.noPfron().asBoolean()){
				pfronDisabledCount ++;
			}
		}
		return new DestinyDecimal(pfronDisabledCount);
	}

	/**
	 * Counts exchange_difference rows by their date_doc column, inclusive at both ends.
	 */
	public static DestinyDecimal getExchangeDifQuantity(DestinyUserContext userContext, DestinyPrimitive dateIn,
			DestinyPrimitive dateOut) throws DestinyGlobalException {
		DestinyDBExtStatement dbSt = userContext.getDataProvider().getStatement();
		StatementWhereBuilder dbWhereBuilder = new StatementWhereBuilder();
		dbWhereBuilder.addCondition("date_doc", dateIn, WhereOperator.GREATER_OR_EQUAL).and()
				.addCondition("date_doc", dateOut, WhereOperator.LESS_OR_EQUAL);
		dbWhereBuilder.and().addCondition("status", new DestinyPrimitive(2), WhereOperator.DIFFERENT_THAN);
		return new DestinyDecimal(dbSt.selectCount("exchange_difference", dbWhereBuilder).asDD());
	}

	/**
	 * Counts delegation rows whose doc_date is inside the range.
	 */
	public static DestinyDecimal getDelegationQuantity(DestinyUserContext userContext, DestinyPrimitive dateIn,
			DestinyPrimitive dateOut) throws DestinyGlobalException {
		DestinyDBExtStatement dbSt = userContext.getDataProvider().getStatement();
		StatementWhereBuilder dbWhereBuilder = new StatementWhereBuilder();
		dbWhereBuilder.addCondition("doc_date", dateIn, WhereOperator.GREATER_OR_EQUAL).and()
				.addCondition("doc_date", dateOut, WhereOperator.LESS_OR_EQUAL);
		dbWhereBuilder.and().addCondition("status", new DestinyPrimitive(2), WhereOperator.DIFFERENT_THAN);
		return new DestinyDecimal(dbSt.selectCount("delegation", dbWhereBuilder).asDD());
	}

	/**
	 * Same per-row test as getZlecenieZus (zus_51 or zus_52 greater than zero), but for salaries
	 * tied to a single agreement form id.
	 */
	public static DestinyDecimal getPowolaniaZus(DestinyUserContext userContext, DestinyPrimitive dateIn,
			DestinyPrimitive dateOut) throws DestinyGlobalException {
		DestinyDBExtStatement dbSt = new DestinyDBExtStatement(userContext.getDataProvider().getExecutor());
		dbSt.clear();
		String SQLCommand = "select s.data,s.checksum,s.id from salaries s "
				+ " join employment_form ef on s.id_employment_form = ef.id "
				+ " join payroll p on s.id_payroll = p.id where ef.id_agreement_worker_form = 8589935179 "
				+ " and p.payroll_date >= " + dateIn.asSQLString(SQLDataType.DATE) + " and p.payroll_date <= "
				+ dateOut.asSQLString(SQLDataType.DATE) + " and s.status<>2 and ef.status<>2 and p.status<> 2";
		DestinyMap result = dbSt.executeSelectSQL(SQLCommand, "id");
		long count = 0;
		for (int i = 0; i < result.size(); i++)
			if ((result.getValue(i).asMapObject().getPrimitive("zus_51").hasValue()
					&& result.getValue(i).asMapObject().getPrimitive("zus_51").asDD().biggerThan(DestinyDecimal.ZERO))
					|| (result.getValue(i).asMapObject().getPrimitive("zus_52").hasValue() && result.getValue(i)
							.asMapObject().getPrimitive("zus_52").asDD().biggerThan(DestinyDecimal.ZERO)))
				count++;
		return new DestinyDecimal(count);
	}

	/**
	 * The other half of getPowolaniaZus: rows from the same query where both amounts are empty or
	 * zero. Negative amounts again fall into neither count.
	 */
	public static DestinyDecimal getPowolaniaBezZus(DestinyUserContext userContext, DestinyPrimitive dateIn,
			DestinyPrimitive dateOut) throws DestinyGlobalException {
		DestinyDBExtStatement dbSt = new DestinyDBExtStatement(userContext.getDataProvider().getExecutor());
		dbSt.clear();
		String SQLCommand = "select s.data,s.checksum,s.id from salaries s "
				+ " join employment_form ef on s.id_employment_form = ef.id "
				+ " join payroll p on s.id_payroll = p.id where ef.id_agreement_worker_form = 8589935179 "
				+ " and p.payroll_date >= " + dateIn.asSQLString(SQLDataType.DATE) + " and p.payroll_date <= "
				+ dateOut.asSQLString(SQLDataType.DATE) + " and s.status<>2 and ef.status<>2 and p.status<> 2";
		DestinyMap result = dbSt.executeSelectSQL(SQLCommand, "id");
		long count = 0;
		for (int i = 0; i < result.size(); i++)
			if ((!result.getValue(i).asMapObject().getPrimitive("zus_51").hasValue()
					|| result.getValue(i).asMapObject().getPrimitive("zus_51").asDD().isEqualZero())
					&& (!result.getValue(i).asMapObject().getPrimitive("zus_52").hasValue()
							|| result.getValue(i).asMapObject().getPrimitive("zus_52").asDD().isEqualZero()))
				count++;

		return new DestinyDecimal(count);
	}

}
