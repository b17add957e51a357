/*
 * Exposes one wnd_v4 record as a DestinyOption whose columns are read and written through the
 * inherited values map under fixed string keys. Most columns are plain values, handed back as
 * DestinyPrimitive with no conversion or checks. Three columns reference other records: two
 * sys-const list items stored under keys prefixed id_sys_const_list-, and a bank account. Each of
 * the three has an id accessor pair, an object getter that loads lazily and caches in a private
 * field, and an object setter that writes only the referenced object's id.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.sysconst.SysConstPfronDocInfType;
import pl.qualanix.business.common.sysconst.SysConstPfronDocType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class WndV4
		extends DestinyOption {

	/**
	 * Wraps an existing map of column values without querying anything. The id-based constructor
	 * below delegates loading to DestinyOption and may throw.
	 */
	public WndV4(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	public WndV4(DestinyExecutor executor, DestinyPrimitive id)
			throws DestinyGlobalException {
		super(executor, id);
	}

	/**
	 * Name this class reports to DestinyOption as its option type.
	 */
	@Override
	public String getOptionName() {
		return "wnd_v4";
	}

	/**
	 * Returned as stored, with no default or type conversion applied here.
	 */
	public DestinyPrimitive useElectron() {
		return this.values.getPrimitive("use_electron");
	}

	public void setUseElectron(DestinyPrimitive value) {
		this.values.setParam("use_electron", value);
	}

	public DestinyPrimitive usePaper() {
		return this.values.getPrimitive("use_paper");
	}

	public void setUsePaper(DestinyPrimitive value) {
		this.values.setParam("use_paper", value);
	}

	public DestinyPrimitive workerNow() {
		return this.values.getPrimitive("worker_now");
	}

	public void setWorkerNow(DestinyPrimitive value) {
		this.values.setParam("worker_now", value);
	}

	public DestinyPrimitive annexInfoNohelp() {
		return this.values.getPrimitive("annex_info_nohelp");
	}

	public void setAnnexInfoNohelp(DestinyPrimitive value) {
		this.values.setParam("annex_info_nohelp", value);
	}

	public DestinyPrimitive docPeriod() {
		return this.values.getPrimitive("doc_period");
	}

	public void setDocPeriod(DestinyPrimitive value) {
		this.values.setParam("doc_period", value);
	}

	/**
	 * The worker_* and disability_worker_* columns come in now, prev_period and in_period
	 * variants. Each has its own key, and this class derives none of them from another.
	 */
	public DestinyPrimitive disabilityWorkerNow() {
		return this.values.getPrimitive("disability_worker_now");
	}

	public void setDisabilityWorkerNow(DestinyPrimitive value) {
		this.values.setParam("disability_worker_now", value);
	}

	public DestinyPrimitive newWorker() {
		return this.values.getPrimitive("new_worker");
	}

	public void setNewWorker(DestinyPrimitive value) {
		this.values.setParam("new_worker", value);
	}

	public DestinyPrimitive docDate() {
		return this.values.getPrimitive("doc_date");
	}

	public void setDocDate(DestinyPrimitive value) {
		this.values.setParam("doc_date", value);
	}

	public DestinyPrimitive isInfdr() {
		return this.values.getPrimitive("is_infdr");
	}

	public void setIsInfdr(DestinyPrimitive value) {
		this.values.setParam("is_infdr", value);
	}

	public DestinyPrimitive infdp() {
		return this.values.getPrimitive("infdp");
	}

	public void setInfdp(DestinyPrimitive value) {
		this.values.setParam("infdp", value);
	}

	public DestinyPrimitive total() {
		return this.values.getPrimitive("total");
	}

	public void setTotal(DestinyPrimitive value) {
		this.values.setParam("total", value);
	}

	public DestinyPrimitive annexInfoHelp() {
		return this.values.getPrimitive("annex_info_help");
	}

	public void setAnnexInfoHelp(DestinyPrimitive value) {
		this.values.setParam("annex_info_help", value);
	}

	/**
	 * setIdPfronDocInfType and setPfronDocInfType use this same literal key, so whichever setter
	 * runs last wins.
	 */
	public DestinyPrimitive idPfronDocInfType() {
		return this.values.getPrimitive("id_sys_const_list-pfron_doc_inf_type");
	}

	public void setIdPfronDocInfType(DestinyPrimitive value) {
		this.values.setParam("id_sys_const_list-pfron_doc_inf_type", value);
	}

	/**
	 * Cache for pfronDocInfType(). It is set on first access, and neither setter for this key
	 * clears it.
	 */
	private SysConstPfronDocInfType pfronDocInfType = null;

	/**
	 * On the first call this builds an empty SysConstPfronDocInfType, loads it with getById using
	 * the current id column, and keeps it. A later change to the id is therefore not reflected
	 * here.
	 */
	public SysConstPfronDocInfType pfronDocInfType()
			throws DestinyGlobalException {
		if (this.pfronDocInfType == null) {
			SysConstPfronDocInfType value = new SysConstPfronDocInfType(null, this.executor);
			value.getById(this.idPfronDocInfType());
			this.pfronDocInfType = value;
		}
		return this.pfronDocInfType;
	}

	/**
	 * Writes value.id(), not the object, and leaves the cached field above unchanged. A null
	 * argument fails on id().
	 */
	public void setPfronDocInfType(SysConstPfronDocInfType value) {
		this.values.setParam("id_sys_const_list-pfron_doc_inf_type", value.id());
	}

	public DestinyPrimitive idBankAccount() {
		return this.values.getPrimitive("id_bank_account");
	}

	public void setIdBankAccount(DestinyPrimitive value) {
		this.values.setParam("id_bank_account", value);
	}

	/**
	 * Cache for bankAccount(), filled once by the getter below.
	 */
	private BankAccount bankAccount = null;

	/**
	 * Same first-call load and cache as pfronDocInfType(), using id_bank_account.
	 */
	public BankAccount bankAccount()
			throws DestinyGlobalException {
		if (this.bankAccount == null) {
			BankAccount value = new BankAccount(null, this.executor);
			value.getById(this.idBankAccount());
			this.bankAccount = value;
		}
		return this.bankAccount;
	}

	public void setBankAccount(BankAccount value) {
		this.values.setParam("id_bank_account", value.id());
	}

	public DestinyPrimitive infdpCount() {
		return this.values.getPrimitive("infdp_count");
	}

	public void setInfdpCount(DestinyPrimitive value) {
		this.values.setParam("infdp_count", value);
	}

	public DestinyPrimitive isApplication() {
		return this.values.getPrimitive("is_application");
	}

	public void setIsApplication(DestinyPrimitive value) {
		this.values.setParam("is_application", value);
	}

	public DestinyPrimitive idPfronDocType() {
		return this.values.getPrimitive("id_sys_const_list-pfron_doc_type");
	}

	public void setIdPfronDocType(DestinyPrimitive value) {
		this.values.setParam("id_sys_const_list-pfron_doc_type", value);
	}

	private SysConstPfronDocType pfronDocType = null;

	/**
	 * Loads and caches the document type in the same way as the other lookups. A null
	 * id_sys_const_list-pfron_doc_type value is passed to getById as is, so what happens then
	 * depends on that method.
	 */
	public SysConstPfronDocType pfronDocType()
			throws DestinyGlobalException {
		if (this.pfronDocType == null) {
			SysConstPfronDocType value = new SysConstPfronDocType(null, this.executor);
			value.getById(this.idPfronDocType());
			this.pfronDocType = value;
		}
		return this.pfronDocType;
	}

	/**
	 * Stores only value.id(), under the key that setIdPfronDocType also writes.
	 */
	public void setPfronDocType(SysConstPfronDocType value) {
		this.values.setParam("id_sys_const_list-pfron_doc_type", value.id());
	}

	public DestinyPrimitive disabilityWorkerPrevPeriod() {
		return this.values.getPrimitive("disability_worker_prev_period");
	}

	public void setDisabilityWorkerPrevPeriod(DestinyPrimitive value) {
		this.values.setParam("disability_worker_prev_period", value);
	}

	public DestinyPrimitive workerPrevPeriod() {
		return this.values.getPrimitive("worker_prev_period");
	}

	public void setWorkerPrevPeriod(DestinyPrimitive value) {
		this.values.setParam("worker_prev_period", value);
	}

	public DestinyPrimitive workerInPeriod() {
		return this.values.getPrimitive("worker_in_period");
	}

	public void setWorkerInPeriod(DestinyPrimitive value) {
		this.values.setParam("worker_in_period", value);
	}

	public DestinyPrimitive disabilityWorkerInPeriod() {
		return this.values.getPrimitive("disability_worker_in_period");
	}

	public void setDisabilityWorkerInPeriod(DestinyPrimitive value) {
		this.values.setParam("disability_worker_in_period", value);
	}

}
