/*
 * Imports personnel data from an external source into worker, employment form, contract, payroll
 * and salary records, and links fixed-asset assignments to matching history entries. execute runs
 * only the fixed-asset linking for the selected row ids. Each import method reads rows through
 * executeExtenalQuery (raw SQL) or getExternalData (a stored query), matches every row to a
 * worker, then saves the result. Matching uses in-memory arrays passed between methods:
 * destinyWorkers must hold worker rows with acc_no, and addWorker appends each saved worker so
 * later lookups see it. employmentForms is a cache that the contract imports extend after
 * inserting a form. The rate, tax and salary imports find only contracts and forms already stored,
 * so they depend on the contract imports having run first.
 */
package pl.qualanix.plugins.anwimimport.workers;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.domains.TableDomainTermsAndConditions;
import pl.qualanix.business.common.domains.TableDomainTermsAndConditionsPos;
import pl.qualanix.business.common.options.Country;
import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.common.options.FixedAssetHistory;
import pl.qualanix.business.common.options.FixedAssetWorker;
import pl.qualanix.business.common.options.Payroll;
import pl.qualanix.business.common.options.Salaries;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.options.WorkerContract;
import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.enums.StatementConst.WhereOperator;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExternalSourceQuery;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.domains.TableDomainAddress;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.sql.SQLUtils;
import pl.qualanix.plugins.anwimimport.GetExtCustomerHelper;

public class CommandImportWorker  extends AbstractCommandHandler {

	private GetExtCustomerHelper helper;
	/**
	 * Wraps the same worker group id that addWorker compares against, as a literal, when it
	 * decides whether to move a matched worker to another group.
	 */
	private DestinyPrimitive WORKER_GROUP_NIEZATRUDNIENI = new DestinyPrimitive(8589934593L);
	private DestinyPrimitive ONE = new DestinyPrimitive(1);

	
	DestinyMap workerSQLParams = DestinyMap.getNew();
	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		DestinyUserContext context = commandRequest.context;
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		DestinyOptionData optionData = commandRequest.optionData;
		HandlerResponse response = new HandlerResponse();

		MakeFixedAssetUsingPlace(context, commandObject.asRowCommand().rowIds);

