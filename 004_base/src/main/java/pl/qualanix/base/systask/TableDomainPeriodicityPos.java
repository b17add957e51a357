/*
 * Typed accessors over one periodicity row held in the values map inherited from
 * DestinyTableDomainPosition. Each getter reads one named entry and each setter writes the same
 * entry, covering the weekday flags, holiday, negative, month days, last month day, first date,
 * and two ids from constant lists for frequency and day-off behavior. Getters return whatever
 * primitive the map holds under the key. Each getter and setter pair must use identical key
 * strings; if one side is renamed, values written by the setter are no longer read back by the
 * getter.
 */
package pl.qualanix.base.systask;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomainPosition;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainPeriodicityPos extends DestinyTableDomainPosition {

	/**
	 * The row values and the database executor both go straight to the base position.
	 */
	public TableDomainPeriodicityPos(DestinyMap values, DestinyExecutor dbConn) {
		super(values, dbConn);
	}

    /**
     * Key strings below use underscores as written; they must match how the row's values are
     * stored in the map.
     */
    public DestinyPrimitive lastMonthDay() { 
    	return this.values.getPrimitive("last_month_day");
    }

    public void setLastMonthDay(DestinyPrimitive lastMonthDay) {
    	this.values.setParam("last_month_day", lastMonthDay);
    }

    public DestinyPrimitive mon() { 
    	return this.values.getPrimitive("mon");
    }

    public void setMon(DestinyPrimitive mon) {
    	this.values.setParam("mon", mon);
    }

    public DestinyPrimitive thu() { 
    	return this.values.getPrimitive("thu");
    }

    public void setThu(DestinyPrimitive thu) {
    	this.values.setParam("thu", thu);
    }

    public DestinyPrimitive sun() { 
    	return this.values.getPrimitive("sun");
    }

    public void setSun(DestinyPrimitive sun) {
    	this.values.setParam("sun", sun);
    }

    public DestinyPrimitive holiday() { 
    	return this.values.getPrimitive("holiday");
    }

    public void setHoliday(DestinyPrimitive holiday) {
    	this.values.setParam("holiday", holiday);
    }

    public DestinyPrimitive sat() { 
    	return this.values.getPrimitive("sat");
    }

    public void setSat(DestinyPrimitive sat) {
    	this.values.setParam("sat", sat);
    }

    public DestinyPrimitive wed() { 
    	return this.values.getPrimitive("wed");
    }

    public void setWed(DestinyPrimitive wed) {
    	this.values.setParam("wed", wed);
    }

    
    public DestinyPrimitive fri() { 
    	return this.values.getPrimitive("fri");
    }

    public void setFri(DestinyPrimitive fri) {
    	this.values.setParam("fri", fri);
    }

    public DestinyPrimitive tue() { 
    	return this.values.getPrimitive("tue");
    }
    
    public void setTue(DestinyPrimitive tue) {
    	this.values.setParam("tue", tue);
    }
    
    public DestinyPrimitive idDayOffBehavior() {
    	// This key joins a list name and a field name with a hyphen; the setter below must keep
    	// exactly the same spelling.
    	return this.values.getPrimitive("id_sys_const_list-day_off_behavior");
    }
    
    public void setIdDayOffBehavior(DestinyPrimitive idDayOffBehavior) {
    	this.values.setParam("id_sys_const_list-day_off_behavior", idDayOffBehavior);
    }
    
    public DestinyPrimitive negative() {
    	return this.values.getPrimitive("negative");
    }
    
    public void setNegative(DestinyPrimitive negative) {
    	this.values.setParam("negative", negative);
    }
    
    public DestinyPrimitive idFrequency() {
    	// Frequency id, read from the constant-list entry under this hyphenated key.
    	return this.values.getPrimitive("id_sys_const_list-frequency");
    }
    
    public void setIdFrequency(DestinyPrimitive idFrequency) {
    	this.values.setParam("id_sys_const_list-frequency", idFrequency);
    }
    
    public DestinyPrimitive monthDays() {
    	return this.values.getPrimitive("month_days");
    }
    
    public void setMonthDays(DestinyPrimitive monthDays) {
    	this.values.setParam("month_days", monthDays);
    }
    
    /**
     * The first date of the periodicity, under the key first_date.
     */
    public DestinyPrimitive firstDate() {
    	return this.values.getPrimitive("first_date");
    }
    
    public void setFirstDate(DestinyPrimitive firstDate) {
    	this.values.setParam("first_date", firstDate);
    }

}
