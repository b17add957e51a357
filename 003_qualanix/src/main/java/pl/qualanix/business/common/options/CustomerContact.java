/*
 * Typed view of one customer-contact record in the inherited values map: a note, contact date,
 * next contact date and links to the contact type, contact person, customer, task, worker,
 * customer role type and customer role. Each of the seven links has an id getter and setter over a
 * fixed key, a setter that takes the object and stores only its id, and a lazy accessor. The
 * accessor builds an empty object on the shared executor, fills it with getById from the stored id
 * on first call, and caches it in a private field.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.sysconst.SysConstContactType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CustomerContact extends DestinyOption {

    public CustomerContact(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
    
    /**
     * Builds the contact from an id through the base constructor, which declares
     * DestinyGlobalException.
     */
    public CustomerContact(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException{
        super(executor, id);
    }

    @Override
    public String getOptionName() {
        return "customer_contact";
    }

    public DestinyPrimitive note() {
        return values.getPrimitive("note");
    }

    public void setNote(DestinyPrimitive value) {
        values.setParam("note", value);
    }

    /**
     * The key uses the hyphenated sys_const_list form; the getter, the setter and contactType()
     * must all spell it the same way.
     */
    public DestinyPrimitive idContactType() {
        return values.getPrimitive("id_sys_const_list-contact_type");
    }

    public void setIdContactType(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-contact_type", value);
    }

   /**
    * Cache for contactType(); once loaded it is not cleared by setIdContactType or setContactType.
    */
   private SysConstContactType contactType = null;

    public SysConstContactType contactType() throws DestinyGlobalException {
        if (this.contactType == null) {
            SysConstContactType value = new SysConstContactType(null, executor);
            value.getById(idContactType());
            this.contactType = value;
        }
        return this.contactType;
    }

    /**
     * Stores only value.id() under the contact-type key; a null argument throws
     * NullPointerException.
     */
    public void setContactType(SysConstContactType value) {
        values.setParam("id_sys_const_list-contact_type", value.id());
    }

    public DestinyPrimitive date() {
        return values.getPrimitive("date");
    }

    public void setDate(DestinyPrimitive value) {
        values.setParam("date", value);
    }

    public DestinyPrimitive idCustPerson() {
        return values.getPrimitive("id_cust_person");
    }

    public void setIdCustPerson(DestinyPrimitive value) {
        values.setParam("id_cust_person", value);
    }

   private CustPerson custPerson = null;

    /**
     * Loads the contact person via getById(idCustPerson()) on first call and returns the cached
     * object afterwards.
     */
    public CustPerson custPerson() throws DestinyGlobalException {
        if (this.custPerson == null) {
            CustPerson value = new CustPerson(null, executor);
            value.getById(idCustPerson());
            this.custPerson = value;
        }
        return this.custPerson;
    }

    public void setCustPerson(CustPerson value) {
        values.setParam("id_cust_person", value.id());
    }

    public DestinyPrimitive idCustomer() {
        return values.getPrimitive("id_customer");
    }

    public void setIdCustomer(DestinyPrimitive value) {
        values.setParam("id_customer", value);
    }

   private Customer customer = null;

    /**
     * Same lazy load for the customer; the customer link is stored on the contact itself,
     * separately from the contact person's own customer id, and nothing here keeps the two in
     * step.
     */
    public Customer customer() throws DestinyGlobalException {
        if (this.customer == null) {
            Customer value = new Customer(null, executor);
            value.getById(idCustomer());
            this.customer = value;
        }
        return this.customer;
    }

    public void setCustomer(Customer value) {
        values.setParam("id_customer", value.id());
    }

    public DestinyPrimitive idTask() {
        return values.getPrimitive("id_task");
    }

    public void setIdTask(DestinyPrimitive value) {
        values.setParam("id_task", value);
    }

   private Task task = null;

    /**
     * Loads the linked Task through getById(idTask()) once and caches it.
     */
    public Task task() throws DestinyGlobalException {
        if (this.task == null) {
            Task value = new Task(null, executor);
            value.getById(idTask());
            this.task = value;
        }
        return this.task;
    }

    public void setTask(Task value) {
        values.setParam("id_task", value.id());
    }

    public DestinyPrimitive nextContDate() {
        return values.getPrimitive("next_cont_date");
    }

    public void setNextContDate(DestinyPrimitive value) {
        values.setParam("next_cont_date", value);
    }

    public DestinyPrimitive idWorker() {
        return values.getPrimitive("id_worker");
    }

    public void setIdWorker(DestinyPrimitive value) {
        values.setParam("id_worker", value);
    }

    private Worker worker = null;

    /**
     * Uses the bare field name rather than this.; the behaviour is the same load-once-then-cache.
     */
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

    public DestinyPrimitive idCustomerRoleType() {
        return values.getPrimitive("id_customer_role_type");
    }

    public void setIdCustomerRoleType(DestinyPrimitive value) {
        values.setParam("id_customer_role_type", value);
    }

    private CustomerRoleType customerRoleType = null;

    /**
     * Loads the role type from id_customer_role_type on first call; a later setIdCustomerRoleType
     * does not invalidate the cached object.
     */
    public CustomerRoleType customerRoleType() throws DestinyGlobalException {
        if (customerRoleType == null) {
            CustomerRoleType value = new CustomerRoleType(null, executor);
            value.getById(idCustomerRoleType());
            customerRoleType = value;
        }
        return customerRoleType;
    }

    public void setCustomerRoleType(CustomerRoleType value) {
        values.setParam("id_customer_role_type", value.id());
    }

    public DestinyPrimitive idCustomerRole() {
        return values.getPrimitive("id_customer_role");
    }

    public void setIdCustomerRole(DestinyPrimitive value) {
        values.setParam("id_customer_role", value);
    }

    private CustomerRole customerRole = null;

    /**
     * Lazy load of the customer role from id_customer_role, kept for the life of this object.
     */
    public CustomerRole customerRole() throws DestinyGlobalException {
        if (customerRole == null) {
            CustomerRole value = new CustomerRole(null, executor);
            value.getById(idCustomerRole());
            customerRole = value;
        }
        return customerRole;
    }

    /**
     * Stores only value.id() under "id_customer_role", leaving the cached role untouched.
     */
    public void setCustomerRole(CustomerRole value) {
        values.setParam("id_customer_role", value.id());
    }

}
