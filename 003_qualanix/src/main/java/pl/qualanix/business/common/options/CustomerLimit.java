/*
 * Typed view of a customer_limit option row: a limit value with an active flag and a date_from to
 * date_to window. The row is tied to a customer, a customer role or role type, a customer
 * contract, an optional logistic place and an insurance constant. Accessors read and write columns
 * in the inherited values map. Four links (customer role, customer, contract, insurance) have
 * getters that load the referenced object on first use and cache it, while id_logistic_place and
 * id_customer_role_type are kept only as ids. CustomerLimitValue reads value and id_logistic_place
 * from these rows.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.sysconst.SysConstCustomerLimitInsurance;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CustomerLimit extends DestinyOption {

    public CustomerLimit(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "customer_limit";
    }

    public DestinyPrimitive idCustomerRole() {
        return values.getPrimitive("id_customer_role");
    }

    public void setIdCustomerRole(DestinyPrimitive value) {
        values.setParam("id_customer_role", value);
    }

    /**
     * Cache for customerRole(); null means not loaded. setIdCustomerRole and setCustomerRole do
     * not clear it, so set the id before the first read. The customer, contract and insurance
     * caches below follow the same rule.
     */
    private CustomerRole customerRole = null;

    /**
     * Builds an empty CustomerRole on this row's executor, fills it by getById with the stored
     * id_customer_role, and keeps it.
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
     * A filled id here is what makes CustomerLimitValue.isLogisticPlaceLimit return true for a
     * value built from this row.
     */
    public DestinyPrimitive idLogisticPlace() {
        return values.getPrimitive("id_logistic_place");
    }

    public void setIdLogisticPlace(DestinyPrimitive value) {
        values.setParam("id_logistic_place", value);
    }

    public void setCustomerRole(CustomerRole value) {
        values.setParam("id_customer_role", value.id());
    }

    public DestinyPrimitive idCustomer() {
        return values.getPrimitive("id_customer");
    }

    public void setIdCustomer(DestinyPrimitive value) {
        values.setParam("id_customer", value);
    }

    private Customer customer = null;

    public Customer customer() throws DestinyGlobalException {
        if (customer == null) {
            Customer value = new Customer(null, executor);
            value.getById(idCustomer());
            customer = value;
        }
        return customer;
    }

    public void setCustomer(Customer value) {
        values.setParam("id_customer", value.id());
    }

    public DestinyPrimitive idCustomerContract() {
        return values.getPrimitive("id_customer_contract");
    }

    public void setIdCustomerContract(DestinyPrimitive value) {
        values.setParam("id_customer_contract", value);
    }

    private CustomerContract customerContract = null;

    public CustomerContract customerContract() throws DestinyGlobalException {
        if (customerContract == null) {
            CustomerContract value = new CustomerContract(null, executor);
            value.getById(idCustomerContract());
            customerContract = value;
        }
        return customerContract;
    }

    public DestinyPrimitive idCustomerRoleType() {
        return values.getPrimitive("id_customer_role_type");
    }

    public void setIdCustomerRoleType(DestinyPrimitive value) {
        values.setParam("id_customer_role_type", value);
    }

    public void setCustomerContract(CustomerContract value) {
        values.setParam("id_customer_contract", value.id());
    }

    public DestinyPrimitive active() {
        return values.getPrimitive("active");
    }

    public void setActive(DestinyPrimitive value) {
        values.setParam("active", value);
    }

    public DestinyPrimitive dateTo() {
        return values.getPrimitive("date_to");
    }

    public void setDateTo(DestinyPrimitive value) {
        values.setParam("date_to", value);
    }

    /**
     * CustomerLimitValue converts this column with asDD() when it wraps the limit.
     */
    public DestinyPrimitive value() {
        return values.getPrimitive("value");
    }

    public void setValue(DestinyPrimitive value) {
        values.setParam("value", value);
    }

    /**
     * Unlike the other ids, this one lives under the column key
     * id_sys_const_list-customer_limit_insurance. The getter, the setter and
     * setCustomerLimitInsurance all use that same key.
     */
    public DestinyPrimitive idCustomerLimitInsurance() {
        return values.getPrimitive("id_sys_const_list-customer_limit_insurance");
    }

    public void setIdCustomerLimitInsurance(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-customer_limit_insurance", value);
    }

    private SysConstCustomerLimitInsurance customerLimitInsurance = null;

    /**
     * On first call, loads a SysConstCustomerLimitInsurance by getById with the stored id; later
     * calls return that same object.
     */
    public SysConstCustomerLimitInsurance customerLimitInsurance() throws DestinyGlobalException {
        if (customerLimitInsurance == null) {
            SysConstCustomerLimitInsurance value = new SysConstCustomerLimitInsurance(null, executor);
            value.getById(idCustomerLimitInsurance());
            customerLimitInsurance = value;
        }
        return customerLimitInsurance;
    }

    public void setCustomerLimitInsurance(SysConstCustomerLimitInsurance value) {
        values.setParam("id_sys_const_list-customer_limit_insurance", value.id());
    }

    /**
     * Together with dateTo this bounds the window in which the limit applies; both are stored as
     * given, with no check that from precedes to.
     */
    public DestinyPrimitive dateFrom() {
        return values.getPrimitive("date_from");
    }

    public void setDateFrom(DestinyPrimitive value) {
        values.setParam("date_from", value);
    }
}
