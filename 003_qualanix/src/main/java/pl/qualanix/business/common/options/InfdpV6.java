/*
 * Exposes one record of the "infdp_v6" option as typed accessors over the key-value map held in
 * the inherited values field. Each scalar getter reads one key with getPrimitive, and its setter
 * writes that same key with setParam. Four linked records (PFRON document type, PFRON document
 * info type, WndV4 and worker) are stored as raw ids. Each is loaded through the inherited
 * executor on its first request and then cached in a private field. The address is kept as an
 * array and is wrapped in a TableDomainAddress on every read.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.sysconst.SysConstPfronDocInfType;
import pl.qualanix.business.common.sysconst.SysConstPfronDocType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.domains.TableDomainAddress;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * infdp_v6
 */
@SuppressWarnings("unused")
public class InfdpV6 extends pl.qualanix.lib.option.DestinyOption{


	/**
	 * Builds the option around a map that already holds its values. The map and executor go
	 * straight to DestinyOption, which supplies the values and executor fields every accessor
	 * below depends on.
	 */
	public InfdpV6(DestinyMap data, DestinyExecutor executor){
		super(data,executor);
	}


	/**
	 * Builds the option from its primary key. Any loading by pk_v happens in the superclass
	 * constructor, which may throw DestinyGlobalException.
	 */
	public InfdpV6(DestinyExecutor executor,DestinyPrimitive pk_v) throws DestinyGlobalException {
		super(executor,pk_v);
	}


	/**
	 * Get option name.
	 */
	@Override
	public String getOptionName(){
		// A fixed string, the same for every instance whatever data it was built from.
		return "infdp_v6";
	}


	/**
	 * Raw id under "id_sys_const_list-pfron_doc_type". setIdPfronDocType and setPfronDocType both
	 * write this key, so either setter changes what this returns.
	 */
	public DestinyPrimitive idPfronDocType(){ return values.getPrimitive("id_sys_const_list-pfron_doc_type"); }

	public void setIdPfronDocType(DestinyPrimitive value){ values.setParam("id_sys_const_list-pfron_doc_type", value ); }

	/**
	 * Cache for pfronDocType(), where null means not loaded yet. Nothing in this class clears it,
	 * so it keeps the first object loaded even if the id changes later.
	 */
	private SysConstPfronDocType pfronDocType = null;

	/**
	 * Loads the linked document type once and returns that same object on later calls. For
	 * example, with id 7 stored, the first call builds a SysConstPfronDocType on the executor,
	 * loads id 7 and caches it. If setIdPfronDocType(9) is called afterwards, this still returns
	 * the object for 7.
	 */
	public SysConstPfronDocType pfronDocType() throws DestinyGlobalException {
		if( pfronDocType == null ){
			// The object is built in a local variable and stored only after getById returns. If
			// loading throws, the cache stays null and the next call tries again.
			SysConstPfronDocType value = new SysConstPfronDocType(null, executor);
			value.getById(idPfronDocType());
			pfronDocType = value;
		}
		return pfronDocType;
	}

	/**
	 * Writes only value.id() under the shared key and leaves the cached pfronDocType untouched. A
	 * null value fails at value.id() before anything is written.
	 */
	public void setPfronDocType(SysConstPfronDocType value){ values.setParam("id_sys_const_list-pfron_doc_type", value.id() ); }


	/**
	 * One of 24 avg_work_hours keys, one for each mix of the optional em, zpch and special parts
	 * with a light, medium or hard level. Each getter and setter pair reads and writes only its
	 * own key, with no conversion or check, so setting one never changes another.
	 */
	public DestinyPrimitive avgWorkHoursEmZpchSpecialMedium(){ return values.getPrimitive("avg_work_hours_em_zpch_special_medium"); }

	public void setAvgWorkHoursEmZpchSpecialMedium(DestinyPrimitive value){ values.setParam("avg_work_hours_em_zpch_special_medium", value ); }


	public DestinyPrimitive tin(){ return values.getPrimitive("tin"); }

	public void setTin(DestinyPrimitive value){ values.setParam("tin", value ); }


	public DestinyPrimitive isIncentive(){ return values.getPrimitive("is_incentive"); }

	public void setIsIncentive(DestinyPrimitive value){ values.setParam("is_incentive", value ); }


	public DestinyPrimitive pfron(){ return values.getPrimitive("pfron"); }

	public void setPfron(DestinyPrimitive value){ values.setParam("pfron", value ); }


	public DestinyPrimitive firstName(){ return values.getPrimitive("first_name"); }

	public void setFirstName(DestinyPrimitive value){ values.setParam("first_name", value ); }


