/*
 * Keeps side records in step with changes to an absence entry. For one fixed company id, runFirst
 * turns an inserted, updated or deleted absence into added or removed task period records through
 * TaskRecordsManager. For every company, runLast asks WorkerLeaveManager to recount staff leave
 * totals for the affected worker and year. Both read the current values from request.optionData
 * and, where needed, the previous values via old(manager). Each set of values is wrapped in an
 * Absence bound to the context's executor. runAlways does nothing.
 */
package pl.qualanix.business.common.absence;

import pl.qualanix.business.common.options.Absence;
import pl.qualanix.business.common.tms.records.TaskRecordsManager;
import pl.qualanix.business.common.tms.records.WorkerLeaveManager;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

/**
 * Contains models and summary business processes, like handle slave option when master changes
 * 
 * Cześć obsugująca taski w tms dla company 1010913
 *
 */
public class AbsenceBusiness extends DestinyBusinessObject{

	/**
	 * Adds task period records for the given absence, but only when the context's company id
	 * property equals the fixed id checked below; any other company returns at once with nothing
	 * written.
	 */
	protected void addTasks(DestinyUserContext context, Absence newAbsence) throws DestinyGlobalException {
		
		if(context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong() != 1010913){
			return;
		}
		DestinyLogger logger = DestinyLoggerFactory.getLogger();
		logger.debug("beforeadd");
		// insert time records info 
		TaskRecordsManager taskRecordsManager = new TaskRecordsManager();
		logger.debug("aftercreate");
		taskRecordsManager.addPeriodFromAbsence(context, newAbsence);
		logger.debug("afterass");
	}
	
	/**
	 * Mirror of addTasks: removes the periods that TaskRecordsManager derives from the given
	 * absence, under the same company id guard.
	 */
	protected void removeTasks(DestinyUserContext context, Absence oldAbsence) throws DestinyGlobalException {
		if(context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong() != 1010913){
			return;
		}
		DestinyLogger logger = DestinyLoggerFactory.getLogger();
		logger.debug("beforermemove");
		TaskRecordsManager taskRecordsManager = new TaskRecordsManager();
		logger.debug("aftercreate");
		taskRecordsManager.removePeriodFromAbsence(context, oldAbsence);
		logger.debug("endremove");
	}
	
	@Override
	protected void runAlways(HandlerRequest request) throws DestinyGlobalException {

	}

	@Override
	protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
		DestinyLogger logger = DestinyLoggerFactory.getLogger();
		logger.debug("runFirsrAbsence");
		DestinyOptionData optionData = request.optionData;
		DestinyUserContext context = request.context;
		Absence absence;
		
		// The request type picks the work; a type not listed here matches no case and nothing
		// happens.
		switch (request.type) {
		case INSERT:			
			absence = new Absence(optionData.getOptionData(), context.getDataProvider().getExecutor());			
			addTasks(context, absence);
			
			break;
		// The old period is removed before the new one is added, so when the dates did not change
		// the records end up re-added instead of deleted.
		case UPDATE:
			absence = new Absence(optionData.getOptionData(), context.getDataProvider().getExecutor());
			logger.debug("newabsence");
			Absence oldAbsence = new Absence(optionData.old(context.manager), context.getDataProvider().getExecutor());
			logger.debug("oldabsence");
			removeTasks(context, oldAbsence);
			logger.debug("removeabsence");
			addTasks(context, absence);
			logger.debug("endremoveabsence");
			
			break;
		// Delete builds the absence from the current option data, not from old(manager).
		case DELETE:
			absence = new Absence(optionData.getOptionData(), context.getDataProvider().getExecutor());
			removeTasks(request.context, absence);
			
			break;
		}
	}
	
	@Override
	protected void runLast(HandlerRequest request) throws DestinyGlobalException {
		updateStaffLeaveForWorker(request);
	}



	/**
	 * Both the current and the previous Absence are built for every request type, before any check
	 * on whether a recount is needed.
	 */
	private void updateStaffLeaveForWorker(HandlerRequest request) throws DestinyGlobalException {
		DestinyUserContext context = request.context;
		DestinyOptionData optionData = request.optionData;
		Absence absence = new Absence(optionData.getOptionData(), context.getDataProvider().getExecutor());
		Absence oldAbsence = new Absence(optionData.old(context.manager), context.getDataProvider().getExecutor());
		
		// Skips the recount when neither the current nor the previous task prototype id is one
		// WorkerLeaveManager reports interest in, so a change between two such ids costs no work.
		if(!WorkerLeaveManager.isInterestedInChangesOfSymbol(absence.idTaskPrototype().asLong()) && !WorkerLeaveManager.isInterestedInChangesOfSymbol(oldAbsence.idTaskPrototype().asLong())){
			return;
		}
		
		WorkerLeaveManager workerLeaveManager = new WorkerLeaveManager();
		switch (request.type) {
		case INSERT:
			// Every case recounts for the worker of the current values, in the year taken from
			// dateFrom; UPDATE also recounts for the worker and year of the previous values.
			workerLeaveManager.updateStaffLeaveForWorker(context, absence.idWorker(), absence.dateFrom().asDateTime().getYear());
			break;
		case UPDATE:
			workerLeaveManager.updateStaffLeaveForWorker(context, oldAbsence.idWorker(), oldAbsence.dateFrom().asDateTime().getYear());
			workerLeaveManager.updateStaffLeaveForWorker(context, absence.idWorker(), absence.dateFrom().asDateTime().getYear());
			break;
		case DELETE:
			workerLeaveManager.updateStaffLeaveForWorker(context, absence.idWorker(), absence.dateFrom().asDateTime().getYear());
			break;
		}
	}
	
}
