/*
 * Holds one employment_form record as a column map and adds contract-aware queries on top of it.
 * Plain accessors read and write single columns. worker() and the contract methods load related
 * rows lazily and cache them in worker and contractList until wrap replaces the values. Contract
 * lookups go through loadContractsIfNotPresent, then filterContract with a reused date predicate,
 * and then sort or pick by date_in with the shared comparator. selectLastContractByDate and the
 * select queries on employment forms read the database directly, and selectContracts always
 * requeries and replaces the cache.
 */
package pl.qualanix.business.common.options;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.domains.TableDomainFraction;
import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * {@link SysOption} with data about the work contract between employee and company
 *
 */
public class EmploymentForm extends DestinyOption {

    /**
     * Cached worker_contract rows of this form. Null means not loaded yet, while an empty list
     * counts as loaded. selectContracts replaces it and wrap clears it. getContracts hands out
     * this same list, so a caller that sorts it, such as setMinMaxContractDate, reorders the cache
     * itself.
     */
    List<WorkerContract> contractList;

    public EmploymentForm(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    public EmploymentForm(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }

    @Override
    public void wrap(DestinyMap values) {
        super.wrap(values);
        // The new values may belong to another record, so the cached contracts and worker are
        // dropped and reloaded on next use.
        contractList = null;
        worker = null;
    }

    @Override
    public String getOptionName() {
        return "employment_form";
    }

    public DestinyPrimitive dateOut() {
        return this.values.getPrimitive("date_out");
    }

    public void setDateOut(DestinyPrimitive value) throws DestinyGlobalException {
        // A date equal to MIN_DATE_VALUE is stored as an empty value, so the minimum date stands
        // for no date_out. Null is stored as given and skips asDateTime, which is the call that
        // can throw.
        if (value != null && DestinyPrimitive.MIN_DATE_VALUE.isEqual(value.asDateTime())) {
            this.values.setParam("date_out", new DestinyPrimitive(""));
        } else {
            this.values.setParam("date_out", value);
        }
    }

    public DestinyPrimitive idAgreementWorkerForm() {
        return this.values.getPrimitive("id_sys_const_list-agreement_worker_form");
    }

    public void setIdAgreementWorkerForm(DestinyPrimitive value) {
        this.values.setParam("id_sys_const_list-agreement_worker_form", value);
    }

    public DestinyPrimitive amountLeaveOnRequestPreviousEmployer() {
        return this.values.getPrimitive("amount_leave_on_request_previous_employer");
    }

    public void setAmountLeaveOnRequestPreviousEmployer(DestinyPrimitive value) {
        this.values.setParam("amount_leave_on_request_previous_employer", value);
    }

    public DestinyPrimitive idModeOfDismissal() {
        return this.values.getPrimitive("id_sys_const_list-mode_of_dismissal");
    }

    public void setIdModeOfDismissal(DestinyPrimitive value) {
        this.values.setParam("id_sys_const_list-mode_of_dismissal", value);
    }

    public DestinyPrimitive description() {
        return this.values.getPrimitive("description");
    }

    public void setDescription(DestinyPrimitive value) {
        this.values.setParam("description", value);
    }

    public DestinyPrimitive student() {
        return this.values.getPrimitive("student");
    }

    public void setStudent(DestinyPrimitive value) {
        this.values.setParam("student", value);
    }

    public DestinyPrimitive stayInPupRegistry() {
        return this.values.getPrimitive("stay_in_pup_registry");
    }

    public void setStayInPupRegistry(DestinyPrimitive value) {
        this.values.setParam("stay_in_pup_registry", value);
    }

    public DestinyPrimitive amountLeavePreviousEmployer() {
        return this.values.getPrimitive("amount_leave_previous_employer");
    }

    public void setAmountLeavePreviousEmployer(DestinyPrimitive value) {
        this.values.setParam("amount_leave_previous_employer", value);
    }

    public DestinyPrimitive dateIn() {
        return this.values.getPrimitive("date_in");
    }

    public void setDateIn(DestinyPrimitive value) throws DestinyGlobalException {
        // Same rule as setDateOut: MIN_DATE_VALUE becomes an empty value and null is stored as
        // given.
        if (value != null && DestinyPrimitive.MIN_DATE_VALUE.isEqual(value.asDateTime())) {
            this.values.setParam("date_in", new DestinyPrimitive(""));
        } else {
            this.values.setParam("date_in", value);
        }
    }

    public DestinyPrimitive firstJob() {
        return this.values.getPrimitive("first_job");
    }

    public void setFirstJob(DestinyPrimitive value) {
        this.values.setParam("first_job", value);
    }

    public DestinyPrimitive amountSicknessPreviousEmployer() {
        return this.values.getPrimitive("amount_sickness_previous_employer");
    }

    public void setAmountSicknessPreviousEmployer(DestinyPrimitive value) {
        this.values.setParam("amount_sickness_previous_employer", value);
    }

    public DestinyPrimitive idWorker() {
        return this.values.getPrimitive("id_worker");
    }

    public void setIdWorker(DestinyPrimitive value) {
        this.values.setParam("id_worker", value);
    }

    /**
     * Filled by worker() on first use and kept until wrap clears it.
     */
    private Worker worker = null;
    /**
     * Set only by setMinMaxContractDate; both stay null until it runs.
     */
    public DateTime minCountContractDateIn;
    public DateTime maxCountContractDateOut;

    /**
     * One predicate of each kind per form, reused and re-aimed by the getters below, so a
     * predicate obtained earlier sees the dates of the latest call.
     */
    private WorkerContractBetweenDateFilter workerContractBetweenDateFilter;
    private WorkerContractStartsFromDateFilter workerContractStartsFromDateFilter;

    /**
     * workerId - a single $worker option from db
     *
     * @return worker
     * @throws DestinyGlobalException
     */
    public Worker worker() throws DestinyGlobalException {
        // Loads the Worker by id_worker on the first call and returns the cached one afterwards,
        // even if id_worker changed through a setter in between.
        if (this.worker == null) {
            Worker value = new Worker(null, this.executor);
            value.getById(idWorker());
            this.worker = value;
        }
        return this.worker;
    }

    public void setWorker(Worker value) {
        // Only id_worker is written; a Worker already cached by worker() is still returned until
        // wrap clears it.
        this.values.setParam("id_worker", value.id());
    }

    public DestinyPrimitive workerCourtPlace() {
        return this.values.getPrimitive("worker_court_place");
    }

    public void setWorkerCourtPlace(DestinyPrimitive value) {
        this.values.setParam("worker_court_place", value);
    }

    /**
     * @param manager
     * @return list of {@link WorkerContract}s assigned to this employment form
     * @throws DestinyGlobalException
     */
    public List<WorkerContract> selectContracts(DestinyManager manager) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(this.executor);
        // Fetches worker_contract rows whose id_employment_form equals this form's id; unlike
        // getContracts, every call requeries and replaces contractList.
        DestinyDBStatementResult positions = statement.selectRelatedDetailDataExternal(manager, "employment_form", "worker_contract", "id_employment_form", this.id(), "date_in");

        // The empty instance only supplies its class so that wrapArrayAsList can build
        // WorkerContract objects from the rows.
        WorkerContract workerContractOption = new WorkerContract(null, executor);
        contractList = wrapArrayAsList(positions.getRows(), workerContractOption.getClass());
        return contractList;
    }

