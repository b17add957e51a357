/*
 * Report row for the employed-workers listing, kept as named columns in the inherited values map.
 * Each getter and setter pair reads or writes one column under a fixed key, such as
 * "persons_overall" or "work_time_disabled". The handler fills daily rows and summary rows through
 * these setters, so the same column set serves both row kinds.
 */
package pl.qualanix.business.common.live.employedworkers;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class LiveEmployedWorkers extends DestinyOption{

	/**
	 * The handler passes null data here to start an empty row that it then fills through the
	 * setters.
	 */
	public LiveEmployedWorkers(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}
	
	public LiveEmployedWorkers( DestinyExecutor executor, DestinyPrimitive id ) throws DestinyGlobalException{
		super( executor, id );
		
	}

	
	/**
	 * Option name under which this row type is identified.
	 */
	public String getOptionName(){
		return "live_employed_workers";
	}

	
	public DestinyPrimitive personsOverall() {
		return values.getPrimitive("persons_overall");
	}

	
	public void setPersonsOverall(DestinyPrimitive persons_overall) {
		values.setParam("persons_overall", persons_overall);
	}
	
	/**
	 * Holds a DateTime on daily rows, but a text label such as month, year and "RAZEM" or
	 * "ŚREDNIA" on summary rows, so readers of this column must accept both kinds.
	 */
	public DestinyPrimitive date() {
		return values.getPrimitive("date");
	}

	
	public void setDate(DestinyPrimitive date) {
		values.setParam("date", date);
	}

	
	public DestinyPrimitive womens() {
		return values.getPrimitive("womens");
	}

	
	public void setWomens(DestinyPrimitive womens) {
		values.setParam("womens", womens);
	}

	
	public DestinyPrimitive disabledPersons() {
		return values.getPrimitive("disabled_persons");
	}

	
	public void setDisabledPersons(DestinyPrimitive disabled_persons) {
		values.setParam("disabled_persons", disabled_persons);
	}

	
	public DestinyPrimitive workTimeDisabled() {
		return values.getPrimitive("work_time_disabled");
	}

	
	public void setWorkTimeDisabled(DestinyPrimitive work_time_disabled) {
		values.setParam("work_time_disabled", work_time_disabled);
	}

	
	public DestinyPrimitive workTimeOverall() {
		return values.getPrimitive("work_time_overall");
	}

	
	public void setWorkTimeOverall(DestinyPrimitive work_time_overall) {
		values.setParam("work_time_overall", work_time_overall);
	}
	
	public DestinyPrimitive timeActuallyWorked() {
		return values.getPrimitive("time_actually_worked");
	}

	
	public void setTimeActuallyWorked(DestinyPrimitive time_actually_worked) {
		values.setParam("time_actually_worked", time_actually_worked);
	}
	
}
