/*
 * Reads one system configuration parameter, chosen by the subclass's getParamId, through SysConfig
 * and exposes its value, or, when the value is an array, its dated history through
 * HistoricalDataObject. Call load before getDaysWithParamValue, hasValue, addValue, setValue and
 * save. load sets both paramValues and the config field those methods use. loadForDate fills
 * paramValues from a local SysConfig and leaves config untouched. Edits go through addValue or
 * setValue and are written by save.
 */
package pl.qualanix.lib.sysconfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.dataobjects.HistoricalDataObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public abstract class SysConfigObject {

	/**
	 * Shared by load, loadForDate and getChangeDates; its name is set to the parameter's caption
	 * before each load.
	 */
	HistoricalDataObject historicalDataObject = new HistoricalDataObject("");

	protected DestinyObject paramValues;
	protected DestinyExecutor executor;
	protected SysConfig config;

	protected abstract Long getParamId();

	public SysConfigObject(DestinyExecutor executor) {
		this.executor = executor;
	}

	/**
	 * Wykrywanie ilości dni w danym przedziale, w których parametr jest ustawiony
	 * na podaną wartość
	 */
	public int getDaysWithParamValue(String paramName, DestinyPrimitive paramValue, DateTime dateStart, DateTime dateEnd,
			boolean limitToMonth) throws DestinyGlobalException {
		// Reloads the parameter from the database on every call before counting.
		load();
		if (historicalDataObject.getParametersByDate().size() > 0) {
			Map<DateTime, DestinyMap> valuesForDateRange = historicalDataObject.valuesForDateRange(dateStart, dateEnd);

			int daysWithParamSet = 0;
			DateTime dateParamStart = null;
			DateTime dateParamEnd = null;
			// Walks the change entries in the map's iteration order and treats each one as the
			// start of a value. A run opens at the first matching entry and closes at the next
			// non-matching one, ending the day before it. Example: a match on the 1st, a mismatch
			// on the 10th and a dateEnd of the 30th give a run from the 1st to the 9th. Without
			// the entry on the 10th, the run would close at dateEnd after the loop.
			for (DateTime date : valuesForDateRange.keySet()) {
				DestinyMap values = valuesForDateRange.get(date);
				boolean paramEqual = values.getPrimitive(paramName).compareTo(paramValue) == 0;

				if (paramEqual) {
					if (dateParamStart == null) {
						if (date.isBefore(dateEnd) || date.isEqual(dateEnd)) {
							// poczatek liczymy tylko dla wpisow nie pozniejszych niz koniec przedzialu;
							// przy limitToMonth wczesniejszy wpis przycinamy do poczatku przedzialu
							if (date.isBefore(dateStart) && limitToMonth) {
								date = dateStart;
							}
							dateParamStart = date;
						}
					}
				} else {
					if (dateParamStart != null) { // tylko jesli wczesniej ustawione

						// przy limitToMonth przycinamy do konca przedzialu
						if (date.isAfter(dateEnd) && limitToMonth) {
							date = dateEnd;
						} else {
							date = date.minusDays(1);
						}
						dateParamEnd = date;
					}
				}

				if ((dateParamStart != null) && (dateParamEnd != null)) {
					daysWithParamSet += DateTimeUtils2.getDaysBetweenInclusive(dateParamStart, dateParamEnd);

					// resetuj wartosci
					dateParamStart = null;
					dateParamEnd = null;
				}
			}

			// A run still open after the last entry is counted up to dateEnd.
			if ((dateParamStart != null) && (dateParamEnd == null)) {
				daysWithParamSet += DateTimeUtils2.getDaysBetweenInclusive(dateParamStart, dateEnd);
			}

			return daysWithParamSet;

		} else {
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Próba odczytania wartości parametru dla daty dla obiektu bez 'change_date'"));
		}

	}

	/**
	 * Ładowanie parametru struktury
	 */
	public void load() throws DestinyGlobalException {

		this.config = new SysConfig(null, executor);
		config.getById(new DestinyPrimitive(getParamId()));

		if (config.isValueArray()) {
			historicalDataObject.setName(config.getCaption());
			paramValues = historicalDataObject.load(config.valueAsArray());
		} else {
			paramValues = config.value();
		}
	}

	public void loadForDate(DestinyPrimitive date) throws DestinyGlobalException {

		SysConfig config = new SysConfig(null, executor);
		config.getById(new DestinyPrimitive(getParamId()));

		historicalDataObject.setName(config.getCaption());
		paramValues = historicalDataObject.loadForDate(date, config.valueAsArray());
	}

	public void addValue(DestinyMap value) {
		config.valueAsArray().addMapParam(value);
	}

	public void save(DestinyUserContext context) throws DestinyGlobalException {
		this.config.save(context);
	}
	
	public void save(DestinyUserContext context, Boolean synchronize) throws DestinyGlobalException {
		this.config.save(context, synchronize);
	}

	public void setValue(DestinyArray array) {
		config.setArrayValue(array);
	}

	public boolean hasValue() {
		return paramValues.hasValue();
	}

	public List<DateTime> getChangeDates() {
		Object[] dates = historicalDataObject.getDatesAscending();
		List<DateTime> result = new ArrayList<DateTime>(dates.length);
		for (Object obj : dates) {
			result.add(new DateTime(obj));
		}

		return result;
	}
}
