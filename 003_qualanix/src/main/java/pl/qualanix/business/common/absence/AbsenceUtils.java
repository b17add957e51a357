/*
 * Counts how many calendar days of absence a worker has inside a requested period. The two public
 * queries load a worker's absence rows, matched either by a list of task prototype ids or by an
 * absence type reached through absence_kind. They can leave out one absence id and are limited by
 * the period condition from getDateFromToSQLWhere. Each row's range is then clipped to the period
 * and counted with both ends included, and the counts are summed.
 */
package pl.qualanix.business.common.absence;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;

import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.statement.Option;
import pl.qualanix.lib.utils.db.statement.OptionStatement;
import pl.qualanix.lib.utils.db.statement.StatementRow;
import pl.qualanix.lib.utils.db.statement.where.Where;
import pl.qualanix.lib.utils.db.statement.where.WhereElementString;
import pl.qualanix.lib.utils.sql.SQLUtils;

/**
 * Library about absence counting methods
 */

public class AbsenceUtils {

	/**
	 * idAbsenceKindListIn is placed as it is inside the SQL IN (...) list, so it must already be a
	 * comma-separated list of ids; idToSkip may be null to keep every matching absence.
	 */
	public static int getCalendarDayForKind(DestinyUserContext context,
			DestinyPrimitive idWorker, String idAbsenceKindListIn,
			DestinyPrimitive dateFrom, DestinyPrimitive dateTo,
			DestinyPrimitive idToSkip) throws DestinyGlobalException {
		String idToSkipStr = "";
		Option absence = new Option(context.manager, "absence");
		absence.setAlias("abs");
		if(idToSkip!= null){
			idToSkipStr = " and (abs.id <> " + idToSkip.asSQLString(SQLDataType.LONG_NOT_NULL) + ")";
		}
		OptionStatement statement = new OptionStatement();
		statement.setOption(absence);
		statement.addDataFieldsFromOption(absence);
		Where where = new Where(new WhereElementString("abs."+ "id_worker"+" = " + idWorker.asSQLString(SQLDataType.LONG) + idToSkipStr + " and abs."+ "id_task_prototype" + " in (" + idAbsenceKindListIn + ") and "+ getDateFromToSQLWhere("abs.", dateFrom, dateTo)));
		statement.setWhere(where);
		List<StatementRow> rows = statement.execute(context.getDataProvider().getExecutor()).getRows();
		return countDaysFromStatementRows(rows,absence,dateFrom,dateTo);
	}
	
	public static int getCalendarDayForType(DestinyUserContext context, DestinyPrimitive idWorker, DestinyPrimitive idAbsenceType, DestinyPrimitive dateFrom, DestinyPrimitive dateTo, DestinyPrimitive idToSkip) throws DestinyGlobalException{
		String idToSkipStr = "";
		Option absence = new Option(context.manager, "absence");
		Option absenceKind = new Option(context.manager, "absence_kind");
		absence.setAlias("abs");
		absenceKind.setAlias("absk");
		// absence_kind is joined only so the filter can use its id_absence_type; fields still come
		// from absence alone, and rows are read back through that option.
		absence.join(absenceKind,"id","id_task_prototype");
		if(idToSkip!= null){
			idToSkipStr = " and (abs.id <> " + idToSkip.asSQLString(SQLDataType.LONG_NOT_NULL) + ")";
		}
		OptionStatement statement = new OptionStatement();
		statement.setOption(absence);
		statement.addDataFieldsFromOption(absence);
		Where where = new Where(new WhereElementString("abs."+ "id_worker"+" = " + idWorker.asSQLString(SQLDataType.LONG) + idToSkipStr + " and absk."+ "id_absence_type" + " = " + idAbsenceType.asSQLString(SQLDataType.LONG) + " and "+ getDateFromToSQLWhere("abs.", dateFrom, dateTo)));
		statement.setWhere(where);
		List<StatementRow> rows = statement.execute(context.getDataProvider().getExecutor()).getRows();
		return countDaysFromStatementRows(rows,absence,dateFrom,dateTo);
	}
	
	private static int countDaysFromRows(DestinyMap rows, DestinyPrimitive dateFrom, DestinyPrimitive dateTo)throws DestinyGlobalException{
		int result = 0;
		for(int i = 0; i < rows.size(); i++) {
			DestinyMap row = rows.getValue(i).asMapObject();
			result += getCalendarDaysFromRow(row,dateFrom, dateTo);
		}
		return result;

	}

	/**
	 * Rows are not merged, so two absences covering the same day each add that day to the sum.
	 */
	private static int countDaysFromStatementRows(List<StatementRow> rows, Option absence, DestinyPrimitive dateFrom, DestinyPrimitive dateTo)throws DestinyGlobalException{
		int result = 0;
		for(StatementRow rowStat:rows) {
			DestinyMap row = rowStat.getData(absence);
			result += getCalendarDaysFromRow(row,dateFrom, dateTo);
		}
		return result;

	}

	/**
	 * Clips the row to the requested window: with a window of days 1 to 31 of a month and an
	 * absence running from day 28 into the next month, the counted range is days 28 to 31, giving
	 * 4.
	 */
	private static int getCalendarDaysFromRow(DestinyMap row, DestinyPrimitive dateFrom, DestinyPrimitive dateTo)throws DestinyGlobalException{
		DateTime dateFromRow = row.getPrimitive("date_from").asDateTime();
		if (dateFromRow.isBefore(dateFrom.asDateTime())) {
			dateFromRow = dateFrom.asDateTime();
		}
		DateTime dateToRow   = row.getPrimitive("date_to").asDateTime();
		if (dateToRow.isAfter(dateTo.asDateTime())) {
			dateToRow = dateTo.asDateTime();
		}
		return countCalendarDaysBetween(dateFromRow,dateToRow);
	}

	/**
	 * Both flags go to SQLUtils as false, and the column names are built from the prefix, so the
	 * prefix abs. yields abs.date_from and abs.date_to.
	 */
	public static String getDateFromToSQLWhere(String tablePrefix, DestinyPrimitive dateFrom, DestinyPrimitive dateTo)throws DestinyGlobalException{
		return SQLUtils.getSQLWhereForPeriodDateFromTo(dateFrom,dateTo,false,false,tablePrefix+"date_from",tablePrefix+"date_to");
	}

	/**
	 * Counts both ends: times are dropped and the end moves to the start of the following day, so
	 * 15:00 on one day to 09:00 two days later yields 3. An end on the day before the start gives
	 * 0, and an earlier end gives a negative count.
	 */
	public static int countCalendarDaysBetween(DateTime dateFrom, DateTime dateTo)throws DestinyGlobalException{
		return Days.daysBetween(dateFrom.withTimeAtStartOfDay(), dateTo.plusDays(1).withTimeAtStartOfDay()).getDays();
	}
	
}
