/*
 * Keeps a history of parameter sets, each a DestinyMap stamped with a date field, and picks the
 * set in force at one date or across a range. load and loadForDate first call organize, which
 * indexes the array by the date's epoch millis and stores the sorted keys in dates.
 * valuesForDateRange and getDatesAscending only read that state, so a loader must run before them.
 */
package pl.qualanix.lib.dataobjects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class HistoricalDataObject {
	private String dateFieldName= "change_date";
	private String name;
	Map<Long, DestinyMap> parametersByDate = new HashMap<Long, DestinyMap>();
	protected Object[] dates;
	protected DestinyMap paramValues;
	
	
			 
	public HistoricalDataObject(String name) {
		this.name = name; 
	}
	
 
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDateFieldName() {
		return dateFieldName;
	}



	public void setDateFieldName(String dateFieldName) {
		this.dateFieldName = dateFieldName;
	}



	public Map<Long, DestinyMap> getParametersByDate() {
		return parametersByDate;
	}
	
	/**
	 * Rebuilds the index from scratch. Two entries with the same instant abort with
	 * DestinyGlobalException, so each instant maps to exactly one set, and dates holds the Long
	 * keys in ascending order.
	 */
	private void organize(DestinyArray array) throws DestinyGlobalException {
		parametersByDate.clear();
		DestinyArray values = array;

		for (Object value : values) {
			DestinyMap val = (DestinyMap) value;
			DestinyPrimitive date = val.getPrimitive(dateFieldName);
			if (parametersByDate.containsKey(date.asDateTime().getMillis())) {
				parameterChangeDateError(date, array);
			}
			parametersByDate.put(date.asDateTime().getMillis(), val);
		}

		Set<Long> dateKeys = parametersByDate.keySet();
		Object[] dateKeysArray = dateKeys.toArray();
		Arrays.sort(dateKeysArray);
		dates = dateKeysArray;

	}
	
	private void parameterChangeDateError(DestinyPrimitive date, DestinyArray array) throws DestinyGlobalException {
		String message = "Nie można jednoznacznie określić daty obowiązywania parametru '" + name
				+ "' dla daty " + date.toString();

		pl.qualanix.lib.errors.Error error = new pl.qualanix.lib.errors.Error(message, 1);
		error.setUserMessage(message);
		throw new DestinyGlobalException(error);

	}
	
	public Map<DateTime, DestinyMap> valuesForDateRange(DateTime dateStart, DateTime dateEnd) throws DestinyGlobalException{
		Object[] dates = getDatesAscending();
		List<DateTime> paramsWithDateInRange = new ArrayList<DateTime>();
		// This local list shadows the field, so the lookup below uses getParametersByDate() to
		// reach the map.
		List<DateTime> parametersByDate = new ArrayList<>(dates.length);
		DateTime firstDate = dates.length > 0 ? new DateTime(dates[0]) : null;
		
		// Fails when the history starts after dateStart, since no set would be in force at that
		// moment.
		if (dates.length>0 && firstDate.isAfter(dateStart)) {
			String msg = String.format("Parametr %s nie posiada danych wcześniejszych niż zadana data początkowa %s. Najwcześniejsze dane to %s", 
					this.name, new DestinyPrimitive(dateStart).toString(), new DestinyPrimitive(firstDate).toString());
			pl.qualanix.lib.errors.Error error = new pl.qualanix.lib.errors.Error(msg);
			error.setUserMessage(msg);
			throw new DestinyGlobalException(error);
		}
		
		for(Object obj : dates){
			parametersByDate.add(new DateTime(obj));
		}
		
		// Keeps the last date before dateStart, every date from dateStart up to before dateEnd,
		// and the first date at or after dateEnd. Example: with dates Jan 1, Feb 1, Mar 1, Apr 1
		// and May 1 and a range of Feb 15 to Apr 1, the result is Feb 1, Mar 1 and Apr 1, because
		// Feb 1 replaces Jan 1 and May 1 hits the break.
		for(int i = 0; i < parametersByDate.size(); i++	){
			DateTime paramDate = parametersByDate.get(i);
			if (paramDate.isBefore(dateStart))  {
				if (paramsWithDateInRange.size() == 1) { // Remove previous param
					paramsWithDateInRange.remove(0);
				}
				paramsWithDateInRange.add(paramDate);
	
			} else if (paramDate.isAfter(dateEnd) || paramDate.isEqual(dateEnd)){
				DateTime lastDate = paramsWithDateInRange.isEmpty() ? null : new DateTime(paramsWithDateInRange.get(paramsWithDateInRange.size()-1));
				if (lastDate != null && (lastDate.isAfter(dateEnd) || lastDate.isEqual(dateEnd))) {
					break;
				}
				paramsWithDateInRange.add(paramDate);
			} else {
				paramsWithDateInRange.add(paramDate);
			}				
		}
		
		// LinkedHashMap keeps the ascending date order in the result.
		Map<DateTime, DestinyMap> resultParams = new LinkedHashMap<DateTime, DestinyMap>();

		for (DateTime dateTime : paramsWithDateInRange) {
			resultParams.put(dateTime, getParametersByDate().get(dateTime.getMillis()));
		}

		return resultParams; 
	}

	public DestinyMap loadForDate(DestinyPrimitive date, DestinyArray data) throws DestinyGlobalException {

		//take all params and organize them
		organize(data);

		// Returns the set for an exact date match; otherwise the latest set dated before the
		// target, or an empty map if the target comes before every date. Example: with dates Jan 1
		// and Mar 1, target Feb 1 returns the Jan 1 set and target Apr 1 returns the Mar 1 set.
		for (int i = 0; i < dates.length; i++) {
			Long paramDate = (Long) dates[i];
			if (date.asDateTime().getMillis() == paramDate) {
				paramValues = parametersByDate.get(dates[i]);
				return paramValues;
			} else {
				if (date.asDateTime().getMillis() < paramDate) {
					if(i == 0){
						paramValues = new DestinyMap();
					} else {
						paramValues = parametersByDate.get(dates[i-1]);
					}
					return paramValues;
				}
				if (i == dates.length - 1 && date.asDateTime().getMillis() > paramDate) {
					paramValues = parametersByDate.get(dates[dates.length - 1]);
					return paramValues;
				}
			}
		}

		// With no dated entries the loop does not run, and an empty map is returned.
		if (dates.length > 0) {
			paramValues = parametersByDate.get(dates[0]);
		} else {
			paramValues = new DestinyMap();
		}

		return paramValues;
	}
		
	public DestinyMap load(DestinyArray data) throws DestinyGlobalException {
	
		//take all params and organize them
		organize(data);
		
		// Returns the latest-dated set. With empty data, paramValues keeps whatever an earlier
		// call left, or null if there was none.
		if(parametersByDate.size() > 0){
			paramValues =  parametersByDate.get(dates[dates.length-1]);
		}
		return paramValues;
	
	}
	
	public Object[] getDatesAscending() {
		return dates;
		
	}
	
}
