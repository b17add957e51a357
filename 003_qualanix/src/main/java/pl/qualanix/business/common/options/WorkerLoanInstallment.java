/*
 * Wraps one installment of a worker loan, holding its capital, interest, repayment amount, repaid
 * value and month, and linking to its loan, salaries and settlement records by id. Each link has a
 * lazy getter that fetches the related object through the executor once and keeps it.
 * getLoanInstallmentForWorkerMonth is a query helper that ignores this instance's own values and
 * uses only its executor.
 */
package pl.qualanix.business.common.options;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class WorkerLoanInstallment extends DestinyOption {

    public static final long ID_OPTION = 8589934919L;

    public WorkerLoanInstallment(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "worker_loan_installment";
    }

    public DestinyPrimitive repaid() {
        return values.getPrimitive("repaid");
    }

    public void setRepaid(DestinyPrimitive value) {
        values.setParam("repaid", value);
    }

    public DestinyPrimitive interest() {
        return values.getPrimitive("interest");
    }

    public void setInterest(DestinyPrimitive value) {
        values.setParam("interest", value);
    }

    public DestinyPrimitive idWorkerLoan() {
        return values.getPrimitive("id_worker_loan");
    }

    public void setIdWorkerLoan(DestinyPrimitive value) {
        values.setParam("id_worker_loan", value);
    }

    private WorkerLoan workerLoan = null;

    /**
     * Creates the WorkerLoan with null data, loads it with getById(idWorkerLoan()) and keeps it.
     * This class never clears the cache, so changing id_worker_loan afterwards does not reload it.
     */
    public WorkerLoan workerLoan() throws DestinyGlobalException {
        if (workerLoan == null) {
            WorkerLoan value = new WorkerLoan(null, executor);
            value.getById(idWorkerLoan());
            workerLoan = value;
        }
        return workerLoan;
    }

    public void setWorkerLoan(WorkerLoan value) {
        values.setParam("id_worker_loan", value.id());
    }

    public DestinyPrimitive capital() {
        return values.getPrimitive("capital");
    }

    public void setCapital(DestinyPrimitive value) {
        values.setParam("capital", value);
    }

    public DestinyPrimitive repaymentAmount() {
        return values.getPrimitive("repayment_amount");
    }

    public void setRepaymentAmount(DestinyPrimitive value) {
        values.setParam("repayment_amount", value);
    }

    public DestinyPrimitive idSalaries() {
        return values.getPrimitive("id_salaries");
    }

    public void setIdSalaries(DestinyPrimitive value) {
        values.setParam("id_salaries", value);
    }

    private Salaries salaries = null;

    /**
     * Salaries and settlement() follow the same load-once pattern, keyed on id_salaries and
     * id_settlement.
     */
    public Salaries salaries() throws DestinyGlobalException {
        if (salaries == null) {
            Salaries value = new Salaries(null, executor);
            value.getById(idSalaries());
            salaries = value;
        }
        return salaries;
    }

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

    public Settlement settlement() throws DestinyGlobalException {
        if (settlement == null) {
            Settlement value = new Settlement(null, executor);
            value.getById(idSettlement());
            settlement = value;
        }
        return settlement;
    }

    public void setSettlement(Settlement value) {
        values.setParam("id_settlement", value.id());
    }

    public DestinyPrimitive monthYear() {
        return values.getPrimitive("month_year");
    }

    public void setMonthYear(DestinyPrimitive value) {
        values.setParam("month_year", value);
    }

    /**
     * Returns the installments for the given month that belong to loans of idWorker. Both the
     * installment's status and its loan's status must be 1. Each selected row's id, data and
     * checksum become a new WorkerLoanInstallment that shares this executor. For example, idWorker
     * 7 and monthYear 5 add the filter s.month_year = 5 and p.id_worker=7. No matching rows give
     * an empty list, and a null argument throws NullPointerException at toString().
     */
    public List<WorkerLoanInstallment> getLoanInstallmentForWorkerMonth(Long idWorker, Long monthYear) throws
        DestinyGlobalException {

        String sql = "select s.id as id, s.data, s.checksum from worker_loan_installment s "
                + "join worker_loan p on p.id = s.id_worker_loan where p.status = 1 and s.status = 1 "
                + "and s.month_year = " + monthYear.toString() + " and p.id_worker=" + idWorker.toString();

        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        // The query goes to executeSelectSQL with "id" as the second argument, and the raw result
        // is wrapped so its rows can be read as a DestinyArray of maps.
        DestinyDBStatementResult result = new DestinyDBStatementResult(statement.executeSelectSQL(sql, "id"));
        List<WorkerLoanInstallment> resultList = new ArrayList<WorkerLoanInstallment>();
        DestinyArray rows = result.getRows();
        // Rows are added in the order the result returns them; the query has no order by clause,
        // so the database decides that order.
        for (int i = 0; i < rows.size(); i++) {
            WorkerLoanInstallment workerLoanInst = new WorkerLoanInstallment(rows.getMap(i), executor);
            resultList.add(workerLoanInst);
        }
        return resultList;
    }

}
