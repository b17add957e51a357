/*
 * Keeps a worker row consistent with its related data. Before an update, the worker's in and out
 * dates are overwritten with the min and max employment dates that setMinMaxEmploymentDate
 * computes. Before a delete, the worker's payroll template rows are deleted when that option
 * exists. In runFirst, an insert or any change to the leave-length table triggers a staff leave
 * recalculation for the year of the table's last entry.
 */
package pl.qualanix.business.common.worker;

import java.util.List;

import pl.qualanix.business.common.domains.TableDomainLengthOfLeave;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.options.WorkerPayrollTemplate;
import pl.qualanix.business.common.tms.records.WorkerLeaveManager;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyObjectComparator;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;

public class WorkerBusiness extends DestinyBusinessObject {

	@Override
	protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
		Worker record = new Worker(request.optionData.getOptionData(),request.context.getDataProvider().getExecutor());
		switch(request.processingState) {
		case BEFORE_UPDATE:
			record.setMinMaxEmploymentDate(request);
			record.setDateIn(new DestinyPrimitive(record.minCountEmploymentDateIn));
			record.setDateOut(new DestinyPrimitive(record.maxCountEmploymentDateOut));
			// Rebuilds the statement data after the setters so that it carries the new in and out
			// dates.
			request.optionData.prepareStatementData();
			break;
		case BEFORE_DELETE:
			// Templates are looked up and deleted only when the options list contains
			// worker_payroll_template; otherwise the delete goes ahead with nothing removed.
			if (request.context.manager.optionsListByName().containsKey("worker_payroll_template")) {
				List<WorkerPayrollTemplate> list = new WorkerPayrollTemplate(null, request.getExecutor()).get("id_worker",record.id());
				for(WorkerPayrollTemplate obj:list) {
					obj.delete(request.context);
				}
			}
			break;
		default:
			break;
		}

	}

	private void updateLeave(Worker current, Worker old, DestinyUserContext context) throws DestinyGlobalException {
		boolean isInsert = old == null;
		// Compares the whole leave-length array with the old one through DestinyObjectComparator.
		// On insert old is null, so the comparison is skipped and isInsert alone decides.
		boolean haveChanges = old != null && !current.leaveLength().getArray().equals(old.leaveLength().getArray(), new DestinyObjectComparator());
		if (isInsert || haveChanges) {
			TableDomainLengthOfLeave lengthOfLeave = current.leaveLength();
			
			// An empty leave-length table skips recalculation even on insert.
			if (lengthOfLeave.size()>0) {
				// Positions the table on its last row so changeDate reads that entry; with three
				// entries this wraps index 2, and its year is passed to the leave manager.
				lengthOfLeave.wrap(lengthOfLeave.size() - 1);
				WorkerLeaveManager manager = new WorkerLeaveManager();
				manager.updateStaffLeaveForWorker(context, current.id(),lengthOfLeave.changeDate().asDateTime().getYear());
			}
		}
	}
	@Override
	protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
		Worker record = new Worker(request.optionData.getOptionData(),request.context.getDataProvider().getExecutor());
		switch(request.type) {
		case INSERT:
			updateLeave(record,null,request.context);
			break;
		case UPDATE:
			Worker oldRecord = new Worker(request.optionData.old(request.context.manager),request.context.getDataProvider().getExecutor());
			updateLeave(record,oldRecord,request.context);
			break;
		default:
			break;
		}
	}

	@Override
	protected void runLast(HandlerRequest request) throws DestinyGlobalException {
	}

}
