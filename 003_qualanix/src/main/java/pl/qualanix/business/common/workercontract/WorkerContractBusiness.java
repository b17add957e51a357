/*
 * Keeps worker contracts and their employment form consistent. A contract either belongs to an
 * employment form or sits under a parent contract through idWorkerContract;
 * findOtherChildContracts loads its siblings ordered by start date, and getPrevContract and
 * getNextContract pick the neighbours around a date. On insert, update or delete, runFirst
 * refreshes the form's in and out dates, moves the previous sibling's end date so dates do not
 * overlap, and recalculates staff leave for the start year. checkDateOut sets the row's own end
 * date from the next sibling or from its contract end date.
 */
package pl.qualanix.business.common.workercontract;

import java.util.List;

import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.common.options.WorkerContract;
import pl.qualanix.business.common.tms.records.WorkerLeaveManager;
import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.RowChangeType;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class WorkerContractBusiness extends DestinyBusinessObject {

	/**
	 * Aktualizuj daty zatrudnienia na formularzu
	 * @param record
	 * @param request
	 * @throws DestinyGlobalException
	 */
	protected void updateEmploymentFormInOutDates(WorkerContract record, HandlerRequest request) throws DestinyGlobalException {
		EmploymentForm employmentForm = record.employmentForm();
		
		// Fills minCountContractDateIn and maxCountContractDateOut; the form is saved and
		// refreshed only when either differs from the stored date, so an unchanged form causes no
		// write.
		employmentForm.setMinMaxContractDate(request);

		if ( employmentForm.minCountContractDateIn.compareTo(employmentForm.dateIn().asDateTime()) != 0
				|| employmentForm.maxCountContractDateOut.compareTo(employmentForm.dateOut().asDateTime()) != 0) {

			// A bound equal to MIN_DATE_VALUE is written as an empty date instead of being stored
			// as that value; the same rule applies to the out date below.
			if (employmentForm.minCountContractDateIn.compareTo(DestinyPrimitive.MIN_DATE_VALUE) == 0) {
				employmentForm.setDateIn(new DestinyPrimitive(""));
			} else {
				employmentForm.setDateIn(new DestinyPrimitive(employmentForm.minCountContractDateIn));
			}

			if (employmentForm.maxCountContractDateOut.compareTo(DestinyPrimitive.MIN_DATE_VALUE) == 0) {
				employmentForm.setDateOut(new DestinyPrimitive(""));
			} else {
				employmentForm.setDateOut(new DestinyPrimitive(employmentForm.maxCountContractDateOut));

			}

			// Queues row refreshes for the form and for the worker row under a fixed option id, so
			// open views show the new dates.
			request.getResponse().getViewerActions().addRefreshRow(employmentForm.getOptionId(request.context.manager), employmentForm.id(), RowChangeType.UPDATE);
			request.getResponse().getViewerActions().addRefreshRow(new DestinyPrimitive(Long.valueOf(8589934625L)), employmentForm.idWorker(), RowChangeType.UPDATE);
			employmentForm.save(request.context);
		}
	}
	
	/**
	 * Znajdz inne umowy (dla tego samego zatrudnienia lub powiazane z tym i budujace "rodzine")
	 * @param contract
	 * @param context
	 * @return
	 * @throws DestinyGlobalException
	 */
	private List<WorkerContract> findOtherChildContracts(WorkerContract contract,DestinyUserContext context) throws DestinyGlobalException {
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		// With an employment form, the siblings are the other contracts of that form; the id
		// exclusion is skipped when the row has no id yet.
		if (contract.idEmploymentForm().hasValue()) {
			whereBuilder.addCondition("id_employment_form", contract.idEmploymentForm(), StatementConst.WhereOperator.EQUAL);
			if (contract.id().hasValue()) {
				whereBuilder.and().addCondition("id", contract.id(), StatementConst.WhereOperator.DIFFERENT_THAN);
			}
		} else {
			whereBuilder.openBracket().addCondition("id_worker_contract", contract.idWorkerContract(), StatementConst.WhereOperator.EQUAL);
			if (contract.id().hasValue()) {
				whereBuilder.and().addCondition("id", contract.id(), StatementConst.WhereOperator.DIFFERENT_THAN);
			}
			// Without a form the filter becomes (id_worker_contract = parent and id <> this) or id
			// = parent, so the parent contract itself is also returned.
			whereBuilder.closeBracket().or().addCondition("id", contract.idWorkerContract(), StatementConst.WhereOperator.EQUAL);
		}
		
		
		WorkerContract workerContractOption = new WorkerContract(null,context.getDataProvider().getExecutor());
		// Ordered by date_in ascending, which getNextContract and getPrevContract rely on to find
		// the closest neighbour.
		return workerContractOption.getByFieldsAsList(whereBuilder, "date_in", DestinyExecutorConst.ORDER_TYPE.ASC);
	}
	
	/**
	 * Pobierz nastepna umowe
	 * @param childContracts
	 * @param thisDate
	 * @return
	 * @throws DestinyGlobalException
	 */
	private WorkerContract getNextContract(List<WorkerContract> childContracts, DestinyPrimitive thisDate) throws DestinyGlobalException {
		// Returns the first contract starting strictly after thisDate; one starting on the same
		// day counts as neither next nor previous.
		for (WorkerContract contract:childContracts) {
			if (contract.dateIn().asDateTime().isAfter(thisDate.asDateTime())) {
				return contract;				
			}
		}
		return null;
	}
	
	/**
	 * Pobierz poprzednia umowe
	 * @param childContracts
	 * @param thisDate
	 * @return
	 * @throws DestinyGlobalException
	 */
	private WorkerContract getPrevContract(List<WorkerContract> childContracts, DestinyPrimitive thisDate) throws DestinyGlobalException {
		// Scans backwards for the last contract starting strictly before thisDate; with starts on
		// days 1, 10 and 20 and thisDate on day 15, the day-10 contract is returned.
		for (int i = childContracts.size()-1 ; i >= 0 ; i-- ) {
			WorkerContract contract = childContracts.get(i);
			if (contract.dateIn().asDateTime().isBefore(thisDate.asDateTime())) return contract;				
		}
		return null;
	}
	
	/**
	 * Po wstawieniu lub zmianie umowy skoryguj daty umow tak, aby nie zachodzily na siebie
	 * @param contract
	 * @param context
	 * @param request
	 * @throws DestinyGlobalException
	 */
	private void updateContractConnection(WorkerContract contract,DestinyUserContext context, HandlerRequest request) throws DestinyGlobalException {
		// Only contracts under a parent contract adjust their neighbours; form-level contracts
		// return here.
		if (contract.idWorkerContract().hasValue() == false)  return;
		
		List<WorkerContract> otherContracts = findOtherChildContracts(contract,context);

		//Bierzemy poprzednia umowe i ustawiamy jej date konca jako "datein -1"
		WorkerContract prevContract = getPrevContract(otherContracts,contract.dateIn());
		if (prevContract==null) return;
		
		// If this contract starts on the 10th, the previous one must end on the 9th; it is saved
		// and its row refreshed only when its end date differs.
		if (contract.dateIn().asDateTime().minusDays(1).isEqual(prevContract.dateOut().asDateTime()) == false) {
			prevContract.setDateOut(new DestinyPrimitive(contract.dateIn().asDateTime().minusDays(1)));
			prevContract.save(context);
			request.getResponse().getViewerActions().addRefreshRow(new DestinyPrimitive(Long.valueOf(8589934669L)), prevContract.id(), RowChangeType.UPDATE);
		}
	}
	
	/**
	 * Po usunieciu umowy skoryguj daty umow tak, aby nie zachodzily na siebie
	 * @param contract
	 * @param context
	 * @param request
	 * @throws DestinyGlobalException
	 */
	private void deleteContractConnection(WorkerContract contract,DestinyUserContext context, HandlerRequest request) throws DestinyGlobalException {
		if (contract.idWorkerContract().hasValue() == false)  return;
		
		List<WorkerContract> otherContracts = findOtherChildContracts(contract,context);

		//Poprzednia umowa konczy sie dzien przed nastepna umowa albo z data konca umowy nadrzednej
		WorkerContract prevContract = getPrevContract(otherContracts,contract.dateIn());
		WorkerContract nextContract = getNextContract(otherContracts,contract.dateIn());
		
		// With no earlier sibling there is nothing to extend.
		if (prevContract==null) return;

		// With a following sibling, the previous contract now ends the day before that sibling
		// starts, closing the gap left by the deleted row.
		if (nextContract!=null) {
			prevContract.setDateOut(new DestinyPrimitive(nextContract.dateIn().asDateTime().minusDays(1)));
			prevContract.save(context);
			request.getResponse().getViewerActions().addRefreshRow(new DestinyPrimitive(Long.valueOf(8589934669L)), prevContract.id(), RowChangeType.UPDATE);
		} else {
			// Loads the parent by id so the previous contract can take the parent's
			// dateContractOut as its end date.
			WorkerContract parentContract = new WorkerContract(context.getDataProvider().getExecutor(), contract.idWorkerContract());
			prevContract.setDateOut(parentContract.dateContractOut());			
			prevContract.save(context);
			request.getResponse().getViewerActions().addRefreshRow(new DestinyPrimitive(Long.valueOf(8589934669L)), prevContract.id(), RowChangeType.UPDATE);
		}
		
	}
	
	@Override
	protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
	}

	@Override
	protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
		WorkerContract record = new WorkerContract(request.optionData.getOptionData(),request.context.getDataProvider().getExecutor());
		// Per type the order is form dates first, then neighbour dates, then leave recalculation.
		// Delete passes no old row, so leave is always recalculated on delete.
		switch(request.type) {
		case INSERT:
			updateEmploymentFormInOutDates(record,request);
			updateContractConnection(record,request.context, request);
			updateLeave(record,null,request.context);
			break;
		case UPDATE:
			updateEmploymentFormInOutDates(record,request);
			updateContractConnection(record,request.context, request);
			
			// Builds the row as it was before the update, used to detect changes that affect
			// leave.
			WorkerContract oldRecord = new WorkerContract(request.optionData.old(request.context.manager),request.context.getDataProvider().getExecutor());
			updateLeave(record,oldRecord,request.context);
			break;
		case DELETE:
			updateEmploymentFormInOutDates(record,request);
			deleteContractConnection(record,request.context, request);
			updateLeave(record,null,request.context);
			break;
		default:
			break;
		}
	}
	
	private void updateLeave(WorkerContract contract,WorkerContract oldContract, DestinyUserContext context) throws DestinyGlobalException {
		// True when the daily work duration, dateIn, dateOut, dateContractIn or dateContractOut
		// differs from the old row; inserts and deletes pass null and always recalculate for the
		// year of dateIn.
		boolean haveChanges = oldContract!=null && !(
				   contract.termsAndConditions().overallWorkDurationPerDay().equals(oldContract.termsAndConditions().overallWorkDurationPerDay()) &&
				   contract.dateOut().asDateTime().isEqual(oldContract.dateOut().asDateTime()) &&
				   contract.dateIn().asDateTime().isEqual(oldContract.dateIn().asDateTime()) &&
				   contract.dateContractIn().asDateTime().isEqual(oldContract.dateContractIn().asDateTime()) &&
				   contract.dateContractOut().asDateTime().isEqual(oldContract.dateContractOut().asDateTime()));
		
		if (oldContract==null || haveChanges) {
			new WorkerLeaveManager().updateStaffLeaveForWorker(context, contract.idWorker(), contract.dateIn().asDateTime().getYear());
		}
	}

	@Override
	protected void runLast(HandlerRequest request) throws DestinyGlobalException {
	}

	/**
	 * ustaw date wyjscia
	 * @param request
	 * @throws DestinyGlobalException
	 */
	
	public void checkDateOut(HandlerRequest request) throws DestinyGlobalException {
		WorkerContract record = new WorkerContract(request.optionData.getOptionData(),request.context.getDataProvider().getExecutor());
		
		// Runs the sibling lookup without the parent check that updateContractConnection applies,
		// so it also covers form-level contracts.
		List<WorkerContract> otherContracts = findOtherChildContracts(record,request.context);
		
		WorkerContract nextContract = getNextContract(otherContracts,record.dateIn());
		
		// The last contract in its group ends on its own contract end date; otherwise it ends the
		// day before the next sibling starts, so a next start on the 20th gives the 19th.
		if (nextContract==null) {
			record.setDateOut(record.dateContractOut());
		} else {
			record.setDateOut(new DestinyPrimitive(nextContract.dateIn().asDateTime().minusDays(1)));
		}
		
		// Rebuilds the statement data so the dateOut just set goes into the pending insert or
		// update.
		request.optionData.prepareStatementData();
	}
}
