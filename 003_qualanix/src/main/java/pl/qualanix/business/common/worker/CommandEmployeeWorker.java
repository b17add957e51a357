/*
 * Turns one flat employee form, read from the request's option data, into up to three saved
 * records: a Worker, an EmploymentForm and a WorkerContract. Form fields are copied by key into
 * these objects and into one-row table domains (address, benefit, disability, contract-order
 * social security, family, working-time fraction, payroll components) that hang off them. The
 * worker is saved first without any condition. The employment form and the contract are saved
 * afterwards only when they hold values, and both are linked to the saved worker. Each save adds
 * an INSERT row change to the response, so the caller learns which rows were created.
 */
package pl.qualanix.business.common.worker;

import pl.qualanix.business.common.domains.TableDomainComponentsOfPayroll;
import pl.qualanix.business.common.domains.TableDomainFamily;
import pl.qualanix.business.common.domains.TableDomainFraction;
import pl.qualanix.business.common.domains.TableDomainTermsAndConditions;
import pl.qualanix.business.common.domains.TableDomainTypeOfBenefit;
import pl.qualanix.business.common.domains.TableDomainTypeOfDisability;
import pl.qualanix.business.common.domains.TableDomainWorkerContractOrderSocialSecurity;
import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.options.WorkerContract;
import pl.qualanix.enums.RowChangeType;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.domains.TableDomainAddress;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.scriptengine.ScriptExecutorEngine;
import pl.qualanix.lib.scriptengine.ScriptResult;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Command handler for the employee entry form; it keeps no fields, so each execute call works only
 * on its own request.
 */
