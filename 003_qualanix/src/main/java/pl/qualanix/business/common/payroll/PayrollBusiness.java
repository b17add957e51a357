/*
 * Payroll business hooks. On COMMIT, runAlways reloads the payroll by id, runs numbering and
 * updates it, and runLast adds an accounting decree header when full accounting applies at the
 * payroll date. Before an update, runFirst fills an empty payroll number from its numeration.
 * After a delete, runFirst runs numbering on the old row data. On DELETE, runLast removes the
 * decree under the same full-accounting check and deletes each salary of the payroll.
 */
package pl.qualanix.business.common.payroll;

import java.util.List;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.decree.Decree;
import pl.qualanix.business.common.decree.adapters.DecreeAdapterFactory;
import pl.qualanix.business.common.options.Payroll;
import pl.qualanix.business.common.options.Salaries;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.numeration.NumerationBusiness;
import pl.qualanix.lib.option.handlers.HandlerRequest;

public class PayrollBusiness extends DestinyBusinessObject {

    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
        switch (request.type) {
            case COMMIT:
                // The payroll is read by id rather than taken from the request data, so numbering
                // works on the stored row.
                Payroll payroll2 = new Payroll(null, request.context.getDataProvider().getExecutor());
                payroll2.getById(request.optionData.id);
                NumerationBusiness numeration2 = new NumerationBusiness(payroll2);
                numeration2.run(request);

                payroll2.setNoBusinessSave(false);
                payroll2.update(request.context);
                break;
        }
    }

    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
        Payroll payroll;
        switch (request.processingState) {
            case BEFORE_UPDATE:
                payroll = new Payroll(request.optionData.getOptionData(), request.context.getDataProvider().getExecutor());
                // The number is copied only when it is empty and the numeration has a non-empty
                // formatted number; a set number is never overwritten.
                if (payroll.number().asString().equals("") && payroll.getNumeration().getFormattedNo().asString().equals("") == false) {
                    payroll.setNumber(payroll.getNumeration().getFormattedNo());
                }
                // Rebuilds the statement data so the copied number is included in the pending
                // update.
                request.optionData.prepareStatementData();
                break;
        }
        switch (request.processingState) {
            case AFTER_DELETE:
                // The old row data is used, taken from request.optionData.old.
                payroll = new Payroll(request.optionData.old(request.context.manager), request.context.getDataProvider().getExecutor());
                NumerationBusiness numeration = new NumerationBusiness(payroll);
                numeration.run(request);
                break;
        }
    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {
        Payroll payroll;
        switch (request.type) {
            case COMMIT:
                payroll = new Payroll(null, request.context.getDataProvider().getExecutor());
                payroll.getById(request.optionData.id);
                // The decree depends on the payroll date, so the full-accounting check is made for
                // that date.
                if (SysConfigCompanyBiz.isFullAccounting(payroll.payrollDate(), request.context.getDataProvider().getExecutor())) {
                    Decree.addHeader(DecreeAdapterFactory.getAdapter(payroll, request.context.getDataProvider().getExecutor(), request.context.manager), request.context);
                }
                break;
            case DELETE:
                payroll = new Payroll(null, request.context.getDataProvider().getExecutor());
                payroll.getById(request.optionData.id);
                if (SysConfigCompanyBiz.isFullAccounting(payroll.payrollDate(), request.context.getDataProvider().getExecutor())) {
                    Decree.removeDoc(DecreeAdapterFactory.getAdapter(payroll, request.context.getDataProvider().getExecutor(), request.context.manager), request.context);
                }

                // Salaries are deleted one by one after the decree step, using the payroll loaded
                // above.
                List<Salaries> salaries = payroll.getSalaries(request.context.manager);
                for (Salaries s : salaries) {
                    s.delete(request.context);
                }
                break;
        }
    }
}