    /**
     * @param manager
     * @return {@link WorkerContract} with latests date_in
     * @throws DestinyGlobalException
     */
    public WorkerContract selectLastContractByDate(DestinyManager manager) throws DestinyGlobalException {
        WorkerContract workerContractOption = new WorkerContract(null, this.executor);
        DestinyDBExtStatement statement = new DestinyDBExtStatement(this.executor);
        // Looks the worker_contract option up by name in the manager, filters on this form's id,
        // orders by date_in descending and takes one row, without reading or changing
        // contractList.
        statement.setOption(manager.optionsListByName().get(workerContractOption.getOptionName()));
        statement.addWhere("id_employment_form", this.id());
        statement.setOrderCol("date_in").setOrderType(DestinyExecutorConst.ORDER_TYPE.DESC);
        statement.setLimit(1);
        DestinyDBStatementResult statementResult = statement.executeSelect();
        // With no rows an empty WorkerContract is returned instead of null, so callers must
        // inspect its values rather than test for null.
        if (statementResult.getRowCount() > 0) {
            return new WorkerContract(statementResult.getRow(0).getValues(), executor);
        } else {
            return new WorkerContract(null, executor);
        }
    }

    public DestinyArray selectByDateInBetween(DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        // Half-open range: date_in on or after startDate and strictly before endDate, so a row
        // starting exactly on endDate is left out.
        whereBuilder.addCondition("date_in", new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL).and().addCondition("date_in", new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS);
        return getByFields(whereBuilder);
    }

    public List<EmploymentForm> selectByDateInBetweenAsList(DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        // Same query, with the rows wrapped as EmploymentForm objects.
        return wrapArrayAsList(selectByDateInBetween(startDate, endDate));
    }

    public List<WorkerContract> getContracts(DestinyManager manager) throws DestinyGlobalException {
        loadContractsIfNotPresent(manager);
        return contractList;
    }

