/*
 * Turns a payroll's salaries into settlement records. makeSettlementForPayroll first sums amounts
 * into PayrollSettlementElement entries held in the instance list, keyed by customer option,
 * customer row, document type and tax kind. It also adds one per-worker entry each for the loan
 * and komornik fields of every salary. generateSettlement then loads the settlements already
 * linked to the payroll, reuses a matching one or creates a new one for each entry, and hands loan
 * and bailiff entries to makeLoan and makeBailiff. Each entry removes the settlement it claims
 * from the shared list, so what remains at the end is deleted, loan and bailiff types excepted.
 */
package pl.qualanix.business.common.salary;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.ComponentsOfPayroll;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.Payroll;
import pl.qualanix.business.common.options.Salaries;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.business.common.options.WorkerLoanInstallment;
import pl.qualanix.business.common.settlement.SettlementManager;
import pl.qualanix.business.common.settlement.SettlementObject;
import pl.qualanix.business.common.sysconst.SysConstSalarySettlement;
import pl.qualanix.business.common.worker.WorkerBailiff;
import pl.qualanix.business.common.worker.WorkerBailiffDeduction;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class PayrollSettlement
{

    /**
     * The list lives as long as the instance and is only ever added to, so each payroll needs a
     * fresh PayrollSettlement; otherwise totals from an earlier call are merged in.
     */
    List<PayrollSettlementElement> payrollSettlementList = new ArrayList<PayrollSettlementElement>();

    public void makeSettlementForPayroll(Payroll payroll, DestinyUserContext context) throws DestinyGlobalException
    {
        // Payrolls dated before the fixed cutoff here get no settlements at all, and any existing
        // settlements are left untouched.
        if (payroll.payrollDate().asDateTime().isBefore(new DateTime(2017, 10, 1, 0, 0))) {
            return;
        }

        List<Salaries> salariesList = payroll.getSalaries(context.manager);
        // Components are read once for the payroll's agreement form and template and then applied
        // to every salary below.
        List<ComponentsOfPayroll> components = ComponentsOfPayroll.getUserComponents(new DestinyPrimitive(
                8589935237L), payroll.idAgreementWorkerForm(), payroll.payrollTemplate().id(), context);

        PayrollSettlementElement payrollSettlementElement;

        for (Salaries salary : salariesList) {
            for (ComponentsOfPayroll component : components) {
                // The component's settlement kind picks the key. Worker-directed components go to
                // the salary's worker under a fixed option id, and the other two kinds go to the
                // option and row stored on the component; any other kind is skipped. Tax kind is 0
                // in every key built in this class.
                if (SysConstSalarySettlement.isForWorker(component.idSalarySettlement().asLong()))
                {
                    payrollSettlementElement = getPayrollSettlement(8589934625L, salary.idWorker().asLong(),
                            component.idDocumentType().asLong(), 0);
                }
                else if (SysConstSalarySettlement.isForSubjectFromComponent(component.idSalarySettlement().asLong()))
                {
                    payrollSettlementElement = getPayrollSettlement(component.idSysOption().asLong(), component
                            .idCustRow().asLong(), component.idDocumentType().asLong(), 0);
                }
                else if (SysConstSalarySettlement.isForOther(component.idSalarySettlement().asLong()))
                {
                    payrollSettlementElement = getPayrollSettlement(component.idSysOption().asLong(), component
                            .idCustRow().asLong(), component.idDocumentType().asLong(), 0);
                }
                else
                {
                    continue;
                }

                payrollSettlementElement.isCt = true;
                payrollSettlementElement.idExtBankAccount = component.idExtBankAccount();
                // Values add up per key. A component keyed to its own customer row sums over all
                // salaries, so three salaries of 40 each give that element 120.
                DestinyDecimal value = salary.getValues().getDecimal(component.getSysFieldSalariesName(context));
                payrollSettlementElement.value = payrollSettlementElement.value.add(value);
                // The due date is overwritten on each pass, always with the same payment date.
                payrollSettlementElement.dueDate = payroll.paymentDate().asDateTime();
            }

            // Loan and komornik amounts are assigned rather than added. If one worker has several
            // salaries in the payroll, the last salary's amount and idSalary are the ones that
            // remain.
            if (salary.getValues().getPrimitive("loan").hasValue())
            {
                // This document type id is the one generateSettlement routes to makeLoan; the
                // komornik entry below uses the id it routes to makeBailiff.
                payrollSettlementElement = getPayrollSettlement(8589934625L, salary.idWorker().asLong(),
                        8589934805L, 0);
                payrollSettlementElement.isCt = true;
                payrollSettlementElement.value = salary.getValues().getDecimal("loan");
                payrollSettlementElement.dueDate = payroll.paymentDate().asDateTime();
                payrollSettlementElement.idSalary = salary.id().asLong();
            }

            if (salary.getValues().getPrimitive("komornik").hasValue())
            {
                payrollSettlementElement = getPayrollSettlement(8589934625L, salary.idWorker().asLong(),
                        8589934804L, 0);
                payrollSettlementElement.isCt = true;
                payrollSettlementElement.value = salary.getValues().getDecimal("komornik");
                payrollSettlementElement.dueDate = payroll.paymentDate().asDateTime();
                payrollSettlementElement.idSalary = salary.id().asLong();
            }
        }

        generateSettlement(payroll, payrollSettlementList, context);
    }

    private void generateSettlement(Payroll payroll,
            List<PayrollSettlementElement> payrollSettlementList,
            DestinyUserContext context) throws DestinyGlobalException {
        // These are the settlements already linked to this payroll. Entries remove the ones they
        // reuse, and the rest are deleted at the end.
        List<Settlement> settlementList = getSettlementForPayroll(payroll, context);
        Settlement settlement;
        SettlementObject settlementObject;
        for (PayrollSettlementElement element : payrollSettlementList) {
                // Loan and bailiff entries are split into their own settlements by makeLoan and
                // makeBailiff instead of getting one settlement per element.
                if (element.idDocumentTypeSub == 8589934805L)
                {
                    makeLoan (payroll, element, settlementList, context);
                    continue;
                }
                else if (element.idDocumentTypeSub == 8589934804L)
                {
                    makeBailiff (payroll, element, settlementList, context);
                    continue;
                }

                // Matching uses the same four keys as getPayrollSettlement, so a rerun for the
                // same payroll updates the earlier settlement instead of adding a second one.
                settlement = findSettlementForElement(settlementList, element);
                if (settlement == null)
                {
                    settlement = new Settlement(null, context.getDataProvider().getExecutor());
                }

                else
                {
                    // Removing the claimed settlement keeps it out of the delete loop below.
                    settlementList.remove(settlement);
                }
                settlementObject = new SettlementObject();
                settlementObject.settlement = settlement;
                settlement.setOutside(new DestinyPrimitive(true));
                settlementObject.fromPayroll(payroll, element, context);
                // The option id and payroll id passed here are the same pair that
                // getSettlementForPayroll filters on.
                SettlementManager.update(new DestinyPrimitive(8589934691L), payroll.id(), context, settlementObject);
            }
            for (Settlement settlementToDelete : settlementList) {
                // Loan and bailiff settlements are left to makeLoan and makeBailiff, which delete
                // the ones tied to uncovered installments or dropped deductions; a leftover of any
                // other type had no matching element in this run.
                if (settlementToDelete.idDocumentTypeSub().asLong() == 8589934805L ||
                        settlementToDelete.idDocumentTypeSub().asLong() == 8589934804L)
                {
                    continue;
                }
                settlementToDelete.delete(context);
            }

    }

    /**
     * Splits a salary's bailiff amount across the worker's active bailiffs in list order. While
     * money remains, it creates or updates one deduction and one settlement per bailiff, then
     * removes the deductions, and their settlements, that were not used this time.
     */
    private void makeBailiff(Payroll payroll,
                             PayrollSettlementElement element,
                             List<Settlement> settlementList,
                             DestinyUserContext context) throws DestinyGlobalException
    {
        DestinyDecimal bailiff = element.value;

        WorkerBailiffDeduction bailiffDeduction = new WorkerBailiffDeduction(null, context.getDataProvider().getExecutor());
        List<WorkerBailiffDeduction> bailiffDeductionList = bailiffDeduction.getDeductionForSalary(element.idSalary);

        // A zero amount returns early only when this salary has no existing deductions to clean
        // up.
        if (bailiff.isEqualZero() && bailiffDeductionList.isEmpty()) {
            return;
        }

        WorkerBailiff workerBailiff = new WorkerBailiff(null, context.getDataProvider().getExecutor());
        // element.idCustRow holds the worker id here, because the bailiff element is keyed on the
        // salary's worker.
        List<WorkerBailiff> bailiffList = workerBailiff.getActiveBailiffForWorkerSorted
                                                             (new DestinyPrimitive(element.idCustRow) , payroll.paymentDate());
        // With no active bailiff the method returns before the cleanup loop, so existing
        // deductions for the salary are kept.
        if (bailiffList.size() == 0) {
            return;
        }

        Settlement settlement;
        SettlementObject settlementObject;
        WorkerBailiffDeduction bailiffDeductionRow;
        Settlement settOnList;

        for (WorkerBailiff bailiffRow : bailiffList) {
            bailiffDeductionRow = findBailifDeductionForId(bailiffRow.id(), bailiffDeductionList) ;
            // Once the amount is used up, later bailiffs get nothing, and their old deductions
            // stay in the list for the cleanup loop.
            if (bailiff.biggerThan(DestinyDecimal.ZERO)) {

                if (bailiffDeductionRow == null)
                {
                    bailiffDeductionRow = new WorkerBailiffDeduction(null, context.getDataProvider().getExecutor());
                    bailiffDeductionRow.setIdWorkerBailiff (bailiffRow.id());
                    bailiffDeductionRow.setIdSalaries(new DestinyPrimitive(element.idSalary));
                }
                else
                {
                    // Taking the reused deduction off the list protects it from the cleanup loop.
                    bailiffDeductionList.remove(bailiffDeductionRow);
                }

                bailiffDeductionRow.setDate (payroll.paymentDate());

                // The amount comes from the bailiff row, given what is left. For example, with 500
                // left and 300 set here, the next bailiff sees 200 after the subtraction below.
                bailiffDeductionRow.setAmount(bailiffRow.getMonthAmouthLimitedTo(bailiff));

                if (bailiffDeductionRow.idSettlement().hasValue())
                {
                    settlement = bailiffDeductionRow.settlement();
                    settOnList = findSettlementForId(settlementList, bailiffDeductionRow.idSettlement());
                    if (settOnList != null)
                    {
                        // Removing the reused settlement marks it as claimed in the list shared
                        // with generateSettlement.
                        settlementList.remove(settOnList);
                    }
                }
                else
                {
                    settlement = new Settlement(null, context.getDataProvider().getExecutor());
                }

                settlementObject = new SettlementObject();
                settlementObject.settlement = settlement;
                settlement.setOutside (new DestinyPrimitive(true));
                settlementObject.fromPayroll(payroll, element, context);
                // The settlement is addressed to the bailiff's customer and bank account, and
                // numbered by the bailiff number plus the worker's last and first name.
                settlementObject.number = new DestinyPrimitive(bailiffRow.number().asString() + " - " + bailiffRow.worker().lastName().asString() + " " + bailiffRow.worker().firstName().asString());
                settlementObject.custOption = new DestinyPrimitive(Customer.ID_OPTION);
                settlementObject.custRow = bailiffRow.idCustomer();
                settlementObject.idExtBankAccount = bailiffRow.idExtBankAccount();
                settlementObject.value = bailiffDeductionRow.amount();
                settlement = SettlementManager.update(new DestinyPrimitive(8589934691L), payroll.id(), context, settlementObject);

                // Storing the settlement id on the deduction lets the next run reuse this
                // settlement through the idSettlement branch above.
                bailiffDeductionRow.setIdSettlement(settlement.id());

                bailiffDeductionRow.save(context);

                bailiff = bailiff.subtract(bailiffDeductionRow.amount().asDD());
            }

        }

        // Deductions still listed here were not matched or not funded in this run. Their
        // settlements are deleted first, then the deduction itself.
        for (WorkerBailiffDeduction bailiffDedRow : bailiffDeductionList)
        {
            if (bailiffDedRow.idSettlement().hasValue())
            {
                settOnList = findSettlementForId(settlementList, bailiffDedRow.idSettlement());
                if (settOnList != null)
                {
                    settlementList.remove(settOnList);
                }
                bailiffDedRow.settlement().delete(context);
            }

            bailiffDedRow.delete(context);
        }
    }

    /**
     * Returns the first deduction whose worker-bailiff id matches, or null.
     */
    private WorkerBailiffDeduction findBailifDeductionForId (DestinyPrimitive idWorkerBailiff, List<WorkerBailiffDeduction> bailiffDeductionList)
    {
        for (WorkerBailiffDeduction bailiffDeduction : bailiffDeductionList)
        {
            if (bailiffDeduction.idWorkerBailiff().asLong() == idWorkerBailiff.asLong())
            {
                return bailiffDeduction;
            }
        }
        return null;
    }

    /**
     * Walks the worker's installments for the payroll month in list order. Each installment is
     * marked repaid while the salary's loan amount still covers its repayment amount, and gets a
     * settlement for its capital. Installments that are not covered are reset and their settlement
     * removed.
     */
    private void makeLoan (Payroll payroll,
                           PayrollSettlementElement element,
                           List<Settlement> settlementList,
                           DestinyUserContext context) throws DestinyGlobalException
    {
        DestinyDecimal loan = element.value;

        WorkerLoanInstallment workerLoanInst =  new WorkerLoanInstallment(null, context.getDataProvider().getExecutor());
        List<WorkerLoanInstallment> loanList = workerLoanInst.getLoanInstallmentForWorkerMonth(element.idCustRow,
                                                                                             payroll.payrollMonth().asLong());
        if (loanList.size() == 0) {
            return;
        }

        Settlement settlement;
        SettlementObject settlementObject;
        Settlement settOnList;
        for (WorkerLoanInstallment loanRow : loanList)
        {
            // The loop does not stop at the first shortfall. With 300 and installments of 200, 200
            // and 50, the first and third are repaid (leaving 100, then 50) and the second is
            // reset.
            if (loan.biggerOrEqual(loanRow.repaymentAmount().asDD()))
            {
                loanRow.setRepaid(new DestinyPrimitive(true));
                loanRow.setIdSalaries(new DestinyPrimitive(element.idSalary));

                loan = loan.subtract(loanRow.repaymentAmount().asDD());

                if (loanRow.idSettlement().hasValue())
                {
                    settlement = loanRow.settlement();
                    settOnList = findSettlementForId(settlementList, loanRow.idSettlement());
                    if (settOnList != null)
                    {
                        settlementList.remove(settOnList);
                    }
                }
                else
                {
                    settlement = new Settlement(null, context.getDataProvider().getExecutor());
                }

                settlementObject = new SettlementObject();
                settlementObject.settlement = settlement;
                settlement.setOutside (new DestinyPrimitive(true));
                settlementObject.fromPayroll(payroll, element, context);
                // The settlement carries the installment's capital, while the amount consumed
                // above is its repayment amount.
                settlementObject.value = loanRow.capital();
                settlement = SettlementManager.update(new DestinyPrimitive(8589934691L), payroll.id(), context, settlementObject);

                loanRow.setIdSettlement(settlement.id());
            }
            else
            {
                // Resetting clears the repaid flag and the salary and settlement links, so an
                // installment covered in an earlier run is undone when this run cannot cover it.
                loanRow.setRepaid(new DestinyPrimitive(false));
                loanRow.setIdSalaries(DestinyPrimitive.ZERO);

                if (loanRow.idSettlement().hasValue())
                {
                    settlement = loanRow.settlement();
                    settOnList = findSettlementForId(settlementList, loanRow.idSettlement());
                    if (settOnList != null)
                    {
                        settlementList.remove(settOnList);
                    }
                    settlement.delete(context);
                }

                loanRow.setIdSettlement(DestinyPrimitive.ZERO);

            }
            // Every installment is saved, whether it was covered or not.
            loanRow.save(context);
        }

    }

    /**
     * Returns the first settlement with the given id, or null.
     */
    private Settlement findSettlementForId(List<Settlement> settlementList, DestinyPrimitive idSettlement)
    {
        for (Settlement settlement : settlementList) {
            if (settlement.id().asLong() == idSettlement.asLong()) {
                return settlement;
            }
        }
        return null;
    }

    /**
     * Returns the first settlement matching on customer row, option, document type and tax kind,
     * or null.
     */
    private Settlement findSettlementForElement(List<Settlement> settlementList, PayrollSettlementElement element)
    {
        for (Settlement settlement : settlementList) {
            if (settlement.idCustRow().asLong() == element.idCustRow &&
                settlement.idSysOption().asLong() == element.idCustSysOption &&
                settlement.idDocumentTypeSub().asLong() == element.idDocumentTypeSub &&
                settlement.idTaxKind().asLong() == element.idTaxKind
                )
            {
                return settlement;
            }
        }

        return null;

    }

    /**
     * Loads every settlement whose row id is this payroll and whose option id is the fixed id also
     * passed to SettlementManager.update.
     */
    private List<Settlement> getSettlementForPayroll(Payroll payroll, DestinyUserContext context) throws DestinyGlobalException
    {

        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("_sys_id_row", payroll.id(), StatementConst.WhereOperator.EQUAL)
                .and()
                .addCondition("_sys_id_option", new DestinyPrimitive(8589934691L), StatementConst.WhereOperator.EQUAL);

        Settlement settlementOption = new Settlement(null, context.getDataProvider().getExecutor());
        return settlementOption.get(whereBuilder);
    }

    /**
     * Find-or-create: returns the existing element for the four ids, or else appends a new one
     * with value zero, so callers can always add to the result.
     */
    private PayrollSettlementElement getPayrollSettlement(long idCustSysOption, long idCustRow, long idDocumentTypeSub,
            long idTaxKind)
    {
        for (PayrollSettlementElement payrollSettlementElement : payrollSettlementList)
        {
            if (payrollSettlementElement.idCustRow == idCustRow && payrollSettlementElement.idCustSysOption
                    == idCustSysOption && payrollSettlementElement.idDocumentTypeSub == idDocumentTypeSub
                    && payrollSettlementElement.idTaxKind == idTaxKind)
            {
                return payrollSettlementElement;
            }
        }

        PayrollSettlementElement payrollSettlementElement = new PayrollSettlementElement();
        payrollSettlementElement.idDocumentTypeSub = idDocumentTypeSub;
        payrollSettlementElement.idCustSysOption = idCustSysOption;
        payrollSettlementElement.idCustRow = idCustRow;
        payrollSettlementElement.idTaxKind = idTaxKind;
        payrollSettlementList.add(payrollSettlementElement);
        return payrollSettlementElement;
    }

}
