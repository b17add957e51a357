/*
 * Spreads each row's value into one age bucket, comparing the row's age with a list of period
 * bounds. pivotRow, addFields and addSumableFields build the same column names from the periods
 * list: "before_" plus each bound, then "after", or only "all_data" when there are no periods.
 * Because the names match, each pivoted value lands in a declared, summable field.
 */
package pl.qualanix.lib.reportbi.pivot;

import java.util.ArrayList;

import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysView;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDomain;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.user.DestinyUserContext;

public class AgedPivotRowToColumn implements PivotRowToColumn {
	
	ArrayList<Integer> periods = new ArrayList<>();
	public String middleColumnCaption = "Do";
	public String lastColumnCaption = "Powyżej";
	public String valueColumnName;
	public String agedColumnName;
	
	
	@Override
	public void pivotRow(DestinyMap row) {
		DestinyDecimal age = row.getDecimal(agedColumnName);
		String colName = getColumnNameForAge(age);
		row.setParam(colName, row.getPrimitive(valueColumnName));
	}
	
	
	@Override
	public void addFields(HandlerResponse response) {
		if (periods.size()==0) {
			response.addField(SysField.simpleField("all_data", "Wszytkie przedziały", SysConstDomain.DOMAIN_CURRENCY));
			return;
		}
		Integer lastPeriod = 0;
		for (Integer period : periods) {
			response.addField(SysField.simpleField("before_"+period.toString(),middleColumnCaption+" "+period.toString(),SysConstDomain.DOMAIN_CURRENCY));
			lastPeriod = period;
		}
		// The caption of the last column uses the final bound in the list; with 30,60,90 it reads
		// "Powyżej 90".
		response.addField(SysField.simpleField("after", lastColumnCaption+" "+lastPeriod.toString(), SysConstDomain.DOMAIN_CURRENCY));
	}
	/**
	 * Bounds are checked in list order and the first bound not below the age wins, so buckets
	 * split correctly only if the list is ascending. With periods 30,60,90, age 45 goes to
	 * before_60 and age 100 goes to after.
	 */
	private String getColumnNameForAge(DestinyDecimal age) {
		if (periods.size()==0) {
			return "all_data";
		}
		for (Integer period : periods) {
			if (age.lessOrEqualThan(period)) {
				return "before_"+period.toString();
			}
		}
		return "after";
		
	}


	@Override
	public void addSumableFields(ArrayList<String> sumFields) {
		if (periods.size()==0) {
			sumFields.add("all_data");
			return;
		}
		for (Integer period : periods) {
			sumFields.add("before_"+period.toString());
		}
		sumFields.add("after");
	}
	
	/**
	 * Appends to the existing list rather than replacing it. Each comma-separated piece goes to
	 * Integer.parseInt, so pieces with spaces or empty pieces throw NumberFormatException.
	 */
	public void setPeriods(String stringPeriods) {
		String strings[] = stringPeriods.split(",");
		for (String str : strings) {
			periods.add(Integer.parseInt(str));
		}
	}


	/**
	 * Has no body, so the buckets depend only on the public fields and setPeriods.
	 */
	@Override
	public void setContext(SysView sysView, WorkContext workContext, DestinyUserContext context) throws DestinyGlobalException {

	}
}