		return response;
	}

	/**
	 * For each selected FixedAssetWorker row, finds the FixedAssetHistory entry of the same asset
	 * on the row's start date and stores that entry's id on the row. Rows whose query returns zero
	 * or several history entries are left unchanged, so a duplicate history date blocks the link
	 * rather than picking one at random.
	 */
	private void MakeFixedAssetUsingPlace(DestinyUserContext context, List<Long> rowIds) throws DestinyGlobalException {
		
		for (Long id : rowIds) {
			// A fresh object is built per id, so nothing loaded for one row carries over to the
			// next.
			FixedAssetWorker place = new FixedAssetWorker(null, context.getDataProvider().getExecutor());
			place.getById(new DestinyPrimitive(id));
			
			String dateStr = "";

			// The date condition uses the row's dateFrom when set and a fixed fallback date
			// otherwise, so rows without a start date can still link to a history entry on that
			// date.
			if (place.dateFrom().hasValue()){
				dateStr = "date = " + place.dateFrom().asSQLString(SQLDataType.DATE) + " ";
			}
			else{
				dateStr = "date = " + new DestinyPrimitive(new DateTime(2016,1,1,0,0,0)).asSQLString(SQLDataType.DATE);
			}

			FixedAssetHistory document = new FixedAssetHistory(null, context.getDataProvider().getExecutor());
			StatementWhereBuilder where = new StatementWhereBuilder();
			where.addWhereString("id_fixed_asset = " + place.idFixedAsset().asSQLString(SQLDataType.LONG) + " and " + dateStr);
			List<FixedAssetHistory> docData = document.<FixedAssetHistory>get(where);

			if (docData.size() == 1) {
				place.setIdFixedAssetHistory(docData.get(0).id());
				place.save(context);
			}
		}
		
	}

	/**
	 * Reads every contract row from the external source, matches it to a worker by record number,
	 * then merges its dates into that worker's employment form (kept in the employmentForms cache)
	 * and saves a new WorkerContract. Every matched row produces a new contract, so running this
	 * twice creates duplicates. Rows with no matching worker, or whose match has no id, are
	 * skipped.
	 */
	private void importContract(DestinyUserContext context, DestinyArray destinyWorkers, DestinyArray employmentForms) throws DestinyGlobalException {
		
		// The record number column is aliased to NR_EWIDENCYJNY because findImportWorker reads
		// that name.
		String sql = "select um.*,prac.NR_EW as NR_EWIDENCYJNY from l_umowy um join t_prac prac on prac.PRAC_ID = um.PRAC_ID";
		DestinyArray tetaContracts = executeExtenalQuery(sql, context.getDataProvider().getExecutor(),null);		
	
		
		for(int i=0;i<tetaContracts.size();i++){
			DestinyMap importWorker = findImportWorker(tetaContracts.getMap(i),destinyWorkers);
			if(importWorker!=null&&importWorker.size()>0&&importWorker.hasParameter("id")&&importWorker.getPrimitive("id").hasValue()){
				/***************EMPLOYMENT FORM*************************/
				DestinyMap conditions = DestinyMap.getNew();
				conditions.setParam("id_worker", new DestinyPrimitive(importWorker.getPrimitive("id").asLong()));
				conditions.setParam("id_sys_const_list-agreement_worker_form", new DestinyPrimitive(8589934706l));
				// Looks the form up in the in-memory cache rather than the database, keyed by
				// worker id and the one agreement form id this method handles.
				DestinyMap employmentFormsRow = employmentForms.getRowWithMap(conditions);
				EmploymentForm employmentForm = new EmploymentForm(employmentFormsRow, context.getDataProvider().getExecutor());
				
				
				
				
				boolean saveEmploymentForm = false;
		
				// A new form spans exactly the contract's dates.
				if(!employmentForm.exists()){

					employmentForm.setIdAgreementWorkerForm(new DestinyPrimitive(8589934706l));;
					
					employmentForm.setIdWorker(importWorker.getPrimitive("id"));

					employmentForm.setDateIn(tetaContracts.getMap(i).getPrimitive("DATA_OD"));
					employmentForm.setDateOut(tetaContracts.getMap(i).getPrimitive("DATA_DO"));


					saveEmploymentForm =  true;
				}
				else{

					// An existing form is only widened, never narrowed: its start moves earlier
					// and its end later. Example: a form covering months 3 to 6 and a contract
					// covering months 2 to 5 leave a form covering months 2 to 6. An empty start
					// or end is always replaced.
					if (!employmentForm.dateIn().hasValue()||employmentForm.dateIn().asDateTime().isAfter(tetaContracts.getMap(i).getPrimitive("DATA_OD").asDateTime())) {
						employmentForm.setDateIn(tetaContracts.getMap(i).getPrimitive("DATA_OD"));
						saveEmploymentForm = true;
					}
					if( !employmentForm.dateOut().hasValue()||employmentForm.dateOut().asDateTime().isBefore(tetaContracts.getMap(i).getPrimitive("DATA_DO").asDateTime())){
						employmentForm.setDateOut(tetaContracts.getMap(i).getPrimitive("DATA_DO"));
						saveEmploymentForm = true;
					}
				}

				// Nothing is written when the dates did not change. A form that already has an id
				// is updated; a new one is inserted, committed and added to the cache, so later
				// contracts of the same worker in this loop find it instead of creating another.
				if(saveEmploymentForm){
					if(employmentForm.id().hasValue()){
						employmentForm.save(context);
					}
					else{
						employmentForm.insert(context);
						employmentForm.commit(context);
						employmentForms.add(employmentForm.getValues());
					}
				}
				/***************NEW CONTRACT****************************/
				// WORKER CONTRACT
				WorkerContract contract = new WorkerContract(null, context.getDataProvider().getExecutor());
				
				contract.setDateContractIn(tetaContracts.getMap(i).getPrimitive("DATA_OD"));
				contract.setDateIn(tetaContracts.getMap(i).getPrimitive("DATA_OD"));
				contract.setDateContractOut(tetaContracts.getMap(i).getPrimitive("DATA_DO"));
				contract.setDateOut(tetaContracts.getMap(i).getPrimitive("DATA_DO"));
				// The contract points at the form chosen above, whether it was found, widened or
				// just created.
				contract.setIdEmploymentForm(employmentForm.id());
				contract.setIdContractWorkerTypeOfChange(new DestinyPrimitive(8589934745L));
				// UMOWY_ID 1, 2, 3 and 6 set a contract time id; codes 4, 5, 7, 8 and 9 only print
				// a label and any other code does nothing, yet in every case the contract is still
				// saved, without a contract time.
				if(tetaContracts.getMap(i).getPrimitive("UMOWY_ID").asInt()==1){
					contract.setIdContractWorkerTime(new DestinyPrimitive(8589934850L));
				}
				else if(tetaContracts.getMap(i).getPrimitive("UMOWY_ID").asInt()==2){
					contract.setIdContractWorkerTime(new DestinyPrimitive(8589934743L));
				}
				else if(tetaContracts.getMap(i).getPrimitive("UMOWY_ID").asInt()==3){
					contract.setIdContractWorkerTime(new DestinyPrimitive(8589934742L));
				}
				else if(tetaContracts.getMap(i).getPrimitive("UMOWY_ID").asInt()==4){
					System.out.println("SEZONOWA");
				}
				else if(tetaContracts.getMap(i).getPrimitive("UMOWY_ID").asInt()==5){
					System.out.println("TYMCZASOWA");
				}
				else if(tetaContracts.getMap(i).getPrimitive("UMOWY_ID").asInt()==6){
					contract.setIdContractWorkerTime(new DestinyPrimitive(8589934744L));
				}
				else if(tetaContracts.getMap(i).getPrimitive("UMOWY_ID").asInt()==7){
					System.out.println("STAZ");
				}
				else if(tetaContracts.getMap(i).getPrimitive("UMOWY_ID").asInt()==8){
					System.out.println("CZAS WYKON PRACY");
				}
				else if(tetaContracts.getMap(i).getPrimitive("UMOWY_ID").asInt()==9){
					System.out.println("BRAK DANYCH");
				}
				contract.setIdWorker(importWorker.getPrimitive("id"));
				
				contract.save(context);
			}
		}
		
	}
	
	/**
	 * Same flow as importContract for the second contract table, but the agreement form depends on
	 * UMOWY_2_ID and the contract also gets pay terms, a deductible costs type and a content text.
	 * Codes 21 and 22 map to one agreement form, 23 and 24 to another, 28 to a third; 25, 26, 27,
	 * 29 and any unlisted code skip the row before anything is written.
	 */
	private void importLumpContract(DestinyUserContext context, DestinyArray destinyWorkers, DestinyArray employmentForms) throws DestinyGlobalException {
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		String sql = "select um.*,prac.NR_EW as NR_EWIDENCYJNY from l_umowy_2 um join t_prac prac on prac.PRAC_ID = um.PRAC_ID";
		DestinyArray tetaContracts = executeExtenalQuery(sql, executor,null);		

		for(int i=0;i<tetaContracts.size();i++){
			Worker worker = new Worker(null,executor);
			DestinyMap importWorker = findImportWorker(tetaContracts.getMap(i),destinyWorkers);
			if(importWorker!=null && importWorker.size()>0 && importWorker.hasParameter("id")&&importWorker.getPrimitive("id").hasValue()){
				/***************EMPLOYMENT FORM*************************/
				DestinyMap conditions = DestinyMap.getNew();
				conditions.setParam("id_worker", new DestinyPrimitive(importWorker.getPrimitive("id").asLong()));
				StatementWhereBuilder where = new StatementWhereBuilder();
				// This chain both picks the cache key and filters rows: each continue moves to the
				// next external row, so no form or contract is touched for skipped codes.
				if(tetaContracts.getMap(i).getPrimitive("UMOWY_2_ID").asInt()==21){
					conditions.setParam("id_sys_const_list-agreement_worker_form", new DestinyPrimitive(8589934708l));
				}
				else if(tetaContracts.getMap(i).getPrimitive("UMOWY_2_ID").asInt()==22){
					conditions.setParam("id_sys_const_list-agreement_worker_form", new DestinyPrimitive(8589934708l));
				}
				else if(tetaContracts.getMap(i).getPrimitive("UMOWY_2_ID").asInt()==23){
					conditions.setParam("id_sys_const_list-agreement_worker_form", new DestinyPrimitive(8589934707l));
				}
				else if(tetaContracts.getMap(i).getPrimitive("UMOWY_2_ID").asInt()==24){
					conditions.setParam("id_sys_const_list-agreement_worker_form", new DestinyPrimitive(8589934707l));
				}
				else if(tetaContracts.getMap(i).getPrimitive("UMOWY_2_ID").asInt()==25){
					System.out.println("LICENCYJNA");
					continue;
				}
				else if(tetaContracts.getMap(i).getPrimitive("UMOWY_2_ID").asInt()==26){
					System.out.println("AGENCYJNA");
					continue;
				}
				else if(tetaContracts.getMap(i).getPrimitive("UMOWY_2_ID").asInt()==27){
					System.out.println("PRAWA AUTORSKIE");
					continue;
				}
				else if(tetaContracts.getMap(i).getPrimitive("UMOWY_2_ID").asInt()==28){
					conditions.setParam("id_sys_const_list-agreement_worker_form", new DestinyPrimitive(8589935510l));
				}
				else if(tetaContracts.getMap(i).getPrimitive("UMOWY_2_ID").asInt()==29){
					System.out.println("ZARZAD");
					continue;
				}
				else{
					System.out.println("BRAK TYPU UMOWY");
					continue;
				}

				// The cache lookup now uses the agreement form chosen for this code, so a worker
				// can hold several forms, one per agreement form.
				DestinyMap employmentFormsRow = employmentForms.getRowWithMap(conditions);

				EmploymentForm employmentForm = new EmploymentForm(employmentFormsRow, context.getDataProvider().getExecutor());



				boolean saveEmploymentForm = false;

				if(!employmentForm.exists()){
					// Repeats the code-to-form mapping for the new form; rows reaching this point
					// already passed the chain above, so only the setting branches apply here.
					if(tetaContracts.getMap(i).getPrimitive("UMOWY_2_ID").asInt()==21){
						employmentForm.setIdAgreementWorkerForm(new DestinyPrimitive(8589934708l));;
					}
					else if(tetaContracts.getMap(i).getPrimitive("UMOWY_2_ID").asInt()==22){
						employmentForm.setIdAgreementWorkerForm(new DestinyPrimitive(8589934708l));;
					}
					else if(tetaContracts.getMap(i).getPrimitive("UMOWY_2_ID").asInt()==23){
						employmentForm.setIdAgreementWorkerForm(new DestinyPrimitive(8589934707l));;
					}
					else if(tetaContracts.getMap(i).getPrimitive("UMOWY_2_ID").asInt()==24){
						employmentForm.setIdAgreementWorkerForm(new DestinyPrimitive(8589934707l));;
					}
					else if(tetaContracts.getMap(i).getPrimitive("UMOWY_2_ID").asInt()==25){
						System.out.println("LICENCYJNA");
						continue;
					}
					else if(tetaContracts.getMap(i).getPrimitive("UMOWY_2_ID").asInt()==26){
						System.out.println("AGENCYJNA");
						continue;
					}
					else if(tetaContracts.getMap(i).getPrimitive("UMOWY_2_ID").asInt()==27){
						System.out.println("PRAWA AUTORSKIE");
						continue;
					}
					else if(tetaContracts.getMap(i).getPrimitive("UMOWY_2_ID").asInt()==28){
						employmentForm.setIdAgreementWorkerForm(new DestinyPrimitive(8589935510l));;
					}
					else if(tetaContracts.getMap(i).getPrimitive("UMOWY_2_ID").asInt()==29){
						System.out.println("ZARZAD");
						continue;
					}
					else{
						System.out.println("BRAK TYPU UMOWY");
						continue;
					}

					employmentForm.setIdWorker(importWorker.getPrimitive("id"));

					employmentForm.setDateIn(tetaContracts.getMap(i).getPrimitive("DATA_OD"));
					employmentForm.setDateOut(tetaContracts.getMap(i).getPrimitive("DATA_DO"));


					saveEmploymentForm =  true;
				}
				else{

					// As in importContract, an existing form's range is only widened to cover this
					// contract's dates.
					if (!employmentForm.dateIn().hasValue()||employmentForm.dateIn().asDateTime().isAfter(tetaContracts.getMap(i).getPrimitive("DATA_OD").asDateTime())) {
						employmentForm.setDateIn(tetaContracts.getMap(i).getPrimitive("DATA_OD"));
						saveEmploymentForm = true;
					}
					if( !employmentForm.dateOut().hasValue()||employmentForm.dateOut().asDateTime().isBefore(tetaContracts.getMap(i).getPrimitive("DATA_DO").asDateTime())){
						employmentForm.setDateOut(tetaContracts.getMap(i).getPrimitive("DATA_DO"));
						saveEmploymentForm = true;
					}
				}

				// A newly inserted form is added to the cache so later rows with the same worker
				// and agreement form reuse it.
				if(saveEmploymentForm){
					if(employmentForm.id().hasValue()){
						employmentForm.save(context);
					}
					else{
						employmentForm.insert(context);
						employmentForm.commit(context);
						employmentForms.add(employmentForm.getValues());
					}
				}			
				
				/***************NEW CONTRACT****************************/
				// WORKER CONTRACT
				WorkerContract contract = new WorkerContract(null, context.getDataProvider().getExecutor());
				contract.setDateContractIn(tetaContracts.getMap(i).getPrimitive("DATA_OD"));
				contract.setDateIn(tetaContracts.getMap(i).getPrimitive("DATA_OD"));
				contract.setDateContractOut(tetaContracts.getMap(i).getPrimitive("DATA_DO"));
				contract.setDateOut(tetaContracts.getMap(i).getPrimitive("DATA_DO"));
				contract.setIdEmploymentForm(employmentForm.id());
				contract.setIdWorker(importWorker.getPrimitive("id"));
				contract.setIdContractWorkerTypeOfChange(new DestinyPrimitive(8589934745L));
				// The pay terms hold one position with a fixed payroll component id whose main
				// value is the external WYNAGRODZENIE amount.
				TableDomainTermsAndConditions termsAndConditions = new TableDomainTermsAndConditions(null,executor);
				TableDomainTermsAndConditionsPos termsAndConditionsPos = new TableDomainTermsAndConditionsPos(null,executor);
				termsAndConditionsPos.setIdComponentsOfPayroll(new DestinyPrimitive(8589934596l));
				termsAndConditionsPos.setMainComponentOfPayrollValue(tetaContracts.getMap(i).getPrimitive("WYNAGRODZENIE"));
				termsAndConditions.addPos(termsAndConditionsPos);
				contract.setTermsAndConditions(termsAndConditions);
				// Deductible costs type by code: 21, 23 and 28 get one id, 22 and 24 another. The
				// skip branches again only matter for codes already filtered out above.
				if(tetaContracts.getMap(i).getPrimitive("UMOWY_2_ID").asInt()==21){
					contract.setIdTypeOfDeductibleCosts(new DestinyPrimitive(8589934719L));
				}
				else if(tetaContracts.getMap(i).getPrimitive("UMOWY_2_ID").asInt()==22){
					contract.setIdTypeOfDeductibleCosts(new DestinyPrimitive(8589934718L));
				}
				else if(tetaContracts.getMap(i).getPrimitive("UMOWY_2_ID").asInt()==23){
					contract.setIdTypeOfDeductibleCosts(new DestinyPrimitive(8589934719L));
				}
				else if(tetaContracts.getMap(i).getPrimitive("UMOWY_2_ID").asInt()==24){
					contract.setIdTypeOfDeductibleCosts(new DestinyPrimitive(8589934718L));
				}
				else if(tetaContracts.getMap(i).getPrimitive("UMOWY_2_ID").asInt()==25){
					System.out.println("LICENCYJNA");
					continue;
				}
				else if(tetaContracts.getMap(i).getPrimitive("UMOWY_2_ID").asInt()==26){
					System.out.println("AGENCYJNA");
					continue;
				}
				else if(tetaContracts.getMap(i).getPrimitive("UMOWY_2_ID").asInt()==27){
					System.out.println("PRAWA AUTORSKIE");
					continue;
				}
				else if(tetaContracts.getMap(i).getPrimitive("UMOWY_2_ID").asInt()==28){
					contract.setIdTypeOfDeductibleCosts(new DestinyPrimitive(8589934719L));
					
				}
				else if(tetaContracts.getMap(i).getPrimitive("UMOWY_2_ID").asInt()==29){
					System.out.println("ZARZAD");
					continue;
				}
				else{
					System.out.println("BRAK TYPU UMOWY");
					continue;
				}
				// content is set straight in the value map because no typed setter is used for it.
				contract.getValues().setParam("content", tetaContracts.getMap(i).getPrimitive("OPIS"));
				
				contract.save(context);
			}
		}
		
	}
	
	/**
	 * Loads every worker row, since the where text is empty; the result has the shape the matching
	 * methods search.
	 */
	private DestinyArray getWorker(DestinyUserContext context) throws DestinyGlobalException {
		return SQLUtils.getTableRowWhere(context, "worker","").asArray();
	}

	/**
	 * Runs a stored external query by its fixed id and passes each returned row to addWorker. Both
	 * arrays grow as workers are saved: workers keeps serving as the lookup list, newWorkers
	 * collects every saved row.
	 */
	private void importWorkers(DestinyUserContext context,DestinyArray workers, DestinyArray newWorkers) throws DestinyGlobalException {
		
		DestinyPrimitive idQuery = new DestinyPrimitive(8589934592071L);
		DestinyArray tetaWorkers = getExternalData(idQuery, context.getDataProvider().getExecutor(), null);
		
		for (int i = 0; i < tetaWorkers.size(); i++) {
			//getting data from the current row
			DestinyMap tetaData = tetaWorkers.getMap(i);
			addWorker(tetaData, context,workers,newWorkers);
		}
	}

	/**
	 * Creates or updates one worker from an external row and returns its id. When findWorker
	 * matches an existing worker, its id is copied so save updates that row; otherwise save
	 * creates a new one. Differences in record number, last name or first name are only printed,
	 * and the external values then overwrite the stored ones.
	 */
	private DestinyPrimitive addWorker(DestinyMap tetaData, DestinyUserContext context, DestinyArray destinyWorkers, DestinyArray newWorkers) throws DestinyGlobalException {
		
		Worker worker = new Worker(null, context.getDataProvider().getExecutor());
		
		DestinyMap compareWorker = findWorker(tetaData, destinyWorkers);
		DestinyPrimitive idWorker = null;

		if (compareWorker != null && compareWorker.size()>0 ) { 
			idWorker = compareWorker.getPrimitive("id");
			Worker existingWorker = new Worker(compareWorker, context.getDataProvider().getExecutor());
			// A matched worker with no group, or in the group whose id this literal equals, is
			// moved to another fixed group id; workers in any other group keep theirs because the
			// new object's group stays unset.
			if (!existingWorker.idWorkerGroup().hasValue() || existingWorker.idWorkerGroup().asLong()==8589934593L) worker.setIdWorkerGroup(new DestinyPrimitive(8589934592001L));
		}
		
		if (idWorker != null && idWorker.hasValue()) {
		
			worker.setId(idWorker);
		
			// The comparisons ignore case, and spaces in the external record number, so "12 34"
			// and "1234" do not count as different.
			if (!compareWorker.getPrimitive("acc_no").asString().equalsIgnoreCase(tetaData.getPrimitive("NR_EWIDENCYJNY").asString().replaceAll(" ", ""))) {
				System.out.println(worker.id().asString()+" Różne acc_no: " +compareWorker.getPrimitive("acc_no").asString()+"; NR_EWIDENCYJNY: "+tetaData.getPrimitive("NR_EWIDENCYJNY").asString());
			}
			
			if (!compareWorker.getPrimitive("last_name").asString().equalsIgnoreCase(tetaData.getPrimitive("NAZWISKO").asString())) {
				System.out.println(worker.id().asString()+" Różne last_name: " +compareWorker.getPrimitive("last_name").asString()+"; NAZWISKO: "+tetaData.getPrimitive("NAZWISKO").asString());
			}

			if (!compareWorker.getPrimitive("first_name").asString().equalsIgnoreCase(tetaData.getPrimitive("IMIE").asString())) {
				System.out.println(worker.id().asString()+" Różne first_name: " +compareWorker.getPrimitive("first_name").asString()+"; IMIE: "+tetaData.getPrimitive("IMIE").asString());
			}

		}
		
		worker.setLastName(tetaData.getPrimitive("NAZWISKO"));
		worker.setFirstName(tetaData.getPrimitive("IMIE"));
		worker.setSecondName(tetaData.getPrimitive("IMIE_DRUGIE"));
		worker.setIdExt(tetaData.getPrimitive("OSBY_ID"));
		// Spaces are stripped from PESEL and spaces plus hyphens from NIP, so "123-456-78-90" is
		// stored as "1234567890"; findWorker cleans these values the same way, so stored and
		// searched values line up.
		worker.setPesel(new DestinyPrimitive(tetaData.getPrimitive("PESEL").asString().replaceAll(" ", "")));
		worker.setTin(new DestinyPrimitive(tetaData.getPrimitive("NIP").asString().replaceAll(" ", "").replaceAll("-", "")));
		worker.getValues().setParam("acc_no", new DestinyPrimitive(tetaData.getPrimitive("NR_EWIDENCYJNY").asString().replaceAll(" ", "")));
		worker.setBirthDate(tetaData.getPrimitive("DATA_URODZENIA"));
		worker.setBirthPlace(tetaData.getPrimitive("MIEJSCE_URODZENIA"));
		worker.setFamilyName(tetaData.getPrimitive("NAZWISKO_PANIENSKIE"));
		worker.setFathersName(tetaData.getPrimitive("IMIE_OJCA"));
		worker.setMothersName(tetaData.getPrimitive("IMIE_MATKI"));

		// Sex is set only for PLEC "M" or "K", in any case; any other or empty value leaves it
		// unset.
		if (tetaData.getPrimitive("PLEC").hasValue() && tetaData.getPrimitive("PLEC").asString().equalsIgnoreCase("M")) {
			worker.setIdSex(new DestinyPrimitive(8589934716L));
		} else if (tetaData.getPrimitive("PLEC").hasValue() && tetaData.getPrimitive("PLEC").asString().equalsIgnoreCase("K")) {
			worker.setIdSex(new DestinyPrimitive(8589934715L));
		}

		// An identity card number wins over a passport number; either way the issuing place is
		// read from the same MIEJSCE_WYDANIA_DOWODU column, and the document type id tells the two
		// apart.
		if (tetaData.getPrimitive("NR_DOWODU").hasValue()) {
			worker.setIdentDocNumber(tetaData.getPrimitive("NR_DOWODU"));
			worker.getValues().setParam("ident_doc_issued", tetaData.getPrimitive("MIEJSCE_WYDANIA_DOWODU"));
			
			worker.setIdIdentDocType(new DestinyPrimitive(8589934849L));
		} else if (tetaData.getPrimitive("NR_PASZPORTU").hasValue()) {
			worker.setIdentDocNumber(tetaData.getPrimitive("NR_PASZPORTU"));
			worker.getValues().setParam("ident_doc_issued", tetaData.getPrimitive("MIEJSCE_WYDANIA_DOWODU"));
			worker.setIdIdentDocType(new DestinyPrimitive(8589934848L));
		}

		worker.setDateIn(tetaData.getPrimitive("DATA_ZATRUDNIENIA"));
		worker.setDateOut(tetaData.getPrimitive("DATA_ZWOLNIENIA"));
		
		worker.getValues().setParam("phone", tetaData.getPrimitive("S_TEL"));
		worker.getValues().setParam("email", tetaData.getPrimitive("E_MAIL"));
		
		// Adres firmowy
		TableDomainAddress address = getTableDomainAddress(tetaData, "S");
		worker.setAddress(address);

		// Adres zamieszkania
		if (tetaData.getPrimitive("T_MIEJSCOWOSC").hasValue()) {
			TableDomainAddress livingAddress = getTableDomainAddress(tetaData, "T");
			worker.setLivingAddress(livingAddress);
		}
		
		if (tetaData.getPrimitive("K_MIEJSCOWOSC").hasValue()) {
			TableDomainAddress mailAddress = getTableDomainAddress(tetaData, "K");
			worker.setMailAddress(mailAddress);
		}
		
		worker.save(context);
		// The saved values are appended to both arrays whether the worker was matched or new, so
		// later rows and later imports in the same run can match it.
		destinyWorkers.addMapParam(worker.getValues());
		newWorkers.addMapParam(worker.getValues());

		return worker.id();
	}

	/**
	 * Builds one address from the columns named by the prefix plus a fixed suffix; for example
	 * prefix "T" reads T_ULICA, T_NR_DOMU, T_MIEJSCOWOSC and so on.
	 */
	private TableDomainAddress getTableDomainAddress(DestinyMap tetaData, String addresType) {
		TableDomainAddress address = new TableDomainAddress(null);
		
		address.newRow();
		
		address.setAddressLine(new DestinyPrimitive(getAddressLine(tetaData, addresType)));
		
		// Country is set to Poland only when the country column is empty or equals 1; any other
		// value leaves the country unset rather than mapped.
		if (!tetaData.getPrimitive(addresType+"_SKRA_ID").hasValue() || tetaData.getPrimitive(addresType+"_SKRA_ID").asLong() == 1L)
		address.setIdCountry(new DestinyPrimitive(Country.POLAND));
		
		address.setPostCity(tetaData.getPrimitive(addresType+"_POCZTA"));
		address.setPostCode(tetaData.getPrimitive(addresType+"_KOD_POCZTOWY"));
		address.setStreet(tetaData.getPrimitive(addresType+"_ULICA"));
		address.setHouseNo(tetaData.getPrimitive(addresType+"_NR_DOMU"));
		address.setApartNo(tetaData.getPrimitive(addresType+"_NR_MIESZKANIA"));
		address.setPlace(tetaData.getPrimitive(addresType+"_MIEJSCOWOSC"));	
		// The province number goes through getIdProvince, which returns null for numbers outside 1
		// to 16.
		address.setIdProvince(getIdProvince(tetaData.getPrimitive(addresType+"_SLWO_ID").asLong()));
		address.setCommunity(tetaData.getPrimitive(addresType+"_GMINA"));
		address.setDistrict(tetaData.getPrimitive(addresType+"_POWIAT"));
		return address;
	}

	/**
	 * Finds the existing worker for an external row, trying in turn: PESEL, NIP, record number
	 * with last name, external id with last name, and last plus first name. The first step that
	 * returns a non-empty row wins; null means no match or an empty worker list.
	 */
	private DestinyMap findWorker(DestinyMap tetaData, DestinyArray destinyWorkers) {

		DestinyMap worker = DestinyMap.getNew();

		// podejście 1 - szukanie po pesel
		if (destinyWorkers== null || destinyWorkers.size() == 0)
			return null;

		worker = destinyWorkers.getRowWithParamValue("pesel", new DestinyPrimitive(tetaData.getPrimitiveAsString("PESEL").replaceAll(" ", "")));

		// podejście 1 - szukanie po nip
		if (worker != null && worker.size() > 0) {
			return worker;
		}

		String tin = tetaData.getPrimitiveAsString("NIP").replaceAll(" ", "").replaceAll("-", "");
		// An empty NIP after cleanup skips the tin lookup, so blank tax numbers never match each
		// other.
		worker = tin.isEmpty() ? null : destinyWorkers.getRowWithParamValue("tin", new DestinyPrimitive(tin));

		if (worker != null && worker.size() > 0) {
			return worker;
		}	

		// podejście 1 - szukanie po nr ewidencyjnym
		DestinyMap params = DestinyMap.getNew();
		params.setParam("acc_no", new DestinyPrimitive(tetaData.getPrimitiveAsString("NR_EWIDENCYJNY").replaceAll(" ", "")));
		params.setParam("last_name", tetaData.getPrimitive("NAZWISKO"));
		worker = destinyWorkers.getRowWithMap(params);

		if (worker != null && worker.size() > 0) {
			return worker;
		}

		// podejście 2 - szukanie po id_ext
		params.deleteParam("acc_no");
		params.setParam("id_ext", tetaData.getPrimitive("OSBY_ID"));
		worker = destinyWorkers.getRowWithMap(params);

		if (worker != null && worker.size() > 0) {
			return worker;
		}

		// podejście 2 - szukanie po nazwisko + imię
		params.deleteParam("id_ext");
		params.setParam("first_name", tetaData.getPrimitive("IMIE"));

		worker = destinyWorkers.getRowWithMap(params);

		if (worker != null && worker.size() > 0) {
			return worker;
		}

		return null;
	}

	/**
	 * Matches an external row to a worker only by record number: NR_EWIDENCYJNY with spaces
	 * removed, so "12 34" matches acc_no "1234". All the import steps after addWorker use this, so
	 * a worker whose acc_no differs is skipped by them.
	 */
	private DestinyMap findImportWorker(DestinyMap tetaData, DestinyArray destinyWorkers) {

		DestinyMap worker = DestinyMap.getNew();

		if (destinyWorkers== null || destinyWorkers.size() == 0)
			return null;
		
		// szukanie po nr ewidencyjnym
		DestinyMap params = DestinyMap.getNew();
		params.setParam("acc_no", new DestinyPrimitive(tetaData.getPrimitiveAsString("NR_EWIDENCYJNY").replaceAll(" ", "")));
		worker = destinyWorkers.getRowWithMap(params);

		if (worker != null && worker.size() > 0) {
			return worker;
		}

		return null;
	}
	
	
	
	
	/**
	 * Joins street, house number and apartment number, each only when present. The separator after
	 * the street is a space and after the house number a slash: street S, house 5, apartment 3
	 * gives "S 5/3"; no street gives "5/3"; no house number gives "S 3"; only an apartment gives
	 * "3".
	 */
	protected String getAddressLine(DestinyMap tetaData, String addresCode) {
		StringBuilder sb = new StringBuilder();

		String separator = new String();

		if (tetaData.getPrimitive(addresCode + "_ULICA").hasValue()) {
			sb.append(tetaData.getPrimitive(addresCode + "_ULICA"));
			separator = " ";
		}

		if (tetaData.getPrimitive(addresCode + "_NR_DOMU").hasValue()) {
			sb.append(separator);
			sb.append(tetaData.getPrimitive(addresCode + "_NR_DOMU"));
			separator = "/";
		}

		if (tetaData.getPrimitive(addresCode + "_NR_MIESZKANIA").hasValue()) {
			sb.append(separator);
			sb.append(tetaData.getPrimitive(addresCode + "_NR_MIESZKANIA"));
		}

		return sb.toString();
	}

	/**
	 * Maps province numbers 1 to 16 to ids that equal 8589934800 plus the number, for example 11
	 * gives 8589934811. Any other number, including 0, returns null.
	 */
	protected DestinyPrimitive getIdProvince(long provinceNo) {
		if (provinceNo == 1)
			return new DestinyPrimitive(8589934801L);
		if (provinceNo == 2)
			return new DestinyPrimitive(8589934802L);
		if (provinceNo == 3)
			return new DestinyPrimitive(8589934803L);
		if (provinceNo == 4)
			return new DestinyPrimitive(8589934804L);
		if (provinceNo == 5)
			return new DestinyPrimitive(8589934805L);
		if (provinceNo == 6)
			return new DestinyPrimitive(8589934806L);
		if (provinceNo == 7)
			return new DestinyPrimitive(8589934807L);
		if (provinceNo == 8)
			return new DestinyPrimitive(8589934808L);
		if (provinceNo == 11)
			return new DestinyPrimitive(8589934811L);
		if (provinceNo == 9)
			return new DestinyPrimitive(8589934809L);
		if (provinceNo == 10)
			return new DestinyPrimitive(8589934810L);
		if (provinceNo == 12)
			return new DestinyPrimitive(8589934812L);
		if (provinceNo == 13)
			return new DestinyPrimitive(8589934813L);
		if (provinceNo == 15)
			return new DestinyPrimitive(8589934815L);
		if (provinceNo == 14)
			return new DestinyPrimitive(8589934814L);
		if (provinceNo == 16)
			return new DestinyPrimitive(8589934816L);

		return null;
	}

	protected DestinyArray getExternalData(DestinyPrimitive idQuery, DestinyExecutor executor, DestinyMap sqlParams)
			throws DestinyGlobalException {

		ExternalSourceQuery externalQuery = new ExternalSourceQuery();

		// Runs the stored query identified by idQuery and turns the result map's values into an
		// array of row maps.
		DestinyMap results = externalQuery.executeExternalQuery(idQuery, executor, sqlParams);

		DestinyArray externalData = results.getValuesAsArray();

		return externalData;
	}

	protected DestinyArray executeExtenalQuery(String sql, DestinyExecutor executor, DestinyMap sqlParams) throws DestinyGlobalException {
		ExternalSourceQuery externalQuery = new ExternalSourceQuery();
		// Runs the given SQL text against the external source identified by this fixed id; callers
		// read columns by the names or aliases in their SELECT.
		DestinyMap results = externalQuery.executeExternalSql(sql,new DestinyPrimitive(8589934592001L), executor, sqlParams, true);

		DestinyArray externalData = results.getValuesAsArray();

		return externalData;
	}
	
	/**
	 * Sets each matched worker's bank account from the external default account rows. The join
	 * uses OSBY_ID, but the match still goes through the record number. A worker with several
	 * default accounts is saved once per row, so the last row wins. Empty account numbers are not
	 * saved.
	 */
	private void importBankAccounts(DestinyUserContext context, DestinyArray destinyWorkers) throws DestinyGlobalException {
		//get data from old software
		String sql = "select rb.*,prac.NR_EW as NR_EWIDENCYJNY from KP_SOP_RACHUNKI_BANKOWE rb join t_prac prac on prac.OSBY_ID = rb.OSBY_ID where rb.DEFAULT_ACCOUNT = 'T'";
		DestinyArray tetaBankAcc = executeExtenalQuery(sql, context.getDataProvider().getExecutor(),null);
		//process data
		for(int i=0;i<tetaBankAcc.size();i++){
			
			DestinyMap importWorker = findImportWorker(tetaBankAcc.getMap(i),destinyWorkers);
			if(importWorker!=null && importWorker.size()>0 && importWorker.hasParameter("id")&&importWorker.getPrimitive("id").hasValue()){
				Worker worker = new Worker(importWorker,context.getDataProvider().getExecutor());
				worker.setBankAccount(tetaBankAcc.getMap(i).getPrimitive("NR_RACHUNKU"));
				if(worker.bankAccount().hasValue())worker.save(context);
			}
		}
	}

	/**
	 * Assigns each matched worker a tax office from the offices array. It first tries US_CODE
	 * against edek_code, then falls back to SKROT against name; a worker with no match in either
	 * way is left unchanged.
	 */
	private void importTaxOffice(DestinyUserContext context, DestinyArray destinyWorkers,DestinyArray offices) throws DestinyGlobalException {
		String sql = "select prac.PRAC_ID,prac.OSBY_ID,prac.KONR_ID,prac.NR_EW as NR_EWIDENCYJNY,ktr.KOD_MIASTA,ktr.ULICA,ktr.MIASTO,ktr.US_CODE,ktr.SKROT,ktr.NAZWA,ktr.NR_DOMU from T_PRAC prac join AP_KONTRAHENCI ktr  on prac.KONR_ID=ktr.ID";
		DestinyArray tetaTaxOffice = executeExtenalQuery(sql, context.getDataProvider().getExecutor(),null);	
	
		Worker worker;
		DestinyMap office;
		for(int i=0;i<tetaTaxOffice.size();i++){
			DestinyMap importWorker = findImportWorker(tetaTaxOffice.getMap(i),destinyWorkers);
			if(importWorker!=null&&importWorker.size()>0&&importWorker.hasParameter("id")&&importWorker.getPrimitive("id").hasValue()){
				// office is reset per row so a match from the previous worker is never reused.
				office = DestinyMap.getNew();
				if(tetaTaxOffice.getMap(i).getPrimitive("US_CODE").hasValue()){
				office = offices.getRowWithParamValue("edek_code", tetaTaxOffice.getMap(i).getPrimitive("US_CODE"));

				} 
				if(office==null||office.size()<=0){
					office = offices.getRowWithParamValue("name", tetaTaxOffice.getMap(i).getPrimitive("SKROT"));
				}
				if(office!=null&&office.size()>0){
					worker = new Worker(importWorker,context.getDataProvider().getExecutor());
					worker.setIdOffices(office.getPrimitive("id"));
					worker.save(context);
				}
			}
		}
	}

	/**
	 * For each external row in a fixed month window, creates a Salaries row for the matched worker
	 * on the payroll of that month, creating the payroll first when none exists. Each row inserts
	 * a new Salaries record, so a rerun adds duplicates.
	 */
	private void importPodstZas(DestinyUserContext context, DestinyArray destinyWorkers) throws DestinyGlobalException {
		String sql = "select zas.*,prac.NR_EW as NR_EWIDENCYJNY from L_Y_ZASIL zas join t_prac prac on prac.PRAC_ID = zas.PRAC_ID where  zas.ROK_MIES > '2015-06-01' and zas.ROK_MIES < '2017-01-01'";
	
		DestinyArray tetaPodstZas = executeExtenalQuery(sql, context.getDataProvider().getExecutor(),null);	
		DestinyPrimitive dPTrue = new DestinyPrimitive(true);
		
		Salaries salaries;
		for(int i=0;i<tetaPodstZas.size();i++){
			DestinyMap importWorker = findImportWorker(tetaPodstZas.getMap(i),destinyWorkers);
			if(importWorker!=null&&importWorker.size()>0&&importWorker.hasParameter("id")&&importWorker.getPrimitive("id").hasValue()){
				if (importWorker.getPrimitive("id").asLong() != 4295401087696918L) {}
				// The payroll is looked up by a fixed template id and the row's month. addPayroll
				// stores that same template id, so the next row of the same month finds the
				// payroll just created instead of adding another.
				DestinyPrimitive idPayroll = getIdPayroll(new DestinyPrimitive(8589934598L),new DestinyPrimitive(tetaPodstZas.getMap(i).getPrimitive("ROK_MIES").asMonthYear()),context);		
				if(!idPayroll.hasValue()) {
					idPayroll = addPayroll(new DestinyPrimitive(8589934706L), new DestinyPrimitive(tetaPodstZas.getMap(i).getPrimitive("ROK_MIES").asMonthYear()),context);
				}
					

				salaries = new Salaries(null, context.getDataProvider().getExecutor());
				salaries.setIdPayroll(idPayroll);
				salaries.setIdWorker(importWorker.getPrimitive("id"));
				// The employment form is the latest one of this worker and agreement form that
				// overlaps the row's month; none gives an empty id.
				salaries.setIdEmploymentForm(getIdEmploymentForm(salaries.idWorker(),new DestinyPrimitive(8589934706L),tetaPodstZas.getMap(i).getPrimitive("ROK_MIES"),context));
				salaries.getValues().setParam("podst_chorob", tetaPodstZas.getMap(i).getPrimitive("PODSTAWA_O"));		
				// befefit_paid is set to true when any of the nine PW_ or PO_ flags equals "T" in
				// any case; when none does, the field is left unset rather than false.
				if(tetaPodstZas.getMap(i).getPrimitive("PW_E").hasValue()&&tetaPodstZas.getMap(i).getPrimitive("PW_E").asString().equalsIgnoreCase("T")){
					salaries.getValues().setParam("befefit_paid", dPTrue);
				}
				if(tetaPodstZas.getMap(i).getPrimitive("PW_CH").hasValue()&&tetaPodstZas.getMap(i).getPrimitive("PW_CH").asString().equalsIgnoreCase("T")){
					salaries.getValues().setParam("befefit_paid", dPTrue);
				}
				if(tetaPodstZas.getMap(i).getPrimitive("PW_OP").hasValue()&&tetaPodstZas.getMap(i).getPrimitive("PW_OP").asString().equalsIgnoreCase("T")){
					salaries.getValues().setParam("befefit_paid", dPTrue);
				}
				if(tetaPodstZas.getMap(i).getPrimitive("PW_M").hasValue()&&tetaPodstZas.getMap(i).getPrimitive("PW_M").asString().equalsIgnoreCase("T")){
					salaries.getValues().setParam("befefit_paid", dPTrue);
				}
				if(tetaPodstZas.getMap(i).getPrimitive("PW_50").hasValue()&&tetaPodstZas.getMap(i).getPrimitive("PW_50").asString().equalsIgnoreCase("T")){
					salaries.getValues().setParam("befefit_paid", dPTrue);
				}
				if(tetaPodstZas.getMap(i).getPrimitive("PO_OP").hasValue()&&tetaPodstZas.getMap(i).getPrimitive("PO_OP").asString().equalsIgnoreCase("T")){
					salaries.getValues().setParam("befefit_paid", dPTrue);
				}
				if(tetaPodstZas.getMap(i).getPrimitive("PO_M").hasValue()&&tetaPodstZas.getMap(i).getPrimitive("PO_M").asString().equalsIgnoreCase("T")){
					salaries.getValues().setParam("befefit_paid", dPTrue);
				}
				if(tetaPodstZas.getMap(i).getPrimitive("PO_50").hasValue()&&tetaPodstZas.getMap(i).getPrimitive("PO_50").asString().equalsIgnoreCase("T")){
					salaries.getValues().setParam("befefit_paid", dPTrue);
				}
				if(tetaPodstZas.getMap(i).getPrimitive("PO_E").hasValue()&&tetaPodstZas.getMap(i).getPrimitive("PO_E").asString().equalsIgnoreCase("T")){
					salaries.getValues().setParam("befefit_paid", dPTrue);
				}
				if(tetaPodstZas.getMap(i).getPrimitive("PO_CH").hasValue()&&tetaPodstZas.getMap(i).getPrimitive("PO_CH").asString().equalsIgnoreCase("T")){
					salaries.getValues().setParam("befefit_paid", dPTrue);
				}
				salaries.save(context);
			}
		}
	}

	/**
	 * Returns the id of the first payroll with the given month and template, or the empty
	 * primitive when none exists, which callers test with hasValue.
	 */
	private DestinyPrimitive getIdPayroll(DestinyPrimitive idPayrollTemplate,DestinyPrimitive monthYear,DestinyUserContext context) throws DestinyGlobalException {
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();

		whereBuilder
		.addCondition("payroll_month", monthYear, WhereOperator.EQUAL)
		.and()
		.addCondition("id_payroll_template", idPayrollTemplate, WhereOperator.EQUAL);

		DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());

		statement.selectDataFrom("payroll");
		statement.setWhere(whereBuilder);

		DestinyDBStatementResult result = statement.executeSelect();

		if(result.getRowCount()>0){
			return result.getRows().getMap(0).getPrimitive("id");
		}
		return DestinyPrimitive.emptyPrimitive;
	}

	/**
	 * Returns the first contract of the worker that is active on the date: started on or before it
	 * and ending on or after it or open-ended, and whose employment form has the given agreement
	 * form. An empty map means none; callers wrap it and check exists.
	 */
	private DestinyMap getWorkerContract(DestinyPrimitive idWorker, DestinyPrimitive idAgreementWorkerForm,DestinyPrimitive date,DestinyUserContext context) throws DestinyGlobalException {
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();

		whereBuilder
		.addCondition("date_in", date, WhereOperator.LESS_OR_EQUAL)
		.and()
		.openBracket()
		.addCondition("date_out", date, WhereOperator.GREATER_OR_EQUAL)
		.or()
		.addCondition("date_out", date, WhereOperator.IS_NULL)
		.closeBracket()
		.and()
		.addCondition("id_worker", idWorker, WhereOperator.EQUAL)
		.and().addWhereString(" id_employment_form in (select id from employment_form ef where ef.id_agreement_worker_form= " + idAgreementWorkerForm.asSQLString(SQLDataType.LONG_NOT_NULL) + " )");

		DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());

		statement.selectDataFrom("worker_contract");
		statement.setWhere(whereBuilder);

		DestinyDBStatementResult result = statement.executeSelect();

		if(result.getRowCount()>0){
			return result.getRows().getMap(0);
		}
		return DestinyMap.getNew();
	}


	/**
	 * Creates a payroll for the month with the given agreement form and a fixed template id, dated
	 * at the end of the month for both payment and payroll date, and returns its new id.
	 */
	private DestinyPrimitive addPayroll(DestinyPrimitive idAgreementWorkerForm, DestinyPrimitive monthYear,DestinyUserContext context) throws DestinyGlobalException {
		Payroll payroll = new Payroll(null,context.getDataProvider().getExecutor());

		payroll.setIdAgreementWorkerForm(idAgreementWorkerForm);

		payroll.getValues().setParam("id_payroll_template", new DestinyPrimitive(8589934598L));

		payroll.setPayrollMonth(monthYear);
		payroll.setPaymentDate(new DestinyPrimitive(DateTimeUtils2.getDateAtEndOfMonth(monthYear.asDateTime())));
		payroll.setPayrollDate(new DestinyPrimitive(DateTimeUtils2.getDateAtEndOfMonth(monthYear.asDateTime())));

		payroll.save(context);
		return payroll.id();
	}

	/**
	 * Returns the employment form of the worker and agreement form whose range overlaps the month
	 * of date: started by the month's end and ending at or after its start, or open-ended. Sorting
	 * by date_in descending makes the latest-starting overlapping form win when several do. The
	 * empty primitive means none.
	 */
	private DestinyPrimitive getIdEmploymentForm(DestinyPrimitive idWorker,DestinyPrimitive idAgreementWorkerForm,DestinyPrimitive date,DestinyUserContext context) throws DestinyGlobalException {
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();

		whereBuilder
		.addCondition("date_in", new DestinyPrimitive(DateTimeUtils2.getDateAtEndOfMonth(date.asDateTime())), WhereOperator.LESS_OR_EQUAL)
		.and()
		.openBracket()
		.addCondition("date_out", new DestinyPrimitive(DateTimeUtils2.getDateAtStartOfMonth(date.asDateTime())), WhereOperator.GREATER_OR_EQUAL)
		.or()
		.addCondition("date_out", date, WhereOperator.IS_NULL)
		.closeBracket()
		.and()
		.addCondition("id_worker", idWorker, WhereOperator.EQUAL)
		.and()
		.addCondition("id_agreement_worker_form", idAgreementWorkerForm, WhereOperator.EQUAL);

		DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());

		statement.selectDataFrom("employment_form");
		statement.setWhere(whereBuilder);
		statement.setOrderCol("date_in").setOrderType(DestinyExecutorConst.ORDER_TYPE.DESC);

		DestinyDBStatementResult result = statement.executeSelect();

		if(result.getRowCount()>0){
			return result.getRow(0).getValues().getPrimitive("id");
		}
		return DestinyPrimitive.emptyPrimitive;
	}

	/**
	 * Writes each monthly rate row into the main pay term of the matched worker's contract active
	 * on the rate's start date. The rows are ordered by DATA_OD, so when several rates fall on one
	 * contract the latest one is saved last and stays.
	 */
	private void importPlZas(DestinyUserContext context, DestinyArray destinyWorkers) throws DestinyGlobalException {
		String sql = "select st.*,prac.NR_EW as NR_EWIDENCYJNY from l_stawki st join t_prac prac on prac.PRAC_ID = st.PRAC_ID where st.rodzaj ='M' order by st.DATA_OD";
	
		DestinyArray tetaPlZas = executeExtenalQuery(sql, context.getDataProvider().getExecutor(),null);	
		
		WorkerContract workerContract;
		for(int i=0;i<tetaPlZas.size();i++){
			DestinyMap importWorker = findImportWorker(tetaPlZas.getMap(i),destinyWorkers);
			if(importWorker!=null&&importWorker.size()>0&&importWorker.hasParameter("id")&&importWorker.getPrimitive("id").hasValue()){

				//get WorkerContract
				workerContract = new WorkerContract(
						getWorkerContract(importWorker.getPrimitive("id"),
								new DestinyPrimitive(8589934706L),
								tetaPlZas.getMap(i).getPrimitive("DATA_OD"),
								context),context.getDataProvider().getExecutor());
				if(workerContract.exists()){
					TableDomainTermsAndConditions termsAndConditions = workerContract.termsAndConditions();
					TableDomainTermsAndConditionsPos termsAndConditionsPos =  null;
					// Uses the first pay term position, or adds a new one when the contract has
					// none.
					if (termsAndConditions.getArray().size()>0){
						termsAndConditionsPos = termsAndConditions.getPos(0);
					}
					else{
						termsAndConditionsPos = new TableDomainTermsAndConditionsPos(null,context.getDataProvider().getExecutor());
						termsAndConditions.addPos(termsAndConditionsPos);
					}
					// An empty component is set to the fixed component id; the value is then
					// written only when the position holds that component, so a position with
					// another component leaves the contract unsaved.
					if(!termsAndConditionsPos.idComponentsOfPayroll().hasValue()){
						termsAndConditionsPos.setIdComponentsOfPayroll(new DestinyPrimitive(8589934593L));
					}
					if (termsAndConditionsPos.idComponentsOfPayroll().asLong()==8589934593L){
						termsAndConditionsPos.setMainComponentOfPayrollValue(tetaPlZas.getMap(i).getPrimitive("STAWKA"));
						workerContract.setTermsAndConditions(termsAndConditions);
						workerContract.save(context);
					}
				}
			}
		}
	}

	/**
	 * Sets deductible costs, joint taxation and tax relief on each matched worker's contract
	 * active on the row's ROK date, for one fixed tax year.
	 */
	private void importTaxParams(DestinyUserContext context, DestinyArray destinyWorkers) throws DestinyGlobalException {
		String sql = "select kp.*,prac.NR_EW as NR_EWIDENCYJNY from KP_KARTOTEKA_PODATKOWA kp join t_prac prac on prac.PRAC_ID = kp.PRAC_ID where kp.ROK='2017-01-01'";
	
		DestinyArray tetaTaxParams = executeExtenalQuery(sql, context.getDataProvider().getExecutor(),null);
		
		WorkerContract workerContract;
		for(int i=0;i<tetaTaxParams.size();i++){
			DestinyMap importWorker = findImportWorker(tetaTaxParams.getMap(i),destinyWorkers);
			if(importWorker!=null&&importWorker.size()>0&&importWorker.hasParameter("id")&&importWorker.getPrimitive("id").hasValue()){
				
				//get WorkerContract
				workerContract = new WorkerContract(
						getWorkerContract(importWorker.getPrimitive("id"),
								new DestinyPrimitive(8589934706L),
								tetaTaxParams.getMap(i).getPrimitive("ROK"),
								context),context.getDataProvider().getExecutor());
				if(workerContract.exists()){
					// The default costs type is overwritten when CZY_KOSZTY_UZYSK is "T", and
					// again when CZY_KOSZTY_UZYSK_ZW is "T", so with both flags set the second id
					// wins.
					workerContract.setIdTypeOfDeductibleCosts(new DestinyPrimitive(8589934722L));
					if(tetaTaxParams.getMap(i).getPrimitive("CZY_KOSZTY_UZYSK").asString().equalsIgnoreCase("T")){
						workerContract.setIdTypeOfDeductibleCosts(new DestinyPrimitive(8589934719L));
					}
					if(tetaTaxParams.getMap(i).getPrimitive("CZY_KOSZTY_UZYSK_ZW").asString().equalsIgnoreCase("T")){
						workerContract.setIdTypeOfDeductibleCosts(new DestinyPrimitive(8589934718L));
					}
					// tax_spounse is always written, true only for "T"; tax relief is true for any
					// nonzero CZY_ULGA_POD.
					if(tetaTaxParams.getMap(i).getPrimitive("CZY_WSPOLNIE").asString().equalsIgnoreCase("T")){
						workerContract.getValues().setParam("tax_spounse", new DestinyPrimitive(true));
					}
					else{
						workerContract.getValues().setParam("tax_spounse", new DestinyPrimitive(false));
					}
					if(tetaTaxParams.getMap(i).getPrimitive("CZY_ULGA_POD").asInt()!=0){
						workerContract.setTaxRelief(new DestinyPrimitive(true));
					}
					else{
						workerContract.setTaxRelief(new DestinyPrimitive(false));
					}
					workerContract.save(context);
				}
			}
		}
	}
	
	
	
}
