/*
 * Typed view of a declared_amount option row: an amount in a measure unit for a good or good item.
 * The amount is declared for a customer, a customer role or role type, and a customer contract.
 * Every column has a getter and setter over the inherited values map. Each id column also has a
 * getter that loads the referenced object on first use and caches it, plus a setter that stores
 * only that object's id.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class DeclaredAmount extends DestinyOption {

    public DeclaredAmount(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "declared_amount";
    }

    public DestinyPrimitive idGoodItem() {
        return values.getPrimitive("id_good_item");
    }

    public void setIdGoodItem(DestinyPrimitive value) {
        values.setParam("id_good_item", value);
    }

    /**
     * Cache for goodItem(); null means not loaded. Neither setIdGoodItem nor setGoodItem clears
     * it, so set ids before the first read. Every cache below works the same way.
     */
    private GoodItem goodItem = null;

    /**
     * Builds an empty GoodItem on this row's executor, fills it by getById with the stored id, and
     * keeps it for later calls.
     */
    public GoodItem goodItem() throws DestinyGlobalException {
        if (goodItem == null) {
            GoodItem value = new GoodItem(null, executor);
            value.getById(idGoodItem());
            goodItem = value;
        }
        return goodItem;
    }

    /**
     * Only value.id() is stored, so a null argument throws NullPointerException and leaves the
     * cache as it was.
     */
    public void setGoodItem(GoodItem value) {
        values.setParam("id_good_item", value.id());
    }

    /**
     * The role id is stored alongside id_customer and id_customer_role_type as a separate column.
     * Setting one of these does not update the others.
     */
    public DestinyPrimitive idCustomerRole() {
        return values.getPrimitive("id_customer_role");
    }

    public void setIdCustomerRole(DestinyPrimitive value) {
        values.setParam("id_customer_role", value);
    }

    private CustomerRole customerRole = null;

    public CustomerRole customerRole() throws DestinyGlobalException {
        if (customerRole == null) {
            CustomerRole value = new CustomerRole(null, executor);
            value.getById(idCustomerRole());
            customerRole = value;
        }
        return customerRole;
    }

    public void setCustomerRole(CustomerRole value) {
        values.setParam("id_customer_role", value.id());
    }

    public DestinyPrimitive idMeasureUnit() {
        return values.getPrimitive("id_measure_unit");
    }

    public void setIdMeasureUnit(DestinyPrimitive value) {
        values.setParam("id_measure_unit", value);
    }

    private MeasureUnit measureUnit = null;

    public MeasureUnit measureUnit() throws DestinyGlobalException {
        if (measureUnit == null) {
            MeasureUnit value = new MeasureUnit(null, executor);
            value.getById(idMeasureUnit());
            measureUnit = value;
        }
        return measureUnit;
    }

    public void setMeasureUnit(MeasureUnit value) {
        values.setParam("id_measure_unit", value.id());
    }

    /**
     * The amount carries no unit of its own; read it together with id_measure_unit.
     */
    public DestinyPrimitive amount() {
        return values.getPrimitive("amount");
    }

    public void setAmount(DestinyPrimitive value) {
        values.setParam("amount", value);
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

    public void setCustomerContract(CustomerContract value) {
        values.setParam("id_customer_contract", value.id());
    }

    /**
     * id_good and id_good_item are separate columns with separate caches, so setting one does not
     * change the other.
     */
    public DestinyPrimitive idGood() {
        return values.getPrimitive("id_good");
    }

    public void setIdGood(DestinyPrimitive value) {
        values.setParam("id_good", value);
    }

    private Good good = null;

    public Good good() throws DestinyGlobalException {
        if (good == null) {
            Good value = new Good(null, executor);
            value.getById(idGood());
            good = value;
        }
        return good;
    }

    public void setGood(Good value) {
        values.setParam("id_good", value.id());
    }

    public DestinyPrimitive idCustomerRoleType() {
        return values.getPrimitive("id_customer_role_type");
    }

    public void setIdCustomerRoleType(DestinyPrimitive value) {
        values.setParam("id_customer_role_type", value);
    }

    private CustomerRoleType customerRoleType = null;

    /**
     * On first call, loads a CustomerRoleType by getById with the stored id. When only the id is
     * needed, idCustomerRoleType() avoids that load.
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
}