	public DestinyPrimitive avgWorkHoursEmZpchSpecialLight(){ return values.getPrimitive("avg_work_hours_em_zpch_special_light"); }

	public void setAvgWorkHoursEmZpchSpecialLight(DestinyPrimitive value){ values.setParam("avg_work_hours_em_zpch_special_light", value ); }


	public DestinyPrimitive secondName(){ return values.getPrimitive("second_name"); }

	public void setSecondName(DestinyPrimitive value){ values.setParam("second_name", value ); }


	/**
	 * Names and personal identifiers are stored as raw primitives; this class checks no format.
	 */
	public DestinyPrimitive pesel(){ return values.getPrimitive("pesel"); }

	public void setPesel(DestinyPrimitive value){ values.setParam("pesel", value ); }


	public DestinyPrimitive avgWorkHoursEmLight(){ return values.getPrimitive("avg_work_hours_em_light"); }

	public void setAvgWorkHoursEmLight(DestinyPrimitive value){ values.setParam("avg_work_hours_em_light", value ); }


	public DestinyPrimitive reduction(){ return values.getPrimitive("reduction"); }

	public void setReduction(DestinyPrimitive value){ values.setParam("reduction", value ); }


	public DestinyPrimitive avgWorkHoursSpecialHard(){ return values.getPrimitive("avg_work_hours_special_hard"); }

	public void setAvgWorkHoursSpecialHard(DestinyPrimitive value){ values.setParam("avg_work_hours_special_hard", value ); }


	public DestinyPrimitive avgWorkHoursZpchMedium(){ return values.getPrimitive("avg_work_hours_zpch_medium"); }

	public void setAvgWorkHoursZpchMedium(DestinyPrimitive value){ values.setParam("avg_work_hours_zpch_medium", value ); }


	public DestinyPrimitive docNo(){ return values.getPrimitive("doc_no"); }

	public void setDocNo(DestinyPrimitive value){ values.setParam("doc_no", value ); }


	/**
	 * cost, cost_limit, amount_state and funding_to_pay are independent keys. Nothing here
	 * compares them or derives one from another.
	 */
	public DestinyPrimitive cost(){ return values.getPrimitive("cost"); }

	public void setCost(DestinyPrimitive value){ values.setParam("cost", value ); }


	public DestinyPrimitive docPeriod(){ return values.getPrimitive("doc_period"); }

	public void setDocPeriod(DestinyPrimitive value){ values.setParam("doc_period", value ); }


	public DestinyPrimitive minSalary(){ return values.getPrimitive("min_salary"); }

	public void setMinSalary(DestinyPrimitive value){ values.setParam("min_salary", value ); }


	public DestinyPrimitive jobPublicHelp(){ return values.getPrimitive("job_public_help"); }

	public void setJobPublicHelp(DestinyPrimitive value){ values.setParam("job_public_help", value ); }


	public DestinyPrimitive workerDateIn(){ return values.getPrimitive("worker_date_in"); }

	public void setWorkerDateIn(DestinyPrimitive value){ values.setParam("worker_date_in", value ); }


	public DestinyPrimitive avgWorkHoursSpecialMedium(){ return values.getPrimitive("avg_work_hours_special_medium"); }

	public void setAvgWorkHoursSpecialMedium(DestinyPrimitive value){ values.setParam("avg_work_hours_special_medium", value ); }


	public DestinyPrimitive avgWorkHoursEmSpecialMedium(){ return values.getPrimitive("avg_work_hours_em_special_medium"); }

	public void setAvgWorkHoursEmSpecialMedium(DestinyPrimitive value){ values.setParam("avg_work_hours_em_special_medium", value ); }


	public DestinyPrimitive lastName(){ return values.getPrimitive("last_name"); }

	public void setLastName(DestinyPrimitive value){ values.setParam("last_name", value ); }


	public DestinyPrimitive amountState(){ return values.getPrimitive("amount_state"); }

	public void setAmountState(DestinyPrimitive value){ values.setParam("amount_state", value ); }


	public DestinyPrimitive costLimit(){ return values.getPrimitive("cost_limit"); }

	public void setCostLimit(DestinyPrimitive value){ values.setParam("cost_limit", value ); }


	public DestinyPrimitive avgWorkHoursMedium(){ return values.getPrimitive("avg_work_hours_medium"); }

	public void setAvgWorkHoursMedium(DestinyPrimitive value){ values.setParam("avg_work_hours_medium", value ); }


	public DestinyPrimitive isBusiness(){ return values.getPrimitive("is_business"); }

	public void setIsBusiness(DestinyPrimitive value){ values.setParam("is_business", value ); }


	public DestinyPrimitive avgWorkHoursEmZpchMedium(){ return values.getPrimitive("avg_work_hours_em_zpch_medium"); }