public class CommandEmployeeWorker extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		CommandHandlerResponse response = new CommandHandlerResponse();
		DestinyUserContext handlerContext = commandRequest.context;
		DestinyOptionData optionData = commandRequest.optionData;
		// Every field below is read from this one map by its form key, so renaming a form field
		// means changing the matching string here.
		DestinyMap data = optionData.getOptionData();

		// The worker starts with no row data (null) and shares the request's database executor
		// with the employment form and the contract built below.
		Worker worker = new Worker(null, handlerContext.getDataProvider().getExecutor());
		worker.setFirstName(data.getPrimitive("first_name"));
		worker.setLastName(data.getPrimitive("last_name"));
		worker.setIdSex(data.getPrimitive("id_sys_const_list-sex"));
		worker.setPesel(data.getPrimitive("pesel"));
		worker.setBirthDate(data.getPrimitive("birth_date"));
		worker.setBirthPlace(data.getPrimitive("birth_place"));

		// The address is a one-row table domain: newRow is called before the setters, as with
		// every one-row domain built in this method.
		TableDomainAddress address = new TableDomainAddress(null);
		address.newRow();
		address.setStreet(data.getPrimitive("street"));
		address.setHouseNo(data.getPrimitive("house_no"));
		address.setApartNo(data.getPrimitive("apart_no"));
		address.setPlace(data.getPrimitive("place"));
		address.setPostCode(data.getPrimitive("post_code"));
		address.setPostCity(data.getPrimitive("post_city"));
		address.setCommunity(data.getPrimitive("community"));
		address.setDistrict(data.getPrimitive("district"));
		address.setIdProvince(data.getPrimitive("id_sys_const_list-province"));
		// The address line is computed only when the address reports a value; the address is
		// attached to the worker below in either case.
		if (address.hasValue()){
			// The script gets a temporary option data whose definition is the "worker" option and
			// whose data is the first row map of the address.
			DestinyOptionData od = new DestinyOptionData();
			od.def = handlerContext.manager.optionsListByName().get("worker");
			od.setData(address.getArray().getMap(0));
			ScriptResult scriptResult = new ScriptExecutorEngine().runScriptFromName(new DestinyPrimitive("street_address_line"), handlerContext, od, null);
			// A null or unsuccessful script result is not treated as an error; the address just
			// keeps no address line.
			if (scriptResult != null && scriptResult.success){
				DestinyPrimitive addressLine = scriptResult.result.asPrimitive();
				address.setAddressLine(addressLine);
			}
		}
		worker.setAddress(address);
		worker.setIdEducation(data.getPrimitive("id_sys_const_list-education"));
		worker.setWorkedMonthsAfterEducation(data.getPrimitive("worked_months_after_education"));
		worker.setWorkedMonthsStudy(data.getPrimitive("worked_months_study"));
		worker.setWorkedMonthsHighSchool(data.getPrimitive("worked_months_high_school"));

		EmploymentForm employmentForm = new EmploymentForm(null, handlerContext.getDataProvider().getExecutor());

		employmentForm.setAmountLeavePreviousEmployer(data.getPrimitive("amount_leave_previous_employer"));
		employmentForm.setAmountLeaveOnRequestPreviousEmployer(data.getPrimitive("amount_leave_on_request_previous_employer"));

		data.getPrimitive("date_in");
		
		DestinyPrimitive typeOfBenefitPrimitive = data.getPrimitive("id_sys_const_list-type_of_benefit");
		// The benefit type domain is created and attached only when the form supplied an id;
		// otherwise the worker's type of benefit stays unset. Disability and the contract-order
		// social security type below follow the same pattern.
		if (typeOfBenefitPrimitive.hasValue()) {
			TableDomainTypeOfBenefit typeOfBenefit = new TableDomainTypeOfBenefit(null);
			typeOfBenefit.newRow();
			typeOfBenefit.seIdTypeOfBenefit(typeOfBenefitPrimitive);
			worker.setTypeOfBenefit(typeOfBenefit);
		}

		DestinyPrimitive typeOfDisabilityPrimitive = data.getPrimitive("id_sys_const_list-type_of_disability");
		if (typeOfDisabilityPrimitive.hasValue()) {
			TableDomainTypeOfDisability typeOfDisability = new TableDomainTypeOfDisability(null);
			typeOfDisability.newRow();
			typeOfDisability.seIdTypeOfDisability(typeOfDisabilityPrimitive);
			worker.setTypeOfDisability(typeOfDisability);
		}

		employmentForm.setAmountSicknessPreviousEmployer(data.getPrimitive("amount_sickness_previous_employer"));
		
		DestinyPrimitive zlecZusType = data.getPrimitive("id_sys_const_list-zlec_zus_type");
		if (zlecZusType.hasValue()) {
			TableDomainWorkerContractOrderSocialSecurity workerContractOrderSocialSecurity = new TableDomainWorkerContractOrderSocialSecurity(null);
			workerContractOrderSocialSecurity.newRow();
			workerContractOrderSocialSecurity.setZlecZusType(zlecZusType);
			worker.setZlecZusType(workerContractOrderSocialSecurity);
		}

		// The whole family array is handed to TableDomainFamily; an empty array leaves the worker
		// without a family domain.
		DestinyArray familyArray = data.getArrayParam("family");
		if (!familyArray.isEmpty()) {
			TableDomainFamily family = new TableDomainFamily(familyArray);
			worker.setFamily(family);
		}

		worker.setMothersName(data.getPrimitive("mothers_name"));
		worker.setFathersName(data.getPrimitive("fathers_name"));
		worker.setIdIdentDocType(data.getPrimitive("id_sys_const_list-ident_doc_type"));
		worker.setIdentDocNumber(data.getPrimitive("ident_doc_number"));
		worker.setBankAccount(data.getPrimitive("bank_account"));
		employmentForm.setStayInPupRegistry(data.getPrimitive("stay_in_pup_registry"));
		employmentForm.setFirstJob(data.getPrimitive("first_job"));
		employmentForm.setIdAgreementWorkerForm(data.getPrimitive("id_sys_const_list-agreement_worker_form"));
		
		WorkerContract workerContract = new WorkerContract(null, handlerContext.getDataProvider().getExecutor());
		workerContract.setInterventionWorks(data.getPrimitive("intervention_works"));
		workerContract.setProfessionalPreparation(data.getPrimitive("professional_preparation"));
		workerContract.setIdWorker(data.getPrimitive("id_worker"));
		workerContract.setIdContractWorkerTypeOfChange(data.getPrimitive("id_sys_const_list-contract_worker_type_of_change"));
		workerContract.setIdContractWorkerTime(data.getPrimitive("id_sys_const_list-contract_worker_time"));
		// Both date_in and date_out are each written to two contract fields, so the pairs start
		// out equal.
		workerContract.setDateIn(data.getPrimitive("date_in"));
		workerContract.setDateContractIn(data.getPrimitive("date_in"));
		workerContract.setDateOut(data.getPrimitive("date_out"));
		workerContract.setDateContractOut(data.getPrimitive("date_out"));
		workerContract.setIdTypeOfDeductibleCosts(data.getPrimitive("id_sys_const_list-type_of_deductible_costs"));
		workerContract.setTaxRelief(data.getPrimitive("tax_relief"));

		// Collects workplace, position, working-time fraction and pay components; they reach the
		// contract only if hasValue holds before the contract is saved.
		TableDomainTermsAndConditions termsAndConditions = new TableDomainTermsAndConditions(null, handlerContext.getDataProvider().getExecutor());
		termsAndConditions.newRow();
		termsAndConditions.setIdWorkplace(data.getPrimitive("id_sys_const_list-workplace"));
		termsAndConditions.setIdWorkerPosition(data.getPrimitive("id_worker_position"));
		
		TableDomainFraction fraction = new TableDomainFraction(null);
		fraction.newRow();
		fraction.setNumerator(data.getPrimitive("numerator"));
		fraction.setDenominator(data.getPrimitive("denominator"));
		// The numerator and denominator fraction is set as the etat only when it reports a value,
		// so an empty form leaves etat unset.
		if (fraction.hasValue()) {
			termsAndConditions.setEtat(fraction);
		}

		termsAndConditions.setAdditionalConditions(data.getPrimitive("additional_conditions"));
		termsAndConditions.setIdComponentsOfPayroll(data.getPrimitive("id_components_of_payroll"));
		termsAndConditions.setMainComponentOfPayrollValue(data.getPrimitive("main_component_of_payroll_value"));

		// Unlike family, the payroll components domain is built even from an empty array, and it
		// is attached only when hasValue is true.
		TableDomainComponentsOfPayroll componentsOfPayroll = new TableDomainComponentsOfPayroll(data.getArrayParam("components_of_payroll"));
		if (componentsOfPayroll.hasValue()) {
			termsAndConditions.setComponentsOfPayroll(componentsOfPayroll);
		}
		
		// The worker's INSERT is recorded with its option id and row id, both read after save.
		worker.save(handlerContext);
		response.getChangeInfo().addRowChange(worker.getOptionId(handlerContext.manager), worker.id(),
				RowChangeType.INSERT);
		// The employment form is saved only if hasValues is true, and it is linked to the worker
		// only in that case.
		if (employmentForm.hasValues()) {
			employmentForm.setWorker(worker);
			employmentForm.save(handlerContext);
			response.getChangeInfo().addRowChange(employmentForm.getOptionId(handlerContext.manager), employmentForm.id(), RowChangeType.INSERT);
		}
		// Terms are attached before the contract's hasValues check, so they are already in place
		// when the contract is saved.
		if (termsAndConditions.hasValue()) {
			workerContract.setTermsAndConditions(termsAndConditions);
		}
		if (workerContract.hasValues()) {
			workerContract.setWorker(worker);
			workerContract.setEmploymentForm(employmentForm);
			// The contract is saved last, after it has been linked to the worker and the
			// employment form.
			workerContract.save(handlerContext);
			response.getChangeInfo().addRowChange(workerContract.getOptionId(handlerContext.manager), workerContract.id(), RowChangeType.INSERT);
		}

		return response;
	}

}
