/*
 * Spreads one or more value columns of each row into per-period columns based on a date column.
 * Subclasses define the period grain through column naming, titles, stepping and a range test.
 * setContext picks the date and value columns, then either fixes the date range from the query
 * condition or switches to collecting it from the rows. pivotRow writes each value into its period
 * column and widens minDate and maxDate as needed. addFields and addSumableFields walk the same
 * periods from minDate, so with a row-based range they must run after all rows are pivoted.
 */
package pl.qualanix.lib.reportbi.pivot;

import java.util.ArrayList;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysView;
import pl.qualanix.lib.option.definitions.domains.TableDomainGridColumns;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDomain;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.user.DestinyUserContext;

public abstract class PivotDateTo implements PivotRowToColumn {

	/**
	 * Bounds of the periods to emit; the subclasses' range tests treat maxDate as inclusive.
	 */
	DateTime minDate = null;
	DateTime maxDate = null;
	public boolean takeMinMaxDatesFromRows = false;

	public String dateColumnName;
	protected SysView sysView;
	protected WorkContext workContext;
	protected final static String baseColumnName = "period";
	public TableDomainGridColumns valueColumns;
	
	@Override
	public void pivotRow(DestinyMap row) throws DestinyGlobalException {
		for (int j=0;j< valueColumns.size() ;j++) {
			valueColumns.wrap(j);
			DestinyPrimitive date = row.getPrimitive(dateColumnName);
			if (takeMinMaxDatesFromRows) {
				checkMinMaxDate(date);
			}
			String colName = getColumnNameFor(date, valueColumns.field().asString());
			row.setParam(colName, row.getPrimitive(valueColumns.field().asString()));
		}
	}

	private void checkMinMaxDate(DestinyPrimitive date) throws DestinyGlobalException {
		// Rows with no date leave the range unchanged.
		if (date == null || !date.hasValue()) return;
		DateTime dateT = date.asDateTime();
		if (minDate == null || dateT.isBefore(minDate)) {
			minDate = dateT;
		}
		if (maxDate == null || dateT.isAfter(maxDate)) {
			maxDate = dateT;
		}
	}

	private String getColumnNameFor(DestinyPrimitive date, String fieldName) throws DestinyGlobalException {
		// Undated rows get a name with no period suffix, which the period walks in addFields and
		// addSumableFields do not produce.
		if (date == null || !date.hasValue()) return "_pvt:"+fieldName+":"+baseColumnName;
		return getColumnNameForDate(date.asDateTime(), fieldName);
	}
	
	protected abstract String getColumnNameForDate(DateTime date, String fieldName);
	
	protected abstract String getColumnTitle(DateTime date);
	
	protected abstract DateTime nextPeriod(DateTime date);
	
	protected abstract boolean dateIsInPeriod(DateTime date, int counter);
	
	@Override
	public void addSumableFields(ArrayList<String> sumFields) {
		int i=0;
		// Starts at the grain's adjusted start and stops when the grain's range test fails or
		// after 100 periods, so at most 100 periods are emitted per value column. Names come from
		// the same method pivotRow uses, so they match the written columns.
		for (DateTime date=adjustStartDate(minDate); dateIsInPeriod(date,i) && i<100 ; date=nextPeriod(date),i++) {
			for (int j=0;j< valueColumns.size() ;j++) {
				valueColumns.wrap(j);
				sumFields.add(getColumnNameForDate(date, valueColumns.field().asString()));
			}
		}
	}

	public void setDateMinMax(DateTime minDate,DateTime maxDate) {
		this.minDate = minDate;
		// The condition's end is taken as exclusive and moved back a day, so an end on the first
		// of a month makes the previous month the last one included.
		this.maxDate = maxDate.minusDays(1);
	}
	
	@Override
	public void addFields(HandlerResponse response) {
		int i=0;
		// Same walk as addSumableFields; each period gets one field per value column, and all of
		// them carry the period's title.
		for (DateTime date=adjustStartDate(minDate); dateIsInPeriod(date,i) && i<100 ; date=nextPeriod(date),i++) {
			for (int j=0;j< valueColumns.size() ;j++) {
				valueColumns.wrap(j);
				response.addField(SysField.simpleField(getColumnNameForDate(date, valueColumns.field().asString()), getColumnTitle(date), SysConstDomain.DOMAIN_CURRENCY));
			}
		}
	}
	
	
	/**
	 * Subclasses override this to anchor the walk, for example at the start of a week or year.
	 */
	protected DateTime adjustStartDate(DateTime minDate) {
		return minDate;
	}
	
	
	
	@Override
	public void setContext(SysView sysView, WorkContext workContext, DestinyUserContext context) throws DestinyGlobalException {

		this.sysView = sysView;
		this.workContext = workContext;
		if (workContext.getActOption().isPivot()) {
			// Pivot options name the date and value columns in their pivot params. Otherwise the
			// first row of the view's row-to-column table gives the date column, and the whole sum
			// table gives the value columns.
			dateColumnName = workContext.getActOption().pivotParam("pivot_date_column_name").asString();
			String column = workContext.getActOption().pivotParam("value_column_name").asString();
			
			DestinyMap row = new DestinyMap();
			row.setStringParam("field", column);
			valueColumns = new TableDomainGridColumns(null,null);
			valueColumns.newRow(row);
		} else {
			sysView.rowToColumnTable().wrap(0);
			dateColumnName = sysView.rowToColumnTable().field().asString();
			sysView.sumRowToColumnTable().wrap(0);
			valueColumns =  sysView.sumRowToColumnTable();
		}
		// Uses the condition's start and end when both are given; otherwise the range is taken
		// from the rows.
		if (workContext.findConditionFieldGetStartValue(dateColumnName) == null || !workContext.findConditionFieldGetStartValue(dateColumnName).hasValue()
				|| workContext.findConditionFieldGetEndValue(dateColumnName) == null || !workContext.findConditionFieldGetEndValue(dateColumnName).hasValue()) {
			takeMinMaxDatesFromRows = true;
		} else {
			setDateMinMax(workContext.findConditionFieldGetStartValue(dateColumnName).asDateTime(), workContext.findConditionFieldGetEndValue(dateColumnName).asDateTime());
		}
	}

	// grain 133 keeps the date, 135 groups by month, 137 groups by year
	public static String getSQLDateToGroup(String dateFieldName, int grain) {
		switch (grain) {
		case 133:
			return dateFieldName;
		case 135:
			// Builds the text year-month-01, padding months below 10 with '0'; month 3 yields
			// "-03-01", so every date groups to the first day of its month.
			return "extract (year from "+dateFieldName+") || '-' || (case when extract (month from "+dateFieldName+") < 10 then '0' || extract (month from "+dateFieldName+") else '' || extract (month from "+dateFieldName+") end) || '-01'";
		case 137:
			return "extract (year from "+dateFieldName+") || '-01-01'";
		}
		// Unknown grains fall back to the raw field, the same as grain 133.
		return dateFieldName;
	}

	public abstract DateTime getStartDateFromColumnName(String name);
	public abstract DateTime getEndDateFromColumnName(String name);
	
	public String getPeriodForDateColumnName(String name) {
		// Returns the text after the first "period_"; for example, "_pvt:amount:period_Y_3" gives
		// "Y_3", which subclasses then parse.
		return name.substring(name.indexOf("period_")+7,name.length());
	}
	
}