    public void setMinMaxContractDate(HandlerRequest request) throws DestinyGlobalException {
        // Sorts the cached list itself ascending by date_in; a contract whose date cannot be read
        // compares as equal to any other.
        List<WorkerContract> contractList = getContracts(request.context.manager);
        java.util.Collections.sort(contractList, new Comparator<WorkerContract>() {
            @Override
            public int compare(WorkerContract o1, WorkerContract o2) {
                try {
                    return o1.dateIn().asDateTime().compareTo(o2.dateIn().asDateTime());
                } catch (DestinyGlobalException e) {
                    return 0;
                }
            }
        });
        // With no contracts, both bounds fall back to MIN_DATE_VALUE rather than staying null.
        if (contractList.isEmpty()) {
            this.minCountContractDateIn = DestinyPrimitive.MIN_DATE_VALUE;
            this.maxCountContractDateOut = DestinyPrimitive.MIN_DATE_VALUE;
        } else {
            this.minCountContractDateIn = contractList.get(0).dateIn().asDateTime();
            // The upper bound is the date_out of the contract that starts last, not the greatest
            // date_out. For contracts A (in 1, out 10) and B (in 5, out 7), the result is 7.
            this.maxCountContractDateOut = contractList.get(contractList.size() - 1).dateOut().asDateTime();
        }
    }

    protected void loadContractsIfNotPresent(DestinyManager manager) throws DestinyGlobalException {
        // Only a null list triggers a query; an empty result stays cached and is not fetched again
        // until wrap clears it.
        if (contractList == null) {
            selectContracts(manager);
        }
    }

    protected List<WorkerContract> filterContract(Iterable<WorkerContract> contracts, DateTime startDate, DateTime endDate) {
        // A null endDate selects the open-ended filter (date_in on or after startDate); otherwise
        // the overlap filter is used. The result is a new list, so sorting it leaves contractList
        // untouched.
        Predicate<WorkerContract> predicate = endDate == null ? getWorkerContractStartsFromDateFilter(startDate) : getWorkerContractBetweenDateFilter(startDate, endDate);
        return Lists.newArrayList(Iterables.filter(contracts, predicate));
    }

    /**
     * Returns a collections of worker contracts ordered by dateIn, which their validity period is within the given dates.
     *
     * @param manager
     * @param startDate
     * @param endDate
     * @return
     * @throws DestinyGlobalException
     */
    public List<WorkerContract> getContractsOrderedByDate(DestinyManager manager, DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        loadContractsIfNotPresent(manager);
        List<WorkerContract> filteredWorkerContracts = filterContract(this.contractList, startDate, endDate);
        // Sorted ascending by date_in with the shared comparator. With a null endDate this lists
        // contracts starting on or after startDate, not those overlapping a range.
        java.util.Collections.sort(filteredWorkerContracts, workerContractComparator);
        return filteredWorkerContracts;
    }

    /**
     * Returns a collection of worker contracts, which their validity period is within the given range of dates.
     *
     * @param manager
     * @param startDate start date of the validity period
     * @param endDate   end date of the validity period
     * @return
     * @throws DestinyGlobalException
     */
    public List<WorkerContract> getContractsBetween(DestinyManager manager, DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        loadContractsIfNotPresent(manager);
        // Shortcut that returns a fresh empty list, the same result filterContract would give.
        if (contractList.isEmpty()) {
            return new ArrayList<WorkerContract>(0);
        }
        return filterContract(this.contractList, startDate, endDate);
    }

    public WorkerContract getContractForDate(DestinyManager manager, DateTime dateTime) throws DestinyGlobalException {
        // Passing the same date as both bounds keeps the contracts whose period includes that
        // date, inclusive at both ends. If several match, the first in the cache's current order
        // wins; null means none matched.
        List<WorkerContract> filteredContracts = getContractsBetween(manager, dateTime, dateTime);
        return filteredContracts.isEmpty() ? null : filteredContracts.get(0);
    }

    /**
     * Returns worker contract's etat for which the validity period contains the given dates.
     *
     * @param manager
     * @param startDate
     * @param endDate
     * @return
     * @throws DestinyGlobalException
     */
    public TableDomainFraction getEtat(DestinyManager manager, DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        List<WorkerContract> filteredWorkerContracts = getContractsBetween(manager, startDate, endDate);
        // No overlapping contract yields a TableDomainFraction built from null, not null itself.
        if (filteredWorkerContracts.isEmpty()) {
            return new TableDomainFraction(null);
        }
        // Among overlapping contracts, the one with the latest date_in wins, and Collections.max
        // keeps the first of equal dates. Its overall etat is returned, whereas getLastEtat uses
        // etat().
        WorkerContract contract = Collections.max(filteredWorkerContracts, workerContractComparator);
        return contract.termsAndConditions().getOverallEtat();
    }

    public TableDomainFraction getEtat(DestinyManager manager, DateTime date) throws DestinyGlobalException {
        // Single-date form: the same date is used as both bounds, so the contract valid on that
        // day is chosen.
        return getEtat(manager, date, date);
    }

