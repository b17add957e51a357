/*
 * Record class for the "worker_bailiff_deduction" option. It holds an amount, a left_amount and a
 * date, together with the ids of the bailiff entry, the salaries record and the settlement the
 * deduction belongs to. Getters and setters map directly onto keys of the inherited values map.
 * Each related record is loaded by id on first access and then cached in a field.
 * getDeductionForSalary lists the deduction rows stored for one salaries id.
 */
package pl.qualanix.business.common.worker;

import java.util.List;

import pl.qualanix.business.common.options.Salaries;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class WorkerBailiffDeduction extends DestinyOption  {

	public static final long ID_OPTION = 8589934921L;


	public WorkerBailiffDeduction(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public String getOptionName() {
		return "worker_bailiff_deduction";
	}

	public DestinyPrimitive leftAmount() {
		return values.getPrimitive("left_amount");
	}

	public void setLeftAmount(DestinyPrimitive value) {
		values.setParam("left_amount", value);
	}

	public DestinyPrimitive amount() {
		return values.getPrimitive("amount");
	}

	public void setAmount(DestinyPrimitive value) {
		values.setParam("amount", value);
	}

	public DestinyPrimitive date() {
		return values.getPrimitive("date");
	}

	public void setDate(DestinyPrimitive value) {
		values.setParam("date", value);
	}

	public DestinyPrimitive idWorkerBailiff() {
		return values.getPrimitive("id_worker_bailiff");
	}

	public void setIdWorkerBailiff(DestinyPrimitive value) {
		values.setParam("id_worker_bailiff", value);
	}

	/**
	 * Filled on the first workerBailiff() call and not reset by setIdWorkerBailiff or
	 * setWorkerBailiff, so a later id change keeps returning the bailiff loaded before.
	 */
	private WorkerBailiff workerBailiff = null;

	public WorkerBailiff workerBailiff() throws DestinyGlobalException {
		if( workerBailiff == null ) {
			WorkerBailiff value = new WorkerBailiff(null, executor);
			value.getById(idWorkerBailiff());
			workerBailiff = value;
		}
		return workerBailiff;
	}

	public void setWorkerBailiff(WorkerBailiff value) {
		values.setParam("id_worker_bailiff", value.id());
	}

	public DestinyPrimitive idSalaries() {
		return values.getPrimitive("id_salaries");
	}

	public void setIdSalaries(DestinyPrimitive value) {
		values.setParam("id_salaries", value);
	}

	private Salaries salaries = null;

	/**
	 * Loads the salaries record by the current id_salaries only once; later calls return the
	 * cached object.
	 */
	public Salaries salaries() throws DestinyGlobalException {
		if( salaries == null ) {
			Salaries value = new Salaries(null, executor);
			value.getById(idSalaries());
			salaries = value;
		}
		return salaries;
	}

	/**
	 * Only the id of the given Salaries is stored, and the cached field is left untouched; a null
	 * argument fails when its id is read.
	 */
	public void setSalaries(Salaries value) {
		values.setParam("id_salaries", value.id());
	}

	public DestinyPrimitive idSettlement() {
		return values.getPrimitive("id_settlement");
	}

	public void setIdSettlement(DestinyPrimitive value) {
		values.setParam("id_settlement", value);
	}

	private Settlement settlement = null;

	/**
	 * Same lazy pattern as salaries(): the settlement is loaded by id_settlement on the first call
	 * only.
	 */
	public Settlement settlement() throws DestinyGlobalException {
		if( settlement == null ) {
			Settlement value = new Settlement(null, executor);
			value.getById(idSettlement());
			settlement = value;
		}
		return settlement;
	}

	public void setSettlement(Settlement value) {
		values.setParam("id_settlement", value.id());
	}


	/**
	 * Wraps the long id in a DestinyPrimitive and filters on id_salaries equal to it. The rows
	 * come back from get with no sort order given.
	 */
	public List<WorkerBailiffDeduction> getDeductionForSalary(long idSalary) throws DestinyGlobalException {
		StatementWhereBuilder where = new StatementWhereBuilder();
		where.addCondition("id_salaries", new DestinyPrimitive(Long.valueOf(idSalary)), StatementConst.WhereOperator.EQUAL);
		return get(where);
	}
}
