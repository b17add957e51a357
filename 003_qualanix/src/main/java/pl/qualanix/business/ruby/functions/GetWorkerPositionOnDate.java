/*
 * Finds the names of the positions a worker holds on the start date of the absence shown in the
 * edit control. When the absence points to one employment form, only that form's contract for the
 * date is used. Otherwise, if it points to a worker, every employment-contract form of that worker
 * for the date is read. getWorkerPositionsFromEmployment turns one form into a comma-separated
 * list of position names, and _run joins these lists.
 */
package pl.qualanix.business.ruby.functions;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.domains.TableDomainTermsAndConditions;
import pl.qualanix.business.common.options.Absence;
import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.options.WorkerContract;
import pl.qualanix.business.common.options.WorkerPosition;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;
import pl.qualanix.business.common.sysconst.SysConstAgreementWorkerForm;

/**
 * Function returning worker position on date given into edit control.
 */
public class GetWorkerPositionOnDate implements RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        return _run((EditControl) arguments[0],
                    (DestinyUserContext) arguments[1]);
    }

    public static String getWorkerPositionsFromEmployment(EmploymentForm employmentForm,
                                                          DateTime date,
                                                          DestinyUserContext context)
            throws DestinyGlobalException {
        StringBuilder resultBuilder = new StringBuilder();
        // The contract valid on the given date supplies the terms and conditions, and each of
        // their rows names one position.
        WorkerContract workerContract = employmentForm.getContractForDate(context.manager, date);
        TableDomainTermsAndConditions termsAndConditions = workerContract.termsAndConditions();

        for (int i = 0; i < termsAndConditions.size(); i++) {
            // wrap moves the terms and conditions to row i, so idWorkerPosition below reads that
            // row's position.
            termsAndConditions.wrap(i);

            WorkerPosition position = new WorkerPosition(context.getDataProvider().getExecutor(),
                                                         termsAndConditions.idWorkerPosition());

            if (resultBuilder.length() > 0) {
                resultBuilder.append(", ");
            }
            resultBuilder.append(position.name().asString());
        }

        return resultBuilder.toString();
    }

    public String _run(EditControl edit,
                       DestinyUserContext context)
            throws DestinyGlobalException {
        StringBuilder resultBuilder = new StringBuilder();
        Absence absence = new Absence(edit.getData(), context.getDataProvider().getExecutor());
        // The absence's start date decides which contracts and employment forms count.
        DateTime date = absence.dateFrom().asDateTime();

        // The employment form id takes priority over the worker id; with neither set, the result
        // is empty.
        if (absence.idEmploymentForm().hasValue()) {
            EmploymentForm employmentForm = absence.employmentForm();

            resultBuilder.append(getWorkerPositionsFromEmployment(employmentForm, date, context));
        } else if (absence.idWorker().hasValue()) {
            Worker worker = absence.worker();
            List<EmploymentForm> employmentFormList = worker.getEmploymentFormByType(context.manager,
                                                                                     SysConstAgreementWorkerForm.UMOWA_O_PRACE,
                                                                                     date);

            for (EmploymentForm employmentForm : employmentFormList) {
                String positions = getWorkerPositionsFromEmployment(employmentForm, date, context);
                // A separator is added only when text already exists and the new list is
                // non-empty, so a form with no positions leaves no stray comma: "A", then "", then
                // "B" gives "A, B".
                if (resultBuilder.length() > 0 && !positions.isEmpty()) {
                    resultBuilder.append(", ");
                }
                resultBuilder.append(positions);
            }
        }

        return resultBuilder.toString();
    }
}