    /**
     * Returns the etat of the latest (by dateIn) contract of this employment form.
     *
     * @param manager
     * @return
     * @throws DestinyGlobalException
     */
    public TableDomainFraction getLastEtat(DestinyManager manager) throws DestinyGlobalException {
        loadContractsIfNotPresent(manager);
        if (contractList.isEmpty()) {
            return new TableDomainFraction(null);
        }
        // Picks the latest date_in among all cached contracts whatever their dates, and returns
        // termsAndConditions().etat() rather than getOverallEtat() as getEtat does.
        WorkerContract contract = Collections.max(contractList, workerContractComparator);
        return contract.termsAndConditions().etat();
    }

    protected WorkerContractBetweenDateFilter getWorkerContractBetweenDateFilter(DateTime startDate, DateTime endDate) {
        // Created once per form and re-aimed on every call by overwriting its dates.
        if (workerContractBetweenDateFilter == null) {
            workerContractBetweenDateFilter = new WorkerContractBetweenDateFilter();
        }
        workerContractBetweenDateFilter.startDate = startDate;
        workerContractBetweenDateFilter.endDate = endDate;
        return workerContractBetweenDateFilter;
    }

    protected WorkerContractStartsFromDateFilter getWorkerContractStartsFromDateFilter(DateTime dateFrom) {
        // Created once per form; dateFrom is overwritten on every call.
        if (workerContractStartsFromDateFilter == null) {
            workerContractStartsFromDateFilter = new WorkerContractStartsFromDateFilter();
        }
        workerContractStartsFromDateFilter.dateFrom = dateFrom;
        return workerContractStartsFromDateFilter;
    }

    /**
     * Holds no state, so one static instance serves every form.
     */
    private static final WorkerContractDateInComparator workerContractComparator = new WorkerContractDateInComparator();

    private static final class WorkerContractBetweenDateFilter implements Predicate<WorkerContract> {
        public DateTime startDate;
        public DateTime endDate;

        @Override
        public boolean apply(WorkerContract contract) {
            try {
                // Overlap test, inclusive at both ends: the contract starts on or before endDate
                // and either has no date_out or ends on or after startDate. A contract in 3, out 8
                // matches the range 8 to 12 but not 9 to 12. A null contract or an unreadable date
                // is excluded.
                return contract != null && contract.dateIn().asDateTime().compareTo(endDate) <= 0 && (!contract.dateOut().hasValue() || contract.dateOut().asDateTime().compareTo(startDate) >= 0);
            } catch (DestinyGlobalException e) {
                return false;
            }
        }
    }

    private static final class WorkerContractStartsFromDateFilter implements Predicate<WorkerContract> {
        public DateTime dateFrom;

        @Override
        public boolean apply(WorkerContract contract) {
            try {
                // Keeps contracts starting on or after dateFrom, whatever their end; null
                // contracts and unreadable dates are excluded.
                return contract != null && contract.dateIn().asDateTime().compareTo(dateFrom) >= 0;
            } catch (DestinyGlobalException e) {
                return false;
            }
        }
    }

    private static final class WorkerContractDateInComparator implements Comparator<WorkerContract> {
        @Override
        public int compare(WorkerContract o1, WorkerContract o2) {
            try {
                // Orders by date_in ascending; an unreadable date compares as equal, so sort and
                // max treat it as a tie.
                return o1.dateIn().asDateTime().compareTo(o2.dateIn().asDateTime());
            } catch (DestinyGlobalException e) {
                return 0;
            }
        }
    }

    public List<EmploymentForm> selectActiveForWorker(DestinyPrimitive idWorker, DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        // Matches forms of the given worker that are active on endDate: date_in on or before it,
        // and date_out on or after it or null.
        whereBuilder
                .addCondition("date_in", new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS_OR_EQUAL)
                .and().openBracket()
                .addCondition("date_out", new DestinyPrimitive(endDate), StatementConst.WhereOperator.GREATER_OR_EQUAL).or()
                .addCondition("date_out", new DestinyPrimitive(endDate), StatementConst.WhereOperator.IS_NULL)
                .closeBracket().and()
                .addCondition("id_worker", idWorker, StatementConst.WhereOperator.EQUAL);
        return get(whereBuilder);
    }

    public static List<EmploymentForm> selectActiveForWorkerAsList(DestinyPrimitive idWorker, DateTime startDate, DateTime endDate, DestinyExecutor executor) throws DestinyGlobalException {
        // A form with no data serves only to run the query through the given executor.
        EmploymentForm emp = new EmploymentForm(null, executor);
        return emp.selectActiveForWorker(idWorker, startDate, endDate);
    }
}
