/*
 * Record class for the "worker_bailiff" option, where each getter and setter pair reads or writes
 * one key in the inherited values map. Related records (file resource, external bank account,
 * customer, bailiff type, worker) are loaded by id on first access and cached in fields. There are
 * two helpers for bailiff rows. One queries a worker's rows that are active on a given date. The
 * other sums amount and amount_month and caps the sum at a limit.
 */
package pl.qualanix.business.common.worker;

import java.util.List;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.ExtBankAccount;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.sysconst.SysConstBailiffType;
import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysFileResource;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.sql.SQLUtils;

public class WorkerBailiff extends DestinyOption  {

	public static final long ID_OPTION = 8589934920L;


	public WorkerBailiff(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public String getOptionName() {
		return "worker_bailiff";
	}

	public DestinyPrimitive dateTo() {
		return values.getPrimitive("date_to");
	}

	public void setDateTo(DestinyPrimitive value) {
		values.setParam("date_to", value);
	}

	public DestinyPrimitive amount() {
		return values.getPrimitive("amount");
	}

	public void setAmount(DestinyPrimitive value) {
		values.setParam("amount", value);
	}

	public DestinyPrimitive number() {
		return values.getPrimitive("number");
	}

	public void setNumber(DestinyPrimitive value) {
		values.setParam("number", value);
	}

	public DestinyPrimitive note() {
		return values.getPrimitive("note");
	}

	public void setNote(DestinyPrimitive value) {
		values.setParam("note", value);
	}

	public DestinyPrimitive idSysFileResource() {
		return values.getPrimitive("id_sys_file_resource");
	}

	public void setIdSysFileResource(DestinyPrimitive value) {
		values.setParam("id_sys_file_resource", value);
	}

	/**
	 * Cache for sysFileResource(). It is filled on the first call and never cleared, so changing
	 * id_sys_file_resource later still returns the object loaded earlier.
	 */
	private SysFileResource sysFileResource = null;

	/**
	 * Loads by the current id_sys_file_resource only once. The other related-record getters in
	 * this class use the same lazy pattern.
	 */
	public SysFileResource sysFileResource() throws DestinyGlobalException {
		if( sysFileResource == null ) {
			SysFileResource value = new SysFileResource(null, executor);
			value.getById(idSysFileResource());
			sysFileResource = value;
		}
		return sysFileResource;
	}

	/**
	 * Stores only the id of the given resource and leaves the cached field as it is; a null
	 * argument fails when its id is read.
	 */
	public void setSysFileResource(SysFileResource value) {
		values.setParam("id_sys_file_resource", value.id());
	}

	public DestinyPrimitive dateFrom() {
		return values.getPrimitive("date_from");
	}

	public void setDateFrom(DestinyPrimitive value) {
		values.setParam("date_from", value);
	}

	public DestinyPrimitive idExtBankAccount() {
		return values.getPrimitive("id_ext_bank_account");
	}

	public void setIdExtBankAccount(DestinyPrimitive value) {
		values.setParam("id_ext_bank_account", value);
	}

	private ExtBankAccount extBankAccount = null;

	public ExtBankAccount extBankAccount() throws DestinyGlobalException {
		if( extBankAccount == null ) {
			ExtBankAccount value = new ExtBankAccount(null, executor);
			value.getById(idExtBankAccount());
			extBankAccount = value;
		}
		return extBankAccount;
	}

	public void setExtBankAccount(ExtBankAccount value) {
		values.setParam("id_ext_bank_account", value.id());
	}

	public DestinyPrimitive idCustomer() {
		return values.getPrimitive("id_customer");
	}

	public void setIdCustomer(DestinyPrimitive value) {
		values.setParam("id_customer", value);
	}

	private Customer customer = null;

	public Customer customer() throws DestinyGlobalException {
		if( customer == null ) {
			Customer value = new Customer(null, executor);
			value.getById(idCustomer());
			customer = value;
		}
		return customer;
	}

	public void setCustomer(Customer value) {
		values.setParam("id_customer", value.id());
	}

	/**
	 * The bailiff type is kept as a system constant list id under the
	 * "id_sys_const_list-bailiff_type" key.
	 */
	public DestinyPrimitive idBailiffType() {
		return values.getPrimitive("id_sys_const_list-bailiff_type");
	}

	public void setIdBailiffType(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-bailiff_type", value);
	}

	private SysConstBailiffType bailiffType = null;

	public SysConstBailiffType bailiffType() throws DestinyGlobalException {
		if( bailiffType == null ) {
			SysConstBailiffType value = new SysConstBailiffType(null, executor);
			value.getById(idBailiffType());
			bailiffType = value;
		}
		return bailiffType;
	}

	public void setBailiffType(SysConstBailiffType value) {
		values.setParam("id_sys_const_list-bailiff_type", value.id());
	}

	public DestinyPrimitive amountMonth() {
		return values.getPrimitive("amount_month");
	}

	public void setAmountMonth(DestinyPrimitive value) {
		values.setParam("amount_month", value);
	}

	public DestinyPrimitive idWorker() {
		return values.getPrimitive("id_worker");
	}

	public void setIdWorker(DestinyPrimitive value) {
		values.setParam("id_worker", value);
	}

	/**
	 * Like the other caches, this one is not reset by setIdWorker or setWorker.
	 */
	private Worker worker = null;

	public Worker worker() throws DestinyGlobalException {
		if( worker == null ) {
			Worker value = new Worker(null, executor);
			value.getById(idWorker());
			worker = value;
		}
		return worker;
	}

	public void setWorker(Worker value) {
		values.setParam("id_worker", value.id());
	}

	/**
	 * Builds the period condition with SQLUtils, using the same date for both ends of the period,
	 * and ANDs it with equality on id_worker. Matching rows are returned in ascending order by
	 * id_bailiff_type, then by date_from.
	 */
	public List<WorkerBailiff> getActiveBailiffForWorkerSorted(DestinyPrimitive idWorker, DestinyPrimitive date) throws DestinyGlobalException {
		String sql = SQLUtils.getSQLWhereForPeriodDateFromTo(date, date, false, true, "date_from", "date_to");
		StatementWhereBuilder where = new StatementWhereBuilder();
		where.addWhereString(sql);
		where.and();
		where.addCondition("id_worker", idWorker, StatementConst.WhereOperator.EQUAL);
		return get(where, "id_bailiff_type,date_from", DestinyExecutorConst.ORDER_TYPE.ASC);
	}

	/**
	 * Adds amount and amount_month and caps the sum at limitValue. For example, 300 + 200 with a
	 * limit of 400 gives 400, while 100 + 200 with the same limit gives 300.
	 */
	public DestinyPrimitive getMonthAmouthLimitedTo(DestinyDecimal limitValue) {
		DestinyDecimal result = amount().asDD().add(amountMonth().asDD());
		if (result.biggerThan(limitValue)) {
			result = limitValue;
		}
		return result.toPrimitive();
	}
}
