/*
 * Represents an accounting year row, with its date range and caption, and finds years by date.
 * findForDate loads all years and returns the first one whose range contains the date.
 * findPrevAccYear sorts all years by start date, newest first, and picks the nearest year that
 * starts earlier.
 */
package pl.qualanix.business.common.options;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class AccYear extends DestinyOption {

	public AccYear(DestinyMap rowValues, DestinyExecutor executor) {
		super(rowValues, executor);
	}

	public AccYear(DestinyExecutor executor, DestinyPrimitive primaryKey) throws DestinyGlobalException {
		super(executor, primaryKey);
	}

	@Override
	public String getOptionName() {
		return "acc_year";
	}

	public DestinyPrimitive dateFrom() {
		return this.values.getPrimitive("date_from");
	}

	public void setDateFrom(DestinyPrimitive value) {
		this.values.setParam("date_from", value);
	}

	public DestinyPrimitive dateTo() {
		return this.values.getPrimitive("date_to");
	}

	public void setDateTo(DestinyPrimitive value) {
		this.values.setParam("date_to", value);
	}

	public DestinyPrimitive caption() {
		return this.values.getPrimitive("caption");
	}

	public void setCaption(DestinyPrimitive value) {
		this.values.setParam("caption", value);
	}

	public static AccYear findForDate(DestinyPrimitive date, DestinyExecutor executor) throws DestinyGlobalException {
		// find in table of years
		List<AccYear> accYearList = (new AccYear(null, executor)).getAll();
		for (AccYear accYear: accYearList) {
			// Both bounds are inclusive, so a date equal to date_from or date_to matches; null is
			// returned when no year covers the date.
			if (accYear.dateFrom().asDateTime().compareTo(date.asDateTime()) <= 0 &&
				accYear.dateTo().asDateTime().compareTo(date.asDateTime()) >= 0) {
				return accYear;
			}
		}

		return null;
	}

	public static AccYear findPrevAccYear(AccYear accYear, DestinyUserContext userContext) throws DestinyGlobalException {
		List<AccYear> accYearList = (List<AccYear>) new DestinyOptionFactory(AccYear.class).getAll(userContext.getDataProvider().getExecutor());
		Collections.sort(accYearList, new Comparator<AccYear>() {
			@Override
			public int compare(AccYear o1, AccYear o2) {
				try {
					// Negating the comparison sorts in descending order of date_from; a comparison
					// that throws counts as equal.
					return -o1.dateFrom().asDateTime().compareTo(o2.dateFrom().asDateTime());
				} catch (DestinyGlobalException e) {
					return 0;
				}
			}
		});

		AccYear lastOne = null;
		// In descending order, the first year that starts before the given one is the closest
		// earlier year. With start dates Y3, Y2, Y1 and a given year starting at Y3, the year
		// starting at Y2 is returned.
		for (AccYear acc: accYearList) {
			if (acc.dateFrom().asDateTime().isBefore(accYear.dateFrom().asDateTime())) {
				lastOne = acc;
				break;
			}
		}

		// Stays null when no year starts before the given one.
		return lastOne;
	}
}