	public void setAvgWorkHoursEmZpchMedium(DestinyPrimitive value){ values.setParam("avg_work_hours_em_zpch_medium", value ); }


	public DestinyPrimitive avgWorkHoursZpchSpecialMedium(){ return values.getPrimitive("avg_work_hours_zpch_special_medium"); }

	public void setAvgWorkHoursZpchSpecialMedium(DestinyPrimitive value){ values.setParam("avg_work_hours_zpch_special_medium", value ); }


	public DestinyPrimitive avgWorkHoursZpchSpecialLight(){ return values.getPrimitive("avg_work_hours_zpch_special_light"); }

	public void setAvgWorkHoursZpchSpecialLight(DestinyPrimitive value){ values.setParam("avg_work_hours_zpch_special_light", value ); }


	public DestinyPrimitive salaryPeriod(){ return values.getPrimitive("salary_period"); }

	public void setSalaryPeriod(DestinyPrimitive value){ values.setParam("salary_period", value ); }


	public DestinyPrimitive avgWorkHoursEmSpecialLight(){ return values.getPrimitive("avg_work_hours_em_special_light"); }

	public void setAvgWorkHoursEmSpecialLight(DestinyPrimitive value){ values.setParam("avg_work_hours_em_special_light", value ); }


	public DestinyPrimitive publicHelpValue(){ return values.getPrimitive("public_help_value"); }

	public void setPublicHelpValue(DestinyPrimitive value){ values.setParam("public_help_value", value ); }


	public DestinyPrimitive avgWorkHoursHard(){ return values.getPrimitive("avg_work_hours_hard"); }

	public void setAvgWorkHoursHard(DestinyPrimitive value){ values.setParam("avg_work_hours_hard", value ); }


	public DestinyPrimitive avgWorkHoursEmSpecialHard(){ return values.getPrimitive("avg_work_hours_em_special_hard"); }

	public void setAvgWorkHoursEmSpecialHard(DestinyPrimitive value){ values.setParam("avg_work_hours_em_special_hard", value ); }


	public DestinyPrimitive avgWorkHoursEmZpchHard(){ return values.getPrimitive("avg_work_hours_em_zpch_hard"); }

	public void setAvgWorkHoursEmZpchHard(DestinyPrimitive value){ values.setParam("avg_work_hours_em_zpch_hard", value ); }


	/**
	 * Raw id of the linked WndV4 record. setWndV4 writes the same key.
	 */
	public DestinyPrimitive idWndV4(){ return values.getPrimitive("id_wnd_v4"); }

	public void setIdWndV4(DestinyPrimitive value){ values.setParam("id_wnd_v4", value ); }

	/**
	 * Cache for wndV4(). It is filled on first use and is not reset by either setter.
	 */
	private WndV4 wndV4 = null;

	/**
	 * Same lazy pattern as pfronDocType(): build on the executor, load by idWndV4(), then cache.
	 * If getById throws, nothing is cached and the next call retries.
	 */
	public WndV4 wndV4() throws DestinyGlobalException {
		if( wndV4 == null ){
			WndV4 value = new WndV4(null, executor);
			value.getById(idWndV4());
			wndV4 = value;
		}
		return wndV4;
	}

	/**
	 * Keeps only the id. A different WndV4 passed here is not returned by wndV4() once that cache
	 * is filled.
	 */
	public void setWndV4(WndV4 value){ values.setParam("id_wnd_v4", value.id() ); }


	public DestinyPrimitive avgWorkHoursZpchSpecialHard(){ return values.getPrimitive("avg_work_hours_zpch_special_hard"); }

	public void setAvgWorkHoursZpchSpecialHard(DestinyPrimitive value){ values.setParam("avg_work_hours_zpch_special_hard", value ); }


	public DestinyPrimitive avgWorkHoursEmZpchSpecialHard(){ return values.getPrimitive("avg_work_hours_em_zpch_special_hard"); }

	public void setAvgWorkHoursEmZpchSpecialHard(DestinyPrimitive value){ values.setParam("avg_work_hours_em_zpch_special_hard", value ); }


	public DestinyPrimitive avgWorkHoursEmZpchLight(){ return values.getPrimitive("avg_work_hours_em_zpch_light"); }

	public void setAvgWorkHoursEmZpchLight(DestinyPrimitive value){ values.setParam("avg_work_hours_em_zpch_light", value ); }


	public DestinyPrimitive avgWorkHoursLight(){ return values.getPrimitive("avg_work_hours_light"); }

	public void setAvgWorkHoursLight(DestinyPrimitive value){ values.setParam("avg_work_hours_light", value ); }


