/*
 * Wraps a worker partition record: a date range, a bank account, a value, and ids of an
 * organization, an employment form, a worker and two system-constant entries for partition type
 * and worker partition type. Each of those five ids has a getter and setter for the raw id and an
 * object setter that stores only the object's id. Each also has a lazy getter that loads the
 * object through the shared executor on first call and keeps it. The class never clears those five
 * caches, so a loaded object is still returned after its id changes in the map.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.sysconst.SysConstPartitionType;
import pl.qualanix.business.common.sysconst.SysConstWorkerPartitionType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class WorkerPartition extends DestinyOption {

    /**
     * Worker partition
     */
    public static final long ID_OPTION = 8589934915L;

    public WorkerPartition(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "worker_partition";
    }

    /**
     * Raw entry under id_sys_const_list-partition_type; partitionType() resolves the same key.
     */
    public DestinyPrimitive idPartitionType() {
        return values.getPrimitive("id_sys_const_list-partition_type");
    }

    public void setIdPartitionType(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-partition_type", value);
    }

    // Pobranie SysConstPartitionType (PartitionType)
    private SysConstPartitionType partitionType = null;

    /**
     * Builds SysConstPartitionType with null data, fills it with getById using the stored id, and
     * keeps it only after the load returns. A DestinyGlobalException leaves the field null, so a
     * later call retries.
     */
    public SysConstPartitionType partitionType() throws DestinyGlobalException {
        if (partitionType == null) {
            SysConstPartitionType value = new SysConstPartitionType(null, executor);
            value.getById(idPartitionType());
            partitionType = value;
        }
        return partitionType;
    }

    /**
     * Writes value.id() under the key the lazy getter reads but does not replace the cached
     * object, so the new type shows up in partitionType() only if the setter runs before its first
     * call.
     */
    public void setPartitionType(SysConstPartitionType value) {
        values.setParam("id_sys_const_list-partition_type", value.id());
    }

    /**
     * date_from and date_to are independent primitives; nothing here checks that one comes before
     * the other.
     */
    public DestinyPrimitive dateTo() {
        return values.getPrimitive("date_to");
    }

    public void setDateTo(DestinyPrimitive value) {
        values.setParam("date_to", value);
    }

    public DestinyPrimitive bankAccount() {
        return values.getPrimitive("bank_account");
    }

    public void setBankAccount(DestinyPrimitive value) {
        values.setParam("bank_account", value);
    }

    public DestinyPrimitive dateFrom() {
        return values.getPrimitive("date_from");
    }

    public void setDateFrom(DestinyPrimitive value) {
        values.setParam("date_from", value);
    }

    public DestinyPrimitive idOrganization() {
        return values.getPrimitive("id_organization");
    }

    public void setIdOrganization(DestinyPrimitive value) {
        values.setParam("id_organization", value);
    }

    // Pobranie organization
    private Organization organization = null;

    public Organization organization() throws DestinyGlobalException {
        if (organization == null) {
            Organization value = new Organization(null, executor);
            value.getById(idOrganization());
            organization = value;
        }
        return organization;
    }

    public void setOrganization(Organization value) {
        values.setParam("id_organization", value.id());
    }

    public DestinyPrimitive idWorkerPartitionType() {
        return values.getPrimitive("id_sys_const_list-worker_partition_type");
    }

    public void setIdWorkerPartitionType(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-worker_partition_type", value);
    }

    // Pobranie SysConstWorkerPartitionType (WorkerPartitionType)
    private SysConstWorkerPartitionType workerPartitionType = null;

    /**
     * Same pattern as partitionType(), over the id_sys_const_list-worker_partition_type key.
     */
    public SysConstWorkerPartitionType workerPartitionType() throws DestinyGlobalException {
        if (workerPartitionType == null) {
            SysConstWorkerPartitionType value = new SysConstWorkerPartitionType(null, executor);
            value.getById(idWorkerPartitionType());
            workerPartitionType = value;
        }
        return workerPartitionType;
    }

    public void setWorkerPartitionType(SysConstWorkerPartitionType value) {
        values.setParam("id_sys_const_list-worker_partition_type", value.id());
    }

    public DestinyPrimitive idEmploymentForm() {
        return values.getPrimitive("id_employment_form");
    }

    public void setIdEmploymentForm(DestinyPrimitive value) {
        values.setParam("id_employment_form", value);
    }

    // Pobranie employmentForm
    private EmploymentForm employmentForm = null;

    public EmploymentForm employmentForm() throws DestinyGlobalException {
        if (employmentForm == null) {
            EmploymentForm value = new EmploymentForm(null, executor);
            value.getById(idEmploymentForm());
            employmentForm = value;
        }
        return employmentForm;
    }

    /**
     * As with the other object setters here, a null argument throws NullPointerException from
     * value.id().
     */
    public void setEmploymentForm(EmploymentForm value) {
        values.setParam("id_employment_form", value.id());
    }

    /**
     * Entry stored under the key value; it is unrelated to the parameters also named value in the
     * setters.
     */
    public DestinyPrimitive value() {
        return values.getPrimitive("value");
    }

    public void setValue(DestinyPrimitive value) {
        values.setParam("value", value);
    }

    public DestinyPrimitive idWorker() {
        return values.getPrimitive("id_worker");
    }

    public void setIdWorker(DestinyPrimitive value) {
        values.setParam("id_worker", value);
    }

    // Pobranie worker
    private Worker worker = null;

    public Worker worker() throws DestinyGlobalException {
        if (worker == null) {
            Worker value = new Worker(null, executor);
            value.getById(idWorker());
            worker = value;
        }
        return worker;
    }

    public void setWorker(Worker value) {
        values.setParam("id_worker", value.id());
    }

}
