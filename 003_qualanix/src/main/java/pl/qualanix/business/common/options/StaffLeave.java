/*
 * Holds one staff_leave option record: hour counters, the year and carry-over fields kept in the
 * inherited values map, plus an EmploymentForm and a Worker that are loaded on demand and cached
 * per instance. calculatePrevYearHour derives prev_year_hour from three source columns, so the
 * zero flag and the BO or auto hours must be set before it runs. A separate toDelete flag lives
 * only in a Java field, outside values. Besides the data-map constructor, the class can be built
 * from an executor and an id.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class StaffLeave extends DestinyOption
{
	
	/**
	 * Kept in the object only and never written to values, so it is not part of the record data;
	 * it starts as false.
	 */
	private boolean toDelete;
	
	public StaffLeave(DestinyMap data, DestinyExecutor executor)
	{
		super(data, executor);
	}
	
	/**
	 * Hands the executor and id to the DestinyOption constructor, and any DestinyGlobalException
	 * from it reaches the caller.
	 */
	public StaffLeave(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException
	{
		super(executor, id);
	}
	
	@Override
	public String getOptionName()
	{
		return "staff_leave";
	}
		
	public DestinyPrimitive actHour()
	{
		return values.getPrimitive("act_hour");
	}
	
	public void setActHour(DestinyPrimitive value)
	{
		values.setParam("act_hour", value);
	}
		
	public DestinyPrimitive hourToUse()
	{
		return values.getPrimitive("hour_to_use");
	}
	
	public void setHourToUse(DestinyPrimitive value)
	{
		values.setParam("hour_to_use", value);
	}
		
	public DestinyPrimitive usedHour()
	{
		return values.getPrimitive("used_hour");
	}
	
	public void setUsedHour(DestinyPrimitive value)
	{
		values.setParam("used_hour", value);
	}
		
	public DestinyPrimitive year()
	{
		return values.getPrimitive("year");
	}
	
	public void setYear(DestinyPrimitive value)
	{
		values.setParam("year", value);
	}
		
	public DestinyPrimitive autoNote()
	{
		return values.getPrimitive("auto_note");
	}
	
	public void setAutoNote(DestinyPrimitive value)
	{
		values.setParam("auto_note", value);
	}
		
	public DestinyPrimitive prevYearHour()
	{
		return values.getPrimitive("prev_year_hour");
	}
	
	public void setPrevYearHour(DestinyPrimitive value)
	{
		values.setParam("prev_year_hour", value);
	}
		
	/**
	 * Fallback source for calculatePrevYearHour, used only when the zero flag is false and
	 * prev_year_hour_bo has no value.
	 */
	public DestinyPrimitive prevYearHourAuto()
	{
		return values.getPrimitive("prev_year_hour_auto");
	}
	
	public void setPrevYearHourAuto(DestinyPrimitive value)
	{
		values.setParam("prev_year_hour_auto", value);
	}
		
	/**
	 * Flag read by calculatePrevYearHour through asBoolean; when true it overrides both the BO and
	 * the auto hours.
	 */
	public DestinyPrimitive prevYearHourZero()
	{
		return values.getPrimitive("prev_year_hour_zero");
	}
	
	public void setPrevYearHourZero(DestinyPrimitive value)
	{
		values.setParam("prev_year_hour_zero", value);
	}
		
	public DestinyPrimitive equivalent()
	{
		return values.getPrimitive("equivalent");
	}
	
	public void setEquivalent(DestinyPrimitive value)
	{
		values.setParam("equivalent", value);
	}
		
	/**
	 * Checked by calculatePrevYearHour with hasValue, so any stored value here takes precedence
	 * over prev_year_hour_auto.
	 */
	public DestinyPrimitive prevYearHourBO()
	{
		return values.getPrimitive("prev_year_hour_bo");
	}
	
	public void setPrevYearHourBO(DestinyPrimitive value)
	{
		values.setParam("prev_year_hour_bo", value);
	}
		
	public DestinyPrimitive dayHour()
	{
		return values.getPrimitive("day_hour");
	}
	
	public void setDayHour(DestinyPrimitive value)
	{
		values.setParam("day_hour", value);
	}
		
	public DestinyPrimitive dayCount()
	{
		return values.getPrimitive("day_count");
	}
	
	public void setDayCount(DestinyPrimitive value)
	{
		values.setParam("day_count", value);
	}
		
	public DestinyPrimitive adjustHour()
	{
		return values.getPrimitive("adjust_hour");
	}
	
	public void setAdjustHour(DestinyPrimitive value)
	{
		values.setParam("adjust_hour", value);
	}
		
	public DestinyPrimitive idEmploymentForm()
	{
		return values.getPrimitive("id_employment_form");
	}
	
	public void setIdEmploymentForm(DestinyPrimitive value)
	{
		values.setParam("id_employment_form", value);
	}
	
	/**
	 * Cache for employmentForm(); the id setter changes only values, so a form already loaded
	 * stays in this field.
	 */
	private EmploymentForm employmentForm = null;
	
	public EmploymentForm employmentForm() throws DestinyGlobalException
	{
		if (employmentForm == null)
		{
			// The field is assigned only after getById returns, so a failed load leaves it null
			// and the next call tries again.
			EmploymentForm value = new EmploymentForm(null, executor);
			value.getById(idEmploymentForm());
			employmentForm = value;
		}
		
		return employmentForm;	
	}
	
	public void setEmploymentForm(EmploymentForm value)
	{
		values.setParam("id_employment_form", value.id());
	}
		
	public DestinyPrimitive idWorker()
	{
		return values.getPrimitive("id_worker");
	}
	
	public void setIdWorker(DestinyPrimitive value)
	{
		values.setParam("id_worker", value);
	}
	
	/**
	 * Cache for worker(), loaded from id_worker on the first call and then reused.
	 */
	private Worker worker = null;
	
	public Worker worker() throws DestinyGlobalException
	{
		if (worker == null)
		{
			Worker value = new Worker(null, executor);
			value.getById(idWorker());
			worker = value;
		}
		
		return worker;	
	}
	
	public void setWorker(Worker value)
	{
		values.setParam("id_worker", value.id());
	}
	
	/**
	 * Writes the result into prev_year_hour and returns nothing, so callers read it afterwards
	 * through prevYearHour().
	 */
	public void calculatePrevYearHour()
	{
		// The checks run in a fixed order: zero flag, then BO, then auto. With the flag false and
		// prev_year_hour_bo holding 12, prev_year_hour becomes 12. If the BO value is empty, the
		// auto value is stored as is. If the flag is true, the result is decimal zero whatever the
		// other two hold.
		if (this.prevYearHourZero().asBoolean())
			setPrevYearHour(new DestinyPrimitive(DestinyDecimal.ZERO));
		else if (this.prevYearHourBO().hasValue())
			setPrevYearHour(this.prevYearHourBO());
		else
			setPrevYearHour(this.prevYearHourAuto());
	}
	
	/**
	 * Changes only the in-memory flag; no record data is altered here.
	 */
	public void setToDelete(boolean value)
	{
		this.toDelete = value;
	}
	
	public boolean getToDelete()
	{
		return this.toDelete;
	}
}