	public DestinyPrimitive avgWorkHoursEmMedium(){ return values.getPrimitive("avg_work_hours_em_medium"); }

	public void setAvgWorkHoursEmMedium(DestinyPrimitive value){ values.setParam("avg_work_hours_em_medium", value ); }


	public DestinyPrimitive avgWorkHoursSpecialLight(){ return values.getPrimitive("avg_work_hours_special_light"); }

	public void setAvgWorkHoursSpecialLight(DestinyPrimitive value){ values.setParam("avg_work_hours_special_light", value ); }


	/**
	 * Raw id of the linked worker, also written by setWorker.
	 */
	public DestinyPrimitive idWorker(){ return values.getPrimitive("id_worker"); }

	public void setIdWorker(DestinyPrimitive value){ values.setParam("id_worker", value ); }

	/**
	 * Holds the worker loaded by worker(). Null until the first successful load.
	 */
	private Worker worker = null;

	/**
	 * Loads the worker by idWorker() on first call and then returns the cached object, even after
	 * setIdWorker or setWorker changes the stored id.
	 */
	public Worker worker() throws DestinyGlobalException {
		if( worker == null ){
			Worker value = new Worker(null, executor);
			value.getById(idWorker());
			worker = value;
		}
		return worker;
	}

	/**
	 * A null worker fails at value.id() and leaves the map unchanged.
	 */
	public void setWorker(Worker value){ values.setParam("id_worker", value.id() ); }


	public DestinyPrimitive avgWorkHoursZpchHard(){ return values.getPrimitive("avg_work_hours_zpch_hard"); }

	public void setAvgWorkHoursZpchHard(DestinyPrimitive value){ values.setParam("avg_work_hours_zpch_hard", value ); }


	public DestinyPrimitive avgWorkHoursZpchLight(){ return values.getPrimitive("avg_work_hours_zpch_light"); }

	public void setAvgWorkHoursZpchLight(DestinyPrimitive value){ values.setParam("avg_work_hours_zpch_light", value ); }


	public DestinyPrimitive avgWorkHoursEmHard(){ return values.getPrimitive("avg_work_hours_em_hard"); }

	public void setAvgWorkHoursEmHard(DestinyPrimitive value){ values.setParam("avg_work_hours_em_hard", value ); }


	/**
	 * Raw id under "id_sys_const_list-pfron_doc_inf_type". It is shared with setIdPfronDocInfType
	 * and setPfronDocInfType.
	 */
	public DestinyPrimitive idPfronDocInfType(){ return values.getPrimitive("id_sys_const_list-pfron_doc_inf_type"); }

	public void setIdPfronDocInfType(DestinyPrimitive value){ values.setParam("id_sys_const_list-pfron_doc_inf_type", value ); }

	/**
	 * Cache for pfronDocInfType(). It has the same lifetime as the other caches: set once, never
	 * cleared here.
	 */
	private SysConstPfronDocInfType pfronDocInfType = null;

	/**
	 * Builds a SysConstPfronDocInfType on the executor and loads it by the stored id, assigning
	 * the cache only after getById succeeds. Later calls skip the lookup.
	 */
	public SysConstPfronDocInfType pfronDocInfType() throws DestinyGlobalException {
		if( pfronDocInfType == null ){
			SysConstPfronDocInfType value = new SysConstPfronDocInfType(null, executor);
			value.getById(idPfronDocInfType());
			pfronDocInfType = value;
		}
		return pfronDocInfType;
	}

	/**
	 * Stores the given object's id and does not replace the cached pfronDocInfType.
	 */
	public void setPfronDocInfType(SysConstPfronDocInfType value){ values.setParam("id_sys_const_list-pfron_doc_inf_type", value.id() ); }


	public DestinyPrimitive fundingToPay(){ return values.getPrimitive("funding_to_pay"); }

	public void setFundingToPay(DestinyPrimitive value){ values.setParam("funding_to_pay", value ); }


	/**
	 * Builds a new TableDomainAddress around the "address" array on each call, so two calls return
	 * distinct wrapper objects. Unlike the linked records, nothing is cached.
	 */
	public TableDomainAddress address(){ return new TableDomainAddress( values.getArrayParam("address") ); }

	/**
	 * Stores the wrapper's array rather than the wrapper itself, which is why address() rebuilds
	 * the wrapper on every read.
	 */
	public void setAddress(TableDomainAddress value){ values.setParam("address", value.getArray() ); }


	/**
	 * A plain value under "ident_doc_number", with no lookup or cache.
	 */
	public DestinyPrimitive identDocNumber(){ return values.getPrimitive("ident_doc_number"); }

	public void setIdentDocNumber(DestinyPrimitive value){ values.setParam("ident_doc_number", value ); }


}
