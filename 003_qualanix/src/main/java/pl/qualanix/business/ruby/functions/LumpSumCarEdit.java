/*
 * Fills a monthly car lump-sum form for a worker. When both the worker and the month are set, it
 * looks for an employment contract in that month with a positive kilometre limit. It copies that
 * contract's id, the limit, the mileage rate for its engine volume and the number of absence days
 * into the form. Then, whether or not that lookup ran, it computes the full value, the deduction
 * for absence days and the final value from whatever the form's fields hold.
 */
package pl.qualanix.business.ruby.functions;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Car;
import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.options.WorkerContract;
import pl.qualanix.business.common.salary.SalaryWorkerContractUtils;
import pl.qualanix.business.common.tms.TaskUtils;
import pl.qualanix.business.common.tms.records.EmploymentSummary;
import pl.qualanix.business.common.tms.records.EmploymentSummaryManager;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;
import pl.qualanix.business.common.sysconst.SysConstAgreementWorkerForm;

/**
 * Funkcja do edycji ryczałtu samochodowego.
 */
public class LumpSumCarEdit implements RubyFunction {

    @Override
    public Object run(Object... args) throws DestinyGlobalException {
        // Arguments are the edit control and then the context; all results are written into the
        // edit control, and null is returned.
        editChange((EditControl) args[0], (DestinyUserContext) args[1]);

        return null;
    }

    private void editChange(EditControl edit,
                            DestinyUserContext context)
            throws DestinyGlobalException {

        if (edit.field("id_worker")
                .value()
                .hasValue()
            &&
            edit.field("month_year")
                .value()
                .hasValue()) {

            DestinyPrimitive month = edit.field("month_year")
                                         .value();
            // The month runs from midnight on its first day (dateIn) to midnight on the first day
            // of the next month (dateOut), so the last day of the month is dateOut minus one day.
            DateTime dateIn = new DateTime(month.getYear(),
                                           month.getMonth(),
                                           1,
                                           0,
                                           0);
            DateTime dateOut = dateIn.plusMonths(1);

            Worker worker = new Worker(null,
                                       context.getDataProvider().getExecutor());
            worker.getById(edit.field("id_worker").value());

            // Only employment forms of the employment contract type that fall in the month are
            // searched.
            List<EmploymentForm> employmentForms = worker.getEmploymentFormByType(context.manager,
                                                                                  SysConstAgreementWorkerForm.UMOWA_O_PRACE,
                                                                                  dateIn,
                                                                                  dateOut);
            WorkerContract workerContract = null;
            EmploymentForm employmentForm = null;

            for (EmploymentForm emp : employmentForms) {
                List<WorkerContract> contracts = emp.getContractsBetween(context.manager,
                                                                         dateIn,
                                                                         dateOut.minusDays(1));
                WorkerContract tempContract = null;

                // Each form's contracts are scanned from the end of the list, taking the first one
                // with a kilometre limit above zero; the outer loop stops at the first form that
                // yields one.
                for (int i = contracts.size() -1; i >= 0; i --) {
                    tempContract = contracts.get(i);

                    if (tempContract.limitKM()
                                    .asDD()
                                    .biggerThan(DestinyDecimal.ZERO)) {
                        workerContract = tempContract;
                        employmentForm = emp;

                        break;
                    }
                }

                if (workerContract != null) {
                    break;
                }
            }

            // With no such contract, the contract, kilometre, rate and absence fields keep their
            // current values.
            if (workerContract != null) {
                edit.field("id_worker_contract").value(workerContract.id());
                edit.field("km_count").value(workerContract.limitKM());
                // The rate is taken for the contract's engine volume as of the last day of the
                // month.
                edit.field("rate").value(Car.getMileageRate(workerContract.idEngineVol(),
                                                            dateOut.minusDays(1)));

                EmploymentSummaryManager empSumMan = new EmploymentSummaryManager(context);
                List<EmploymentSummary> empSum = empSumMan.calcSummary(workerContract.idEmploymentForm(),
                                                                       dateIn,
                                                                       dateOut);
                DestinyDecimal dayWorked = SalaryWorkerContractUtils.getDaysWorked(empSum);

                int dayFull = TaskUtils.getStatutoryDaysToBeWorked(month.getYear(),
                                                                   month.getMonth());

                // Absence days are the statutory days to be worked in the month minus the days
                // worked from the employment summary, so 21 and 18.5 give 2.5.
                edit.field("absence_days").value(new DestinyDecimal(dayFull).subtract(dayWorked));
            }
        }

        // The full value is kilometres times rate at scale 2, so 1100 kilometres at 1.00 give
        // 1100.00.
        edit.field("full_value")
            .value(edit.field("km_count")
                       .value()
                       .asDD()
                       .multiply(edit.field("rate")
                                     .value()
                                     .asDD(),
                                 2));

        // The daily value divides the full value by 22 at scale 2, so 1100.00 gives 50.00.
        DestinyDecimal dayValue = edit.field("full_value").value()
                                      .asDD()
                                      .divide(new DestinyDecimal(22),
                                              2);

        edit.field("absence_value")
            .value(dayValue.multiply(edit.field("absence_days").value().asDD()));
        // The final value is the full value less the absence deduction, but never below zero: 2
        // absence days give 1100.00 minus 100.00, so 1000.00, while 25 days give a deduction of
        // 1250.00 and the value becomes zero, as it also does when the two are equal.
        if(edit.field("full_value")
               .value()
               .asDD()
               .biggerThan(edit.field("absence_value")
                               .value()
                               .asDD())) {
            edit.field("value")
                .value(edit.field("full_value")
                           .value()
                           .asDD()
                           .subtract(edit.field("absence_value")
                                         .value()
                                         .asDD()));
        } else {
            edit.field("value")
                .value(DestinyDecimal.ZERO);
        }
    }
}
