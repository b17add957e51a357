/*
 * After a loan row is inserted or updated, rebuilds its installment schedule. Existing
 * installments are loaded ordered by month, matched month by month against the new schedule and
 * reused, and any left unmatched are deleted. The schedule starts the month after the received
 * date: the first month gets firstInstallment, the following months middleInstallment, and the
 * final month lastInstallment, each used as both capital and repayment amount.
 */
package pl.qualanix.business.common.worker;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.WorkerLoan;
import pl.qualanix.business.common.options.WorkerLoanInstallment;
import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class WorkerLoanBusiness extends DestinyBusinessObject {

	@Override
	protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
	}

	@Override
	protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
	}

	@Override
	protected void runLast(HandlerRequest request) throws DestinyGlobalException {
		switch(request.processingState) {
		case AFTER_UPDATE:
		case AFTER_INSERT:
			makeInstallment(request);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Returns the installment whose month_year equals monthYear and removes it from list, so it
	 * cannot match twice and is not deleted at the end; returns null when no row has that month.
	 * The loop returns right after remove, so iteration never continues over the modified list.
	 */
	private WorkerLoanInstallment getFromListAndRemove(List<WorkerLoanInstallment> list, DestinyPrimitive monthYear) {
		for (WorkerLoanInstallment row:list) {
			if (row.monthYear().asLong() == monthYear.asLong()) {
				list.remove(row);
				return row;
			}
		}
		
		return null;
	}
	
	private void makeInstallment(HandlerRequest request) throws DestinyGlobalException {
		
		WorkerLoan workerLoan = new WorkerLoan(request.optionData.getOptionData(),request.getExecutor());
		// A missing id, amount, received date or installment count leaves the schedule untouched,
		// and the count must lie in 3..240, so there is always a first, at least one middle and a
		// last installment.
		if (workerLoan.id().hasValue() == false) return;
		if (workerLoan.amount().hasValue() == false) return;
		if (workerLoan.receivedDate().hasValue() == false) return;
		if (workerLoan.installmentCount().hasValue() == false) return;
		if (workerLoan.installmentCount().asLong() > 240) return;
		if (workerLoan.installmentCount().asLong() < 3) return;
		
		WorkerLoanInstallment workerInstallment = new WorkerLoanInstallment(null,request.getExecutor());
		
		StatementWhereBuilder where = new StatementWhereBuilder();
		where.addCondition("id_worker_loan",request.optionData.getOptionData().getPrimitive("id"),StatementConst.WhereOperator.EQUAL);
		
		List<WorkerLoanInstallment> list = workerInstallment.get(where, "month_year", DestinyExecutorConst.ORDER_TYPE.ASC);
		
		// A loan received in January gets its first installment in February.
		DateTime dateFrom = workerLoan.receivedDate().asDateTime().plusMonths(1);

		DestinyPrimitive actMonthYear = DateTimeUtils2.toMonthYear(dateFrom);
		
		// Reusing a matched row keeps its record and updates it in place instead of creating a
		// duplicate month.
		WorkerLoanInstallment obj = getFromListAndRemove(list,actMonthYear);
		if (obj==null) obj = new WorkerLoanInstallment(null,request.getExecutor());
		obj.setMonthYear(actMonthYear);
		obj.setIdWorkerLoan(workerLoan.id());
		obj.setCapital(workerLoan.firstInstallment());
		obj.setRepaymentAmount(workerLoan.firstInstallment());
		obj.save(request.context);
		
		// Runs installmentCount minus 2 times: with 12 installments i goes 2..11, giving ten
		// middle months and 1 + 10 + 1 = 12 rows in total.
		for (int i = 2;i< workerLoan.installmentCount().asInt();i++){
			actMonthYear = DateTimeUtils2.incMonth(actMonthYear);
			
			obj = getFromListAndRemove(list,actMonthYear);
			if (obj==null) obj = new WorkerLoanInstallment(null,request.getExecutor());
			obj.setMonthYear(actMonthYear);
			obj.setIdWorkerLoan(workerLoan.id());
			obj.setCapital(workerLoan.middleInstallment());
			obj.setRepaymentAmount(workerLoan.middleInstallment());
			obj.save(request.context);
		}
		
		actMonthYear = DateTimeUtils2.incMonth(actMonthYear);
		
		obj = getFromListAndRemove(list,actMonthYear);
		if (obj==null) obj = new WorkerLoanInstallment(null,request.getExecutor());
		obj.setMonthYear(actMonthYear);
		obj.setIdWorkerLoan(workerLoan.id());
		obj.setCapital(workerLoan.lastInstallment());
		obj.setRepaymentAmount(workerLoan.lastInstallment());
		obj.save(request.context);
		
		/* usuń stare niepotrzebne */
		
		for (WorkerLoanInstallment row:list) {
			// Whatever is left had no month in the new schedule, for example months past the end
			// after the installment count was lowered.
			row.delete(request.context);
		}
	}
}
