/*
 * Gives typed access to one absence record. Getters and setters read and write named fields in the
 * inherited values map, and the linked task prototype, worker and employment form are loaded by id
 * on first request and then kept. On top of this it works out how much leave the absence covers.
 * It chooses an employment form: the stored one, or else the worker's single matching form in the
 * date range. That form and the dates go to TaskUtils, which returns a Duration or a day count. A
 * missing date or no usable form gives zero.
 */
package pl.qualanix.business.common.options;

import java.util.List;

import org.joda.time.Duration;

import pl.qualanix.business.common.tms.TaskUtils;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.business.common.sysconst.SysConstAgreementWorkerForm;

public class Absence extends DestinyOption
{
	/**
	 * Wraps the given row data; the executor is the one the lazy loaders below use.
	 */
	public Absence(DestinyMap data, DestinyExecutor executor)
	{
		super(data, executor);
	}

	public Absence(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
		super(executor, id);
	}

	@Override
	public String getOptionName()
	{
		return "absence";
	}

	public DestinyPrimitive count()
	{
		return values.getPrimitive("count");
	}

	public void setCount(DestinyPrimitive value)
	{
		values.setParam("count", value);
	}

	public DestinyPrimitive dateTo()
	{
		return values.getPrimitive("date_to");
	}

	public void setDateTo(DestinyPrimitive value)
	{
		values.setParam("date_to", value);
	}

	public DestinyPrimitive docDate()
	{
		return values.getPrimitive("doc_date");
	}

	public void setDocDate(DestinyPrimitive value)
	{
		values.setParam("doc_date", value);
	}

	/** Alias for the task prototype id. */
	public DestinyPrimitive idAbsenceType()
	{
		return idTaskPrototype();
	}

	/**
	 * Key used by idTaskPrototype and setIdTaskPrototype; setTaskPrototype writes the same key as
	 * a literal, so the two must stay equal.
	 */
	public static final String ID_ABSENCE_KIND = "id_task_prototype";

	public DestinyPrimitive idTaskPrototype()
	{
		return values.getPrimitive(ID_ABSENCE_KIND);
	}

	public void setIdTaskPrototype(DestinyPrimitive value)
	{
		values.setParam(ID_ABSENCE_KIND, value);
	}

	/**
	 * Filled on the first taskPrototype() call and not cleared by either setter, so later calls
	 * return that first loaded object even after the id changes.
	 */
	private TaskPrototype taskPrototype = null;

	public TaskPrototype taskPrototype() throws DestinyGlobalException
	{
		if (taskPrototype == null)
		{
			TaskPrototype value = new TaskPrototype(null, executor);
			value.getById(idTaskPrototype());
			taskPrototype = value;
		}
		return taskPrototype;
	}

	public void setTaskPrototype(TaskPrototype value)
	{
		values.setParam("id_task_prototype", value.id());
		// object cache skipped
	}

	public DestinyPrimitive dateFrom()
	{
		return values.getPrimitive("date_from");
	}

	public void setDateFrom(DestinyPrimitive value)
	{
		values.setParam("date_from", value);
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
	 * Same rule as taskPrototype: loaded once from idWorker and kept after the worker id changes.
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
        // object cache skipped
	}

	public DestinyPrimitive duration() {
		return values.getPrimitive("duration");
	}

	public void setDuration(DestinyPrimitive value) {
		values.setParam("duration", value);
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
	 * Same load-once rule, keyed by idEmploymentForm.
	 */
	private EmploymentForm employmentForm = null;

	public EmploymentForm employmentForm() throws DestinyGlobalException
	{
		if (employmentForm == null)
		{
			EmploymentForm value = new EmploymentForm(null, executor);
			value.getById(idEmploymentForm());
			employmentForm = value;
		}
		return employmentForm;
	}

	public void setEmploymentForm(EmploymentForm value)
	{
		values.setParam("id_employment_form", value.id());
        // object cache skipped
	}

	/**
	 * A stored employment form id takes priority. Otherwise the worker's forms of type
	 * UMOWA_O_PRACE between dateFrom and dateTo are fetched, and a form is returned only when
	 * exactly one matches. No id, no worker, or zero or several matches give null. The callers
	 * here check both dates first, because this method reads them with asDateTime.
	 */
	protected EmploymentForm getCurrentEmploymentForm(DestinyManager manager) throws DestinyGlobalException {
		if (idEmploymentForm().hasValue()) {
			return employmentForm();
		} else {
			if (idWorker().hasValue()) {
				List<EmploymentForm> employmentForms = worker().getEmploymentFormByType(manager, SysConstAgreementWorkerForm.UMOWA_O_PRACE, dateFrom().asDateTime(), dateTo().asDateTime());
				if (employmentForms.size() == 1) {
					return employmentForms.get(0);
				}
			}
			return null;
		}
	}

	/**
	 * Stays Duration.ZERO unless both dates are set and an employment form is found; the length
	 * itself comes from TaskUtils.getAbsenceLeaveDuration.
	 */
	public Duration getLeaveDuration(DestinyManager manager) throws DestinyGlobalException {

		Duration result = Duration.ZERO;

		if (dateFrom().hasValue() && dateTo().hasValue()) {
           EmploymentForm currentEmploymentForm = getCurrentEmploymentForm(manager);
           if (currentEmploymentForm != null) {
               result = TaskUtils.getAbsenceLeaveDuration(manager, currentEmploymentForm, dateFrom().asDateTime(), dateTo().asDateTime());
           }
		}
		return result;
	}

	/**
	 * Uses the caller's employment form instead of looking one up; the form is passed on without a
	 * null check.
	 */
	public Duration getLeaveDuration(DestinyManager manager, EmploymentForm employmentForm) throws DestinyGlobalException {
		if (dateFrom().hasValue() && dateTo().hasValue()) {
			return TaskUtils.getAbsenceLeaveDuration(manager, employmentForm, dateFrom().asDateTime(), dateTo().asDateTime());
		}
		return Duration.ZERO;
	}


	/**
	 * Same date and form checks as getLeaveDuration(manager), using context.manager for the
	 * lookup; TaskUtils also receives the task prototype id, and the result is 0 when either check
	 * fails.
	 */
	public long getDayCount (DestinyUserContext context) throws DestinyGlobalException {
		long result = 0L;
		if (dateFrom().hasValue() && dateTo().hasValue()) {
			EmploymentForm currentEmploymentForm = getCurrentEmploymentForm(context.manager);
			if (currentEmploymentForm != null) {
				result = TaskUtils.getAbsenceDayCount(context, currentEmploymentForm, idTaskPrototype(), dateFrom().asDateTime(), dateTo().asDateTime());
			}
		}
		return result;
	}

}
