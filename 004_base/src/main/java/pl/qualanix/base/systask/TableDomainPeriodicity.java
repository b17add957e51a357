/*
 * Typed view over one row of a periodicity table domain: weekday flags, holiday, negative, month
 * days, last month day, first date, and the frequency and day-off behavior ids. Each getter and
 * setter forwards to the wrapped TableDomainPeriodicityPos, which holds the values, so nothing is
 * stored in this class itself. getNextDate uses such a row to find its next occurrence after the
 * current moment.
 */
package pl.qualanix.base.systask;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.domains.DestinyPositionedTableDomain;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainPeriodicity extends DestinyPositionedTableDomain<TableDomainPeriodicityPos> {

	/**
	 * Both arguments are passed unchanged to the positioned table domain base, which supplies the
	 * wrapped position.
	 */
	public TableDomainPeriodicity(DestinyArray attr, DestinyExecutor dbConn) {
		super(attr, dbConn);
	}

	/**
	 * Every accessor from here on reads or writes the wrapped position, so a value set through
	 * this class is the same value seen through TableDomainPeriodicityPos.
	 */
	public DestinyPrimitive lastMonthDay() {
		return this.wrapped.lastMonthDay();
	}

	public DestinyPrimitive firstDate() {
		return this.wrapped.firstDate();
	}

	public DestinyPrimitive tue() {
		return this.wrapped.tue();
	}
	
	public void setWed(DestinyPrimitive wed) {
		this.wrapped.setWed(wed);
	}
	
	public void setNegative(DestinyPrimitive negative) {
		this.wrapped.setNegative(negative);
	}
	
	public void setFirstDate(DestinyPrimitive firstDate) {
		this.wrapped.setFirstDate(firstDate);
	}
	
	public DestinyPrimitive negative() {
		return this.wrapped.negative();
	}
	
	public void setThu(DestinyPrimitive thu) {
		this.wrapped.setThu(thu);
	}
	
	public void setIdFrequency(DestinyPrimitive idFrequency) {
		this.wrapped.setIdFrequency(idFrequency);
	}
	
	public DestinyPrimitive wed() {
		return this.wrapped.wed();
	}
	
	public DestinyPrimitive sun() {
		return this.wrapped.sun();
	}
	
	public DestinyPrimitive fri() {
		return this.wrapped.fri();
	}
	
	public void setIdDayOffBehavior(DestinyPrimitive idDayOffBehavior) {
		this.wrapped.setIdDayOffBehavior(idDayOffBehavior);
	}
	
	public void setSat(DestinyPrimitive sat) {
		this.wrapped.setSat(sat);
	}
	
	public DestinyPrimitive idDayOffBehavior() {
		return this.wrapped.idDayOffBehavior();
	}
	
	public void setLastMonthDay(DestinyPrimitive lastMonthDay) {
		this.wrapped.setLastMonthDay(lastMonthDay);
	}
	
	public DestinyPrimitive sat() {
		return this.wrapped.sat();
	}
	
	public DestinyPrimitive idFrequency() {
		return this.wrapped.idFrequency();
	}
	
	public void setHoliday(DestinyPrimitive holiday) {
		this.wrapped.setHoliday(holiday);
	}
	
	public void setMonthDays(DestinyPrimitive monthDays) {
		this.wrapped.setMonthDays(monthDays);
	}
	
	public void setMon(DestinyPrimitive mon) {
		this.wrapped.setMon(mon);
	}
	
	public DestinyPrimitive holiday() {
		return this.wrapped.holiday();
	}
	
	public DestinyPrimitive mon() {
		return this.wrapped.mon();
	}
	
    public void setFri(DestinyPrimitive fri) {
        this.wrapped.setFri(fri);
    }

    public DestinyPrimitive thu() {
        return this.wrapped.thu();
    }

    public void setTue(DestinyPrimitive tue) {
        this.wrapped.setTue(tue);
    }

    public DestinyPrimitive monthDays() {
        return this.wrapped.monthDays();
    }

    public void setSun(DestinyPrimitive sun) {
        this.wrapped.setSun(sun);
    }

	/**
	 * Builds an OccurrenceIterator over the row, searches from the current moment up to midnight
	 * on 2100-01-01, and wraps the first date returned by moveNext in a DestinyPrimitive; a
	 * DestinyGlobalException from the iterator passes to the caller.
	 */
	public static DestinyPrimitive getNextDate(TableDomainPeriodicity tdp) throws DestinyGlobalException {
		
		OccurrenceIterator iterator = new OccurrenceIterator(tdp);

		iterator.setStartDate(DateTime.now());
		// Fixed end of the search window; dates after it are not considered.
		iterator.setEndDate(new DateTime(2100, 1, 1, 0, 0));
		
		DateTime result = iterator.moveNext();
		

		return new DestinyPrimitive(result);
		
	}
	
}
