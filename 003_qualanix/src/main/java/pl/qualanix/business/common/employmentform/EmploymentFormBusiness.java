/*
 * Keeps a worker's dates and leave rows in step with changes to an employment form. Before each
 * write, runFirst wraps the request's option data in an EmploymentForm. Every insert, update or
 * delete recomputes the worker's earliest start and latest end through setMinMaxEmploymentDate,
 * and saves the worker when either one moved. Inserts and updates may also rebuild leave rows, and
 * inserts copy a configured court place onto the form. During BEFORE_UPDATE processing, runAlways
 * sets the form's own dates to its contract minimum and maximum and asks the viewer to refresh the
 * worker row.
 */
package pl.qualanix.business.common.employmentform;

import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.tms.records.WorkerLeaveManager;
import pl.qualanix.enums.RowChangeType;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysConfigUtils;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;

public class EmploymentFormBusiness extends DestinyBusinessObject{
    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
        EmploymentForm employmentForm = new EmploymentForm(request.optionData.getOptionData(), request.context.getDataProvider().getExecutor());
        switch (request.processingState){
            case BEFORE_UPDATE:
                // Called first so that the minimum and maximum contract fields read on the next
                // two lines are filled for this request.
                employmentForm.setMinMaxContractDate(request);

                employmentForm.setDateIn(new DestinyPrimitive(employmentForm.minCountContractDateIn));
                employmentForm.setDateOut(new DestinyPrimitive(employmentForm.maxCountContractDateOut));

                // refresh the worker row in the viewer
                request.getResponse().getViewerActions().addRefreshRow(new DestinyPrimitive(Long.valueOf(Worker.ID_OPTION)), employmentForm.idWorker(), RowChangeType.UPDATE);
                // Called after the date setters, so the statement data is prepared from the
                // rewritten dates.
                request.optionData.prepareStatementData();
                break;
        }
    }
    protected void updateWorkerInOutDates(EmploymentForm form, HandlerRequest request) throws DestinyGlobalException {
        Worker worker = form.worker();

        worker.setMinMaxEmploymentDate(request);

        // A change in either date rewrites both dates and saves the worker. When both match the
        // computed values, nothing is saved and no refresh is queued.
        boolean isDateInUpdated = worker.minCountEmploymentDateIn.compareTo(worker.dateIn().asDateTime()) != 0;
        boolean isDateOutUpdated = worker.maxCountEmploymentDateOut.compareTo(worker.dateOut().asDateTime()) != 0;

        if(isDateInUpdated || isDateOutUpdated){

            // A computed minimum equal to MIN_DATE_VALUE clears the field with an empty primitive
            // instead of storing that value. The end date below follows the same rule.
            if(worker.minCountEmploymentDateIn.compareTo(DestinyPrimitive.MIN_DATE_VALUE) == 0)
                worker.setDateIn(new DestinyPrimitive(""));
            else
                worker.setDateIn(new DestinyPrimitive(worker.minCountEmploymentDateIn));

            if(worker.maxCountEmploymentDateOut.compareTo(DestinyPrimitive.MIN_DATE_VALUE) == 0)
                worker.setDateOut(new DestinyPrimitive(""));
            else
                worker.setDateOut(new DestinyPrimitive(worker.maxCountEmploymentDateOut));

           // refresh the worker row in the viewer
           request.getResponse().getViewerActions().addRefreshRow(new DestinyPrimitive(Long.valueOf(Worker.ID_OPTION)), worker.id(), RowChangeType.UPDATE);
           // Saved only after both dates are set, so one write carries both changes.
           worker.save(request.context);
        }
    }
    private void rewriteWorkerCourtPlace(EmploymentForm employmentForm,DestinyUserContext context) throws DestinyGlobalException{
        SysConfigUtils configUtils = new SysConfigUtils();
        // system config parameter holding the worker court place
        DestinyPrimitive courtPlace =  configUtils.getParam(SysConfigUtils.SYS_CONFIG_WORKER_COURT_PLACE,context.getDataProvider().getExecutor()).value();
        // An unset config parameter leaves the form's court place as entered.
        if(courtPlace.hasValue()){
            employmentForm.setWorkerCourtPlace(courtPlace);
        }
    }
    /**
     * Leave rows are rebuilt when dateIn differs from the old form, or when the agreement id
     * changed to the single value tested on the next line. On insert, old is null, so a row is
     * always made. For example, an update that keeps dateIn but switches the agreement to that
     * value rebuilds rows, while switching away from it does not. Only dateIn is compared, so an
     * end-date change alone does nothing here.
     */
    private void updateWorkerLeave(EmploymentForm current, EmploymentForm old, DestinyUserContext context) throws DestinyGlobalException {
        boolean agreementValid = current.idAgreementWorkerForm().asLong() == 8589934706L ? true: false;
        boolean agreementChanged = (old == null || (current.idAgreementWorkerForm().asLong() != old.idAgreementWorkerForm().asLong())) ? true: false;
        boolean datesChanged = (old == null || !current.dateIn().asDateTime().equals(old.dateIn().asDateTime())) ? true: false;
        if(datesChanged || (agreementValid && agreementChanged )){
            WorkerLeaveManager staffLeaveManager = new WorkerLeaveManager();
            staffLeaveManager.makeStaffLeaveRowForEmployment(current, context);
        }
    }
    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
        EmploymentForm employmentForm = new EmploymentForm(request.optionData.getOptionData(), request.context.getDataProvider().getExecutor());

        switch(request.type){
            case INSERT:
                rewriteWorkerCourtPlace(employmentForm,request.context);
                updateWorkerInOutDates(employmentForm, request);
                updateWorkerLeave(employmentForm,null,request.context);
                break;
            case UPDATE:
                updateWorkerInOutDates(employmentForm, request);
                // The pre-update row is loaded so that updateWorkerLeave can compare the agreement
                // and the start date.
                EmploymentForm oldEmmploymentForm = new EmploymentForm(request.optionData.old(request.context.manager), request.context.getDataProvider().getExecutor());
                updateWorkerLeave(employmentForm,oldEmmploymentForm,request.context);
                break;
            case DELETE:
                // A delete only recomputes the worker dates; leave rows are not touched.
                updateWorkerInOutDates(employmentForm, request);
                break;
        }
    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {

    }

}
