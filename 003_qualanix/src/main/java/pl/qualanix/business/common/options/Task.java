/*
 * Represents one record of the "task" option as getter and setter pairs over the inherited values
 * map, each pair sharing one key. The related prototype, worker, customer and sys user objects are
 * loaded through the shared executor on first request and cached in fields. wrap drops these
 * caches whenever new values are wrapped. Array-valued keys come back as new table wrappers on
 * each call. resources runs a related-detail query, and getDaysLength derives a day count from the
 * planned dates.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.tms.TableDomainTaskForward;
import pl.qualanix.business.common.tms.TaskUtils;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class Task extends DestinyOption {

    /**
     * Key of the forward table in the values map; setTaskForward writes the same key as a literal
     * string, so the two must stay equal.
     */
    public static final String BUSINESS_PARAM_FORWARD_TASK = "task_forward";

    public final static long OCZEKUJACE = 8589935203L;
    public final static long W_TRAKCIE_REALIZ = 8589935202L;
    public final static long REZYGNACJA = 8589935205L;
    public final static long DO_ZATWIERDZENIA = 8589935200L;
    public final static long DO_REALIZACJI = 8589935201L;
    public static final long ZREALIZOWANE = 8589935204L;


    private TaskGroup taskGroup = null;
    /**
     * Caches filled by taskPrototype and customer; null means not loaded yet, and wrap sets them
     * back to null.
     */
    private TaskPrototype taskPrototype = null;
    private Customer customer = null;

    @Override
    public void wrap(DestinyMap values)
    {
        // The cached group, prototype, customer, worker and sys user are dropped after the new values are wrapped,
        // so the next accessor call loads them for the new data instead of returning the previous
        // record's objects.
        super.wrap(values);
        this.taskGroup = null;
        this.taskPrototype = null;
        this.customer = null;
        this.worker = null;
        this.sysUser = null;
    }

    /**
     * Wraps an existing values map; TaskBudgetDetails.task passes null here and then fills the
     * record with getById.
     */
    public Task(DestinyMap data, DestinyExecutor executor) { super(data, executor); }
    public Task(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException { super(executor, id); }

    @Override
    public String getOptionName() { return "task"; }

    // Forward Task Table
    public TableDomainTaskForward taskForward() { return new TableDomainTaskForward(values.getArrayParam(BUSINESS_PARAM_FORWARD_TASK), executor); }

    /**
     * Plain pass-through to the "progress" value; no range or type is checked here.
     */
    public DestinyPrimitive progress() { return values.getPrimitive("progress"); }
    public void setProgress(DestinyPrimitive value) { values.setParam("progress", value); }

     // Task element table
    public TableDomainTaskElement taskElement() { return new TableDomainTaskElement(values.getArrayParam("task_element")); }

    // main task note
    public DestinyPrimitive executiveNote() { return values.getPrimitive("executive_note"); }
    public void setExecutiveNote(DestinyPrimitive value) { values.setParam("executive_note", value); }

    public DestinyPrimitive forwardNote() { return values.getPrimitive("forward_note"); }
    public void setForwardNote(DestinyPrimitive value) { values.setParam("forward_note", value); }

    /**
     * Stores the array behind the given table under the key taskForward reads; a null argument
     * throws NullPointerException at getArray before anything is written.
     */
    public void setTaskForward(TableDomainTaskForward value) { values.setParam("task_forward", value.getArray()); }

    // date from
    public DestinyPrimitive dateFrom() { return values.getPrimitive("date_from"); }
    /**
     * dateFrom and dateTo feed getDaysLength; setting only dateFrom makes it return 1.
     */
    public void setDateFrom(DestinyPrimitive dateFrom) { values.setParam("date_from", dateFrom); }

    // due date
    public DestinyPrimitive dueDate() { return values.getPrimitive("due_date"); }
    public void setDueDate(DestinyPrimitive dueDate) { values.setParam("due_date", dueDate); }
    
    // date to
    public DestinyPrimitive dateTo() { return values.getPrimitive("date_to"); }
    public void setDateTo(DestinyPrimitive dateTo) { values.setParam("date_to", dateTo); }

    // task name
    public DestinyPrimitive name() { return values.getPrimitive("name"); }
    public void setName(DestinyPrimitive name) { values.setParam("name", name); }

    // id task group
    public DestinyPrimitive idTaskGroup() { return values.getPrimitive("id_task_group"); }
    public void setIdTaskGroup(DestinyPrimitive idTaskGroup) { values.setParam("id_task_group", idTaskGroup); }

    // task prototype
    public TaskPrototype taskPrototype() throws DestinyGlobalException {
        // The first call builds an empty TaskPrototype on the shared executor, fills it with
        // getById from idTaskPrototype and keeps it. Later calls return that object even after
        // setIdTaskPrototype, until wrap resets the field.
        if (taskPrototype == null) {
            TaskPrototype value = new TaskPrototype(null, executor);
            value.getById(idTaskPrototype());
            this.taskPrototype = value;
        }

        return this.taskPrototype;
    }

    // real date from
    public DestinyPrimitive realDateFrom() { return values.getPrimitive("real_date_from"); }
    public void setRealDateFrom(DestinyPrimitive realDateFrom) { values.setParam("real_date_from", realDateFrom); }

    // real date to
    public DestinyPrimitive realDateTo() { return values.getPrimitive("real_date_to"); }
    public void setRealDateTo(DestinyPrimitive realDateTo) { values.setParam("real_date_to", realDateTo); }

    /**
     * Selects the "task_resources" rows linked to this task through the given manager, passing
     * "task", "task_resources", the column "id_task" and this record's id. It returns the result
     * rows as they come; no wrapper objects are built.
     */
    public DestinyArray resources(DestinyManager manager) throws DestinyGlobalException {
        DestinyDBExtStatement stmt = new DestinyDBExtStatement(executor);
        DestinyDBStatementResult res = stmt.selectRelatedDetailData(manager, "task", "task_resources", "id_task", this.id(), "");

        return res.getRows();
    }

    /**
     * Source of the id that taskPrototype loads.
     */
    public DestinyPrimitive idTaskPrototype() { return values.getPrimitive("id_task_prototype"); }
    public void setIdTaskPrototype(DestinyPrimitive idTaskPrototype) { values.setParam("id_task_prototype", idTaskPrototype); }

    public DestinyPrimitive idTaskDefinition() { return values.getPrimitive("id_task_definition"); }
    public void setIdTaskDefinition(DestinyPrimitive idTaskDefinition) { values.setParam("id_task_definition", idTaskDefinition); }

    public DestinyPrimitive idPlaningGroup() { return values.getPrimitive("id_planing_group"); }
    public void setIdPlaningGroup(DestinyPrimitive idPlaningGroup) { values.setParam("id_planing_group", idPlaningGroup); }

    public DestinyPrimitive isFantom() { return values.getPrimitive("is_fantom"); }
    public void setIsFantom(DestinyPrimitive isFantom) { values.setParam("is_fantom", isFantom); }

    public DestinyPrimitive duration() { return values.getPrimitive("duration"); }
    public void setDuration(DestinyPrimitive duration) { values.setParam("duration", duration); }

    public DestinyPrimitive idWorker() { return values.getPrimitive("id_worker"); }
    public void setIdWorker(DestinyPrimitive value) { values.setParam("id_worker", value); }

    /**
     * Cache for worker(); setWorker fills it directly and wrap resets it.
     */
    private Worker worker = null;

    public Worker worker() throws DestinyGlobalException {
        // Loaded by getById from idWorker on the first call only; later calls reuse the object.
        if (worker == null) { worker = new Worker(null, executor); worker.getById(idWorker()); }
        return worker;
    }

    /**
     * Writes the id first and then caches the same object, so worker() returns it without a query.
     * A null argument fails at worker.id() before either the id or the cache changes.
     */
    public void setWorker(Worker worker) {
        this.setIdWorker(worker.id());
        this.worker = worker;
    }

    public DestinyPrimitive point() { return values.getPrimitive("point"); }
    public void setPoint(DestinyPrimitive value) { values.setParam("point", value); }

    public DestinyPrimitive idEmploymentForm() { return values.getPrimitive("id_employment_form"); }
    public void setIdEmploymentForm(DestinyPrimitive value) { values.setParam("id_employment_form", value); }

    public DestinyPrimitive idCustomer() { return values.getPrimitive("id_customer"); }
    public void setIdCustomer(DestinyPrimitive value) { values.setParam("id_customer", value); }

    public Customer customer() throws DestinyGlobalException {
        // Same pattern as taskPrototype: the first call loads by getById from idCustomer, and the
        // result is kept until wrap clears it.
        if (customer == null) {
            Customer value = new Customer(null, executor);
            value.getById(idCustomer());
            this.customer = value;
        }

        return this.customer;
    }

    /**
     * Writes only the id_customer key taken from the given customer; the customer field is left as
     * it is.
     */
    public void setCustomer(Customer value) { values.setParam("id_customer", value.id()); }

    public DestinyPrimitive cycleDate() { return values.getPrimitive("cycle_date"); }
    public void setCycleDate(DestinyPrimitive value) { values.setParam("cycle_date", value); }

    public DestinyPrimitive term() { return values.getPrimitive("term"); }
    public void setTerm(DestinyPrimitive value) { values.setParam("term", value); }

    public DestinyPrimitive description() { return values.getPrimitive("description"); }
    public void setDescription(DestinyPrimitive value) { values.setParam("description", value); }

    /**
     * If both dates are set, the count comes from TaskUtils.getDaysBetween on the two date-times.
     * With only dateFrom set it is 1, and without dateFrom it is 0 even if dateTo is set. For
     * example, dateFrom set and dateTo empty takes the inner else and returns 1.
     */
    public long getDaysLength() throws DestinyGlobalException {
        if (dateFrom().hasValue()) {
            if (dateTo().hasValue()) {
                return TaskUtils.getDaysBetween(dateFrom().asDateTime(), dateTo().asDateTime());
            }
            else {
                return 1;
            }
        }
        else {
            return 0;
        }
    }

    /**
     * Check if task is approved
     */
    public DestinyPrimitive approved() { return values.getPrimitive("approved"); }
    public void setApproved(DestinyPrimitive value) { values.setParam("approved", value); }

    /**
     * Id handed to SysUser.get by sysUser().
     */
    public DestinyPrimitive idSysUser() { return values.getPrimitive("id_sys_user"); }
    public void setIdSysUser(DestinyPrimitive value) { values.setParam("id_sys_user", value); }

    // sys user related to task
    private SysUser sysUser = null;

    public SysUser sysUser() throws DestinyGlobalException {
        // Loaded with get rather than getById and cached until wrap clears it.
        if (sysUser == null) {
            sysUser = new SysUser(null, executor);
            sysUser.get(idSysUser());
        }

        return sysUser;
    }
}
