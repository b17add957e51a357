/*
 * Assigns journal numbers to decree positions over a month range taken from the command data. For
 * the one company flagged by yearContinue, numbering starts at the beginning of the year and runs
 * in committed batches through renumberToEnd. Each batch continues after the current highest
 * journal number and fills only positions that have none. For every other company, all positions
 * in the range are renumbered from 1. Both paths use NumerationManager on the journal_no column of
 * the decree_pos option, ordered by date then id, limited to bo_type 0 or null, with
 * JournalNumberProvider supplying consecutive numbers.
 */
package pl.qualanix.business.common.decree.command;

import org.joda.time.DateTime;

import pl.qualanix.business.common.kpir.numeration.NumberProvider;
import pl.qualanix.business.common.kpir.numeration.NumerationManager;
import pl.qualanix.enums.NumerationMethod;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.db.executor.DestinyDBExecutor;
import pl.qualanix.lib.utils.sql.SQLUtils;

public class CommandRenumberJournal extends AbstractCommandHandler {

	/**
	 * One column name serves both the date range conditions and the ordering, so numbering follows
	 * the same field it filters on.
	 */
	private static String dateField = "date";

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
			throws DestinyGlobalException {
		
		// numbering continues from the start of the year for this company only
		boolean yearContinue = commandRequest.context.manager.companyId() == 2000000L;
				
		
		DestinyUserContext context = commandRequest.context;
		DateTime monthYear = commandObject.commandData.getPrimitive("month_year").asDateTime();
		DateTime monthYearStart = commandObject.commandData.getPrimitive("month_year_start").asDateTime();
		
		if (yearContinue) {
			DestinyDBExecutor executor = (DestinyDBExecutor) context.getDataProvider().getExecutor();
			executor.setDisableConnectionCheck(true);
			// The range runs from the start of month_year_start's year to the end of month_year's
			// month; for example, a start in March and an end in May cover January 1 through May
			// 31.
			DateTime dateStart = DateTimeUtils2.getDateAtStartOfYear(monthYearStart);
			DateTime dateEnd = DateTimeUtils2.getDateAtEndOfMonth(monthYear);
			// renumber in batches until the highest journal number stops changing
			while (!renumberToEnd(context, dateStart, dateEnd));
		} else {
			// Here the range starts at the first day of month_year_start's month instead, so March
			// and May give March 1 through May 31.
			DateTime dateStart = DateTimeUtils2.getDateAtStartOfMonth(monthYearStart);
			DateTime dateEnd = DateTimeUtils2.getDateAtEndOfMonth(monthYear);
			
			StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
			whereBuilder
				.addCondition(dateField, new DestinyPrimitive(dateStart), StatementConst.WhereOperator.GREATER_OR_EQUAL).and()
				.addCondition(dateField, new DestinyPrimitive(dateEnd), StatementConst.WhereOperator.LESS_OR_EQUAL).and()
				.openBracket()
					.addCondition("bo_type", new DestinyPrimitive(0), StatementConst.WhereOperator.EQUAL).or()
					.isNull("bo_type")
				.closeBracket();
			
			JournalNumberProvider numberProvider = new JournalNumberProvider();
			// Starting at 1 with ERASE_EXISTING gives a fresh sequence 1, 2, 3 in date order,
			// whatever numbers are already stored.
			numberProvider.initialize(new DestinyPrimitive(1));
			NumerationManager numerationManager = new NumerationManager("journal_no", context.manager.optionsListByName().get("decree_pos"));
			numerationManager.setOrderCols(dateField + " ASC, id");
			numerationManager.renumber(context, numberProvider, whereBuilder, NumerationMethod.ERASE_EXISTING);
		}
		
		return null;
	}

	private boolean renumberToEnd(DestinyUserContext context, DateTime dateStart, DateTime dateEnd) throws DestinyGlobalException {
		
		// Each pass is capped at 1000 positions so that every batch is committed on its own.
		int maxRowsInOneTransaction = 1000;
		
		// Reads the highest journal number among status 1 positions in the range, and the new
		// batch continues right after it.
		DestinyArray row = SQLUtils.getRowsFromSQL(context, "select max(date) as date, max(journal_no) as journal_no from decree_pos where status = 1 and date between " 
				+ new DestinyPrimitive(dateStart).asSQLString(SQLDataType.DATE) + " and " + new DestinyPrimitive(dateEnd).asSQLString(SQLDataType.DATE));
		DestinyPrimitive journalNo = row.getMap(0).getPrimitive("journal_no");
		
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder
			.addCondition(dateField, new DestinyPrimitive(dateStart), StatementConst.WhereOperator.GREATER_OR_EQUAL).and()
			.addCondition(dateField, new DestinyPrimitive(dateEnd), StatementConst.WhereOperator.LESS_OR_EQUAL).and()
			.addConditionNullOrZero("journal_no").and()
			.openBracket()
				.addCondition("bo_type", new DestinyPrimitive(0), StatementConst.WhereOperator.EQUAL).or()
				.isNull("bo_type")
			.closeBracket();
		
		JournalNumberProvider numberProvider = new JournalNumberProvider();
		// For example, a current maximum of 250 makes 251 the first number handed out.
		numberProvider.initialize(new DestinyPrimitive(journalNo.asInt() + 1));
		NumerationManager numerationManager = new NumerationManager("journal_no", context.manager.optionsListByName().get("decree_pos"));
		numerationManager.setOrderCols(dateField + " ASC, id");
		numerationManager.setLimitRows(maxRowsInOneTransaction);
		numerationManager.renumber(context, numberProvider, whereBuilder, NumerationMethod.ERASE_EXISTING);
		// The batch's transaction is committed before the maximum is read again.
		context.getDataProvider().getExecutor().commitTransaction();
		
		row = SQLUtils.getRowsFromSQL(context, "select max(date) as date, max(journal_no) as journal_no from decree_pos where status = 1 and date between " 
				+ new DestinyPrimitive(dateStart).asSQLString(SQLDataType.DATE) + " and " + new DestinyPrimitive(dateEnd).asSQLString(SQLDataType.DATE));
		DestinyPrimitive journalNoEnd = row.getMap(0).getPrimitive("journal_no");
		
		// Returns true once a pass leaves the maximum unchanged. For example, 250 before and 1250
		// after a full batch returns false and the caller loops again, while 1250 before and after
		// ends the loop.
		return  journalNo.asInt() == journalNoEnd.asInt();
	}
	
	/**
	 * Supplies numbers to NumerationManager: getValue returns the start value until moveNext is
	 * called, and each moveNext then adds one and wraps the counter in a new primitive.
	 */
	private static class JournalNumberProvider implements NumberProvider {

		/**
		 * The integer counter is kept beside value so that moveNext can increment it without
		 * converting back from the primitive.
		 */
		private int number = 0;
		private DestinyPrimitive value;
		
		public void initialize(DestinyPrimitive value) {
			number = value.asInt();
			this.value = value;
		}

		@Override
		public void moveNext() {
			number++;
			value = new DestinyPrimitive(number);
		}

		@Override
		public DestinyPrimitive getValue() {
			return value;
		}
		
	}
	
}
